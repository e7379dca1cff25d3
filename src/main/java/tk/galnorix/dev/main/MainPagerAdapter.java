package tk.galnorix.dev.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, in order. A pager given a new adapter (the main screen rebuilt
 * after a bind) removes the last adapter's pages and shows the new ones.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mList;

    public MainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
