/*
 * Drives the protector-info screen end to end against the platform server from
 * AppTesting.platform(). A signed-in account opens the screen from the Mine tab, renames itself
 * through the edit dialog, picks and crops an avatar through the picture selector, and saves. The
 * save request is then read back from the server to check both fields, and the Mine tab must show
 * the new name. A second test checks that a name with a banned word is refused, so the server
 * never receives a save request. UiSteps.closeAll after each test keeps screens and dialogs from
 * carrying over into the next test.
 */
package tk.galnorix.dev.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.follow;
import static tk.galnorix.dev.main.UiSteps.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.mine.MineFragment;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class ProtectorInfoTest {

    private static final String PHONE = "13800000001";
    /**
     * Server path of the save request; server.last(SAVE) gives its latest body, or null when none
     * arrived.
     */
    private static final String SAVE = "app-api/user/update-parent-info";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UiSteps.closeAll();
    }

    /** Where the picker's crop hands its result: the picker's own screen. */
    public static class PickerScreen extends Fragment {
        /**
         * Stays null until the crop engine delivers its result to this fragment, which pickAndCrop
         * waits for.
         */
        Intent cropped;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The whole result intent is kept and the request and result codes are ignored, so any
            // result delivered here counts.
            cropped = data;
        }
    }

    private void editName(ProtectorInfoActivity info, String name) {
        AppTesting.tapOnce(info.findViewById(R.id.rl_nick_name));
        // The tap opens the name dialog, which is fetched here to type into it.
        Dialog edit = UiSteps.dialog();
        ((EditText) edit.findViewById(R.id.et)).setText(name);
        click(edit.findViewById(R.id.btn_OK));
    }

    /** The user picks a photo in the picker and crops it; the picker hands the app both paths. */
    private void pickAndCrop(ProtectorInfoActivity info) throws Exception {
        // A real 40x30 PNG gives the crop engine a decodable source image; the quality argument of
        // 100 has no effect for PNG.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the requested destination; the cut path set below is read from the result intent,
        // not taken from this file.
        File crop = new File(context.getCacheDir(), "crop.png");
        PickerScreen picker = new PickerScreen();
        // commitNow attaches the fragment synchronously, so it already has a host when the crop
        // starts and can receive the result.
        info.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // Calls the app's configured crop engine directly, as the picker would after a selection;
        // the empty list and request code 69 are handed through unchanged.
        config.cropFileEngine.onStartCrop(picker, Uri.fromFile(photo), Uri.fromFile(crop), new ArrayList<>(), 69);
        AppTesting.waitFor(() -> picker.cropped != null);
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // The crop result carries its output Uri in the crop library's OutputUri extra; that path
        // becomes the cut path, with the original photo as the real path.
        media.setCutPath(((Uri) picker.cropped.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Handing the one-item list to the app's result listener is what the picker does when it
        // finishes; the test then waits for the update_success toast.
        config.onResultCallListener.onResult(result);
    }

    @Test
    public void editsTheNameAndAvatarAndTheMineTabShowsThem() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        AppTesting.signIn(PHONE, "secret1");
        DevMainActivity main = start(DevMainActivity.class, new Intent());
        click(main, R.id.rb_mine);
        // The Mine tab's fragment is looked up among the main activity's fragments so its views
        // can be tapped now and checked for the new name at the end.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        click(mine.getView().findViewById(R.id.rl_protector_info));
        ProtectorInfoActivity info = follow(ProtectorInfoActivity.class);
        // Waiting for the account's phone number makes sure the screen has loaded its data before
        // any edit.
        AppTesting.waitFor(() -> PHONE.equals(((TextView) info.findViewById(R.id.tv_phone)).getText().toString()));

        editName(info, "Grace");
        // The picker ignores a tap within 600 ms of its last one (on this clock, which each test restarts).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A null target sets the static field; idling the main looper for a second then puts the
        // clock well past the window.
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(info, R.id.rl_head);
        // Tapping the head row first shows a confirm dialog, and confirming must request the
        // picker's activity.
        click(UiSteps.dialog().findViewById(R.id.cn_tv_confirm));
        UiSteps.asked(PictureSelectorSupporterActivity.class);
        pickAndCrop(info);
        AppTesting.waitFor(() -> context.getString(R.string.update_success).equals(AppTesting.toast()));
        click(info, R.id.rl_save);
        AppTesting.waitFor(info::isFinishing);

        String saved = server.last(SAVE).body;
        // The body must carry the new name and a headImg under the server's own files/ path, which
        // shows the avatar was uploaded there; the body doubles as the failure message.
        assertTrue(saved, saved.contains("\"nickName\":\"Grace\"") && saved.contains("\"headImg\":\"" + server.url() + "files/"));
        AppTesting.waitFor(() -> "Grace".equals(((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void aNameWithABannedWordIsRefusedBeforeAnyCall() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        AppTesting.signIn(PHONE, "secret1");
        ProtectorInfoActivity info = start(ProtectorInfoActivity.class, new Intent());
        // The name contains a banned word, which the save must reject.
        editName(info, "Big Shit");
        click(info, R.id.rl_save);
        assertEquals(context.getString(R.string.name_not_match), AppTesting.toast());
        // Null means no save request reached the server, so the refusal happens on the device
        // before any call.
        assertNull(server.last(SAVE));
    }
}
