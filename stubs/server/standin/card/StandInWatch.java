// Stand-in for an eSIM watch (a device): answers lpad's device frames from its WatchCard over TCP on
// 127.0.0.1 or over BLE through Robolectric's Bluetooth shadows, in proxy or smart-card (APDU) mode.
package standin.card;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.bradator.lpad.device.EuiccGattAttributes;
import com.bradator.lpad.grpc.ClientMessage;
import com.bradator.lpad.grpc.DeviceInfo;
import com.bradator.lpad.grpc.EuiccCardReq;
import com.bradator.lpad.grpc.EuiccClientReq;
import com.bradator.lpad.grpc.EuiccRequestHandler;
import com.bradator.lpad.grpc.SmartCardReq;
import com.bradator.lpad.grpc.SmartCardRsp;
import com.google.protobuf.ByteString;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import io.grpc.stub.StreamObserver;

public class StandInWatch {

    public final WatchCard card;
    public final String imei;
    public final boolean scardMode;
    /** The watch's own LPA (proxy mode): lpad's ES10 functions run on its card. */
    private final EuiccRequestHandler lpa;
    private ServerSocket server;
    public int resets;

    public StandInWatch(String imei, boolean scardMode, WatchCard card) {
        this.imei = imei;
        this.scardMode = scardMode;
        this.card = card;
        this.lpa = new EuiccRequestHandler(card::transmit);
    }

    /** One request frame's answer: result 0 and the reply, or -1 and nothing. */
    synchronized Reply handle(int type, byte[] payload) {
        try {
            switch (type) {
                case 1: {
                    AtomicReference<ClientMessage> out = new AtomicReference<>();
                    lpa.handleRequest(new StreamObserver<ClientMessage>() {
                        @Override
                        public void onNext(ClientMessage value) {
                            out.set(value);
                        }

                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, EuiccClientReq.newBuilder().setEuicc(EuiccCardReq.parseFrom(payload)).build());
                    return out.get() == null ? new Reply(-1, new byte[0])
                            : new Reply(0, out.get().getEuiccRsp().getEuicc().toByteArray());
                }
                case 2: {
                    SmartCardReq req = SmartCardReq.parseFrom(payload);
                    return new Reply(0, SmartCardRsp.newBuilder().setCmd(req.getCmd())
                            .setApdu(ByteString.copyFrom(card.transmit(req.getApdu().toByteArray()))).build().toByteArray());
                }
                case 3:
                    return new Reply(0, DeviceInfo.newBuilder().setImei(imei).setScardMode(scardMode).build().toByteArray());
                case 4:
                    resets++;
                    return new Reply(0, new byte[0]);
                default:
                    return new Reply(-1, new byte[0]);
            }
        } catch (IOException | RuntimeException e) {
            return new Reply(-1, new byte[0]);
        }
    }

    static final class Reply {
        final int code;
        final byte[] payload;

        Reply(int code, byte[] payload) {
            this.code = code;
            this.payload = payload;
        }

        byte[] frame(int lengthSize) {
            ByteBuffer buffer = ByteBuffer.allocate(1 + lengthSize + payload.length);
            buffer.put((byte) code);
            for (int i = lengthSize - 1; i >= 0; i--) {
                buffer.put((byte) (payload.length >>> (8 * i)));
            }
            return buffer.put(payload).array();
        }
    }

    /** Listens on 127.0.0.1 (NetworkPbDevice's frames: 4-byte lengths); a reset keeps the link. */
    public int serveTcp() throws IOException {
        server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    while (true) {
                        int type = in.readByte();
                        byte[] payload = new byte[in.readInt()];
                        in.readFully(payload);
                        out.write(handle(type, payload).frame(4));
                        out.flush();
                    }
                } catch (IOException e) {
                    // link dropped; wait for the next one
                }
            }
        }, "stand-in watch");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    /**
     * Makes the watch reachable as the Bluetooth device mac: its GATT server offers the eSIM
     * service, takes request frames (lengthSize-byte lengths) written to EUICC_WRITE and notifies
     * the reply frames on EUICC_NOTIFY. A reset keeps the link.
     */
    public void serveBle(BluetoothAdapter adapter, String mac, int lengthSize) {
        ShadowBluetoothDevice device = Shadow.extract(adapter.getRemoteDevice(mac));
        device.setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            BluetoothGattService service = new BluetoothGattService(
                    UUID.fromString(EuiccGattAttributes.EUICC_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                    UUID.fromString(EuiccGattAttributes.EUICC_WRITE),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                    UUID.fromString(EuiccGattAttributes.EUICC_NOTIFY),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(
                    UUID.fromString(EuiccGattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            BluetoothGattCallback app = shadow.getGattCallback();
            shadow.setGattCallback(new GattServer(app, notify, lengthSize));
            shadow.notifyConnection(mac);
        });
    }

    /** Stands between the phone's GATT callback and the shadow: the watch's side of each write. */
    private final class GattServer extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private final int lengthSize;
        private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
        private int mtu = 23;

        GattServer(BluetoothGattCallback app, BluetoothGattCharacteristic notify, int lengthSize) {
            this.app = app;
            this.notify = notify;
            this.lengthSize = lengthSize;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            this.mtu = mtu;
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            byte[] value = characteristic.getValue();
            incoming.write(value, 0, value.length);
            byte[] buffer = incoming.toByteArray();
            if (buffer.length < 1 + lengthSize) {
                return;
            }
            int length = 0;
            for (int i = 1; i <= lengthSize; i++) {
                length = (length << 8) | (buffer[i] & 0xFF);
            }
            if (buffer.length < 1 + lengthSize + length) {
                return;
            }
            incoming.reset();
            int type = buffer[0];
            byte[] reply = handle(type, Arrays.copyOfRange(buffer, 1 + lengthSize, 1 + lengthSize + length)).frame(lengthSize);
            for (int from = 0; from < reply.length; from += mtu - 3) {
                byte[] packet = Arrays.copyOfRange(reply, from, Math.min(reply.length, from + mtu - 3));
                notify.setValue(packet);
                app.onCharacteristicChanged(gatt, notify, packet);
            }
        }
    }

    /**
     * What a scan shows of this watch at mac: a service UUID of the watch's own (the first 24
     * characters of EUICC_SERVICE and the address), or exactly EUICC_SERVICE in custom mode.
     */
    public static ScanResult advertisement(BluetoothAdapter adapter, String mac, boolean custom) {
        String uuid = custom ? EuiccGattAttributes.EUICC_SERVICE
                : EuiccGattAttributes.EUICC_SERVICE.substring(0, 24) + mac.replace(":", "").toLowerCase();
        byte[] id = HexFormat.of().parseHex(uuid.replace("-", ""));
        byte[] record = new byte[2 + 16];
        record[0] = 17;
        record[1] = 0x07; // complete list of 128-bit service UUIDs, little-endian
        for (int i = 0; i < 16; i++) {
            record[2 + i] = id[15 - i];
        }
        return new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), -50, 0L);
    }
}
