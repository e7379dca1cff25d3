package com.bradator.lpad;

import com.bradator.lpad.device.DirectDataInterface;
import com.bradator.lpad.grpc.SmartCardCmd;
import com.bradator.lpad.grpc.SmartCardReq;
import com.bradator.lpad.grpc.SmartCardRsp;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends each APDU to the watch as a smart-card request (type 2) over the device link and waits for
 * the watch's reply.
 */
public class DirectTransport implements Transport {

    private static final long TIMEOUT_SECONDS = 30;

    private final DirectDataInterface<byte[]> dataInterface;

    public DirectTransport(DirectDataInterface<byte[]> dataInterface) {
        this.dataInterface = dataInterface;
    }

    @Override
    public byte[] transmit(byte[] commandApdu) throws IOException {
        SmartCardReq req = SmartCardReq.newBuilder()
                .setCmd(SmartCardCmd.TRANSMIT_APDU)
                .setApdu(ByteString.copyFrom(commandApdu))
                .build();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<byte[]> reply = new AtomicReference<>();
        AtomicReference<Integer> code = new AtomicReference<>(-2);
        dataInterface.request(DirectDataInterface.TYPE_SMART_CARD, req.toByteArray(), (resultCode, bytes) -> {
            code.set(resultCode);
            reply.set(bytes);
            done.countDown();
        });
        try {
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new IOException("No reply from the card");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (code.get() != 0 || reply.get() == null) {
            throw new IOException("Card link error " + code.get());
        }
        SmartCardRsp rsp = SmartCardRsp.parseFrom(reply.get());
        if (rsp.getResult() != 0) {
            throw new IOException("Card error " + rsp.getResult());
        }
        return rsp.getApdu().toByteArray();
    }
}
