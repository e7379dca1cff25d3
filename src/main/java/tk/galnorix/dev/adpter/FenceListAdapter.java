package tk.galnorix.dev.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import tk.galnorix.dev.main.MainPagerAdapter;

/**
 * Pages of the fence screen, one FenceListFragment per fence: the main screen's state adapter, so
 * that a new adapter over a refilled list shows the new fragments instead of the old ones.
 */
public class FenceListAdapter extends MainPagerAdapter {

    public FenceListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
