/*
 * Checks how DeviceDataUtil picks the current watch when the platform's bound-device list is
 * passed to it again. After sign-in, the first of two bound watches is current, and a plain
 * refresh through loginOrBindOrSendOk keeps it. An index set with putIndex and applied by
 * initDefaultData moves to the second watch, which a further refresh keeps. After a third bind,
 * passing true selects the new watch and stores its token.
 */
package tk.galnorix.dev.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;

/** Which watch is current after the platform sends the bound list again: a refresh keeps it, a new bind takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataUtilTest {

    private static String deviceList() throws Exception {
        // Fetches the list straight from the platform with an empty params body, blocking until
        // the reply, and returns the raw JSON the app would receive.
        return MagicNet.getInstance().getAppService().getDeviceList(MagicUtil.getParamsBody()).blockingFirst().body().string();
    }

    @Test
    public void aRefreshKeepsTheCurrentWatchAndABindSelectsTheNewOne() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addWatch("860000000000051", "B51", "W1");
        server.addWatch("860000000000052", "B52", "W1");
        server.addWatch("860000000000053", "B53", "W1");
        server.addAccount("13800000051", "secret51");
        server.bind("13800000051", "860000000000051", 0, "Dad");
        server.bind("13800000051", "860000000000052", 0, "Dad");
        AppTesting.signIn("13800000051", "secret51");
        assertEquals("860000000000051", MagicSPUtil.getImei());
        DeviceDataUtil.getInstance().loginOrBindOrSendOk(deviceList());
        assertEquals("860000000000051", MagicSPUtil.getImei());

        // Index 1 is the second bound watch, ending in 52, as the next assertion shows.
        MagicSPUtil.putIndex(1);
        DeviceDataUtil.getInstance().initDefaultData();
        assertEquals("860000000000052", MagicSPUtil.getImei());
        DeviceDataUtil.getInstance().loginOrBindOrSendOk(deviceList());
        assertEquals("860000000000052", MagicSPUtil.getImei());
        assertEquals(1, MagicSPUtil.getIndex());

        server.bind("13800000051", "860000000000053", 0, "Dad");
        // With true the list is treated as following a bind, so the newly bound watch becomes
        // current instead of the one at the kept index.
        DeviceDataUtil.getInstance().loginOrBindOrSendOk(deviceList(), true);
        assertEquals("860000000000053", MagicSPUtil.getImei());
        assertEquals(3, DbManager.getInstance().getWatchList().size());
        // The stored token is the new watch's own token with a Bearer prefix.
        assertEquals("Bearer " + DbManager.getInstance().getDeviceByImei("860000000000053").getToken(), MagicSPUtil.getToken());
    }
}
