/*
 * Covers turning SMS relay on and off from the toggle screen and reading relayed messages on
 * ReceiveSmsActivity. It does so for the watch's admin account and for a second, member account
 * bound to the same watch. Each step is checked on screen and through the last request
 * PlatformServer saw on the sms-status or sms-sub endpoint. The toggle screen's one button changes
 * meaning with the relay state and the account's role: open, close or subscribe.
 */
package tk.galnorix.dev.chat.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static tk.galnorix.dev.chat.ChatTesting.row;
import static tk.galnorix.dev.chat.ChatTesting.text;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class SmsRelayTest {

    @Test
    public void theAdminTurnsRelayingOnReadsKnownAndOtherSmsAndTurnsItOff() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        // The first SMS comes from the signed-in account's own number and belongs in the known
        // list. The second, from another number, belongs in the other list.
        watch.sms(ChatTesting.PHONE, "from dad", 1700000000000L);
        watch.sms("10086", "your bill", 1700000001000L);
        ActivityController<ReceiveToggleActivity> toggle = Robolectric.buildActivity(ReceiveToggleActivity.class).setup();
        TextView open = toggle.get().findViewById(R.id.tv_open);
        // The button text is checked only after the current relay status has loaded.
        AppTesting.waitFor(() -> toggle.get().getString(R.string.open_receive_sms).equals(open.getText().toString()));
        open.performClick();
        // Turning relay on posts type 1 and closes the toggle screen. It also starts the SMS
        // screen, whose intent is kept to build that screen next.
        AppTesting.waitFor(() -> toggle.get().isFinishing());
        assertEquals("{\"type\":1}", PlatformServer.shared().last("app-api/device/set-sms-status").body);
        Intent next = UiSteps.asked(ReceiveSmsActivity.class);
        toggle.pause().stop().destroy();

        ActivityController<ReceiveSmsActivity> sms = Robolectric.buildActivity(ReceiveSmsActivity.class, next).setup();
        List<RecyclerView> lists = new ArrayList<>();
        // Each pager fragment holds one list: index 0 the known numbers, index 1 the others.
        for (Fragment f : sms.get().getSupportFragmentManager().getFragments()) {
            lists.add(f.getView().findViewById(R.id.recyclerview));
        }
        // Both lists must be filled from the server before their rows are read.
        AppTesting.waitFor(() -> lists.size() == 2 && lists.get(0).getAdapter().getItemCount() == 1
                && lists.get(1).getAdapter().getItemCount() == 1);
        View known = row(lists.get(0), 0);
        assertEquals(ChatTesting.PHONE, text(known, R.id.tv_number));
        assertEquals("from dad", text(known, R.id.tv_content));
        assertEquals("your bill", text(row(lists.get(1), 0), R.id.tv_content));
        // The other-SMS radio button moves the pager to its second page.
        sms.get().findViewById(R.id.rb_other_sms).performClick();
        assertEquals(1, ((ViewPager) sms.get().findViewById(R.id.view_pager)).getCurrentItem());

        // Settings, then off: the relayed list closes.
        sms.get().findViewById(R.id.tv_right).performClick();
        // The right-hand button opens the toggle screen again. Since relay is on, it now shows the
        // close text.
        ActivityController<ReceiveToggleActivity> off = Robolectric.buildActivity(ReceiveToggleActivity.class,
                UiSteps.asked(ReceiveToggleActivity.class)).setup();
        TextView close = off.get().findViewById(R.id.tv_open);
        AppTesting.waitFor(() -> off.get().getString(R.string.close_receive_sms).equals(close.getText().toString()));
        close.performClick();
        // Turning relay off posts type 0 and also closes the SMS screen still open underneath.
        AppTesting.waitFor(() -> sms.get().isFinishing());
        assertEquals("{\"type\":0}", PlatformServer.shared().last("app-api/device/set-sms-status").body);
        off.destroy();
        sms.destroy();
    }

    @Test
    public void aMemberSubscribesOnlyWhileTheAdminRelays() throws Exception {
        ChatTesting.signedIn();
        PlatformServer.shared().addAccount("13800000002", "secret2");
        // Binds the second account to the same watch, so it signs in as a member while the first
        // account stays admin.
        PlatformServer.shared().bind("13800000002", ChatTesting.IMEI, 2, "Mum");
        ActivityController<ReceiveToggleActivity> admin = Robolectric.buildActivity(ReceiveToggleActivity.class).setup();
        // The admin's toggle screen is opened first and left open. Waiting for the status request
        // makes sure it loaded while the admin was signed in.
        AppTesting.waitFor(() -> PlatformServer.shared().last("app-api/device/get-sms-status") != null);
        AppTesting.signIn("13800000002", "secret2");
        ActivityController<ReceiveToggleActivity> member = Robolectric.buildActivity(ReceiveToggleActivity.class).setup();
        TextView subscribe = member.get().findViewById(R.id.tv_open);
        View contactAdmin = member.get().findViewById(R.id.tv_contact_admin);
        // While relay is off, the member sees the contact-admin hint. The subscribe button only
        // shows a toast and sends no sms-sub request.
        AppTesting.waitFor(() -> contactAdmin.getVisibility() == View.VISIBLE);
        assertEquals(member.get().getString(R.string.subscribe_sms), subscribe.getText().toString());
        subscribe.performClick();
        assertEquals(member.get().getString(R.string.contact_admin), AppTesting.toast());
        assertNull(PlatformServer.shared().last("app-api/device/sms-sub"));
        member.destroy();

        // Back as admin, the screen opened earlier is used to turn relay on.
        AppTesting.signIn(ChatTesting.PHONE, ChatTesting.PASSWORD);
        TextView open = admin.get().findViewById(R.id.tv_open);
        AppTesting.waitFor(() -> admin.get().getString(R.string.open_receive_sms).equals(open.getText().toString()));
        open.performClick();
        AppTesting.waitFor(() -> admin.get().isFinishing());
        admin.destroy();

        AppTesting.signIn("13800000002", "secret2");
        ActivityController<ReceiveToggleActivity> again = Robolectric.buildActivity(ReceiveToggleActivity.class).setup();
        View hint = again.get().findViewById(R.id.tv_contact_admin);
        TextView join = again.get().findViewById(R.id.tv_open);
        AppTesting.waitFor(() -> again.get().getString(R.string.subscribe_sms).equals(join.getText().toString()));
        // With relay on, the hint is hidden. Subscribing posts smsSubStatus true, closes the
        // screen and opens the SMS list.
        assertEquals(View.GONE, hint.getVisibility());
        join.performClick();
        AppTesting.waitFor(() -> again.get().isFinishing());
        assertEquals("{\"smsSubStatus\":true}", PlatformServer.shared().last("app-api/device/sms-sub").body);
        UiSteps.asked(ReceiveSmsActivity.class);
        again.destroy();
    }
}
