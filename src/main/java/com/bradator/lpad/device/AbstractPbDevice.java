package com.bradator.lpad.device;

import android.util.Log;

import com.bradator.lpad.grpc.DeviceInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A watch that speaks the lpad protocol: each request is one frame (type byte, payload length,
 * protobuf payload) and the watch answers with one frame (result byte, length, payload).
 */
public abstract class AbstractPbDevice implements DirectDataInterface<byte[]> {

    /** Asks the watch for its DeviceInfo. */
    public static final int TYPE_DEVICE_INFO = 3;
    /** Restarts the watch; the link stays up for the next request. */
    public static final int TYPE_RESET = 4;

    private static final String TAG = "AbstractPbDevice";

    protected volatile EuiccDeviceInfo deviceInfo;

    /** Null until the watch has told who it is. */
    public EuiccDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isSCardMode() {
        return deviceInfo != null && deviceInfo.isSCardMode();
    }

    public abstract boolean isConnected();

    public abstract void close();

    public void resetDevice() {
        request(TYPE_RESET, new byte[0], (code, data) -> { });
    }

    /** Asks the watch who it is and waits for the answer; deviceInfo stays null on failure. */
    protected void loadDeviceInfo() {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<byte[]> reply = new AtomicReference<>();
        request(TYPE_DEVICE_INFO, new byte[0], (code, data) -> {
            if (code == 0) {
                reply.set(data);
            }
            done.countDown();
        });
        try {
            if (done.await(30, TimeUnit.SECONDS) && reply.get() != null) {
                DeviceInfo info = DeviceInfo.parseFrom(reply.get());
                deviceInfo = new EuiccDeviceInfo(info.getImei(), info.getScardMode());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "bad device info", e);
        }
    }

    /** One frame: the head byte (request type or result), the payload length (big-endian) and the payload. */
    protected static byte[] frame(int head, byte[] payload, int lengthSize) {
        ByteBuffer buffer = ByteBuffer.allocate(1 + lengthSize + payload.length);
        buffer.put((byte) head);
        for (int i = lengthSize - 1; i >= 0; i--) {
            buffer.put((byte) (payload.length >>> (8 * i)));
        }
        buffer.put(payload);
        return buffer.array();
    }
}
