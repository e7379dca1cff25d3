/*
 * Calls EuiccRequestHandler's ES10 functions directly against a WatchCard through its transmit
 * function. Each call is encoded as APDUs, run by the card, and its response decoded.
 * Int-returning calls give the card's result code, while data-returning calls write a code into
 * the shared err reference and return null on failure. The first test changes the card's profiles
 * step by step, so each later assertion depends on the switches and deletions before it.
 */
package com.bradator.lpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android_.service.euicc.EuiccProfileInfo;
import android_.telephony.euicc.EuiccNotification;
import android_.telephony.euicc.EuiccRulesAuthTable;

import com.bradator.lpad.grpc.EuiccRequestHandler;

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
    private final EuiccRequestHandler handler = new EuiccRequestHandler(card::transmit);
    /**
     * Starts at -1 so a code written by a call can be told apart from the initial value.
     */
    private final AtomicReference<Integer> err = new AtomicReference<>(-1);

    @Test
    public void profileCommandsAndTheCardsResultCodes() {
        EuiccProfileInfo[] profiles = handler.requestAllProfiles("card", err);
        assertEquals(2, profiles.length);
        // 19 digits: stored as swapped nibbles padded with F, read back without the F
        assertEquals(A, profiles[0].getIccid());
        // State 1 marks the enabled profile and 0 the disabled one.
        assertEquals(1, profiles[0].getState());
        assertEquals("Carrier B", profiles[1].getServiceProviderName());
        assertEquals("Plan B", profiles[1].getProfileName());
        assertEquals(0, profiles[1].getState());

        // disableProfile: 2 profileNotInEnabledState; deleteProfile: 2 profileNotInDisabledState, 1 not found
        assertEquals(2, handler.disableProfile("card", B, false));
        assertEquals(2, handler.deleteProfile("card", A));
        assertEquals(1, handler.deleteProfile("card", "8944999999999999999"));
        // Failure of a data call shows only through err, here set to the card's not-found code 1.
        assertNull(handler.switchToProfile("card", "8944999999999999999", false, err));
        assertEquals(1, (int) err.get());
        // enabling the enabled profile is no failure: it is read back
        assertEquals(A, handler.switchToProfile("card", A, false, err).getIccid());
        // Switching to ICCID_B disables A, which is why deleting A afterwards succeeds with 0.
        EuiccProfileInfo switched = handler.switchToProfile("card", B, false, err);
        assertEquals(1, switched.getState());
        assertEquals(0, handler.deleteProfile("card", A));

        // a nickname longer than one STORE DATA block, and a profile list longer than one response APDU
        String nickname = "N".repeat(300);
        // 300 characters cannot fit one STORE DATA block, so the handler must split the command
        // and the card must join it.
        assertEquals(0, handler.setNickname("card", B, nickname));
        for (int i = 0; i < 5; i++) {
            // Five more profiles with long names push the list response past a single response
            // APDU, forcing the handler to fetch the rest.
            card.addProfile("894400000000000010" + i, "Provider " + "P".repeat(40), "Name " + "Q".repeat(40), false);
        }
        profiles = handler.requestAllProfiles("card", err);
        assertEquals(6, profiles.length);
        // Index 0 is now ICCID_B, since A was deleted, and the added profiles follow in insertion
        // order, ending with the one ending in 104.
        assertEquals(nickname, profiles[0].getNickname());
        assertEquals("8944000000000000104", profiles[5].getIccid());

        assertEquals(0, handler.resetMemory("card"));
        assertEquals(0, handler.requestAllProfiles("card", err).length);
        // A second reset of the now empty card returns 1, not 0.
        assertEquals(1, handler.resetMemory("card"));
    }

    @Test
    public void cardDataRulesNotificationsAndAddresses() {
        assertEquals(EsimTesting.EID, Tlv.hex(handler.requestEid("card", err)));
        // Only the outer tags are checked: BF20 for EUICCInfo1 and BF22 for EUICCInfo2.
        assertEquals(0xBF20, Tlv.parse(handler.requestEuiccInfo1("card", err)).tag);
        assertEquals(0xBF22, Tlv.parse(handler.requestEuiccInfo2("card", err)).tag);
        // The challenge is 16 bytes.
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
        // After disabling A and then enabling B, the card holds two notifications in that order:
        // the disable event bit 0b100, then the enable bit 0b010.
        assertEquals(0b100, notifications.get(0).getEvent());
        assertEquals(0b010, notifications.get(1).getEvent());
        // only the enable events
        List<EuiccNotification> enables = handler.retrieveNotificationList("card", 0b010, err);
        assertEquals(1, enables.size());
        // The sequence number from the list identifies the notification to remove.
        int seq = enables.get(0).getSeq();
        assertTrue(Tlv.parse(enables.get(0).getData()).tag == 0x30);
        assertEquals(0, handler.removeNotificationFromList("card", seq));
        // The same sequence number removed twice gives 1, as it is no longer on the card.
        assertEquals(1, handler.removeNotificationFromList("card", seq));

        // No default SM-DP+ address is set at first, so an empty string comes back, not null.
        assertEquals("", handler.requestDefaultSmdpAddress("card", err));
        assertEquals(0, handler.setDefaultSmdpAddress("card", "smdp.example"));
        assertEquals("smdp.example", handler.requestDefaultSmdpAddress("card", err));
        assertEquals("lpa.ds.gsma.com", handler.requestSmdsAddress("card", err));
    }
}
