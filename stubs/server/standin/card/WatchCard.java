// Stand-in for the watch's eUICC (a device): an ISD-R that answers APDUs (MANAGE CHANNEL, SELECT,
// STORE DATA with SGP.22 ES10 commands, GET RESPONSE) from a small in-memory profile table; no crypto.
package standin.card;

import com.bradator.lpad.Tlv;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

public class WatchCard {

    private static final byte[] ISD_R_AID = HexFormat.of().parseHex("A0000005591010FFFFFFFF8900000100");
    /** The GSMA CI key id the card trusts (the stand-in LPA server signs "with" it). */
    public static final byte[] CI_PKID = HexFormat.of().parseHex("F54172BDF98A95D65CBEB88A38A1C11D800A85C3");
    private static final byte[] OK = {(byte) 0x90, 0x00};

    /** One row of the profile table. */
    public static final class Profile {
        public final String iccid;
        public String provider;
        public String name;
        public String nickname = "";
        public boolean enabled;
        final String smdp;

        Profile(String iccid, String provider, String name, boolean enabled, String smdp) {
            this.iccid = iccid;
            this.provider = provider;
            this.name = name;
            this.enabled = enabled;
            this.smdp = smdp;
        }
    }

    private static final class Notification {
        final int seq;
        final byte[] data;

        Notification(int seq, byte[] data) {
            this.seq = seq;
            this.data = data;
        }
    }

    public final List<Profile> profiles = new ArrayList<>();
    public final String eid;
    public String defaultSmdp = "";
    public String rootSmds = "lpa.ds.gsma.com";
    private final List<Notification> notifications = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextSeq = 1;
    // the download session (AuthenticateServer .. LoadBoundProfilePackage)
    private byte[] challenge;
    private byte[] transactionId;
    private String sessionAddress;
    // APDU state
    private final boolean[] selected = new boolean[20];
    private final boolean[] open = new boolean[4];
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private ByteArrayOutputStream bpp;
    private int bppLength;
    private byte[] pending = new byte[0];
    private int pendingAt;

    public WatchCard(String eid) {
        this.eid = eid;
    }

    public WatchCard addProfile(String iccid, String provider, String name, boolean enabled) {
        profiles.add(new Profile(iccid, provider, name, enabled, defaultSmdp));
        return this;
    }

    public synchronized Profile profile(String iccid) {
        for (Profile p : profiles) {
            if (p.iccid.equals(iccid)) {
                return p;
            }
        }
        return null;
    }

    /** One command APDU; the response APDU (data and status word). */
    public synchronized byte[] transmit(byte[] apdu) {
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        int channel = (cla & 0x40) != 0 ? 4 + (cla & 0x0F) : cla & 0x03;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        switch (ins) {
            case 0x70:
                if (p1 == 0x80) {
                    open[p2] = false;
                    selected[p2] = false;
                    return OK;
                }
                for (int ch = 1; ch < open.length; ch++) {
                    if (!open[ch]) {
                        open[ch] = true;
                        return new byte[]{(byte) ch, (byte) 0x90, 0x00};
                    }
                }
                return sw(0x6A81);
            case 0xA4:
                selected[channel] = Arrays.equals(data, ISD_R_AID);
                return selected[channel] ? respond(Tlv.encode(0x6F, Tlv.encode(0x84, ISD_R_AID))) : sw(0x6A82);
            case 0xE2:
                if (!selected[channel]) {
                    return sw(0x6985);
                }
                command.write(data, 0, data.length);
                if ((p1 & 0x80) == 0) {
                    return OK;
                }
                byte[] segment = command.toByteArray();
                command.reset();
                byte[] rsp = segment(segment);
                return rsp == null ? sw(0x6A80) : respond(rsp);
            case 0xC0:
                // GET RESPONSE ignores the command's Le byte and always hands out up to 256 more
                // bytes, whereas ISO/IEC 7816-4 has a card return at most Le bytes.
                return respond(null);
            default:
                return sw(0x6D00);
        }
    }

    /** Queues a response and hands out the first 256 bytes (61xx while more wait). */
    private byte[] respond(byte[] rsp) {
        if (rsp != null) {
            pending = rsp;
            pendingAt = 0;
        }
        int n = Math.min(256, pending.length - pendingAt);
        byte[] out = Arrays.copyOf(Arrays.copyOfRange(pending, pendingAt, pendingAt + n), n + 2);
        pendingAt += n;
        int left = pending.length - pendingAt;
        out[n] = (byte) (left > 0 ? 0x61 : 0x90);
        out[n + 1] = (byte) (left > 0 ? Math.min(left, 256) : 0x00);
        return out;
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    /** One ES10 command, or one segment of a bound profile package (answered once it is whole). */
    private byte[] segment(byte[] segment) {
        if (bpp == null && segment.length > 2 && (segment[0] & 0xFF) == 0xBF && segment[1] == 0x36) {
            int length = segment[2] & 0xFF;
            int head = 3;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (segment[3 + k] & 0xFF);
                }
                head += count;
            }
            bpp = new ByteArrayOutputStream();
            bppLength = head + length;
        }
        if (bpp == null) {
            try {
                return es10(Tlv.parse(segment));
            } catch (RuntimeException e) {
                return null;
            }
        }
        bpp.write(segment, 0, segment.length);
        if (bpp.size() < bppLength) {
            return new byte[0];
        }
        Tlv whole = Tlv.parse(bpp.toByteArray());
        bpp = null;
        return loadBoundProfilePackage(whole);
    }

    private byte[] es10(Tlv req) {
        switch (req.tag) {
            case 0xBF2D: {
                Tlv wanted = req.child(0xA0, 0x5A);
                List<byte[]> infos = new ArrayList<>();
                for (Profile p : profiles) {
                    if (wanted == null || p.iccid.equals(Tlv.bcd(wanted.value))) {
                        infos.add(Tlv.encode(0xE3, Tlv.encode(0x5A, Tlv.iccid(p.iccid)),
                                Tlv.encode(0x9F70, new byte[]{(byte) (p.enabled ? 1 : 0)}),
                                Tlv.encode(0x90, utf8(p.nickname)), Tlv.encode(0x91, utf8(p.provider)),
                                Tlv.encode(0x92, utf8(p.name))));
                    }
                }
                return Tlv.encode(0xBF2D, Tlv.encode(0xA0, infos.toArray(new byte[0][])));
            }
            case 0xBF31: {
                Profile p = byIccid(req.child(0xA0, 0x5A));
                int result = p == null ? 1 : p.enabled ? 2 : 0;
                if (result == 0) {
                    for (Profile other : profiles) {
                        other.enabled = false;
                    }
                    p.enabled = true;
                    notifyOther(p, 1 << 1);
                }
                return result(req.tag, result);
            }
            case 0xBF32: {
                Profile p = byIccid(req.child(0xA0, 0x5A));
                int result = p == null ? 1 : p.enabled ? 0 : 2;
                if (result == 0) {
                    p.enabled = false;
                    notifyOther(p, 1 << 2);
                }
                return result(req.tag, result);
            }
            case 0xBF33: {
                Profile p = byIccid(req.child(0x5A));
                int result = p == null ? 1 : p.enabled ? 2 : 0;
                if (result == 0) {
                    profiles.remove(p);
                    notifyOther(p, 1 << 3);
                }
                return result(req.tag, result);
            }
            case 0xBF34: {
                // The request's reset options are ignored and every profile is dropped, with
                // defaultSmdp left as it was; in SGP.22 the options choose which profiles go and
                // whether the default SM-DP+ address is reset.
                int result = profiles.isEmpty() ? 1 : 0;
                profiles.clear();
                return result(req.tag, result);
            }
            case 0xBF43:
                // one rule: PPR1 and PPR2 may be set by the test network 001/01
                return Tlv.encode(0xBF43, Tlv.encode(0xA0, Tlv.encode(0x80, Tlv.bits(0b110)),
                        Tlv.encode(0xA1, Tlv.encode(0x30, Tlv.encode(0x80, new byte[]{0x00, (byte) 0xF1, 0x10}))),
                        Tlv.encode(0x82, Tlv.bits(0))));
            case 0xBF2E:
                challenge = new byte[16];
                random.nextBytes(challenge);
                return Tlv.encode(0xBF2E, Tlv.encode(0x80, challenge));
            case 0xBF20:
                return Tlv.encode(0xBF20, Tlv.encode(0x82, new byte[]{2, 2, 0}),
                        Tlv.encode(0xA9, Tlv.encode(0x04, CI_PKID)), Tlv.encode(0xAA, Tlv.encode(0x04, CI_PKID)));
            case 0xBF22:
                return info2();
            case 0xBF38:
                return authenticateServer(req);
            case 0xBF21:
                return prepareDownload(req);
            case 0xBF41: {
                byte[] txid = req.child(0x80).value;
                if (!Arrays.equals(txid, transactionId)) {
                    return Tlv.encode(0xBF41, Tlv.encode(0x81, Tlv.integer(5)));
                }
                transactionId = null;
                byte[] signed = Tlv.encode(0x30, Tlv.encode(0x80, txid), req.child(0x81).encode());
                return Tlv.encode(0xBF41, Tlv.encode(0xA0, signed, Tlv.encode(0x5F37, signature(signed))));
            }
            case 0xBF2B: {
                Tlv seq = req.child(0xA0, 0x80);
                Tlv events = req.child(0xA0, 0x81);
                List<byte[]> found = new ArrayList<>();
                for (Notification n : notifications) {
                    Tlv metadata = Tlv.parse(n.data).tag == 0xBF37
                            ? Tlv.parse(n.data).child(0xBF27, 0xBF2F) : Tlv.parse(n.data).child(0xBF2F);
                    if ((seq == null || seq.asInt() == n.seq)
                            && (events == null || (events.asBits() & metadata.child(0x81).asBits()) != 0)) {
                        found.add(n.data);
                    }
                }
                return found.isEmpty() ? Tlv.encode(0xBF2B, Tlv.encode(0x81, Tlv.integer(1)))
                        : Tlv.encode(0xBF2B, Tlv.encode(0xA0, found.toArray(new byte[0][])));
            }
            case 0xBF30: {
                int seq = req.child(0x80).asInt();
                boolean removed = notifications.removeIf(n -> n.seq == seq);
                return result(req.tag, removed ? 0 : 1);
            }
            case 0xBF29: {
                Profile p = byIccid(req.child(0x5A));
                if (p != null) {
                    p.nickname = req.child(0x90).asString();
                }
                return result(req.tag, p == null ? 1 : 0);
            }
            case 0xBF3C:
                return Tlv.encode(0xBF3C, Tlv.encode(0x80, utf8(defaultSmdp)), Tlv.encode(0x81, utf8(rootSmds)));
            case 0xBF3F:
                defaultSmdp = req.child(0x80).asString();
                return result(req.tag, 0);
            case 0xBF3E:
                return Tlv.encode(0xBF3E, Tlv.encode(0x5A, HexFormat.of().parseHex(eid)));
            default:
                return null;
        }
    }

    private byte[] info2() {
        return Tlv.encode(0xBF22, Tlv.encode(0x81, new byte[]{2, 1, 0}), Tlv.encode(0x82, new byte[]{2, 2, 0}),
                Tlv.encode(0x83, new byte[]{1, 0, 0}),
                Tlv.encode(0x84, Tlv.encode(0x81, new byte[]{(byte) profiles.size()}),
                        Tlv.encode(0x82, Tlv.integer(1 << 20)), Tlv.encode(0x83, Tlv.integer(1 << 14))),
                Tlv.encode(0xA9, Tlv.encode(0x04, CI_PKID)), Tlv.encode(0xAA, Tlv.encode(0x04, CI_PKID)));
    }

    private byte[] authenticateServer(Tlv req) {
        Tlv signed1 = req.child(0x30);
        byte[] txid = signed1.child(0x80).value;
        int error = 0;
        // Only the eUICC challenge and the CI key id are compared; an SGP.22 eUICC also checks the
        // server certificate chain and serverSignature1 before it answers, while this stub accepts
        // any certificate and signature.
        if (challenge == null || !Arrays.equals(challenge, signed1.child(0x81).value)) {
            error = 6; // euiccChallengeMismatch
        } else if (!Arrays.equals(CI_PKID, req.child(0x04).value)) {
            error = 7; // ciPKUnknown
        }
        challenge = null;
        if (error != 0) {
            return Tlv.encode(0xBF38, Tlv.encode(0xA1, Tlv.encode(0x80, txid), Tlv.encode(0x02, Tlv.integer(error))));
        }
        transactionId = txid;
        sessionAddress = signed1.child(0x83).asString();
        byte[] euiccSigned1 = Tlv.encode(0x30, Tlv.encode(0x80, txid), signed1.child(0x83).encode(),
                signed1.child(0x84).encode(), info2(), req.child(0xA0).encode());
        return Tlv.encode(0xBF38, Tlv.encode(0xA0, euiccSigned1, Tlv.encode(0x5F37, signature(euiccSigned1)),
                Tlv.encode(0x30), Tlv.encode(0x30)));
    }

    private byte[] prepareDownload(Tlv req) {
        byte[] txid = req.child(0x30, 0x80).value;
        if (transactionId == null || !Arrays.equals(txid, transactionId)) {
            return Tlv.encode(0xBF21, Tlv.encode(0xA1, Tlv.encode(0x80, txid), Tlv.encode(0x02, Tlv.integer(5))));
        }
        // The one-time key is 0x04 followed by 64 random bytes rather than a curve point with a
        // private key kept on the card, which an SGP.22 eUICC generates, so no session keys can be
        // derived from it.
        byte[] otpk = new byte[65];
        random.nextBytes(otpk);
        otpk[0] = 0x04;
        Tlv hashCc = req.child(0x04);
        byte[] euiccSigned2 = Tlv.encode(0x30, Tlv.encode(0x80, txid), Tlv.encode(0x5F49, otpk),
                hashCc == null ? new byte[0] : hashCc.encode());
        return Tlv.encode(0xBF21, Tlv.encode(0xA0, euiccSigned2, Tlv.encode(0x5F37, signature(euiccSigned2))));
    }

    /** Installs the profile that the package's StoreMetadata describes (the profile elements are not run). */
    private byte[] loadBoundProfilePackage(Tlv bpp) {
        byte[] txid = bpp.child(0xBF23, 0x81).value;
        int command = 0;
        int reason = 0;
        Tlv metadata = null;
        if (!Arrays.equals(txid, transactionId)) {
            reason = 3; // invalidTransactionId
        } else {
            ByteArrayOutputStream stored = new ByteArrayOutputStream();
            for (Tlv part : bpp.child(0xA1).children(0x88)) {
                stored.write(part.value, 0, part.value.length);
            }
            metadata = Tlv.parse(stored.toByteArray());
            command = 1; // storeMetadata
            if (profile(Tlv.bcd(metadata.child(0x5A).value)) != null) {
                reason = 9; // installFailedDueToIccidAlreadyExistsOnEuicc
            }
        }
        transactionId = null;
        int seq = nextSeq++;
        String iccid = metadata == null ? "" : Tlv.bcd(metadata.child(0x5A).value);
        byte[] finalResult = reason != 0
                ? Tlv.encode(0xA1, Tlv.encode(0x80, Tlv.integer(command)), Tlv.encode(0x81, Tlv.integer(reason)))
                : Tlv.encode(0xA0, Tlv.encode(0x4F, Arrays.copyOf(ISD_R_AID, 15)));
        byte[] resultData = Tlv.encode(0xBF27, Tlv.encode(0x80, txid),
                notificationMetadata(seq, 1, sessionAddress, iccid), Tlv.encode(0xA2, finalResult));
        byte[] result = Tlv.encode(0xBF37, resultData, Tlv.encode(0x5F37, signature(resultData)));
        if (reason == 0) {
            profiles.add(new Profile(iccid, string(metadata, 0x91), string(metadata, 0x92), false, sessionAddress));
            notifications.add(new Notification(seq, result));
        }
        return result;
    }

    private void notifyOther(Profile p, int event) {
        int seq = nextSeq++;
        byte[] metadata = notificationMetadata(seq, event, p.smdp, p.iccid);
        notifications.add(new Notification(seq, Tlv.encode(0x30, metadata,
                Tlv.encode(0x5F37, signature(metadata)), Tlv.encode(0x30), Tlv.encode(0x30))));
    }

    private static byte[] notificationMetadata(int seq, int event, String address, String iccid) {
        return Tlv.encode(0xBF2F, Tlv.encode(0x80, Tlv.integer(seq)), Tlv.encode(0x81, Tlv.bits(event)),
                Tlv.encode(0x0C, utf8(address)), Tlv.encode(0x5A, Tlv.iccid(iccid)));
    }

    private Profile byIccid(Tlv iccid) {
        return iccid == null ? null : profile(Tlv.bcd(iccid.value));
    }

    private static byte[] result(int tag, int result) {
        return Tlv.encode(tag, Tlv.encode(0x80, Tlv.integer(result)));
    }

    /** Stands where the eUICC's ECDSA signature goes: 64 bytes derived from the signed data. */
    private static byte[] signature(byte[] signed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed);
            byte[] out = Arrays.copyOf(digest, 64);
            System.arraycopy(digest, 0, out, 32, 32);
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(Tlv parent, int tag) {
        Tlv child = parent.child(tag);
        return child == null ? "" : child.asString();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
