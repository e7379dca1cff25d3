/*
 * Runs LPAdClient end to end. A device object, Wi‑Fi over TCP or Bluetooth LE, connects to a
 * StandInWatch, and the client works against an LpaServerStandIn; every result is checked on the
 * watch's WatchCard. operate is the shared script for each transport and mode. It expects a fresh
 * card with ICCID_A enabled and ICCID_B disabled, because it switches, deletes and downloads in a
 * fixed order. Each watch made through watch() is recorded so tearDown stops it along with the
 * server.
 */
package com.bradator.lpad.grpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import android_.service.euicc.GetEuiccProfileInfoListResult;
import android_.telephony.euicc.DownloadableSubscription;

import com.bradator.lpad.device.AbstractPbDevice;
import com.bradator.lpad.device.EuiccBleDevice;
import com.bradator.lpad.device.EuiccWifiDevice;
import com.bradator.lpad.utils.ExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.card.StandInWatch;
import standin.card.WatchCard;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.esim.EsimTesting;

@RunWith(RobolectricTestRunner.class)
public class LPAdClientTest {

    private static final String A = EsimTesting.ICCID_A;
    private static final String B = EsimTesting.ICCID_B;
    private final Application app = RuntimeEnvironment.getApplication();
    private final LpaServerStandIn lpa = new LpaServerStandIn();
    private final List<StandInWatch> watches = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        lpa.stop();
        for (StandInWatch watch : watches) {
            watch.stop();
        }
    }

    /**
     * The flag chooses smart-card mode, which the Wi‑Fi test then sees through isSCardMode.
     */
    private StandInWatch watch(boolean scardMode) {
        StandInWatch watch = new StandInWatch(EsimTesting.IMEI, scardMode, EsimTesting.card(true));
        watches.add(watch);
        return watch;
    }

    /** Every operation of the client, checked against the watch's card. */
    private void operate(AbstractPbDevice device, WatchCard card) {
        // The first argument of every client call is -1 throughout this script.
        LPAdClient client = LPAdClient.Companion.createLPAdClient(app, device);
        GetEuiccProfileInfoListResult list = client.onGetEuiccProfileInfoList(-1);
        assertEquals(0, list.getResult());
        assertEquals(2, list.getProfiles().size());
        assertEquals("Carrier A", list.getProfiles().get(0).getServiceProviderName());
        assertEquals(1, list.getProfiles().get(0).getState());
        assertEquals(B, list.getProfiles().get(1).getIccid());
        assertEquals(EsimTesting.EID, client.onGetEid(-1));

        // Switching to B must disable A on the card.
        assertEquals(0, client.onSwitchToSubscription(-1, B, false));
        assertTrue(card.profile(B).enabled);
        assertFalse(card.profile(A).enabled);
        assertEquals(0, client.onDisableSubscription(-1, B));
        // profileNotInEnabledState, from the card
        assertEquals(2, client.onDisableSubscription(-1, B));
        assertEquals(0, client.onUpdateSubscriptionNickname(-1, A, "Dad's"));
        assertEquals("Dad's", card.profile(A).nickname);
        assertEquals(0, client.onDeleteSubscription(-1, B));
        assertNull(card.profile(B));

        // The server is given one order keyed by matching id MATCH-1, with a confirmation code.
        // The activation code below carries that id, and its trailing 1 asks for a confirmation
        // code.
        lpa.addOrder("MATCH-1", "8944001122334455667", "Carrier C", "Plan C", "1234");
        DownloadableSubscription sub = new DownloadableSubscription.Builder()
                .setEncodedActivationCode("LPA:1$smdp.example$MATCH-1$$1").build();
        assertEquals("Carrier C", client.onGetDownloadableSubscriptionMetadata(-1, sub, true)
                .getDownloadableSubscription().getCarrierName());
        // Downloading without the confirmation code is refused with -2 and installs nothing.
        assertEquals(-2, client.onDownloadSubscription(-1, sub, true, false));
        DownloadableSubscription withCode = new DownloadableSubscription.Builder()
                .setEncodedActivationCode("LPA:1$smdp.example$MATCH-1$$1").setConfirmationCode("1234").build();
        // With the code the download succeeds, and the new profile is enabled on the card. The
        // list then holds A and the new profile, since B was deleted earlier.
        assertEquals(0, client.onDownloadSubscription(-1, withCode, true, false));
        WatchCard.Profile c = card.profile("8944001122334455667");
        assertTrue(c.enabled);
        assertEquals("Plan C", c.name);
        assertEquals(2, client.onGetEuiccProfileInfoList(-1).getProfiles().size());
        // the SM-DP+ hands each order out once
        assertNotEquals(0, client.onDownloadSubscription(-1, withCode, true, false));
    }

    @Test
    public void everyOperationRunsOnTheWatchOverTcpInProxyAndSmartCardMode() throws Exception {
        lpa.start();
        StandInWatch proxy = watch(false);
        EuiccWifiDevice device = new EuiccWifiDevice("127.0.0.1", proxy.serveTcp());
        // The device reads the watch's IMEI when connecting, so device info is available right
        // after construction.
        assertEquals(EsimTesting.IMEI, device.getDeviceInfo().getImei());
        assertFalse(device.isSCardMode());
        operate(device, proxy.card);

        StandInWatch scard = watch(true);
        device = new EuiccWifiDevice("127.0.0.1", scard.serveTcp());
        assertTrue(device.isSCardMode());
        operate(device, scard.card);
        // A reset must reach the watch exactly once and leave the device connected; the wait
        // covers the reset arriving asynchronously.
        device.resetDevice();
        AppTesting.waitFor(() -> scard.resets > 0);
        assertEquals(1, scard.resets);
        assertTrue(device.isConnected());
    }

    @Test
    public void bleWatchIsRecognisedAndServesTheOperations() throws Exception {
        lpa.start();
        BluetoothAdapter adapter = EsimTesting.bluetooth();
        StandInWatch watch = watch(true);
        watch.serveBle(adapter, EsimTesting.MAC, 2);
        // By default both the service filter and the saved-address check accept the plain
        // advertisement, and a different address is rejected.
        assertTrue(ExtensionsKt.filterUuid(StandInWatch.advertisement(adapter, EsimTesting.MAC, false)));
        assertTrue(ExtensionsKt.isSavedDevice(StandInWatch.advertisement(adapter, EsimTesting.MAC, false), EsimTesting.MAC));
        assertFalse(ExtensionsKt.isSavedDevice(StandInWatch.advertisement(adapter, EsimTesting.MAC, false), "11:22:33:44:55:66"));
        // watches that all advertise the one eSIM service (setting ble_custom_service_attribute)
        System.setProperty("lpad.ble_custom_service_attribute", "true");
        try {
            assertTrue(ExtensionsKt.filterUuid(StandInWatch.advertisement(adapter, EsimTesting.MAC, true)));
            assertFalse(ExtensionsKt.filterUuid(StandInWatch.advertisement(adapter, EsimTesting.MAC, false)));
            assertFalse(ExtensionsKt.isSavedDevice(StandInWatch.advertisement(adapter, EsimTesting.MAC, true), EsimTesting.MAC));
        } finally {
            System.clearProperty("lpad.ble_custom_service_attribute");
        }

        EuiccBleDevice device = new EuiccBleDevice(app, adapter, EsimTesting.MAC);
        // The length 2 matches the value the watch was started with in serveBle.
        device.setProtocolLength(2);
        List<Integer> states = new ArrayList<>();
        device.setOnConnectionStatusListener(states::add);
        assertTrue(device.open());
        // Opening reports status 1 and then 2 through the listener, in that order.
        assertEquals(List.of(1, 2), states);
        assertTrue(device.isSCardMode());
        operate(device, watch.card);
        device.resetDevice();
        AppTesting.waitFor(() -> watch.resets > 0);
        assertEquals(1, watch.resets);
        assertTrue(device.isConnected());
        // Status 0 never reaches the listener, even across the reset.
        assertFalse(states.contains(0));
    }

    @Test
    public void unreachableServerOrWatch() throws Exception {
        EuiccWifiDevice device = new EuiccWifiDevice("127.0.0.1", watch(false).serveTcp());
        String port = System.getProperty("lpad.server_port");
        System.setProperty("lpad.server_port", "1");
        try {
            LPAdClient client = LPAdClient.Companion.createLPAdClient(app, device);
            // OPERATION_SYSTEM, ERROR_CONNECTION_ERROR
            assertEquals((1 << 24) | 10014, client.onGetEuiccProfileInfoList(-1).getResult());
            assertEquals((1 << 24) | 10014, client.onDeleteSubscription(-1, A));
            // Calls that return data give null instead of a code.
            assertNull(client.onGetEid(-1));
        } finally {
            if (port != null) {
                System.setProperty("lpad.server_port", port);
            }
        }

        List<Integer> states = new ArrayList<>();
        // Nothing listens on port 1, so this device never connects and has no device info.
        EuiccWifiDevice none = new EuiccWifiDevice("127.0.0.1", 1);
        none.setOnConnectionStatusListener(states::add);
        assertNull(none.getDeviceInfo());
        assertFalse(none.isConnected());
        // The client factory rejects a device that is not connected.
        assertThrows(IllegalArgumentException.class, () -> LPAdClient.Companion.createLPAdClient(app, none));
        none.request(1, new byte[0], (code, data) -> states.add(100 + code));
        // The listener got -1 from the failed connect, then 97 from the request callback: 100 plus
        // callback code -3.
        assertEquals(List.of(-1, 97), states);
    }
}
