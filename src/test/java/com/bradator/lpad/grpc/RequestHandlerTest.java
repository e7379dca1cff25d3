/*
 * Feeds EuiccClientReq messages to the two handlers and captures what they push onto a
 * StreamObserver, keeping answers and errors in separate lists. EuiccRequestHandler runs each
 * request on the WatchCard and answers with an EuiccCardRsp. ProtobufProxyHandler hands the
 * request to a DirectDataInterface and turns its reply back into a response. last() reads the
 * newest answer's card response, so each assertion refers to the request just handled.
 */
package com.bradator.lpad.grpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradator.lpad.Tlv;
import com.bradator.lpad.device.DirectDataInterface;
import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.grpc.stub.StreamObserver;
import standin.card.WatchCard;
import tk.galnorix.dev.esim.EsimTesting;

/** The card requests the LPA server sends: run on the card (smart-card mode) or passed to the watch (proxy mode). */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    private final WatchCard card = EsimTesting.card(true);
    private final List<ClientMessage> answers = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * Answers and errors are recorded in arrival order, so tests can check both what was sent and
     * what was not.
     */
    private final StreamObserver<ClientMessage> stream = new StreamObserver<ClientMessage>() {
        @Override
        public void onNext(ClientMessage value) {
            answers.add(value);
        }

        @Override
        public void onError(Throwable t) {
            errors.add(t);
        }

        @Override
        public void onCompleted() {
        }
    };

    private static EuiccClientReq euicc(EuiccCardReq.Builder req) {
        return EuiccClientReq.newBuilder().setEuicc(req).build();
    }

    private EuiccCardRsp last() {
        // Fails with an index error if nothing was answered yet.
        return answers.get(answers.size() - 1).getEuiccRsp().getEuicc();
    }

    @Test
    public void cardRequestsAreCheckedRunAndAnswered() {
        EuiccRequestHandler handler = new EuiccRequestHandler(card::transmit);
        EuiccCardReq.Builder all = EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_ALL_PROFILES).setCardId("watch");

        // refused without a word on the stream: no card request, no card id, no ICCID, no nickname, no command
        handler.handleRequest(stream, EuiccClientReq.getDefaultInstance());
        handler.handleRequest(stream, euicc(all.clone().setCardId("")));
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.DISABLE_PROFILE).setCardId("watch")));
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.SET_NICKNAME).setCardId("watch")));
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCardId("watch")));
        // Each one ends in onError and none produces an answer.
        assertEquals(5, errors.size());
        assertTrue(errors.get(0) instanceof GrpcException);
        assertEquals("Invalid EuiccCard Request", errors.get(4).getMessage());
        assertTrue(answers.isEmpty());

        // A valid request is answered with the same command and result 0.
        handler.handleRequest(stream, euicc(all));
        assertEquals(EuiccCardCmd.GET_ALL_PROFILES, last().getCmd());
        assertEquals(0, last().getResult());
        assertEquals("Carrier B", last().getProfileList().getProfileInfo(1).getServiceProviderName());

        // the card's own result code goes back as it is
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.DISABLE_PROFILE)
                .setCardId("watch").setIccid(EsimTesting.ICCID_B)));
        assertEquals(EuiccCardCmd.DISABLE_PROFILE, last().getCmd());
        // ICCID_B is disabled, so the card's code 2 comes back unchanged rather than being mapped
        // to an error.
        assertEquals(2, last().getResult());
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.SET_NICKNAME)
                .setCardId("watch").setNickname(NicknameReq.newBuilder().setIccid(EsimTesting.ICCID_B).setNickname("Mum's"))));
        assertEquals(0, last().getResult());
        assertEquals("Mum's", card.profile(EsimTesting.ICCID_B).nickname);

        // data and address answers
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_EID).setCardId("watch")));
        assertEquals(EsimTesting.EID, Tlv.hex(last().getData().toByteArray()));
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_SMDS_ADDRESS).setCardId("watch")));
        assertEquals("lpa.ds.gsma.com", last().getAddress());
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.GET_RULES_AUTH_TABLE).setCardId("watch")));
        assertEquals("001", last().getRulesAuthTableList().getRulesAuthTable(0).getCarrierIdentifier(0).getMcc());
        // a failed ES10 call answers with the card's error: a session the card does not know
        handler.handleRequest(stream, euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.CANCEL_SESSION).setCardId("watch")
                .setCancelSession(CancelSessionReq.newBuilder().setTransactionId(ByteString.copyFrom(new byte[16])))));
        // The card's code 5 is returned with empty data, and the error count is unchanged: card
        // failures are answers, not stream errors.
        assertEquals(5, last().getResult());
        assertTrue(last().getData().isEmpty());
        assertEquals(5, errors.size());
    }

    @Test
    public void proxyModePassesRequestsToTheWatchAndAlwaysAnswers() throws Exception {
        List<Integer> types = new ArrayList<>();
        byte[][] reply = {null};
        int[] code = {0};
        // The watch answers synchronously with whatever code[0] and reply[0] hold. Using arrays
        // lets the test change both between calls while the lambda keeps the same references.
        DirectDataInterface<byte[]> watch = (type, data, callback) -> {
            types.add(type);
            callback.onResult(code[0], reply[0]);
        };
        ProtobufProxyHandler handler = new ProtobufProxyHandler(watch, true);
        EuiccClientReq eject = euicc(EuiccCardReq.newBuilder().setCmd(EuiccCardCmd.DELETE_PROFILE).setCardId("watch").setIccid("1"));

        // The watch's own serialized response is decoded, and its result 2 is passed on.
        reply[0] = EuiccCardRsp.newBuilder().setCmd(EuiccCardCmd.DELETE_PROFILE).setResult(2).build().toByteArray();
        handler.handleRequest(stream, eject);
        assertEquals(2, last().getResult());
        // the watch fails, or answers nonsense: result -1 for the same command
        code[0] = -2;
        handler.handleRequest(stream, eject);
        assertEquals(EuiccCardCmd.DELETE_PROFILE, last().getCmd());
        assertEquals(-1, last().getResult());
        code[0] = 0;
        // Bytes that do not parse as a card response are also turned into -1.
        reply[0] = new byte[]{(byte) 0xFF, 0x01};
        handler.handleRequest(stream, eject);
        assertEquals(-1, last().getResult());

        // Smart-card requests are answered from a SmartCardRsp, read from the scard side of the
        // response.
        reply[0] = SmartCardRsp.newBuilder().setCmd(SmartCardCmd.TRANSMIT_APDU)
                .setApdu(ByteString.copyFrom(new byte[]{(byte) 0x90, 0})).build().toByteArray();
        handler.handleRequest(stream, EuiccClientReq.newBuilder().setScard(SmartCardReq.newBuilder()
                .setCmd(SmartCardCmd.TRANSMIT_APDU)).build());
        SmartCardRsp scard = answers.get(answers.size() - 1).getEuiccRsp().getScard();
        assertEquals(SmartCardCmd.TRANSMIT_APDU, scard.getCmd());
        // Card requests reach the watch as type 1 and smart-card requests as type 2.
        assertEquals(List.of(1, 1, 1, 2), types);

        // A request with neither card nor smart-card content is refused with one stream error, and
        // the answer count stays at four.
        handler.handleRequest(stream, EuiccClientReq.getDefaultInstance());
        assertEquals(1, errors.size());
        assertEquals(4, answers.size());
    }
}
