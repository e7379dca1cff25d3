package com.bradator.lpad;

import android.util.Log;

import android_.service.euicc.EuiccProfileInfo;
import android_.telephony.euicc.EuiccNotification;
import android_.telephony.euicc.EuiccRulesAuthTable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The eUICC functions of SGP.22 (ES10b/ES10c), run on the card's ISD-R through the request
 * router: each encodes its command as BER-TLV and decodes the card's response. Functions that
 * return an object give null on failure and put the error code into err (the card's ES10 error
 * code, or -1 when the card could not be reached or answered nonsense); functions that return an
 * int give 0 or that code. The cardId names the card to the caller; the router leads to it.
 *
 * @param <T> where the handler's answers go
 */
public abstract class ServiceHandler<T> {

    private static final String TAG = "ServiceHandler";

    // ES10 command tags (SGP.22 section 5.7)
    private static final int GET_PROFILES_INFO = 0xBF2D;
    private static final int ENABLE_PROFILE = 0xBF31;
    private static final int DISABLE_PROFILE = 0xBF32;
    private static final int DELETE_PROFILE = 0xBF33;
    private static final int EUICC_MEMORY_RESET = 0xBF34;
    private static final int GET_RAT = 0xBF43;
    private static final int GET_EUICC_CHALLENGE = 0xBF2E;
    private static final int GET_EUICC_INFO1 = 0xBF20;
    private static final int GET_EUICC_INFO2 = 0xBF22;
    private static final int AUTHENTICATE_SERVER = 0xBF38;
    private static final int PREPARE_DOWNLOAD = 0xBF21;
    private static final int CANCEL_SESSION = 0xBF41;
    private static final int RETRIEVE_NOTIFICATIONS_LIST = 0xBF2B;
    private static final int REMOVE_NOTIFICATION = 0xBF30;
    private static final int SET_NICKNAME = 0xBF29;
    private static final int GET_CONFIGURED_ADDRESSES = 0xBF3C;
    private static final int SET_DEFAULT_DP_ADDRESS = 0xBF3F;
    private static final int GET_EUICC_DATA = 0xBF3E;
    private static final int PROFILE_INSTALLATION_RESULT = 0xBF37;
    private static final int PROFILE_INSTALLATION_RESULT_DATA = 0xBF27;
    private static final int NOTIFICATION_METADATA = 0xBF2F;
    private static final int ICCID = 0x5A;

    /** The ProfileInfo fields asked for: ICCID, nickname, provider, name, state. */
    private static final byte[] PROFILE_TAGS = {0x5A, (byte) 0x90, (byte) 0x91, (byte) 0x92, (byte) 0x9F, 0x70};
    /** DeviceInfo of ctxParams1: a TAC the card layer does not know, and the supported releases. */
    private static final byte[] DEVICE_INFO = Tlv.encode(0xA1,
            Tlv.encode(0x80, new byte[4]),
            Tlv.encode(0xA1,
                    Tlv.encode(0x80, new byte[]{11, 0, 0}),
                    Tlv.encode(0x81, new byte[]{11, 0, 0}),
                    Tlv.encode(0x85, new byte[]{11, 0, 0})));

    public abstract RequestRouter getRequestRouter();

    public EuiccProfileInfo[] requestAllProfiles(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_PROFILES_INFO, Tlv.encode(0x5C, PROFILE_TAGS)));
        List<EuiccProfileInfo> profiles = profiles(root, err);
        return profiles == null ? null : profiles.toArray(new EuiccProfileInfo[0]);
    }

    public int disableProfile(String cardId, String iccid, boolean refresh) {
        return result(Tlv.encode(DISABLE_PROFILE,
                Tlv.encode(0xA0, Tlv.encode(ICCID, Tlv.iccid(iccid))),
                Tlv.encode(0x81, bool(refresh))));
    }

    /** Enables the profile (the enabled one is disabled by the card) and reads it back. */
    public EuiccProfileInfo switchToProfile(String cardId, String iccid, boolean refresh,
                                            AtomicReference<Integer> err) {
        int result = result(Tlv.encode(ENABLE_PROFILE,
                Tlv.encode(0xA0, Tlv.encode(ICCID, Tlv.iccid(iccid))),
                Tlv.encode(0x81, bool(refresh))));
        // 2: profileNotInDisabledState, the profile is already the enabled one
        if (result != 0 && result != 2) {
            err.set(result);
            return null;
        }
        Tlv root = send(err, Tlv.encode(GET_PROFILES_INFO,
                Tlv.encode(0xA0, Tlv.encode(ICCID, Tlv.iccid(iccid))),
                Tlv.encode(0x5C, PROFILE_TAGS)));
        List<EuiccProfileInfo> profiles = profiles(root, err);
        if (profiles == null || profiles.isEmpty()) {
            return null;
        }
        return profiles.get(0);
    }

    public int deleteProfile(String cardId, String iccid) {
        return result(Tlv.encode(DELETE_PROFILE, Tlv.encode(ICCID, Tlv.iccid(iccid))));
    }

    /** Deletes the operational profiles. */
    public int resetMemory(String cardId) {
        return result(Tlv.encode(EUICC_MEMORY_RESET, Tlv.encode(0x82, Tlv.bits(1))));
    }

    public EuiccRulesAuthTable requestRulesAuthTable(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_RAT));
        if (root == null) {
            return null;
        }
        List<Tlv> rules = root.children(0xA0);
        int[] policyRules = new int[rules.size()];
        int[] flags = new int[rules.size()];
        CarrierId[][] carrierIds = new CarrierId[rules.size()][];
        for (int i = 0; i < rules.size(); i++) {
            Tlv rule = rules.get(i);
            policyRules[i] = rule.child(0x80).asBits();
            flags[i] = rule.child(0x82).asBits();
            Tlv operators = rule.child(0xA1);
            if (operators != null) {
                List<Tlv> ids = operators.children(0x30);
                carrierIds[i] = new CarrierId[ids.size()];
                for (int k = 0; k < ids.size(); k++) {
                    carrierIds[i][k] = carrierId(ids.get(k));
                }
            }
        }
        return new EuiccRulesAuthTable(policyRules, flags, carrierIds);
    }

    public byte[] requestEuiccChallenge(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_EUICC_CHALLENGE));
        return root == null ? null : root.child(0x80).value;
    }

    /** The whole EUICCInfo1 response. */
    public byte[] requestEuiccInfo1(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_EUICC_INFO1));
        return root == null ? null : root.encode();
    }

    /** The whole EUICCInfo2 response. */
    public byte[] requestEuiccInfo2(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_EUICC_INFO2));
        return root == null ? null : root.encode();
    }

    /**
     * The server's signed data, signature, CI key id and certificate go to the card as the encoded
     * TLVs they are; the response (AuthenticateServerResponse) comes back whole.
     */
    public byte[] authenticateServer(String cardId, String matchingId, byte[] serverSigned1,
                                     byte[] serverSignature1, byte[] euiccCiPkIdToBeUsed,
                                     byte[] serverCertificate, AtomicReference<Integer> err) {
        byte[] common = matchingId.isEmpty()
                ? Tlv.encode(0xA0, DEVICE_INFO)
                : Tlv.encode(0xA0, Tlv.encode(0x80, matchingId.getBytes(StandardCharsets.UTF_8)), DEVICE_INFO);
        Tlv root = send(err, Tlv.encode(AUTHENTICATE_SERVER, serverSigned1, serverSignature1,
                euiccCiPkIdToBeUsed, serverCertificate, Tlv.encode(0xA0, common)));
        return okOrError(root, err);
    }

    /** The response (PrepareDownloadResponse) comes back whole; a null hashCc is left out. */
    public byte[] prepareDownload(String cardId, byte[] hashCc, byte[] smdpSigned2,
                                  byte[] smdpSignature2, byte[] smdpCertificate,
                                  AtomicReference<Integer> err) {
        byte[] cc = hashCc == null ? new byte[0] : Tlv.encode(0x04, hashCc);
        Tlv root = send(err, Tlv.encode(PREPARE_DOWNLOAD, smdpSigned2, smdpSignature2, cc, smdpCertificate));
        return okOrError(root, err);
    }

    /**
     * Sends the bound profile package in the segments SGP.22 (2.5.5) lays down and gives back the
     * card's ProfileInstallationResult when the profile was installed.
     */
    public byte[] loadBoundProfilePackage(String cardId, byte[] boundProfilePackage,
                                          AtomicReference<Integer> err) {
        List<byte[]> segments = new ArrayList<>();
        try {
            Tlv bpp = Tlv.parse(boundProfilePackage);
            segments.add(concat(bpp.head(), bpp.child(0xBF23).encode()));
            segments.add(bpp.child(0xA0).encode());
            Tlv metadata = bpp.child(0xA1);
            segments.add(metadata.head());
            for (Tlv part : metadata.children(0x88)) {
                segments.add(part.encode());
            }
            Tlv keys = bpp.child(0xA2);
            if (keys != null) {
                segments.add(keys.encode());
            }
            Tlv elements = bpp.child(0xA3);
            segments.add(elements.head());
            for (Tlv part : elements.children(0x86)) {
                segments.add(part.encode());
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "malformed bound profile package", e);
            err.set(-1);
            return null;
        }
        Tlv root = send(err, segments.toArray(new byte[0][]));
        if (root == null) {
            return null;
        }
        Tlv finalResult = root.tag == PROFILE_INSTALLATION_RESULT
                ? root.child(PROFILE_INSTALLATION_RESULT_DATA, 0xA2) : null;
        if (finalResult == null || finalResult.child(0xA0) == null) {
            Tlv reason = finalResult == null ? null : finalResult.child(0xA1, 0x81);
            err.set(reason == null ? -1 : reason.asInt());
            return null;
        }
        return root.encode();
    }

    public byte[] cancelSession(String cardId, byte[] transactionId, int reason,
                                AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(CANCEL_SESSION,
                Tlv.encode(0x80, transactionId), Tlv.encode(0x81, Tlv.integer(reason))));
        if (root == null) {
            return null;
        }
        Tlv error = root.child(0x81);
        if (error != null) {
            err.set(error.asInt());
            return null;
        }
        return root.encode();
    }

    /** The pending notifications of the given events (bits: 1 install, 2 enable, 4 disable, 8 delete). */
    public List<EuiccNotification> retrieveNotificationList(String cardId, int events,
                                                            AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(RETRIEVE_NOTIFICATIONS_LIST,
                Tlv.encode(0xA0, Tlv.encode(0x81, Tlv.bits(events)))));
        if (root == null) {
            return null;
        }
        List<EuiccNotification> notifications = new ArrayList<>();
        Tlv error = root.child(0x81);
        if (error != null) {
            // 1: noResultAvailable, an empty list
            if (error.asInt() == 1) {
                return notifications;
            }
            err.set(error.asInt());
            return null;
        }
        for (Tlv node : root.child(0xA0).children()) {
            Tlv metadata;
            if (node.tag == NOTIFICATION_METADATA) {
                metadata = node;
            } else if (node.tag == PROFILE_INSTALLATION_RESULT) {
                metadata = node.child(PROFILE_INSTALLATION_RESULT_DATA, NOTIFICATION_METADATA);
            } else {
                metadata = node.child(NOTIFICATION_METADATA);
            }
            Tlv address = metadata.child(0x0C);
            notifications.add(new EuiccNotification(metadata.child(0x80).asInt(),
                    address == null ? "" : address.asString(),
                    metadata.child(0x81).asBits(), node.encode()));
        }
        return notifications;
    }

    public int removeNotificationFromList(String cardId, int seq) {
        return result(Tlv.encode(REMOVE_NOTIFICATION, Tlv.encode(0x80, Tlv.integer(seq))));
    }

    public int setNickname(String cardId, String iccid, String nickname) {
        return result(Tlv.encode(SET_NICKNAME, Tlv.encode(ICCID, Tlv.iccid(iccid)),
                Tlv.encode(0x90, nickname.getBytes(StandardCharsets.UTF_8))));
    }

    public String requestDefaultSmdpAddress(String cardId, AtomicReference<Integer> err) {
        return configuredAddress(0x80, err);
    }

    public String requestSmdsAddress(String cardId, AtomicReference<Integer> err) {
        return configuredAddress(0x81, err);
    }

    public int setDefaultSmdpAddress(String cardId, String address) {
        return result(Tlv.encode(SET_DEFAULT_DP_ADDRESS,
                Tlv.encode(0x80, address.getBytes(StandardCharsets.UTF_8))));
    }

    /** The EID's 16 bytes (32 digits). */
    public byte[] requestEid(String cardId, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_EUICC_DATA, Tlv.encode(0x5C, new byte[]{ICCID})));
        Tlv eid = root == null ? null : root.child(ICCID);
        if (root != null && eid == null) {
            err.set(-1);
        }
        return eid == null ? null : eid.value;
    }

    public com.bradator.lpad.grpc.EuiccProfileInfo convertProfileInfo(EuiccProfileInfo profile) {
        return com.bradator.lpad.grpc.EuiccProfileInfo.newBuilder()
                .setIccid(profile.getIccid())
                .setNickname(profile.getNickname())
                .setServiceProviderName(profile.getServiceProviderName())
                .setProfileName(profile.getProfileName())
                .setState(profile.getState())
                .build();
    }

    /** Runs the commands on the card and parses its response; null (err -1) on failure. */
    private Tlv send(AtomicReference<Integer> err, byte[]... commands) {
        try {
            return Tlv.parse(getRequestRouter().send(commands));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "card request failed", e);
            if (err != null) {
                err.set(-1);
            }
            return null;
        }
    }

    /** The result of a command answered with "tag { [0] result }". */
    private int result(byte[] command) {
        Tlv root = send(null, command);
        Tlv result = root == null ? null : root.child(0x80);
        return result == null ? -1 : result.asInt();
    }

    /** A response that reports a failure as "[1] { [0] transactionId, errorCode }". */
    private static byte[] okOrError(Tlv root, AtomicReference<Integer> err) {
        if (root == null) {
            return null;
        }
        Tlv error = root.child(0xA1, 0x02);
        if (error != null) {
            err.set(error.asInt());
            return null;
        }
        return root.encode();
    }

    private static List<EuiccProfileInfo> profiles(Tlv root, AtomicReference<Integer> err) {
        if (root == null) {
            return null;
        }
        Tlv list = root.child(0xA0);
        if (list == null) {
            Tlv error = root.child(0x81);
            err.set(error == null ? -1 : error.asInt());
            return null;
        }
        List<EuiccProfileInfo> profiles = new ArrayList<>();
        for (Tlv info : list.children(0xE3)) {
            Tlv state = info.child(0x9F70);
            profiles.add(new EuiccProfileInfo(Tlv.bcd(info.child(ICCID).value), string(info, 0x90),
                    string(info, 0x91), string(info, 0x92), state == null ? 0 : state.asInt()));
        }
        return profiles;
    }

    /** An OperatorId: MCC/MNC (3GPP TS 24.008 PLMN coding) and the optional GID1/GID2. */
    private static CarrierId carrierId(Tlv operator) {
        byte[] plmn = operator.child(0x80).value;
        String digits = Tlv.bcd(new byte[]{plmn[0], (byte) ((plmn[1] & 0x0F) | 0xF0)})
                + Tlv.bcd(new byte[]{plmn[2], (byte) ((plmn[1] >> 4) | 0xF0)});
        Tlv gid1 = operator.child(0x81);
        Tlv gid2 = operator.child(0x82);
        return new CarrierId(digits.substring(0, 3), digits.substring(3),
                gid1 == null ? "" : Tlv.hex(gid1.value), gid2 == null ? "" : Tlv.hex(gid2.value));
    }

    private String configuredAddress(int tag, AtomicReference<Integer> err) {
        Tlv root = send(err, Tlv.encode(GET_CONFIGURED_ADDRESSES));
        return root == null ? null : string(root, tag);
    }

    private static String string(Tlv parent, int tag) {
        Tlv child = parent.child(tag);
        return child == null ? "" : child.asString();
    }

    private static byte[] bool(boolean value) {
        return new byte[]{(byte) (value ? 0xFF : 0x00)};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
