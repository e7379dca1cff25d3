/*
 * Each test first calls AppTesting.platform() and then drives the DbManager singleton. The current
 * watch is switched by writing its IMEI or its list index through MagicSPUtil, which DbManager
 * reads on each call. The tests pin down keying by watch, replace-on-save, the defaults when
 * nothing is stored, and the events posted when the watch list is cleared.
 */
package tk.galnorix.dev.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tk.galnorix.AppTesting;
import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.dev.util.MagicSPUtil;

/** The Room caches behind DbManager: per watch and kind, the current watch, the single-row settings. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private final DbManager db = DbManager.getInstance();
    /**
     * Holds the from value of each NormalEvent received while this instance is registered on the
     * default EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(NormalEvent event) {
        events.add(event.getFrom());
    }

    @Test
    public void serverDataIsCachedPerWatchAndKind() {
        AppTesting.platform();
        MagicSPUtil.putImei("860000000000041");
        db.saveMsgCenterData("{\"data\":[1]}");
        // A second save for the same watch and kind replaces the first, which is why [2] is read
        // back later.
        db.saveMsgCenterData("{\"data\":[2]}");
        db.saveChatDataSingle("single 41");
        db.saveChatDataGroup("group 41");
        MagicSPUtil.putImei("860000000000042");
        // The current watch is read at each call, so after switching to 42 nothing saved under 41
        // is visible.
        assertNull(db.getMsgCenterData());
        db.saveChatDataSingle("single 42");
        db.saveChatDataGroup("group 42");
        // Drops both chat caches of the current watch only. The caches of 41 are still there when
        // it is selected again.
        db.deleteCurrentChatData();
        assertNull(db.getChatDataSingle());
        assertNull(db.getChatDataGroup());

        MagicSPUtil.putImei("860000000000041");
        assertEquals("{\"data\":[2]}", db.getMsgCenterData().getJson());
        assertEquals("single 41", db.getChatDataSingle().getJson());
        assertEquals("group 41", db.getChatDataGroup().getJson());
        // Deleting chat data leaves the message-centre cache in place.
        db.deleteCurrentChatData();
        assertEquals("{\"data\":[2]}", db.getMsgCenterData().getJson());
    }

    @Test
    public void theCurrentWatchIsTheStoredIndexAndNoWatchEndsTheSession() {
        AppTesting.platform();
        List<BoundDeviceEntity> watches = new Gson().fromJson(
                "[{\"id\":1,\"imei\":\"860000000000043\",\"regcode\":\"R43\"},{\"id\":2,\"imei\":\"860000000000044\",\"regcode\":\"R44\"}]",
                new TypeToken<List<BoundDeviceEntity>>() { }.getType());
        DevDataBase.getInstance().boundDeviceDao().insert(watches);
        // The index counts from 0 in the inserted list, so 1 selects the second watch, R44.
        MagicSPUtil.putIndex(1);
        assertEquals("860000000000044", db.getCurrentSelectWatch().getImei());
        assertEquals("R44", db.getRegCode());
        assertEquals("860000000000043", db.getDeviceByRegCode("R43").getImei());

        EventBus.getDefault().register(this);
        try {
            // Clearing removes every bound watch. With none left, the reg code is empty rather
            // than null, and two NormalEvents with from 9000 are posted.
            db.clearDevice();
            assertNull(db.getCurrentSelectWatch());
            assertEquals("", db.getRegCode());
            assertEquals(List.of(9000, 9000), events);
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void notificationSwitchesAreOnUntilSaved() {
        AppTesting.platform();
        // With no row saved, every switch reads as on.
        MsgNoticeEntity fresh = db.getMsgNotice();
        assertTrue(fresh.isNotify() && fresh.isSound() && fresh.isVibrate());
        DevDataBase.getInstance().msgNoticeDao().insert(new MsgNoticeEntity(1L, true, false, true));
        // Both rows share id 1, so the second replaces the first and its values are the ones read
        // back.
        DevDataBase.getInstance().msgNoticeDao().insert(new MsgNoticeEntity(1L, false, false, true));
        MsgNoticeEntity saved = db.getMsgNotice();
        assertFalse(saved.isNotify() || saved.isSound());
        assertTrue(saved.isVibrate());
    }

    @Test
    public void aNewFixUpdatesTheWatchsRowAndKeepsItsLastAddress() {
        AppTesting.platform();
        LastLocationBean first = new Gson().fromJson("{\"imei\":\"860000000000045\",\"lat\":\"22.5\",\"lng\":\"114.0\","
                + "\"bat\":\"80\",\"detailAddress\":\"School Road 1\"}", LastLocationBean.class);
        db.saveWatchLocation(first);
        LastLocationBean next = new Gson().fromJson("{\"imei\":\"860000000000045\",\"lat\":\"22.6\",\"lng\":\"114.1\","
                + "\"bat\":\"\",\"detailAddress\":\"\"}", LastLocationBean.class);
        // The second fix has a blank battery and a blank address. The stored row takes its new
        // coordinates, stores the battery as 0 and keeps the earlier address.
        db.saveWatchLocation(next);

        LastLocationBean stored = db.getWatchLocationByImei("860000000000045");
        assertEquals("22.6", String.valueOf(stored.getLat()));
        assertEquals("0", stored.getBat());
        assertEquals("School Road 1", stored.getDetailAddress());

        db.savePhoneLocation(new LatLng(22.1, 113.9));
        // Only the latest phone position is kept, and it does not depend on the current watch:
        // after the IMEI switch, 22.2 is still read.
        db.savePhoneLocation(new LatLng(22.2, 113.8));
        MagicSPUtil.putImei("860000000000046");
        assertEquals(22.2, db.getPhoneLocation().latitude, 1e-9);
    }
}
