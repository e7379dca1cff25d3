/*
 * Test screen that hosts a single map fragment in the drawer test layout and picks the map
 * implementation from the saved map setting.
 */
package tk.galnorix.dev.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.locate.GaoDeMapFragment;
import tk.galnorix.dev.locate.GoogleMapFragment;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcTestDrawerBinding;

public class TestGoogleMapActivity extends DevBaseActivity {

    private AcTestDrawerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcTestDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void initView() {

        DevBaseFragment mGoogle = null;
        // 1 = 高德地图
        if(MagicSPUtil.getSelectMap() == 1) {
            // A saved value of 1 selects GaoDeMapFragment; every other value falls back to
            // GoogleMapFragment.
            mGoogle = new GaoDeMapFragment();
        } else {
            mGoogle = new GoogleMapFragment();
        }

        FragmentManager mFM = getSupportFragmentManager();
        // If the container already holds a fragment, as after a configuration change, the fragment
        // just built is dropped and nothing is added.
        if (mFM.findFragmentById(R.id.test_google_fragment) != null) {
            return;
        }

        FragmentTransaction transaction = mFM.beginTransaction();

        transaction.add(R.id.test_google_fragment, mGoogle);

        transaction.commit();

    }

    @Override
    protected void initData() {

    }


}
