// Stand-in for the platform's live-link server (a server that commands the watches): on 127.0.0.1 it takes the
// app's heartbeats ("AP*<userId>*0002*LK") and sends the bodies a test or the launcher gives it, framed as the app reads them.
package standin.live;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One per JVM: {@link #shared()}. {@link #pointApp()} sets the system properties the app's
 * NettyClient reads (netty.host, netty.port) before it connects.
 */
public class LiveServer {
    private static LiveServer shared;

    private final ServerSocket server;
    /** The user id each open connection announced in its heartbeat. */
    private final Map<Socket, String> users = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public static synchronized LiveServer shared() {
        if (shared == null) {
            try {
                shared = new LiveServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    private LiveServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "live-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Points the app's live link here. */
    public void pointApp() {
        System.setProperty("netty.host", "127.0.0.1");
        System.setProperty("netty.port", String.valueOf(server.getLocalPort()));
    }

    /** Every packet received so far, in order. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** Waits until a connection has sent a heartbeat as userId. */
    public boolean awaitHeartbeat(String userId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (users.containsValue(userId)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Sends body to every connection of userId as "AP*&lt;userId&gt;*" + four hex digits of the
     * body's length in characters + "*" + body; returns how many connections got it.
     */
    public int send(String userId, String body) {
        String packet = "AP*" + userId + "*" + String.format("%04X", body.length()) + "*" + body;
        int sent = 0;
        for (Map.Entry<Socket, String> entry : users.entrySet()) {
            if (entry.getValue().equals(userId)) {
                try {
                    OutputStream out = entry.getKey().getOutputStream();
                    out.write(packet.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    sent++;
                } catch (IOException e) {
                    users.remove(entry.getKey());
                }
            }
        }
        return sent;
    }

    /** Drops every connection (the app reconnects) and forgets what was received. */
    public void reset() {
        for (Socket socket : users.keySet()) {
            close(socket);
        }
        users.clear();
        received.clear();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> readLoop(socket), "live-read");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket socket) {
        byte[] buffer = new byte[4096];
        try (InputStream in = socket.getInputStream()) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                String text = new String(buffer, 0, n, StandardCharsets.UTF_8);
                // One read may hold several packets, each starting with "AP*".
                for (String part : text.split("(?=AP\\*)")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    received.add(part);
                    String[] fields = part.split("\\*");
                    if (fields.length > 1 && part.endsWith("*LK")) {
                        users.put(socket, fields[1]);
                    }
                }
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            users.remove(socket);
            close(socket);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
