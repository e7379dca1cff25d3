/*
 * Covers the phone book screens against the fake server: listing family members and friends,
 * adding, editing and deleting a friend, SOS numbers, and the stranger-call switch. Each test
 * seeds a family through WatchTesting, starts a screen, waits for the asynchronous loads, then
 * drives taps and text entry. It checks the visible text, the toasts and the JSON the app sent.
 * header reads a section's title from the parent the section sits in, because the title is a
 * sibling view and not part of the list.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.watch.func.AddEditContactsActivity;
import tk.galnorix.dev.watch.func.ContactsActivity;
import tk.galnorix.watch.R;

/** The watch's phone book, its SOS numbers and its refusing of strangers' calls. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /**
     * Closes every screen started through WatchTesting so none survives into the next test.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    /** The text of a section's title, which the list's rows repeat the id of. */
    private static String header(View section, int id) {
        // The section must sit directly in a ViewGroup, or this cast fails.
        ViewGroup parent = (ViewGroup) section.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Returns the first sibling with the id; the section view itself is checked too.
            if (parent.getChildAt(i).getId() == id) return ((TextView) parent.getChildAt(i)).getText().toString();
        }
        // No sibling carries the id.
        return null;
    }

    @Test
    public void contactsAreListedAddedEditedAndDeleted() throws Exception {
        family("0");
        ContactsActivity list = start(ContactsActivity.class);
        View root = list.getWindow().getDecorView();
        // The list request is awaited first, so the visibility check below sees the loaded state
        // and not the empty one.
        waitFor(() -> last("phone-book/get-phone-book-list") != null);
        waitFor(() -> root.findViewById(R.id.tv_family).getVisibility() == View.VISIBLE);
        // The family section counts one member, the account that set up the family.
        assertEquals(list.getString(R.string.family_count, "1"), text(root, R.id.tv_family));

        tap(root, R.id.iv_right);
        AddEditContactsActivity add = follow(AddEditContactsActivity.class);
        tapOnce(add, R.id.ll_name);
        enter("Grandma");
        tapOnce(add, R.id.ll_phone);
        // Typed with a space and a comma; the posted mobile below is "13900002222", so both
        // separators are removed.
        enter("139 0000,2222");
        tap(add, R.id.ll_relation);
        // Row 1 of the relation dialog is the friend choice, which is posted as type 1.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 1);
        assertEquals(string(R.string.c_friend), text(add, R.id.tv_relation));
        tap(add, R.id.rl_head);
        pickPhoto();
        // The photo is uploaded before Save, and this toast confirms it; the posted headImg is
        // then a URL under the server's files path.
        waitFor(() -> string(R.string.update_success).equals(toast()));
        tap(add, R.id.btn_save);
        waitFor(add::isFinishing);
        JSONObject sent = sent("phone-book/add-phone-book");
        assertTrue(sent.getString("headImg").startsWith(server().url() + "files/"));
        assertEquals("Grandma", sent.getString("otherNickName"));
        assertEquals("13900002222", sent.getString("mobile"));
        assertEquals(1, sent.getInt("type"));

        // The list reloads by itself and shows the friend, who can be edited and deleted.
        waitFor(() -> root.findViewById(R.id.recyclerview_friend).getVisibility() == View.VISIBLE);
        // The friends title shows the count 1 through the friend_count format.
        assertEquals(list.getString(R.string.friend_count, "1"), header(root.findViewById(R.id.recyclerview_friend), R.id.tv_friend));
        tapRow(root.findViewById(R.id.recyclerview_friend), 0);
        AddEditContactsActivity edit = follow(AddEditContactsActivity.class);
        assertEquals("Grandma", text(edit, R.id.tv_name));
        tapOnce(edit, R.id.ll_name);
        enter("Granny");
        tap(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        // Saving an existing contact goes to update-phone-book, not add-phone-book.
        assertEquals("Granny", sent("phone-book/update-phone-book").getString("otherNickName"));

        // The test waits for the row to show the new name before tapping it, so the delete flow
        // opens the edited contact.
        waitFor(() -> "Granny".equals(text(row(root.findViewById(R.id.recyclerview_friend), 0), R.id.tv_name)));
        tapRow(root.findViewById(R.id.recyclerview_friend), 0);
        AddEditContactsActivity delete = follow(AddEditContactsActivity.class);
        tap(delete, R.id.btn_del);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(delete::isFinishing);
        // Once the last friend is deleted, the friends list is hidden again.
        waitFor(() -> root.findViewById(R.id.recyclerview_friend).getVisibility() == View.GONE);
        assertEquals(string(R.string.del_success), toast());
    }

    @Test
    public void aFamilyMemberIsShownButNotEditable() throws Exception {
        family("0");
        ContactsActivity list = start(ContactsActivity.class);
        View root = list.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.tv_family).getVisibility() == View.VISIBLE);
        // Row 0 of the family list is the account's own member, shown read-only.
        tapRow(root.findViewById(R.id.recyclerview), 0);
        AddEditContactsActivity detail = follow(AddEditContactsActivity.class);
        View d = detail.getWindow().getDecorView();
        assertEquals("Dad", text(d, R.id.tv_name));
        assertEquals(PHONE, text(d, R.id.tv_phone_number));
        // Save and delete are both hidden, so a family member cannot be changed from this screen.
        assertEquals(View.GONE, d.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_del).getVisibility());
    }

    @Test
    public void sosNumbersAreSavedAndShownAgain() throws Exception {
        family("1");
        // Seeds one SOS number through the API, so the screen first loads a one-entry list.
        api().saveSos(MagicUtil.getParamsBody("sosList", new String[]{"13900000009"})).blockingFirst();
        SOSActivity sos = start(SOSActivity.class);
        waitFor(() -> "13900000009".equals(((EditText) sos.findViewById(R.id.et_sos_1)).getText().toString()));
        ((EditText) sos.findViewById(R.id.et_sos_1)).setText("139 0000 0001");
        ((EditText) sos.findViewById(R.id.et_sos_2)).setText("139,0000,0002");
        tap(sos, R.id.rl_save);
        waitFor(sos::isFinishing);
        assertEquals(string(R.string.save_suc), toast());
        // Spaces and commas are stripped from both numbers, and the third, empty field is still
        // sent as "", so the list always has three entries.
        assertEquals("[\"13900000001\",\"13900000002\",\"\"]",
                sent("sos/save-sos").getJSONArray("sosList").toString());

        SOSActivity again = start(SOSActivity.class);
        // A second screen shows the numbers just saved.
        waitFor(() -> "13900000002".equals(((EditText) again.findViewById(R.id.et_sos_2)).getText().toString()));

        // The screen opens on the cached numbers; a shorter list from the server blanks the rest.
        closeAll();
        api().saveSos(MagicUtil.getParamsBody("sosList", new String[]{"13900000009"})).blockingFirst();
        SOSActivity third = start(SOSActivity.class);
        waitFor(() -> "13900000009".equals(((EditText) third.findViewById(R.id.et_sos_1)).getText().toString()));
        // After the one-entry list loads, the second field is blank even though it showed a number
        // before.
        assertEquals("", ((EditText) third.findViewById(R.id.et_sos_2)).getText().toString());
    }

    @Test
    public void strangersAreRefusedAndLetThroughAgain() throws Exception {
        family("8");
        RefuseStrangerActivity a = start(RefuseStrangerActivity.class);
        // The settings request is awaited before the icon is checked, so the off state comes from
        // the server and not from the layout.
        waitFor(() -> last("device/get-setting") != null);
        waitFor(() -> image(a.findViewById(R.id.iv_state)) == R.mipmap.cb_off);

        tap(a, R.id.iv_state);
        waitFor(() -> image(a.findViewById(R.id.iv_state)) == R.mipmap.cb_on);
        // The body holds only the stranger flag, as true.
        assertEquals("{\"strangerStatus\":true}", last("device/set-stranger-status").body);
        tap(a, R.id.iv_state);
        waitFor(() -> image(a.findViewById(R.id.iv_state)) == R.mipmap.cb_off);
        // Each tap posts once: two taps, two requests.
        assertEquals(2, received("device/set-stranger-status").size());
    }
}
