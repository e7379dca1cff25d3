/*
 * Lists the fences returned by the server as swipeable pages with a row of dot indicators, and
 * draws the selected fence on the embedded map fragment. The list is reloaded on every onResume
 * and whenever an EventBus event with from equal to JCConstant.DEL_FENCE arrives. Each reload
 * disposes the previous request and rebuilds the pages, dots and adapter from scratch. A fence
 * whose points hold one coordinate is drawn as a circle around it, and any other count is drawn as
 * a polygon. When the server returns no fences, the screen hands over to FenceDefineActivity and
 * closes.
 */
package tk.galnorix.dev.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.AppCache;
import tk.galnorix.dev.adpter.FenceListAdapter;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.fragment.FenceListFragment;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcFenceBinding;

public class FenceActivity extends DevBaseActivity {
    AcFenceBinding binding;
    FenceListAdapter fenceListAdapter;
    private MapFragment mapFragment;
    /**
     * Page fragments backing the pager, one per fence, in the same order as fenceBeanList; the
     * adapter is given this same list object.
     */
    private List<Fragment> fenceList = new ArrayList<>();
    /**
     * Last non-empty list from the server; page positions index into it.
     */
    private List<FenceBean> fenceBeanList;
    /**
     * Handle of the in-flight list request, disposed before a new one starts and in onDestroy.
     */
    private Disposable fenceDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load so that a DEL_FENCE event can trigger a reload; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        binding = AcFenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The list is fetched again on every resume, so changes made while away are shown when
            // the user returns here.
            getData();
            // Forwards the resume to the map fragment found in initMap.
            mapFragment.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (fenceDisposable != null) fenceDisposable.dispose();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.tvTitle.setText(R.string.electronic_fence);

        initMap();
        fenceListAdapter = new FenceListAdapter(getSupportFragmentManager(), fenceList);
        binding.vpFenceList.setAdapter(fenceListAdapter);
        binding.vpFenceList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page redraws that fence on the map and checks only its dot. With
                // three fences, selecting position 1 checks dot 1 and unchecks dots 0 and 2.
                try {
                    FenceBean fenceBean = fenceBeanList.get(position);
                    Bundle bundle = new Bundle();
                    // The page's fragment gets fresh arguments holding the fence at the same index
                    // in fenceBeanList.
                    bundle.putSerializable("fence", fenceBean);
                    fenceList.get(position).setArguments(bundle);
                    createFence(fenceBean);
                    int childCount = binding.rgFence.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (position == i) {
                            RadioButton viewById = (RadioButton) binding.rgFence.getChildAt(position);
                            if (null != viewById) {
                                viewById.setChecked(true);
                            }
                        } else {
                            RadioButton viewById = (RadioButton) binding.rgFence.getChildAt(i);
                            if (null != viewById) {
                                viewById.setChecked(false);
                            }
                        }
                    }
                    Logger.e("地图缩放等级：" + mapFragment.getZoom());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Parses the fence's points JSON with fastjson. A single point centers the map there and draws
     * a circle fence, and any other count is drawn as a polygon. Parse errors are only printed.
     */
    private void createFence(FenceBean fenceBean) {
        try {
            List<FenceBean.LatLng> latLngs = JSONObject.parseArray(fenceBean.points, FenceBean.LatLng.class);
            if (latLngs.size() == 1) {
                Logger.e("圆形围栏：" + latLngs.size());
                FenceBean.LatLng latLng = latLngs.get(0);
                mapFragment.setCenterLatLng(new LatLng(latLng.lat, latLng.lng));
                mapFragment.createCircleFence();
            } else {
                Logger.e("多边形围栏：" + latLngs.size());
                mapFragment.drawPolygon(latLngs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the map fragment declared in the layout under R.id.map, centers it, and installs a
     * location callback that ignores both outcomes.
     */
    private void initMap() {
        try {
            mapFragment = ((MapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            getSupportFragmentManager().beginTransaction().commit();
            mapFragment.animateCenter();
            mapFragment.setLocationChangeCallback(new MapFragment.LocationChangeCallback() {
                @Override
                public void onLocateSuccess(LatLng latLng, String address) {
                }

                @Override
                public void onLocateFailed(String error) {

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void getData() {
        // Any earlier list request is disposed first, so a stale response cannot rebuild the pages
        // after a newer request has started.
        if (fenceDisposable != null) fenceDisposable.dispose();
        MagicNet.getInstance().getAppService().getFenceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> fenceDisposable = d)
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                            Type listType = new TypeToken<List<FenceBean>>() {
                            }.getType();
                            List<FenceBean> fenceBeanList = new GsonBuilder().create().fromJson(jsonObject.getString("data"), listType);
                            // The parsed list is also stored in AppCache.fenceBeanList, even when
                            // it is empty or null.
                            AppCache.fenceBeanList = fenceBeanList;
                            // No fences means there is nothing to show, so FenceDefineActivity is
                            // started with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
                            if (fenceBeanList == null || fenceBeanList.size() == 0) {
                                Intent i = new Intent(FenceActivity.this, FenceDefineActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            } else {
                                // Old pages and dots are cleared and a new adapter is set before
                                // rebuilding, so a reload never mixes fragments or dots from the
                                // previous list.
                                fenceList.clear();
                                fenceListAdapter.notifyDataSetChanged();
                                binding.rgFence.removeAllViews();
                                FenceActivity.this.fenceBeanList = fenceBeanList;
                                fenceListAdapter = null;
                                fenceListAdapter = new FenceListAdapter(getSupportFragmentManager(), fenceList);
                                binding.vpFenceList.setAdapter(fenceListAdapter);
                                for (int i = 0; i < fenceBeanList.size(); i++) {
                                    FenceBean fenceBean = fenceBeanList.get(i);
                                    // Each fence's points also go through parseAddress, which asks
                                    // the map fragment for the address of that fence's point or,
                                    // for polygons, of the map center after drawing it.
                                    parseAddress(fenceBean.points);
                                    FenceListFragment fenceListFragment = new FenceListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("fence", fenceBean);
                                    fenceListFragment.setArguments(bundle);
                                    fenceList.add(fenceListFragment);

                                    RadioButton radioButton = (RadioButton) LayoutInflater.from(FenceActivity.this).inflate(R.layout.ac_fence_dot, null);
                                    // Each dot is 20 by 20 pixels with a 10 pixel left margin, and
                                    // only the first starts checked.
                                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(20, 20);
                                    lp.leftMargin = 10;
                                    radioButton.setLayoutParams(lp);
                                    if (i == 0) radioButton.setChecked(true);
                                    binding.rgFence.addView(radioButton);
                                }
                                // The first fence is drawn directly rather than left to a
                                // page-selection callback when the pager is set back to item 0.
                                createFence(fenceBeanList.get(0));
                            }
                            fenceListAdapter.notifyDataSetChanged();
                            binding.vpFenceList.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(String e) {
                        ToastUtil.showToast(e);

                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent normalEvent) {
        try {
            // event sent after a fence has been defined
            if (normalEvent.getFrom() == JCConstant.DEL_FENCE) {
                getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With one point, the map fragment looks up the address of that point. Otherwise the polygon
     * is drawn first and the map's current center is looked up.
     */
    private void parseAddress(String points) {
        try {
            List<FenceBean.LatLng> latLngs = JSONObject.parseArray(points, FenceBean.LatLng.class);
            if (latLngs.size() == 1) {
                FenceBean.LatLng latLng = latLngs.get(0);
                mapFragment.switchDataToAddress(latLng.lat, latLng.lng);
            } else {
                mapFragment.drawPolygon(latLngs);
                mapFragment.switchDataToAddress(mapFragment.getCenterLatLng().latitude, mapFragment.getCenterLatLng().longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
