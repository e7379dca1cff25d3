package com.bradator.lpad;

/** A carrier named in the rules authorisation table (empty strings where the card names none). */
public class CarrierId {

    public String mcc;
    public String mnc;
    public String imsi = "";
    public String spn = "";
    public String gid1;
    public String gid2;

    public CarrierId(String mcc, String mnc, String gid1, String gid2) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.gid1 = gid1;
        this.gid2 = gid2;
    }
}
