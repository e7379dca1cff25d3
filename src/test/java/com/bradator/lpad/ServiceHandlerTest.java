package com.bradator.lpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android_.service.euicc.EuiccProfileInfo;
import android_.telephony.euicc.EuiccNotification;
import android_.telephony.euicc.EuiccRulesAuthTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.card.WatchCard;
import tk.galnorix.dev.esim.EsimTesting;

/** The ES10 functions as lpad encodes them and decodes the card's answers, over APDUs to a card. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

    private static final String A = EsimTesting.ICCID_A;
    private static final String B = EsimTesting.ICCID_B;
    private final WatchCard card = EsimTesting.card(true);
    private final ServiceHandler<Void> handler = new ServiceHandler<Void>() {
        private final RequestRouter router = new RequestRouter(card::transmit, ProxyFactory.getInstance().getDefault());

        @Override
        public RequestRouter getRequestRouter() {
            return router;
        }
    };
    private final AtomicReference<Integer> err = new AtomicReference<>(-1);

    @Test
    public void profileCommandsAndTheCardsResultCodes() {
        EuiccProfileInfo[] profiles = handler.requestAllProfiles("card", err);
        assertEquals(2, profiles.length);
        // 19 digits: stored as swapped nibbles padded with F, read back without the F
        assertEquals(A, profiles[0].getIccid());
        assertEquals(1, profiles[0].getState());
        assertEquals("Carrier B", profiles[1].getServiceProviderName());
        assertEquals("Plan B", profiles[1].getProfileName());
        assertEquals(0, profiles[1].getState());

        // disableProfile: 2 profileNotInEnabledState; deleteProfile: 2 profileNotInDisabledState, 1 not found
        assertEquals(2, handler.disableProfile("card", B, false));
        assertEquals(2, handler.deleteProfile("card", A));
        assertEquals(1, handler.deleteProfile("card", "8944999999999999999"));
        assertNull(handler.switchToProfile("card", "8944999999999999999", false, err));
        assertEquals(1, (int) err.get());
        // enabling the enabled profile is no failure: it is read back
        assertEquals(A, handler.switchToProfile("card", A, false, err).getIccid());
        EuiccProfileInfo switched = handler.switchToProfile("card", B, false, err);
        assertEquals(1, switched.getState());
        assertEquals(0, handler.deleteProfile("card", A));

        // a nickname longer than one STORE DATA block, and a profile list longer than one response APDU
        String nickname = "N".repeat(300);
        assertEquals(0, handler.setNickname("card", B, nickname));
        for (int i = 0; i < 5; i++) {
            card.addProfile("894400000000000010" + i, "Provider " + "P".repeat(40), "Name " + "Q".repeat(40), false);
        }
        profiles = handler.requestAllProfiles("card", err);
        assertEquals(6, profiles.length);
        assertEquals(nickname, profiles[0].getNickname());
        assertEquals("8944000000000000104", profiles[5].getIccid());

        assertEquals(0, handler.resetMemory("card"));
        assertEquals(0, handler.requestAllProfiles("card", err).length);
        assertEquals(1, handler.resetMemory("card"));
    }

    @Test
    public void cardDataRulesNotificationsAndAddresses() {
        assertEquals(EsimTesting.EID, Tlv.hex(handler.requestEid("card", err)));
        assertEquals(0xBF20, Tlv.parse(handler.requestEuiccInfo1("card", err)).tag);
        assertEquals(0xBF22, Tlv.parse(handler.requestEuiccInfo2("card", err)).tag);
        assertEquals(16, handler.requestEuiccChallenge("card", err).length);

        EuiccRulesAuthTable rules = handler.requestRulesAuthTable("card", err);
        // PPR1 and PPR2 (bits 1 and 2) for the operator 001/01
        assertArrayEquals(new int[]{0b110}, rules.getPolicyRules());
        assertArrayEquals(new int[]{0}, rules.getPolicyRuleFlags());
        CarrierId operator = rules.getCarrierIds()[0][0];
        assertEquals("001", operator.mcc);
        assertEquals("01", operator.mnc);

        // no notification yet: an empty list, not a failure
        assertEquals(0, handler.retrieveNotificationList("card", 0b1111, err).size());
        handler.disableProfile("card", A, false);
        handler.switchToProfile("card", B, false, err);
        List<EuiccNotification> notifications = handler.retrieveNotificationList("card", 0b1111, err);
        assertEquals(2, notifications.size());
        assertEquals(0b100, notifications.get(0).getEvent());
        assertEquals(0b010, notifications.get(1).getEvent());
        // only the enable events
        List<EuiccNotification> enables = handler.retrieveNotificationList("card", 0b010, err);
        assertEquals(1, enables.size());
        int seq = enables.get(0).getSeq();
        assertTrue(Tlv.parse(enables.get(0).getData()).tag == 0x30);
        assertEquals(0, handler.removeNotificationFromList("card", seq));
        assertEquals(1, handler.removeNotificationFromList("card", seq));

        assertEquals("", handler.requestDefaultSmdpAddress("card", err));
        assertEquals(0, handler.setDefaultSmdpAddress("card", "smdp.example"));
        assertEquals("smdp.example", handler.requestDefaultSmdpAddress("card", err));
        assertEquals("lpa.ds.gsma.com", handler.requestSmdsAddress("card", err));
    }

    @Test
    public void berTlvEncoding() {
        // two-byte tag, long form lengths of one and two bytes
        byte[] shortValue = Tlv.encode(0xBF2D, new byte[3]);
        assertArrayEquals(new byte[]{(byte) 0xBF, 0x2D, 3, 0, 0, 0}, shortValue);
        byte[] oneByteLength = Tlv.encode(0x80, new byte[200]);
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x81, (byte) 200}, Tlv.parse(oneByteLength).head());
        byte[] twoByteLength = Tlv.encode(0x9F70, new byte[300]);
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x70, (byte) 0x82, 0x01, 0x2C}, Tlv.parse(twoByteLength).head());
        Tlv nested = Tlv.parse(Tlv.encode(0xA0, Tlv.encode(0x80, new byte[]{1}), twoByteLength));
        assertEquals(300, nested.child(0x9F70).value.length);
        assertNull(nested.child(0x81));

        assertArrayEquals(new byte[]{0x7F}, Tlv.integer(127));
        assertArrayEquals(new byte[]{0x00, (byte) 0x80}, Tlv.integer(128));
        assertArrayEquals(new byte[]{(byte) 0xFF}, Tlv.integer(-1));
        assertEquals(-129, Tlv.parse(Tlv.encode(0x02, Tlv.integer(-129))).asInt());
        // BIT STRING of named bits: the unused-bits count first
        assertArrayEquals(new byte[]{0x05, 0x60}, Tlv.bits(0b110));
        assertEquals(0b1000000001, Tlv.parse(Tlv.encode(0x03, Tlv.bits(0b1000000001))).asBits());
        assertArrayEquals(new byte[]{(byte) 0x98, 0x44, (byte) 0xF1}, Tlv.iccid("89441"));
        assertEquals("89441", Tlv.bcd(Tlv.iccid("89441")));
    }
}
