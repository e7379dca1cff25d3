/*
 * Checks the main screen's chat tab with one watch. One single chat and two family chats are sent
 * before the screen starts, so the tab should list two rows, the single chat first and then the
 * group. Each row shows its last message and unread count, and a tap on it opens the matching chat
 * screen.
 */
package tk.galnorix.dev.chat;

import static org.junit.Assert.assertEquals;
import static tk.galnorix.dev.chat.ChatTesting.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.chat.msg.GroupChatActivity;
import tk.galnorix.dev.chat.msg.SingleChatActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void chatTabShowsLastMessagesAndUnreadCountsAndOpensEachChat() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        watch.chat("hello");
        watch.familyChat("dinner");
        watch.familyChat("at six");
        ActivityController<DevMainActivity> main = ChatTesting.main();
        main.get().findViewById(R.id.rb_chat).performClick();
        // The list belongs to whichever ChatFragment the fragment manager holds; it is copied into
        // rows so the lambdas below can use it.
        RecyclerView list = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) list = f.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView rows = list;
        AppTesting.waitFor(() -> rows.getChildCount() == 2 && "at six".equals(text(rows.getChildAt(1), R.id.tv_msg)));
        assertEquals("hello", text(rows.getChildAt(0), R.id.tv_msg));
        // text returns null while a count view is hidden, so the counts are read only once the
        // second row's count is shown.
        AppTesting.waitFor(() -> text(rows.getChildAt(1), R.id.tv_count) != null);
        assertEquals("1", text(rows.getChildAt(0), R.id.tv_count));
        assertEquals("2", text(rows.getChildAt(1), R.id.tv_count));

        rows.getChildAt(0).performClick();
        UiSteps.asked(SingleChatActivity.class);
        rows.getChildAt(1).performClick();
        UiSteps.asked(GroupChatActivity.class);
        // This screen is built without Screens, so the test destroys it itself.
        main.destroy();
    }
}
