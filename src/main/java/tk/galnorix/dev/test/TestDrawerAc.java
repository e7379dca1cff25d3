/*
 * Test screen that combines a drag-down panel, a horizontal pager of bound watches and a Google
 * map fragment. initView sets the panel offsets and starts the panel in its exit state, so it
 * opens only when viewPush is tapped. The watch list comes from DbManager and is shown one card
 * per page.
 */
package tk.galnorix.dev.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.locate.GoogleMapFragment;
import tk.galnorix.dev.locate.device.SelectWatchAdapter;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcTestDrawerBinding;

public class TestDrawerAc extends DevBaseActivity {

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
        // Offsets are converted from dp, so the panel positions scale with screen density.
        binding.scrollDownLayout.setMinOffset(NormalUtil.dpToPixel(300));
        binding.scrollDownLayout.setMaxOffset(NormalUtil.dpToPixel(200));
        binding.scrollDownLayout.setExitOffset(NormalUtil.dpToPixel(20));
        binding.scrollDownLayout.setIsSupportExit(true);
        binding.scrollDownLayout.setAllowHorizontalScroll(false);
        // Starting in the exit state hides the panel until the viewPush click calls scrollToOpen.
        binding.scrollDownLayout.setToExit();

        binding.viewPush.setOnClickListener(view -> {
            binding.scrollDownLayout.scrollToOpen();
        });

        // 数据列表
        List<BoundDeviceEntity> mSelectWatchList = DbManager.getInstance().getWatchList();
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerview.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single watch card, like a pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // 将 PagerSnapHelper 附加到 RecyclerView
        pagerSnapHelper.attachToRecyclerView(binding.recyclerview);
        ((SimpleItemAnimator) binding.recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置适配器
        SelectWatchAdapter mSWAdapter = new SelectWatchAdapter(this, mSelectWatchList, null);
        // The adapter gets the database list and a null third argument. Change animations were
        // turned off just before, so item updates redraw in place without a cross-fade.
        binding.recyclerview.setAdapter(mSWAdapter);



        FragmentManager mFM = getSupportFragmentManager();

        // Checking the container first stops a second map being added on top of a fragment
        // restored after recreation.
        if (mFM.findFragmentById(R.id.test_google_fragment) == null) {
            GoogleMapFragment mGoogle = new GoogleMapFragment();

            FragmentTransaction transaction = mFM.beginTransaction();

            transaction.add(R.id.test_google_fragment, mGoogle);

            transaction.commit();
        }


        //当前位置
        binding.ivNowLocation.setOnClickListener(view -> {
            // The current-location button only shows a toast on this screen.
            ToastUtil.showToast("4344444444");
        });

    }

    @Override
    protected void initData() {

    }


}
