/*
 * Checks the child's profile from two screens against the platform's API. The profile screen sends
 * update-baby-info once per edited field, while the first-details screen after binding sends
 * everything in one save and then moves on to the main screen. Each test seeds a name through
 * updateBabyInfo2 first, then counts or reads the update-baby-info requests the screen sends.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tk.galnorix.AppCache;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.watch.func.InitBabyDataActivity;
import tk.galnorix.watch.R;

/** The child's profile: its screen, and the first details given right after binding. */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileTest {
    private static final String BABY = "app-api/watch/school-student-baby/update-baby-info";

    @After
    public void tearDown() {
        closeAll();
        // AppCache.babyInfo is a static field, so it is reset after each test instead of being
        // left to the next one.
        AppCache.babyInfo = null;
    }

    @Test
    public void profileShowsTheChildAndSavesEachEdit() throws Exception {
        family("0");
        api().updateBabyInfo2(MagicUtil.getParamsBody("name", "Mia", "sex", 1)).blockingFirst();
        // Clears the cached child after seeding, so nothing cached earlier stands in for the
        // seeded Mia.
        AppCache.babyInfo = null;
        // Opening the profile sends nothing: only the edits below do.
        int before = server().received(BABY).size();
        BabyInfoActivity a = start(BabyInfoActivity.class);
        waitFor(() -> "Mia".equals(text(a, R.id.tv_nick)));

        tapOnce(a, R.id.ll_nick);
        enter("Lily");
        // Each edit is counted against the snapshot, one request per change: the nickname makes it
        // before + 1, the gender before + 2, the birthday before + 3.
        waitFor(() -> server().received(BABY).size() == before + 1);
        assertEquals("Lily", sent("watch/school-student-baby/update-baby-info").getString("name"));

        tap(a, R.id.rb_female);
        waitFor(() -> server().received(BABY).size() == before + 2);
        assertEquals(2, sent("watch/school-student-baby/update-baby-info").getInt("sex"));

        tap(a, R.id.ll_birthday);
        // Confirming without turning the picker sends 2000-01-01, the date it opens on here, and
        // the age label is no longer empty afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server().received(BABY).size() == before + 3);
        assertEquals("2000-01-01", sent("watch/school-student-baby/update-baby-info").getString("birday"));
        assertTrue(((TextView) a.findViewById(R.id.tv_age)).getText().length() > 0);

        // A new photo is uploaded and goes out with the next save.
        tap(a, R.id.ll_avator);
        pickPhoto();
        waitFor(() -> string(R.string.update_success).equals(toast()));
        // The final save still carries the nickname from the first edit, together with the
        // uploaded photo's address under the server's files/ path.
        tap(a, R.id.save_btn);
        waitFor(a::isFinishing);
        assertEquals(string(R.string.save_suc), toast());
        assertEquals("Lily", sent("watch/school-student-baby/update-baby-info").getString("name"));
        assertTrue(sent("watch/school-student-baby/update-baby-info").getString("avatar").startsWith(server().url() + "files/"));
    }

    @Test
    public void firstDetailsAfterBindingGoToTheWatchAndOpenTheMainScreen() throws Exception {
        family("0");
        api().updateBabyInfo2(MagicUtil.getParamsBody("name", "Bo")).blockingFirst();
        // Stores an admin code formed from "BC" and the IMEI from its tenth character on, before
        // the screen is opened.
        MagicSPUtil.putAdminRegCode("BC" + IMEI.substring(9));
        InitBabyDataActivity a = start(InitBabyDataActivity.class);
        waitFor(() -> "Bo".equals(text(a, R.id.et_nick_name)));
        assertEquals(IMEI, text(a, R.id.tv_imei));
        assertEquals("Dad", text(a, R.id.tv_admin_name));
        assertEquals(PHONE, text(a, R.id.tv_admin_mail));

        // Saving is refused until a gender is picked; the girl option then goes out as sex 2.
        tap(a, R.id.rl_save);
        assertEquals(string(R.string.choose_baby_gender), toast());
        tap(a, R.id.ll_girl);
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("Mia");
        ((EditText) a.findViewById(R.id.et_watch_mobile)).setText("139,0000,1111");
        // The watch number is typed with commas and sent as digits only, 139,0000,1111 becoming
        // 13900001111; the screen then opens the main screen and finishes.
        tap(a, R.id.rl_save);
        awaitStarted(DevMainActivity.class);

        JSONObject saved = sent("watch/school-student-baby/update-baby-info");
        assertEquals("Mia", saved.getString("name"));
        assertEquals(2, saved.getInt("sex"));
        assertEquals("13900001111", saved.getString("mobile"));
        assertTrue(a.isFinishing());
    }
}
