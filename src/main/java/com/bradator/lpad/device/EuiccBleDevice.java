/*
 * Drives a Bluetooth LE link to the watch as a chain of blocking steps. Each GATT operation is
 * started, then the calling thread waits on the step semaphore until the matching GATT callback
 * calls endStep, or 15 seconds pass. open() runs connect, service discovery, notification setup
 * and the MTU exchange in that order on the caller's thread, then loads the device info through
 * request(). Requests run on a single-thread worker that writes the frame packet by packet and
 * then waits until finish() hands the request's result to its callback. That happens on a complete
 * notified reply, a timer expiry, a failed write, a disconnect or close().
 */
package com.bradator.lpad.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bradator.lpad.RequestTimeoutTask;
import com.bradator.lpad.ResultCallback;
import com.bradator.lpad.utils.ConnectionChangedListener;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A watch reached over Bluetooth LE (GATT). A request frame is written to the watch's write
 * characteristic in packets of the negotiated MTU; the reply frame comes back in notifications.
 * Requests run one at a time.
 */
public class EuiccBleDevice extends AbstractPbDevice {

    public static final String TAG = "EuiccBleDevice";

    /**
     * One GATT step (connect, discovery, descriptor write, MTU exchange, one packet write) may
     * take this long; a whole request gets REQUEST_TIMEOUT_MS.
     */
    private static final long STEP_TIMEOUT_MS = 15000;
    private static final long REQUEST_TIMEOUT_MS = 30000;
    /**
     * The largest MTU asked for; if the watch grants it, each packet carries 514 bytes.
     */
    private static final int MTU = 517;

    /** The end of one request: the reply frame's result and payload, or -1/-2 without one. */
    public interface BleResponseCallback {
        void onResult(int code, byte[] data);
    }

    private final Context context;
    private final BluetoothAdapter adapter;
    private final String mac;
    /** Pause in milliseconds between two packets of a request, so that the watch keeps up. */
    private int intervalTime;
    /** Size in bytes of the length field of a frame. */
    private int protocolLength = 2;
    /**
     * Gets the numeric statuses passed to notifyStatus: 1 before connecting, 2 when open, 3 on
     * close, 0 on a link drop, -1 on a failed open, 4 when a request ends with -2.
     */
    private ConnectionChangedListener listener;

    /**
     * Volatile because open() replaces the worker and timer after close() has shut them down.
     */
    private volatile ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile Timer timer = new Timer(TAG, true);
    /**
     * Released once by each GATT callback that ends a step; drained before a step starts so that a
     * stale release is not taken as its answer.
     */
    private final Semaphore step = new Semaphore(0);
    /**
     * The callback of the request in flight, or null; finish() takes it out, so a request ends at
     * most once.
     */
    private final AtomicReference<BleResponseCallback> pending = new AtomicReference<>();
    /**
     * Reply bytes gathered from notifications; locked on itself because the worker resets it while
     * the GATT callback thread appends to it.
     */
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set by endStep before its release, so a waiter that gets the permit reads that step's
     * outcome.
     */
    private volatile boolean stepOk;
    private volatile boolean connected;
    /**
     * 20 is the payload of the default 23-byte MTU; onMtuChanged raises it.
     */
    private volatile int packetSize = 20;

    public EuiccBleDevice(Context context, BluetoothAdapter adapter, String mac) {
        this.context = context;
        this.adapter = adapter;
        this.mac = mac;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getProtocolLength() {
        return protocolLength;
    }

    public void setProtocolLength(int protocolLength) {
        this.protocolLength = protocolLength;
    }

    public void setOnConnectionStatusListener(ConnectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Connects, finds the eSIM service, turns on notifications, raises the MTU and asks the watch
     * who it is. Blocks; false when the link could not be set up.
     */
    public boolean open() {
        // Status 1 goes out before any check, so a failing open is followed by -1 and, if a GATT
        // link was made, 3 from close().
        notifyStatus(1);
        // A failed open closed the device; opening it again starts a new worker and timer.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
            timer = new Timer(TAG, true);
        }
        // Drops releases left over from an earlier link so the first wait below only sees this
        // connection's state change.
        step.drainPermits();
        // An earlier GATT client is closed first; each open has at most one client of its own.
        BluetoothGatt previous = gatt;
        if (previous != null) {
            previous.close();
        }
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        // The connect step must end with GATT_SUCCESS before discovery starts, and discovery must
        // finish before getService can see the service.
        if (!awaitStep() || !startStep(gatt.discoverServices())) {
            return fail();
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(EuiccGattAttributes.EUICC_SERVICE));
        if (service == null) {
            return fail();
        }
        writeCharacteristic = service.getCharacteristic(UUID.fromString(EuiccGattAttributes.EUICC_WRITE));
        BluetoothGattCharacteristic notify = service.getCharacteristic(UUID.fromString(EuiccGattAttributes.EUICC_NOTIFY));
        // setCharacteristicNotification only turns on local delivery; the CCCD write below tells
        // the watch to send notifications.
        if (writeCharacteristic == null || notify == null || !gatt.setCharacteristicNotification(notify, true)) {
            return fail();
        }
        BluetoothGattDescriptor cccd = notify.getDescriptor(UUID.fromString(EuiccGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        boolean written;
        // From Android 13 the value is passed to writeDescriptor and the call returns a status
        // code; older versions take the value from the descriptor object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            written = gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothStatusCodes.SUCCESS;
        } else {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            written = gatt.writeDescriptor(cccd);
        }
        if (!startStep(written)) {
            return fail();
        }
        // A watch that keeps the default MTU gets 20-byte packets.
        if (gatt.requestMtu(MTU)) {
            // Its outcome is ignored because onMtuChanged always ends the step as a success; on
            // refusal packetSize stays 20.
            awaitStep();
        }
        // Must be set before loadDeviceInfo, since request() refuses with -3 while not connected.
        connected = true;
        notifyStatus(2);
        loadDeviceInfo();
        return true;
    }

    @Override
    public void request(int type, byte[] data, ResultCallback<byte[]> callback) {
        if (!connected) {
            callback.onResult(-3, null);
            return;
        }
        executor.execute(() -> {
            // Checked again on the worker, because close() may have run while this task was
            // queued.
            if (!connected) {
                callback.onResult(-3, null);
                return;
            }
            CountDownLatch done = new CountDownLatch(1);
            // Drops bytes left from an earlier reply, so the next notification is parsed from a
            // head byte.
            synchronized (incoming) {
                incoming.reset();
            }
            pending.set((code, bytes) -> {
                if (code == -2) {
                    notifyStatus(4);
                }
                callback.onResult(code, bytes);
                done.countDown();
            });
            // The task is built around finish, so whatever it reports goes through the same
            // once-only path as a reply; a reply that came first leaves it nothing to end.
            TimerTask timeout = new RequestTimeoutTask(this::finish);
            timer.schedule(timeout, REQUEST_TIMEOUT_MS);
            // With protocolLength 2, a 100-byte payload becomes a 103-byte frame: type, 0x00,
            // 0x64, payload.
            byte[] frame = frame(type, data == null ? new byte[0] : data, protocolLength);
            // At 20-byte packets those 103 bytes go out as 6 writes starting at offsets 0, 20, 40,
            // 60, 80 and 100, the last one 3 bytes long; each write waits for its confirmation.
            for (int from = 0; from < frame.length; from += packetSize) {
                if (from > 0 && intervalTime > 0) {
                    sleep(intervalTime);
                }
                // A write that cannot start or is not confirmed ends the request with -1 and sends
                // no more packets.
                if (!writePacket(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + packetSize)))) {
                    finish(-1, null);
                    break;
                }
            }
            try {
                // Keeps the worker busy until the request has ended, which is what makes requests
                // run one at a time.
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Without this, a timer left over from this request could end the next request, since
            // it acts through the shared pending field.
            timeout.cancel();
        });
    }

    @Override
    public void close() {
        // Cleared first so that queued and new requests get -3.
        connected = false;
        BluetoothGatt current = gatt;
        // Cleared before disconnecting so a worker that is writing sees null and stops.
        gatt = null;
        if (current != null) {
            notifyStatus(3);
            current.disconnect();
            current.close();
        }
        // Ends any request in flight with -1, which frees the worker waiting on it.
        finish(-1, null);
        timer.cancel();
        // Queued tasks still run and answer -3; open() makes a new worker and timer.
        executor.shutdown();
    }

    private boolean writePacket(byte[] packet) {
        BluetoothGatt current = gatt;
        if (current == null) {
            return false;
        }
        // stepOk is reset with the permits so only this packet's onCharacteristicWrite can report
        // success.
        step.drainPermits();
        stepOk = false;
        boolean started;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            started = current.writeCharacteristic(writeCharacteristic, packet,
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS;
        } else {
            writeCharacteristic.setValue(packet);
            started = current.writeCharacteristic(writeCharacteristic);
        }
        return startStep(started);
    }

    /** Hands the end of the current request to its callback, once. */
    private void finish(int code, byte[] data) {
        BleResponseCallback current = pending.getAndSet(null);
        if (current != null) {
            current.onResult(code, data);
        }
    }

    /** Collects notified bytes until a whole reply frame is in. */
    private void onNotified(byte[] value) {
        byte[] buffer;
        int length = 0;
        synchronized (incoming) {
            incoming.write(value, 0, value.length);
            buffer = incoming.toByteArray();
            // The head byte and the whole length field must be in before the length can be read.
            if (buffer.length < 1 + protocolLength) {
                return;
            }
            for (int i = 1; i <= protocolLength; i++) {
                // Big-endian: with protocolLength 2 and bytes 0x01 0x04 the length is 260, so the
                // frame is complete at 263 bytes.
                length = (length << 8) | (buffer[i] & 0xFF);
            }
            if (buffer.length < 1 + protocolLength + length) {
                return;
            }
            // Bytes beyond the frame's end are dropped with the rest.
            incoming.reset();
        }
        // The head byte is widened as a signed byte, so 0x80 and above reach the callback as
        // negative codes.
        finish(buffer[0], Arrays.copyOfRange(buffer, 1 + protocolLength, 1 + protocolLength + length));
    }

    private boolean startStep(boolean started) {
        return started && awaitStep();
    }

    private boolean awaitStep() {
        try {
            // A step succeeds only when its callback came in time and reported success.
            return step.tryAcquire(STEP_TIMEOUT_MS, TimeUnit.MILLISECONDS) && stepOk;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private void endStep(boolean ok) {
        stepOk = ok;
        step.release();
    }

    private boolean fail() {
        notifyStatus(-1);
        // close() also ends any pending request and shuts down the worker and timer.
        close();
        return false;
    }

    private void notifyStatus(int status) {
        Log.d(TAG, mac + " status " + status);
        if (listener != null) {
            listener.onConnectionChanged(status);
        }
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Ends the connect step in open(); success needs both the connected state and
                // GATT_SUCCESS.
                endStep(status == BluetoothGatt.GATT_SUCCESS);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop wakes any waiting step as failed and ends the request in flight with -1.
                connected = false;
                endStep(false);
                finish(-1, null);
                notifyStatus(0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            endStep(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            endStep(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The ATT header takes 3 bytes of each MTU, so 517 leaves 514 bytes of payload.
                packetSize = mtu - 3;
            }
            // Always true: a refused MTU only keeps the smaller packets and does not fail the
            // open.
            endStep(true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            endStep(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Android 13 and later pass the notified value directly.
            onNotified(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Older Android versions deliver the value on the characteristic object.
            onNotified(characteristic.getValue());
        }
    };
}
