package tk.galnorix.dev.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the fence screen, one FenceListFragment per fence. A state adapter, so that a new
 * adapter over a refilled list shows the new fragments instead of the old ones.
 */
public class FenceListAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public FenceListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
