/*
 * Shows one day of a watch's location history as a list and on a map. Picking today, yesterday,
 * the day before, or a date from the dialog sets a begin and end string covering 00:00:00 to
 * 23:59:59 of that day, then getTrackRecord fetches the points. The points are reversed and copied
 * into the list shared with HistoryTrackAdapter, and the map is centred on the first one. The map
 * fragment is then asked for each point's address, and the answers come back through the location
 * callback and are written into the matching TraceInfo. The play button turns the same list into
 * HistoryPointModel objects for the map fragment to animate.
 */
package tk.galnorix.dev.watch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import cn.leaqi.drawer.SwipeDrawer;

import com.amap.api.maps.model.LatLng;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.dev.bean.TraceInfo;
import tk.galnorix.dev.dialog.SelectDateDialog;
import tk.galnorix.dev.listener.IDataChangeListener;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.gat.model.HistoryPointModel;
import tk.galnorix.gat.utils.DateConversion;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcHistoryTrackBinding;

/**
 * 地图-历史轨迹
 *
 */
public class HistoryTrackActivity extends DevBaseActivity implements View.OnClickListener {

    private AcHistoryTrackBinding binding;
    private MapFragment mapFragment;

    /**
     * This is the same list instance handed to the adapter, so it is always changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<TraceInfo> traceInfoList;
    private HistoryTrackAdapter mTrackAdapter;

    /**
     * Both strings are always set together, right before each getTrackRecord call, because the
     * request sends them as the day's range.
     */
    private String beginCreateTime, endCreateTime;

    /**
     * Incremented per track request so that only the latest request's answer is applied.
     */
    private int trackRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcHistoryTrackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();

    }

    /**
     * Only the dark theme changes anything here: white status bar text and white back and date
     * icons. Any other theme keeps the layout's defaults.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            setStatusBarTextWhite();
            getResources();
            binding.ivBack.setImageResource(R.mipmap.ic_back_white);
            binding.ivSelectDate.setImageResource(R.mipmap.ic_select_date_white);
        }
    }

    @Override
    protected void initView() {
        setStatusBarBgColor(getResources().getColor(R.color.clr_f2f7fe));
        // The title row is pushed down by the status bar height so it sits below the status bar
        // instead of under it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        binding.rlTitle.setLayoutParams(params);
        initThemeColor();
        int[] size = NormalUtil.getScreenPixelSize(this);
        ViewGroup.LayoutParams lp = binding.bottomLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The drawer is the screen height minus 140 dp. For example, a 2340 px screen with a
        // dp-to-pixel factor of 3 gives 2340 - 420 = 1920 px.
        lp.height = size[1] - NormalUtil.dpToPixel(140);
        binding.bottomLayout.setLayoutParams(lp);
        initMap();
        binding.ivBack.setOnClickListener(this);
        binding.rbToday.setOnClickListener(this);
        binding.rbYesterday.setOnClickListener(this);
        binding.rbBeforeYesterday.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        // The list and adapter are created here, so initView must run before initData or any date
        // selection, because getTrackRecord fills them.
        traceInfoList = new ArrayList<>();
        mTrackAdapter = new HistoryTrackAdapter(this, R.layout.item_history_trace, traceInfoList);
        binding.rvHistoryTrack.setAdapter(mTrackAdapter);

        binding.mainDrawer.setOnDrawerChange((drawer, status, offset) -> {
            // Events from drawers in other directions are ignored, so only the bottom drawer
            // resets the scroll.
            boolean isTargetDirection = drawer.getDirection() == SwipeDrawer.DIRECTION_BOTTOM;
            // reset the list scroll position once the drawer is hidden
            if (status == SwipeDrawer.STATE_ANIM_OVER && isTargetDirection && !binding.mainDrawer.getShow()) {
                binding.mainScroll.scrollTo(0, 0);
            }
        });
        // The day of month shown defaults to today until a date is chosen.
        binding.tvDate.setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        binding.rlDate.setOnClickListener(view -> selectDate());
    }


    private void selectDate() {
        SelectDateDialog selectDateDialog = new SelectDateDialog(this);
        selectDateDialog.initDialog();
        selectDateDialog.setConfirmListener(new IDataChangeListener() {
            @Override
            public void change(long timeInMillis, int year, int month, int day) {
                binding.tvDate.setText(String.valueOf(day));
                // The range is built from the picked time, from the start of that formatted day to
                // its last second.
                beginCreateTime = DateConversion.getFormatDate(new Date(timeInMillis))+" 00:00:00";
                endCreateTime = DateConversion.getFormatDate(new Date(timeInMillis))+" 23:59:59";
                getTrackRecord();
                // The radio buttons are synced after the request starts, so a picked date equal to
                // one of the three shortcuts also checks that button.
                showChecked(year, month, day);
            }
        });
    }

    /**
     * Compares the picked date with today, yesterday and the day before by year, month and day.
     * Calendar handles month and year rollover: on 1 March, yesterday becomes the last day of
     * February. A match needs the month argument to be zero-based like Calendar.MONTH.
     */
    private void showChecked(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        today.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayYear = today.get(Calendar.YEAR);
        int yesterdayMonth = today.get(Calendar.MONTH);
        int yesterdayDay = today.get(Calendar.DAY_OF_MONTH);
        today.add(Calendar.DAY_OF_MONTH, -1);
        int beforeYesterdayYear = today.get(Calendar.YEAR);
        int beforeYesterdayMonth = today.get(Calendar.MONTH);
        int beforeYesterdayDay = today.get(Calendar.DAY_OF_MONTH);
        if (year == todayYear && month == todayMonth && day == todayDay) {
            binding.rbToday.setChecked(true);
        } else if (year == yesterdayYear && month == yesterdayMonth && day == yesterdayDay) {
            binding.rbYesterday.setChecked(true);
        } else if (year == beforeYesterdayYear && month == beforeYesterdayMonth && day == beforeYesterdayDay) {
            binding.rbBeforeYesterday.setChecked(true);
        } else {
            // Any other date unchecks all three shortcuts, so none of them looks active for an
            // unrelated day.
            binding.rbToday.setChecked(false);
            binding.rbYesterday.setChecked(false);
            binding.rbBeforeYesterday.setChecked(false);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this switch handles this screen's own views.
        // Any exception is printed and not thrown further.
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.rb_today://今天
                    // Each shortcut sets the shown day, then the range, then fetches, so the
                    // request always uses the new range.
                    setDateText(0);
                    beginCreateTime = DateConversion.getToday()+" 00:00:00";
                    endCreateTime = DateConversion.getToday()+" 23:59:59";
                    getTrackRecord();
                    break;
                case R.id.rb_yesterday:
                    setDateText(-1);
                    beginCreateTime = DateConversion.getYesterday()+" 00:00:00";
                    endCreateTime = DateConversion.getYesterday()+" 23:59:59";
                    getTrackRecord();
                    break;
                case R.id.rb_before_yesterday://前天
                    setDateText(-2);
                    beginCreateTime = DateConversion.getBeforeYesterday()+" 00:00:00";
                    endCreateTime = DateConversion.getBeforeYesterday()+" 23:59:59";
                    getTrackRecord();
                    break;
                case R.id.iv_play://播放轨迹
                    // The drawer is closed after playback starts, so the map behind it is visible.
                    playTrackRecord();
                    binding.mainDrawer.closeDrawer();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dayOffset counts days from today: 0, -1 or -2.
     */
    private void setDateText(int dayOffset) {
        // Calendar.add rolls back across month ends: on 1 March an offset of -1 shows 28 or 29.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        binding.tvDate.setText(String.valueOf(day));
    }

    @Override
    protected void initData() {
        // The first load always covers today.
        beginCreateTime = DateConversion.getToday()+" 00:00:00";
        endCreateTime = DateConversion.getToday()+" 23:59:59";
        getTrackRecord();
    }

    /**
     * 展示地图
     */
    private void initMap() {
        try {
            // The map fragment comes from the layout by id. The callback below is how address
            // lookups requested in parseTrackRecord come back.
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.commit();
            mapFragment.animateCenter();
            mapFragment.setLocationChangeCallback(new MapFragment.LocationChangeCallback() {
                @Override
                public void onLocateSuccess(LatLng latLng, String address) {
                    try {
                        // Only the first point with exactly equal latitude and longitude gets the
                        // address, so a later point at the same coordinates keeps its empty
                        // address. The adapter then falls back to its database lookup for it.
                        for (TraceInfo traceInfo : traceInfoList) {
                            if (traceInfo.lat == latLng.latitude && traceInfo.lng == latLng.longitude) {
                                traceInfo.address = address;
                                break;
                            }
                        }
                        mTrackAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLocateFailed(String errorMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取轨迹记录数据
     */
    private void getTrackRecord() {
        // Each request captures its own number. For example, after tapping today and then
        // yesterday, the requests are numbered 1 and 2. A late reply to request 1 sees 1 != 2 and
        // is dropped, so only the newest day's data is shown.
        final int requestSeq = ++trackRequestSeq;
        MagicNet.getInstance().getAppService().getTrackRecord(beginCreateTime,endCreateTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (requestSeq != trackRequestSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            Type listType = new TypeToken<List<TraceInfo>>() {
                            }.getType();
                            // The server reply is a JSON object whose "data" field holds the point
                            // array, which Gson turns into TraceInfo objects.
                            List<TraceInfo> traceInfo = new GsonBuilder().create().fromJson(jsonObject.getString("data"), listType);
                            if (traceInfo != null && traceInfo.size() > 0) {
                                binding.tvNoData.setVisibility(View.GONE);
                                traceInfoList.clear();
                                // The reversed order is what the list, the map centring (index 0)
                                // and playback all use.
                                Collections.reverse(traceInfo);
                                traceInfoList.addAll(traceInfo);
                                mTrackAdapter.notifyDataSetChanged();
                                mapFragment.animateCam(traceInfoList.get(0).lat, traceInfoList.get(0).lng,18,0,0,1000, null);
                                // Address requests are sent only after the list is filled, so the
                                // callback can find the points the replies belong to.
                                parseTrackRecord();
                            }else {
                                // A null or empty result clears the list and shows the no-data
                                // text, so the previous day's points are not left on screen.
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                traceInfoList.clear();
                                mTrackAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (requestSeq != trackRequestSeq) {
                            return;
                        }
                        // A failed request is shown the same way as an empty day.
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        traceInfoList.clear();
                        mTrackAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends one address request per point in list order. Each reply arrives separately through
     * onLocateSuccess.
     */
    private void parseTrackRecord() {
        try {
            if (traceInfoList == null || traceInfoList.size() == 0) {
                return;
            }
            for (TraceInfo traceInfo : traceInfoList) {
                mapFragment.switchDataToAddress(traceInfo.lat,traceInfo.lng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制轨迹
     */
    private void playTrackRecord(){
        try {
            if (traceInfoList == null || traceInfoList.size() == 0) {
                return;
            }
            // Converts every point in list order. The integer location type becomes a string, and
            // createTime is used for both the time and the update time.
            List<HistoryPointModel> list = new ArrayList<>();
            HistoryPointModel model ;
            for (TraceInfo info : traceInfoList) {
                model = new HistoryPointModel();
                model.setLatitude(info.lat);
                model.setLongitude(info.lng);
                model.setLocationType(info.locationType+"");
                model.setTime(info.createTime);
                model.setUpdateTime(info.createTime);
                list.add(model);
            }
            // The points must be set before playHistoryTrack, which plays the list last given.
            mapFragment.setPointList(list);
            mapFragment.playHistoryTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
