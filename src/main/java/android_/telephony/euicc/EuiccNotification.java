package android_.telephony.euicc;

/** A pending notification on the eUICC: its sequence number, event, target server and signed data. */
public class EuiccNotification {

    private final int seq;
    private final String targetAddr;
    private final int event;
    private final byte[] data;

    public EuiccNotification(int seq, String targetAddr, int event, byte[] data) {
        this.seq = seq;
        this.targetAddr = targetAddr;
        this.event = event;
        this.data = data;
    }

    public int getSeq() {
        return seq;
    }

    public String getTargetAddr() {
        return targetAddr;
    }

    /** 1 install, 2 enable, 4 disable, 8 delete. */
    public int getEvent() {
        return event;
    }

    public byte[] getData() {
        return data;
    }
}
