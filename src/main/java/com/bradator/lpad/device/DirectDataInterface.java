package com.bradator.lpad.device;

import com.bradator.lpad.ResultCallback;

/**
 * A link that carries one request to the watch and brings its reply back through the callback.
 * Type 1 is an EuiccCardReq that the watch runs itself (the reply is an EuiccCardRsp).
 */
public interface DirectDataInterface<T> {

    /** A SmartCardReq (an APDU for the watch's eUICC); the reply is a SmartCardRsp. */
    int TYPE_SMART_CARD = 2;

    void request(int type, T data, ResultCallback<T> callback);
}
