package com.bradator.lpad.device;

import com.bradator.lpad.ConfigUtils;

/**
 * The GATT attributes of an eSIM watch. Requests are written to EUICC_WRITE and replies come as
 * notifications of EUICC_NOTIFY, both in the EUICC_SERVICE service.
 */
public final class EuiccGattAttributes {

    public static final String EUICC_SERVICE = "1cfde1cc-0000-1000-8000-00805f9b34fb";
    public static final String EUICC_WRITE = "1cfde1cd-0000-1000-8000-00805f9b34fb";
    public static final String EUICC_NOTIFY = "1cfde1ce-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    private EuiccGattAttributes() {
    }

    /**
     * True when the watches advertise exactly EUICC_SERVICE; otherwise each one advertises a UUID
     * of its own that carries its address (setting "ble_custom_service_attribute").
     */
    public static boolean isCustomServiceAttribute() {
        return Boolean.parseBoolean(ConfigUtils.getConfig("ble_custom_service_attribute", "false"));
    }
}
