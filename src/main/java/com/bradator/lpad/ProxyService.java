package com.bradator.lpad;

import com.bradator.lpad.grpc.ClientMessage;
import com.bradator.lpad.grpc.EuiccClientReq;

import io.grpc.stub.StreamObserver;

/**
 * Serves the card requests that the LPA server sends on its stream: each is answered with one
 * ClientMessage on the given observer.
 */
public interface ProxyService {

    RequestRouter getRequestRouter();

    void handleRequest(StreamObserver<ClientMessage> responseObserver, EuiccClientReq request);
}
