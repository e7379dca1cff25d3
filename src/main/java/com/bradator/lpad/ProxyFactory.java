package com.bradator.lpad;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the proxies through which ES10 commands reach an application on the card. The default one
 * is the ISD-R (SGP.22), which serves every eUICC function.
 */
public class ProxyFactory {

    private static final byte[] ISD_R_AID = {
            (byte) 0xA0, 0x00, 0x00, 0x05, 0x59, 0x10, 0x10, (byte) 0xFF,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x89, 0x00, 0x00, 0x01, 0x00};

    private static final ProxyFactory INSTANCE = new ProxyFactory();

    private final Proxy defaultProxy = new Proxy(ISD_R_AID);

    public static ProxyFactory getInstance() {
        return INSTANCE;
    }

    public Proxy getDefault() {
        return defaultProxy;
    }

    /** Builds the APDUs (ETSI TS 102 221, GlobalPlatform) that address one card application. */
    public static class Proxy {

        private static final int MAX_BLOCK = 255;

        private final byte[] aid;

        Proxy(byte[] aid) {
            this.aid = aid;
        }

        /** SELECT by AID on the given logical channel. */
        byte[] select(int channel) {
            return apdu(cla(channel, false), 0xA4, 0x04, 0x00, aid);
        }

        /** STORE DATA blocks carrying one command: P1 0x11 on every block but the last (0x91). */
        List<byte[]> storeData(int channel, byte[] data) {
            List<byte[]> blocks = new ArrayList<>();
            int count = Math.max(1, (data.length + MAX_BLOCK - 1) / MAX_BLOCK);
            for (int i = 0; i < count; i++) {
                int from = i * MAX_BLOCK;
                int len = Math.min(MAX_BLOCK, data.length - from);
                byte[] block = new byte[len];
                System.arraycopy(data, from, block, 0, len);
                blocks.add(apdu(cla(channel, true), 0xE2, i == count - 1 ? 0x91 : 0x11, i, block));
            }
            return blocks;
        }

        /** The class byte of a logical channel: basic (0-3) or further interindustry (4-19). */
        static int cla(int channel, boolean proprietary) {
            int cla = channel < 4 ? channel : 0x40 | (channel - 4);
            return proprietary ? cla | 0x80 : cla;
        }

        static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(cla);
            out.write(ins);
            out.write(p1);
            out.write(p2);
            out.write(data.length);
            out.write(data, 0, data.length);
            out.write(0);
            return out.toByteArray();
        }
    }
}
