package com.bradator.lpad;

import java.io.IOException;

/** Carries command APDUs to the eUICC and brings back its response APDUs (data and status word). */
public interface Transport {

    byte[] transmit(byte[] commandApdu) throws IOException;
}
