/*
 * Tests binding a watch to a signed-in account: scanning its code, choosing a relation, then the
 * admin and baby-data screens, plus the refused cases. Each test seeds PlatformServer with an
 * account and a watch and signs in. It then steps through the screens with UiSteps, using start,
 * follow, await and row. The checks cover the bind request body, the stored IMEI and the database.
 * tearDown clears the scan text set through CaptureImpl and closes all screens, so no test starts
 * with another's state.
 */
package tk.galnorix.dev.login.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.follow;
import static tk.galnorix.dev.main.UiSteps.row;
import static tk.galnorix.dev.main.UiSteps.start;
import static tk.galnorix.dev.main.UiSteps.text;
import static tk.galnorix.dev.main.UiSteps.type;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouk.zxing.CaptureImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.scanner.ScannerCodeActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.watch.func.InitBabyDataActivity;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class BindWatchTest {

    /**
     * PHONE names the seeded account and IMEI the seeded watch. CODE is the watch's bind code: it
     * is what the scanner yields and what the bind request sends in its imei field.
     */
    private static final String PHONE = "13800000001";
    private static final String IMEI = "860000000000001";
    private static final String CODE = "BIND0001";

    @After
    public void tearDown() {
        // setScanText is static, so a code set by one test would otherwise still be there for the
        // next.
        CaptureImpl.setScanText(null);
        UiSteps.closeAll();
    }

    @Test
    public void firstBindScansTheCodeMakesTheAdminAndSavesTheBabyData() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        server.addWatch(IMEI, CODE, "W1");
        AppTesting.signIn(PHONE, "secret1");
        // The scanner screen takes this text as the scanned result. The test then follows
        // ScannerCodeActivity on to SelectRelationActivity.
        CaptureImpl.setScanText(CODE);

        AddWatchSampleActivity sample = start(AddWatchSampleActivity.class, new Intent());
        click(sample, R.id.rl_start);
        follow(ScannerCodeActivity.class);
        SelectRelationActivity relation = follow(SelectRelationActivity.class);
        // Row 1 is the relation chosen. The bind body must then hold relation 1, and the admin
        // screen shows the mother string.
        click(row(relation.findViewById(R.id.recyclerview), 1));
        click(relation, R.id.rl_next);
        // The bind request runs between this click and the success screen, so the test awaits that
        // screen before reading the request.
        BindSuccessAdminActivity success = UiSteps.await(BindSuccessAdminActivity.class);

        PlatformServer.Request bind = server.last("app-api/watch/bind-watch-device");
        assertTrue(bind.body, bind.body.contains("\"imei\":\"" + CODE + "\"") && bind.body.contains("\"relation\":1"));
        // After the bind, the watch's IMEI, not its bind code, is stored as the current watch, and
        // the database holds exactly one watch.
        assertEquals(IMEI, MagicSPUtil.getImei());
        assertEquals(1, DbManager.getInstance().getWatchList().size());

        click(success, R.id.rl_next);
        ShowAdminActivity admin = follow(ShowAdminActivity.class);
        assertEquals(relation.getString(R.string.mother), text(admin, R.id.tv_relation));
        click(admin, R.id.rl_next);

        InitBabyDataActivity baby = follow(InitBabyDataActivity.class);
        // The baby screen first loads the record for this watch. The IMEI must be shown and
        // get-baby-info must have been sent before the form is edited.
        AppTesting.waitFor(() -> IMEI.equals(text(baby, R.id.tv_imei))
                && server.last("app-api/watch/school-student-baby/get-baby-info") != null);
        AppTesting.waitFor(() -> ReflectionHelpers.getField(baby, "babyJson") != null); // the baby record's answer, which the page fills in and saves back
        click(baby, R.id.ll_girl);
        type(baby, R.id.et_nick_name, "Lily");
        click(baby, R.id.rl_save);
        // Saving sends update-baby-info. The test waits for that request and checks the typed
        // nickname is in its body as name.
        AppTesting.waitFor(() -> server.last("app-api/watch/school-student-baby/update-baby-info") != null);
        String saved = server.last("app-api/watch/school-student-baby/update-baby-info").body;
        assertTrue(saved, saved.contains("\"name\":\"Lily\""));
    }

    /**
     * Opens the relation screen directly with the code as its deviceCode extra, skipping the
     * sample and scanner screens.
     */
    private SelectRelationActivity relationFor(String code) {
        return start(SelectRelationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectRelationActivity.class).putExtra("deviceCode", code));
    }

    /** Picks the custom cell and enters a name in its dialog (null: cancels the dialog). */
    private static void custom(SelectRelationActivity relation, String name) {
        // Row 8 is the custom cell; tapping it opens the name dialog that UiSteps.dialog then
        // returns.
        AppTesting.tapOnce(row(relation.findViewById(R.id.recyclerview), 8));
        Dialog edit = UiSteps.dialog();
        if (name == null) {
            click(edit.findViewById(R.id.btn_cancel));
        } else {
            ((EditText) edit.findViewById(R.id.et)).setText(name);
            click(edit.findViewById(R.id.btn_OK));
        }
    }

    @Test
    public void aCustomRelationNeedsANameAndSendsIt() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        server.addWatch(IMEI, CODE, "W1");
        AppTesting.signIn(PHONE, "secret1");
        SelectRelationActivity relation = relationFor(CODE);
        RecyclerView cells = relation.findViewById(R.id.recyclerview);

        // A cancelled dialog leaves no name. Next is refused with plz_input_name, and no
        // get-bind-apply-admin-info request is made.
        custom(relation, null);
        click(relation, R.id.rl_next);
        assertEquals(relation.getString(R.string.plz_input_name), AppTesting.toast());
        assertNull(server.last("app-api/watch/get-bind-apply-admin-info"));

        // An empty name keeps the cell label as the custom string. Only a real name replaces it,
        // and that name is then sent with relation 8.
        custom(relation, "");
        assertEquals(relation.getString(R.string.custom), ((TextView) row(cells, 8).findViewById(R.id.sr_tv_relation)).getText().toString());
        custom(relation, "Auntie May");
        assertEquals("Auntie May", ((TextView) row(cells, 8).findViewById(R.id.sr_tv_relation)).getText().toString());
        click(relation, R.id.rl_next);
        UiSteps.await(BindSuccessAdminActivity.class);
        String bind = server.last("app-api/watch/bind-watch-device").body;
        assertTrue(bind, bind.contains("\"name\":\"Auntie May\"") && bind.contains("\"relation\":8"));
    }

    @Test
    public void anUnknownCodeOrAWatchAlreadyBoundIsRefused() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        server.addWatch(IMEI, CODE, "W1");
        // Binding the watch to this account beforehand makes the second half reach the apply
        // screen, where sending the apply is refused with had_bind.
        server.bind(PHONE, IMEI, 0, "Dad");
        AppTesting.signIn(PHONE, "secret1");

        // An unknown code gets the code_1004010001 message, and no success screen opens.
        click(relationFor("NOSUCHCODE"), R.id.rl_next);
        AppTesting.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.code_1004010001).equals(AppTesting.toast()));
        assertNull(UiSteps.next(BindSuccessAdminActivity.class));

        click(relationFor(CODE), R.id.rl_next);
        ShowApplyActivity apply = UiSteps.await(ShowApplyActivity.class);
        click(apply, R.id.rl_send_apply);
        AppTesting.waitFor(() -> apply.getString(R.string.had_bind).equals(AppTesting.toast()));
        assertNull(UiSteps.next(ShowApplySuccessActivity.class));
    }
}
