/*
 * Talks to the watch over one TCP socket: a request is written as a frame with a 4-byte length,
 * then the reply's result byte, 4-byte length and payload are read back on the same thread. The
 * single-thread worker lets one exchange use the socket's streams at a time, so replies pair with
 * requests in order. Any read or write failure closes the socket, after which requests answer -3.
 */
package com.bradator.lpad.device;

import android.util.Log;

import com.bradator.lpad.ResultCallback;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A watch reached over TCP (Wi-Fi). The constructor connects and asks the watch who it is, so it
 * blocks; requests then run one at a time.
 */
public class NetworkPbDevice extends AbstractPbDevice {

    private static final String TAG = "NetworkPbDevice";
    private static final int LENGTH_SIZE = 4;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int REPLY_TIMEOUT_MS = 30000;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Socket socket = new Socket();

    public NetworkPbDevice(String host, int port) {
        try {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            // Each blocking read waits at most 30 seconds, which turns a silent watch into a
            // SocketTimeoutException.
            socket.setSoTimeout(REPLY_TIMEOUT_MS);
            loadDeviceInfo();
        } catch (IOException e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed", e);
            // A failed connect leaves the socket closed, so isConnected() is false and every
            // request gets -3.
            close();
        }
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void request(int type, byte[] data, ResultCallback<byte[]> callback) {
        if (!isConnected()) {
            callback.onResult(-3, null);
            return;
        }
        executor.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame(type, data == null ? new byte[0] : data, LENGTH_SIZE));
                out.flush();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                int code = in.readByte();
                // readInt takes the 4-byte big-endian length, matching LENGTH_SIZE on the request
                // side.
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                callback.onResult(code, payload);
            } catch (SocketTimeoutException e) {
                // a late reply would be taken for the next one's: the link is given up
                close();
                callback.onResult(-2, null);
            } catch (IOException e) {
                // Closing before the callback means a request issued from the callback already
                // sees the link as down.
                close();
                callback.onResult(-1, null);
            }
        });
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        // Queued tasks still run; their writes fail on the closed socket and answer -1.
        executor.shutdown();
    }
}
