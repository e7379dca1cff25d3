package tk.galnorix.dev.esim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.esim.EsimTesting.EID;
import static tk.galnorix.dev.esim.EsimTesting.IMEI;
import static tk.galnorix.dev.esim.EsimTesting.MAC;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouk.zxing.CaptureImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.card.StandInWatch;
import standin.card.WatchCard;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.AppTesting;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private static final String ICCID_C = "8944000000000000033";
    private final LpaServerStandIn lpa = new LpaServerStandIn();
    private final WatchCard card = EsimTesting.card(false);
    private final StandInWatch watch = new StandInWatch(IMEI, false, card);
    private SimManageActivity manage;

    @Before
    public void setUp() throws Exception {
        AppTesting.platform();
        lpa.start();
        // Switches Bluetooth on, grants scan and connect and turns location on before the watch
        // starts serving, so the scan started by connect can find it.
        BluetoothAdapter adapter = EsimTesting.bluetooth();
        watch.serveBle(adapter, MAC, 2);
        // connect returns the manager once the watch is found and tapped; the downloads below need
        // that open link, and the manager's list is checked after the download.
        manage = EsimTesting.connect(adapter).get();
    }

    @After
    public void tearDown() throws Exception {
        EsimTesting.cleanUp();
        // Clears the scan text so a later test's camera scan does not return this test's code.
        CaptureImpl.setScanText(null);
        lpa.stop();
    }

    /**
     * Starts the download screen directly with the code as its QR_CODE extra, skipping the hint
     * and scan screens.
     */
    private static DownloadActivity download(String code) {
        return EsimTesting.start(DownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("QR_CODE", code)).get();
    }

    /**
     * Polls until the view is visible, because the screen changes page asynchronously and a check
     * right after a click would come too early.
     */
    private static void waitShown(Activity screen, int id) {
        AppTesting.waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scannedCodeWithConfirmationCodeDownloadsTheProfile() {
        lpa.addOrder("MATCH-C", ICCID_C, "Carrier C", "Plan C", "1234");
        // The camera scan yields this activation code; its last field, 1, marks that a
        // confirmation code is required, and the order added above expects 1234.
        CaptureImpl.setScanText("LPA:1$smdp.example$MATCH-C$$1");
        manage.findViewById(R.id.rl_scan).performClick();
        ScanCodeHintActivity hint = EsimTesting.started(ScanCodeHintActivity.class).get();
        // Camera permission is granted before next is tapped, so the hint can go on to the scan
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        hint.findViewById(R.id.rl_next).performClick();
        EsimTesting.started(ESimScanActivity.class);
        assertTrue(hint.isFinishing());
        DownloadActivity screen = EsimTesting.started(DownloadActivity.class).get();

        waitShown(screen, R.id.check_over_view);
        screen.findViewById(R.id.tv_next_check_over).performClick();
        // The activation page starts with the carrier name from the order, followed by the
        // e_sim_hint1 text.
        assertTrue(text(screen, R.id.activate_content).startsWith("Carrier C" + string(R.string.e_sim_hint1)));
        screen.findViewById(R.id.activate_btn).performClick();
        // the code says a confirmation code is needed: the user is asked for it first
        EsimTesting.input("1234");
        waitShown(screen, R.id.activate_done_view);
        AppTesting.waitFor(() -> !text(screen, R.id.tv_eid).isEmpty());
        assertEquals(string(R.string.provider_name, "Carrier C"), text(screen, R.id.tv_provider));
        assertEquals(ICCID_C, text(screen, R.id.tv_card_number));
        assertEquals(EID, text(screen, R.id.tv_eid));
        // Enabling the downloaded profile turns profile A off, so only one profile is on.
        assertTrue(card.profile(ICCID_C).enabled);
        assertFalse(card.profile(EsimTesting.ICCID_A).enabled);
        // the manager restarts the watch so that it takes the new profile
        AppTesting.waitFor(() -> watch.resets == 1);
        // and lists it after the restart, on the link that stays up
        RecyclerView rows = manage.findViewById(R.id.recyclerview);
        // Two rows means profile A plus the new profile C.
        AppTesting.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.activate_done_btn).performClick();
        // The done button returns RESULT_OK to the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedDownloadsShowTheErrorPageWithItsDetails() {
        // The server holds no order for this matching ID.
        DownloadActivity unknown = download("LPA:1$smdp.example$NO-SUCH-CODE");
        waitShown(unknown, R.id.error_view);
        assertEquals(string(R.string.esim_error_title), text(unknown, R.id.error_title));
        assertEquals(string(R.string.esim_error_no_profile), text(unknown, R.id.error_content));
        unknown.findViewById(R.id.error_tv_detail).performClick();
        // The detail dialog formats the two numbers 6 and 10013 into esim_error_detail.
        assertEquals(string(R.string.esim_error_detail, 6, 10013),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cn_tv_hint));
        // Dismissed so that getLatestDialog below finds the confirmation popup instead of this
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // the code does not say so, but the carrier wants a confirmation code: asked, then refused
        lpa.addOrder("MATCH-D", ICCID_C, "Carrier D", "Plan D", "9999");
        DownloadActivity wrong = download("LPA:1$smdp.example$MATCH-D");
        waitShown(wrong, R.id.check_over_view);
        wrong.findViewById(R.id.tv_next_check_over).performClick();
        wrong.findViewById(R.id.activate_btn).performClick();
        // input reads the latest dialog, so the test first waits until the code popup is showing.
        AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        EsimTesting.input("1111");
        waitShown(wrong, R.id.error_view);
        assertEquals(string(R.string.esim_error_title_carrier, "Carrier D"), text(wrong, R.id.error_title));
        assertEquals(string(R.string.esim_error_confirmation_code), text(wrong, R.id.error_content));
        // The refused download leaves the card unchanged, holding only profile A.
        assertEquals(1, card.profiles.size());
        assertNotNull(card.profile(EsimTesting.ICCID_A));
    }
}
