package com.bradator.lpad;

import com.bradator.lpad.device.DirectDataInterface;

/** A RequestRouter to the ISD-R straight over a device's data link. */
public class DirectRequestRouter extends RequestRouter {

    public DirectRequestRouter(DirectDataInterface<byte[]> dataInterface) {
        super(new DirectTransport(dataInterface), ProxyFactory.getInstance().getDefault());
    }
}
