// Stand-in for the LPA server (a server that commands the watches' cards, and the SM-DP+ behind it): a gRPC
// server with TLS on 127.0.0.1 that runs each operation by sending card requests down the phone's stream.
package standin.lpa;

import com.bradator.lpad.Tlv;
import com.bradator.lpad.grpc.AuthenticateServerReq;
import com.bradator.lpad.grpc.CancelSessionReq;
import com.bradator.lpad.grpc.ClientMessage;
import com.bradator.lpad.grpc.EuiccCardCmd;
import com.bradator.lpad.grpc.EuiccCardReq;
import com.bradator.lpad.grpc.EuiccCardRsp;
import com.bradator.lpad.grpc.EuiccClientReq;
import com.bradator.lpad.grpc.EuiccClientRsp;
import com.bradator.lpad.grpc.EuiccNotification;
import com.bradator.lpad.grpc.LpaRequest;
import com.bradator.lpad.grpc.LpaResponse;
import com.bradator.lpad.grpc.LpaServiceGrpc;
import com.bradator.lpad.grpc.NicknameReq;
import com.bradator.lpad.grpc.PrepareDownloadReq;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

/**
 * Acts as the LPA server and the SM-DP+ for tests over gRPC with TLS. A phone's connect stream
 * registers a Session under its DeviceInfo session name. Each unary call waits up to ten seconds
 * for that session, drives the card through it one request at a time, and sends back a single
 * LpaResponse whose result packs an operation and an error code. Orders added with addOrder play
 * the SM-DP+'s profiles.
 */
public class LpaServerStandIn extends LpaServiceGrpc.LpaServiceImplBase {

    // Android's detailed result codes: operation << 24 | error
    private static final int OPERATION_DOWNLOAD = 5;
    private static final int OPERATION_METADATA = 6;
    private static final int OPERATION_EUICC_GSMA = 7;
    private static final int ERROR_INVALID_ACTIVATION_CODE = 10001;
    private static final int ERROR_INVALID_CONFIRMATION_CODE = 10002;
    private static final int ERROR_EUICC_MISSING = 10006;
    private static final int ERROR_INSTALL_PROFILE = 10009;
    private static final int ERROR_NO_PROFILES_AVAILABLE = 10013;
    /** EuiccService.RESULT_RESOLVABLE_ERRORS: the user must give the confirmation code. */
    private static final int RESULT_NEEDS_CONFIRMATION_CODE = -2;

    /** A profile the SM-DP+ holds for a matching ID; the confirmation code is "" when none is needed. */
    public static final class Order {
        final String iccid;
        final String provider;
        final String name;
        final String confirmationCode;

        Order(String iccid, String provider, String name, String confirmationCode) {
            this.iccid = iccid;
            this.provider = provider;
            this.name = name;
            this.confirmationCode = confirmationCode;
        }
    }

    /** One phone client's stream (named by its DeviceInfo.session): card requests go down, one at a time, and their answers come up. */
    private static final class Session {
        final String imei;
        final StreamObserver<EuiccClientReq> down;
        final BlockingQueue<EuiccClientRsp> answers = new LinkedBlockingQueue<>();

        Session(String imei, StreamObserver<EuiccClientReq> down) {
            this.imei = imei;
            this.down = down;
        }

        synchronized EuiccCardRsp run(EuiccCardReq.Builder request) throws IOException {
            down.onNext(EuiccClientReq.newBuilder().setEuicc(request.setCardId(imei)).build());
            try {
                EuiccClientRsp answer = answers.poll(60, TimeUnit.SECONDS);
                if (answer == null || !answer.hasEuicc()) {
                    throw new IOException("No answer from the card");
                }
                return answer.getEuicc();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    private static final class CardException extends Exception {
        final int result;

        CardException(int result) {
            this.result = result;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Server server;

    /**
     * Starts on a free port of 127.0.0.1 with the certificate the app trusts (its assets/ca.crt)
     * and points lpad's settings (server_host, server_port) at it.
     */
    public int start() throws IOException {
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", 0),
                        TlsServerCredentials.create(new File("src/main/assets/ca.crt"),
                                new File("stubs/server/standin/lpa/server.key")))
                .addService(this).build().start();
        System.setProperty("lpad.server_host", "127.0.0.1");
        System.setProperty("lpad.server_port", String.valueOf(server.getPort()));
        return server.getPort();
    }

    public void stop() {
        if (server != null) {
            server.shutdownNow();
        }
    }

    /** The SM-DP+ side: the profile that "LPA:1$<any address>$matchingId" downloads, once. */
    public void addOrder(String matchingId, String iccid, String provider, String name, String confirmationCode) {
        orders.put(matchingId, new Order(iccid, provider, name, confirmationCode));
    }

    @Override
    public StreamObserver<ClientMessage> connect(StreamObserver<EuiccClientReq> down) {
        return new StreamObserver<ClientMessage>() {
            private Session session;
            private String name;

            @Override
            public void onNext(ClientMessage message) {
                if (message.hasDeviceInfo()) {
                    session = new Session(message.getDeviceInfo().getImei(), down);
                    name = message.getDeviceInfo().getSession();
                    synchronized (sessions) {
                        sessions.put(name, session);
                        sessions.notifyAll();
                    }
                } else if (session != null) {
                    session.answers.add(message.getEuiccRsp());
                }
            }

            @Override
            public void onError(Throwable t) {
                end();
            }

            @Override
            public void onCompleted() {
                end();
                down.onCompleted();
            }

            private void end() {
                if (session != null) {
                    sessions.remove(name, session);
                    // a card request still waiting gets no answer
                    session.answers.add(EuiccClientRsp.getDefaultInstance());
                }
            }
        };
    }

    @Override
    public void getEuiccProfileInfoList(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> {
            EuiccCardRsp rsp = card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_ALL_PROFILES));
            return LpaResponse.newBuilder().addAllProfiles(rsp.getProfileList().getProfileInfoList());
        });
    }

    @Override
    public void getEid(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> LpaResponse.newBuilder().setEid(Tlv.hex(
                card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_EID)).getData().toByteArray())));
    }

    @Override
    public void switchToSubscription(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> simple(session, EuiccCardReq.newBuilder()
                .setCmd(EuiccCardCmd.SWITCH_TO_PROFILE).setIccid(request.getIccid())));
    }

    @Override
    public void disableSubscription(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> simple(session, EuiccCardReq.newBuilder()
                .setCmd(EuiccCardCmd.DISABLE_PROFILE).setIccid(request.getIccid())));
    }

    @Override
    public void deleteSubscription(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> simple(session, EuiccCardReq.newBuilder()
                .setCmd(EuiccCardCmd.DELETE_PROFILE).setIccid(request.getIccid())));
    }

    @Override
    public void updateSubscriptionNickname(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> simple(session, EuiccCardReq.newBuilder()
                .setCmd(EuiccCardCmd.SET_NICKNAME).setNickname(NicknameReq.newBuilder()
                        .setIccid(request.getIccid()).setNickname(request.getNickname()))));
    }

    /** Authenticates the card for the order and ends the session again (metadata only). */
    @Override
    public void getDownloadableSubscriptionMetadata(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> {
            String[] code = activationCode(request.getActivationCode(), OPERATION_METADATA);
            Order order = orders.get(code[2]);
            if (order == null) {
                throw new CardException(OPERATION_METADATA << 24 | ERROR_NO_PROFILES_AVAILABLE);
            }
            byte[] transactionId = authenticate(session, code[1], code[2]);
            card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.CANCEL_SESSION)
                    .setCancelSession(CancelSessionReq.newBuilder()
                            .setTransactionId(ByteString.copyFrom(transactionId)).setReason(1)));
            return LpaResponse.newBuilder().setCarrierName(order.provider);
        });
    }

    /**
     * The whole download: authentication, confirmation code, PrepareDownload, the bound profile
     * package, the install notification (taken and removed) and, if asked, enabling the profile.
     */
    @Override
    public void downloadSubscription(LpaRequest request, StreamObserver<LpaResponse> out) {
        serve(request, out, session -> {
            String[] code = activationCode(request.getActivationCode(), OPERATION_DOWNLOAD);
            Order order = orders.get(code[2]);
            if (order == null) {
                throw new CardException(OPERATION_DOWNLOAD << 24 | ERROR_NO_PROFILES_AVAILABLE);
            }
            boolean ccRequired = !order.confirmationCode.isEmpty();
            if (ccRequired && request.getConfirmationCode().isEmpty()) {
                return LpaResponse.newBuilder().setResult(RESULT_NEEDS_CONFIRMATION_CODE);
            }
            if (ccRequired && !order.confirmationCode.equals(request.getConfirmationCode())) {
                throw new CardException(OPERATION_DOWNLOAD << 24 | ERROR_INVALID_CONFIRMATION_CODE);
            }
            byte[] transactionId = authenticate(session, code[1], code[2]);
            byte[] smdpSigned2 = Tlv.encode(0x30, Tlv.encode(0x80, transactionId),
                    Tlv.encode(0x01, new byte[]{(byte) (ccRequired ? 0xFF : 0x00)}));
            // smdpSignature2 is again 64 zero bytes and the certificate an empty SEQUENCE, where
            // an SGP.22 SM-DP+ signs smdpSigned2 with its key and sends its real certificate.
            PrepareDownloadReq.Builder prepare = PrepareDownloadReq.newBuilder()
                    .setSmdpSigned2(ByteString.copyFrom(smdpSigned2))
                    .setSmdpSignature2(ByteString.copyFrom(Tlv.encode(0x5F37, new byte[64])))
                    .setSmdpCertificate(ByteString.copyFrom(Tlv.encode(0x30)));
            if (ccRequired) {
                // SGP.22: SHA-256(SHA-256(confirmation code) | transaction id)
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                sha.update(sha.digest(request.getConfirmationCode().getBytes(StandardCharsets.UTF_8)));
                prepare.setHashCc(ByteString.copyFrom(sha.digest(transactionId)));
            }
            card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.PREPARE_DOWNLOAD).setPrepareDownload(prepare));
            byte[] metadata = Tlv.encode(0xBF25, Tlv.encode(0x5A, Tlv.iccid(order.iccid)),
                    Tlv.encode(0x91, order.provider.getBytes(StandardCharsets.UTF_8)),
                    Tlv.encode(0x92, order.name.getBytes(StandardCharsets.UTF_8)));
            // The bound profile package carries its metadata and profile name unencrypted, with a
            // zero-filled 0x87 block. In SGP.22 these segments are protected with session keys
            // agreed after PrepareDownload.
            byte[] bpp = Tlv.encode(0xBF36,
                    Tlv.encode(0xBF23, Tlv.encode(0x80, Tlv.integer(1)), Tlv.encode(0x81, transactionId)),
                    Tlv.encode(0xA0, Tlv.encode(0x87, new byte[16])),
                    Tlv.encode(0xA1, Tlv.encode(0x88, metadata)),
                    Tlv.encode(0xA3, Tlv.encode(0x86, order.name.getBytes(StandardCharsets.UTF_8))));
            EuiccCardRsp installed = cardOr(session, EuiccCardReq.newBuilder()
                    .setCmd(EuiccCardCmd.LOAD_BOUND_PROFILE_PACKAGE).setBoundProfilePackage(ByteString.copyFrom(bpp)),
                    OPERATION_DOWNLOAD << 24 | ERROR_INSTALL_PROFILE);
            orders.remove(code[2]);
            // the SM-DP+ takes the install notification; the card may then forget it
            int seq = Tlv.parse(installed.getData().toByteArray()).child(0xBF27, 0xBF2F, 0x80).asInt();
            for (EuiccNotification n : card(session, EuiccCardReq.newBuilder()
                    .setCmd(EuiccCardCmd.RETRIEVE_NOTIFICATION_LIST).setRetrieveNotificationList(1))
                    .getNotificationList().getNotificationList()) {
                if (n.getSeq() == seq) {
                    card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.REMOVE_NOTIFICATION_FROM_LIST)
                            .setRemoveNotificationFromList(seq));
                }
            }
            if (request.getSwitchAfterDownload()) {
                card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.SWITCH_TO_PROFILE).setIccid(order.iccid));
            }
            return LpaResponse.newBuilder();
        });
    }

    /** "LPA:1$address$matchingId[...]" split at '$' (index 1 address, 2 matching ID). */
    private static String[] activationCode(String code, int operation) throws CardException {
        String[] parts = code.startsWith("LPA:") ? code.substring(4).split("\\$") : new String[0];
        if (parts.length < 3 || !parts[0].equals("1") || parts[1].isEmpty()) {
            throw new CardException(operation << 24 | ERROR_INVALID_ACTIVATION_CODE);
        }
        return parts;
    }

    /** ES9+ InitiateAuthentication and AuthenticateClient against the card; the transaction id. */
    private byte[] authenticate(Session session, String address, String matchingId) throws Exception {
        byte[] info1 = card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_EUICC_INFO1)).getData().toByteArray();
        byte[] ciPkId = Tlv.parse(info1).child(0xA9, 0x04).value;
        byte[] challenge = card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_EUICC_CHALLENGE))
                .getData().toByteArray();
        byte[] transactionId = new byte[16];
        byte[] serverChallenge = new byte[16];
        random.nextBytes(transactionId);
        random.nextBytes(serverChallenge);
        byte[] serverSigned1 = Tlv.encode(0x30, Tlv.encode(0x80, transactionId), Tlv.encode(0x81, challenge),
                Tlv.encode(0x83, address.getBytes(StandardCharsets.UTF_8)), Tlv.encode(0x84, serverChallenge));
        // serverSignature1 is 64 zero bytes and serverCertificate an empty SEQUENCE, where an
        // SGP.22 SM-DP+ sends an ECDSA signature over serverSigned1 and its certificate for the
        // eUICC to verify.
        byte[] response = card(session, EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.AUTHENTICATE_SERVER)
                .setAuthenticateServer(AuthenticateServerReq.newBuilder()
                        .setMatchingId(matchingId)
                        .setServerSigned1(ByteString.copyFrom(serverSigned1))
                        .setServerSignature1(ByteString.copyFrom(Tlv.encode(0x5F37, new byte[64])))
                        .setEuiccCiPkIdToBeUsed(ByteString.copyFrom(Tlv.encode(0x04, ciPkId)))
                        .setServerCertificate(ByteString.copyFrom(Tlv.encode(0x30)))))
                .getData().toByteArray();
        Tlv signed = Tlv.parse(response).child(0xA0, 0x30);
        // Only the echoed transaction id, server challenge and matching ID are compared. An SGP.22
        // SM-DP+ also verifies the eUICC's signature and certificate chain in AuthenticateClient
        // before going on.
        if (!Arrays.equals(signed.child(0x80).value, transactionId)
                || !Arrays.equals(signed.child(0x84).value, serverChallenge)
                || !matchingId.equals(signed.child(0xA0, 0xA0, 0x80).asString())) {
            throw new CardException(OPERATION_EUICC_GSMA << 24 | ERROR_EUICC_MISSING);
        }
        return transactionId;
    }

    private interface Operation {
        LpaResponse.Builder run(Session session) throws Exception;
    }

    /** Runs an operation on the phone's session (waiting a moment for its stream to open). */
    private void serve(LpaRequest request, StreamObserver<LpaResponse> out, Operation operation) {
        LpaResponse.Builder response;
        try {
            Session session;
            synchronized (sessions) {
                long end = System.currentTimeMillis() + 10_000;
                while ((session = sessions.get(request.getSession())) == null && System.currentTimeMillis() < end) {
                    sessions.wait(100);
                }
            }
            if (session == null) {
                throw new CardException(OPERATION_EUICC_GSMA << 24 | ERROR_EUICC_MISSING);
            }
            response = operation.run(session);
        } catch (CardException e) {
            response = LpaResponse.newBuilder().setResult(e.result);
        } catch (Exception e) {
            response = LpaResponse.newBuilder().setResult(OPERATION_EUICC_GSMA << 24 | ERROR_EUICC_MISSING);
        }
        out.onNext(response.build());
        out.onCompleted();
    }

    private LpaResponse.Builder simple(Session session, EuiccCardReq.Builder request) throws IOException {
        return LpaResponse.newBuilder().setResult(session.run(request).getResult());
    }

    /** A card function that must succeed; its failure ends the operation with its GSMA code. */
    private EuiccCardRsp card(Session session, EuiccCardReq.Builder request) throws Exception {
        EuiccCardRsp rsp = session.run(request);
        if (rsp.getResult() != 0) {
            throw new CardException(OPERATION_EUICC_GSMA << 24 | (rsp.getResult() & 0xFFFFFF));
        }
        return rsp;
    }

    private EuiccCardRsp cardOr(Session session, EuiccCardReq.Builder request, int failure) throws Exception {
        EuiccCardRsp rsp = session.run(request);
        if (rsp.getResult() != 0) {
            throw new CardException(failure);
        }
        return rsp;
    }
}
