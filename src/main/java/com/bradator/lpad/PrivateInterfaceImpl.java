package com.bradator.lpad;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * How a GrpcClient reaches the LPA server on its own: over TLS trusting only the CA certificates
 * read from the given stream (read at once), or in plain text.
 */
public class PrivateInterfaceImpl {

    private final SSLSocketFactory sslSocketFactory;

    public PrivateInterfaceImpl(boolean useTls, InputStream caCert) {
        SSLSocketFactory factory = null;
        if (useTls) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                int index = 0;
                for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(caCert)) {
                    keyStore.setCertificateEntry(String.valueOf(index++), certificate);
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                factory = sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalArgumentException("Unusable CA certificate", e);
            }
        }
        this.sslSocketFactory = factory;
    }

    public ManagedChannel newChannel(String serverAddress) {
        OkHttpChannelBuilder builder = OkHttpChannelBuilder.forTarget(serverAddress);
        if (sslSocketFactory == null) {
            builder.usePlaintext();
        } else {
            builder.sslSocketFactory(sslSocketFactory);
        }
        return builder.build();
    }
}
