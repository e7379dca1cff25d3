package com.bradator.lpad.device;

/** Who the watch is (its IMEI) and whether it only passes APDUs to its eUICC (smart-card mode). */
public class EuiccDeviceInfo {

    private final String imei;
    private final boolean sCardMode;

    public EuiccDeviceInfo(String imei, boolean sCardMode) {
        this.imei = imei;
        this.sCardMode = sCardMode;
    }

    public String getImei() {
        return imei;
    }

    public boolean isSCardMode() {
        return sCardMode;
    }
}
