package com.bradator.lpad.grpc;

/** Sent to the LPA server through onError when a card request cannot be served. */
public class GrpcException extends Exception {

    public GrpcException(String message) {
        super(message);
    }
}
