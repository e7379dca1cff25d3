package com.bradator.lpad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Runs ES10 commands on the card application of its proxy: opens a logical channel, selects the
 * application, sends each command with STORE DATA, collects the response (GET RESPONSE) and closes
 * the channel again.
 */
public class RequestRouter {

    private final Transport transport;
    private final ProxyFactory.Proxy proxy;

    public RequestRouter(Transport transport, ProxyFactory.Proxy proxy) {
        this.transport = transport;
        this.proxy = proxy;
    }

    /**
     * Sends the commands in one session and returns the card's response to the last one. A command
     * that the card answers with data before the last one ends the session with that answer (the
     * card reports a failure half-way, e.g. while loading a bound profile package).
     */
    public synchronized byte[] send(byte[]... commands) throws IOException {
        byte[] opened = exchange(new byte[]{0x00, 0x70, 0x00, 0x00, 0x01});
        if (opened.length < 1) {
            throw new IOException("No logical channel");
        }
        int channel = opened[0];
        try {
            exchange(proxy.select(channel));
            byte[] response = new byte[0];
            for (byte[] command : commands) {
                List<byte[]> blocks = proxy.storeData(channel, command);
                for (byte[] block : blocks) {
                    response = exchange(block);
                }
                if (response.length > 0) {
                    break;
                }
            }
            return response;
        } finally {
            transport.transmit(new byte[]{0x00, 0x70, (byte) 0x80, (byte) channel});
        }
    }

    /** One command APDU; the data of a long response is fetched with GET RESPONSE (SW 61xx). */
    private byte[] exchange(byte[] apdu) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] rsp = transport.transmit(apdu);
        while (true) {
            if (rsp.length < 2) {
                throw new IOException("Short response APDU");
            }
            data.write(rsp, 0, rsp.length - 2);
            int sw1 = rsp[rsp.length - 2] & 0xFF;
            int sw2 = rsp[rsp.length - 1] & 0xFF;
            if (sw1 == 0x90 && sw2 == 0x00) {
                return data.toByteArray();
            }
            if (sw1 != 0x61) {
                throw new IOException(String.format("Card status %02X%02X", sw1, sw2));
            }
            // GET RESPONSE on the same channel, interindustry class
            rsp = transport.transmit(new byte[]{(byte) (apdu[0] & 0x7F), (byte) 0xC0, 0x00, 0x00, (byte) sw2});
        }
    }
}
