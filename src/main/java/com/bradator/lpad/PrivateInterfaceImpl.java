package com.bradator.lpad;

import java.io.InputStream;

/**
 * What a GrpcClient gives as its private interface (LPAdClient: TLS with the CA certificate of its
 * assets). No caller reads one back, so it keeps nothing.
 */
public class PrivateInterfaceImpl {

    public PrivateInterfaceImpl(boolean useTls, InputStream caCert) {
    }
}
