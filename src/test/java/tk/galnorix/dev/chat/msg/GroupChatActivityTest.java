/*
 * Checks the family group chat screen against a WatchDoor that has one single-chat message and one
 * family message queued. It checks the screen title, how the watch's row and the app's own row are
 * laid out, and the JSON the watch receives when the app sends to the group.
 */
package tk.galnorix.dev.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static tk.galnorix.dev.chat.ChatTesting.row;
import static tk.galnorix.dev.chat.ChatTesting.text;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void theFamilyGroupShowsWhoSaidWhatAndSendsToTheGroup() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        watch.chat("only for the parents");
        // Only this family message belongs in the group list. The count of 1 awaited below shows
        // that the single-chat message above is kept out.
        watch.familyChat("hello family");
        ActivityController<GroupChatActivity> group = Robolectric.buildActivity(GroupChatActivity.class).setup();
        GroupChatActivity screen = group.get();
        assertEquals(screen.getString(R.string.family_chat), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View fromWatch = row(list, 0);
        assertEquals("hello family", text(fromWatch, R.id.tv_content));
        // The watch has no name yet: the row says who it is from anyway.
        assertEquals(screen.getString(R.string.mine_protector), text(fromWatch, R.id.tv_name));

        EditText field = screen.findViewById(R.id.et_txt);
        field.setText("dinner at six");
        screen.findViewById(R.id.tv_send).performClick();
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View mine = row(list, 1);
        assertEquals("dinner at six", text(mine, R.id.tv_content));
        // Own rows use a layout with no name view, so findViewById gives null rather than an empty
        // text.
        assertNull(mine.findViewById(R.id.tv_name));
        // The first entry in watch.chats() is this send. It is parsed as JSON to check the family
        // chat type and the text.
        JsonObject sent = JsonParser.parseString(watch.chats().get(0)).getAsJsonObject();
        assertEquals("FAMILY_CHAT", sent.get("chatType").getAsString());
        assertEquals("dinner at six", sent.get("txtContent").getAsString());
        group.destroy();
    }
}
