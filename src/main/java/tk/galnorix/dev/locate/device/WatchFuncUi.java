/*
 * Drives the horizontal watch pager and its companion navigation strip for the bound devices, and
 * reacts to app-wide events about those devices. The constructor registers with EventBus, and
 * initUi must run before any event arrives, because the handlers use the lists and adapters it
 * builds; unRegister ends the subscription. The pager and strip share mWatchList and
 * currentPosition: a snap to a new page, a list reload or a side-panel pick moves currentPosition,
 * and changeWatch then stores the chosen device's identity in preferences and posts a change
 * event. Other events start phone dials or video calls, and the pager's navigation button opens a
 * map app aimed at the location given to setWatchLocate.
 */
package tk.galnorix.dev.locate.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pellara.VideoEvent;
import com.amap.api.maps.model.LatLng;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.bean.LocateData;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.ShortcutEntity;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.listener.IEventChangeListener;
import tk.galnorix.dev.listener.IViewClickListener;
import tk.galnorix.dev.receiver.PushJumpUtil;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

public class WatchFuncUi {

    /**
     * Activity used to build views and dialogs, read strings and start every outside intent.
     */
    private final Activity mContext;

    private RecyclerView mRecyclerView;
    private RecyclerView mNaviRecyclerView;
    private SelectWatchAdapter mAdapter;
    private NaviAdapter mNavigateAdapter;

    /**
     * The list handed to both adapters; updateDeviceList refills this same object in place rather
     * than assigning a new list.
     */
    private List<BoundDeviceEntity> mWatchList;
    /**
     * Also handed to the pager adapter and refilled in place by updateShortcut.
     */
    private List<ShortcutEntity> mShortcutList;
    /**
     * Index into mWatchList of the page shown; changeWatch saves it with putIndex and
     * initRecyclerview restores it with getIndex.
     */
    private int currentPosition = 0;
    private IEventChangeListener mEventChangeListener;   //监听设备列表变化

    /**
     * Registration happens here, so events can reach acceptEvent before initUi; each instance must
     * later call unRegister.
     */
    public WatchFuncUi(Activity context) {
        mContext = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Call once, after construction; every later method relies on the adapters created here.
     */
    public void initUi(RecyclerView recyclerView, RecyclerView naviRecyclerView) {
        mRecyclerView = recyclerView;
        mNaviRecyclerView = naviRecyclerView;
        initRecyclerview();
    }

    private void initRecyclerview() {
        mWatchList = DbManager.getInstance().getWatchList();
        mShortcutList = new ArrayList<>();
        // A null or empty stored list falls back to the default shortcuts, so the pager always
        // gets some shortcuts at start.
        List<ShortcutEntity> testList = DbManager.getInstance().getShortcutList();
        if (testList != null && testList.size() > 0) {
            mShortcutList.addAll(testList);
        } else {
            mShortcutList.addAll(NormalUtil.getDefaultShortcutList());
        }
        // Children stay attached rather than recycled when the view detaches, and with predictive
        // animations off the layout skips the pre-layout pass used for item animations.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                this.setRecycleChildrenOnDetach(false);
                super.onLayoutChildren(recycler, state);
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        // Makes each swipe settle on exactly one watch page; the same helper is queried in the
        // scroll listener to find which page that is.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SelectWatchAdapter(mContext, mWatchList, mShortcutList);
        mRecyclerView.setAdapter(mAdapter);
        // The saved index must fall inside a non-empty mWatchList here, since the get below reads
        // it directly.
        currentPosition = MagicSPUtil.getIndex();   //显示当前之前显示的手表
        mRecyclerView.scrollToPosition(currentPosition);
        BoundDeviceEntity deviceEntity = mWatchList.get(currentPosition);
        // Announces the restored watch's head image to other subscribers at start, before any
        // swipe.
        EventBus.getDefault().post(new NormalEvent(JCConstant.INIT_CURRENT_HEAD, deviceEntity.getBabyHead()));   //头像显示
        // Runs after currentPosition is restored so the strip highlights the same watch as the
        // pager.
        initNaviRecyclerView();

        // Needs mAdapter, which exists only from the lines above.
        initClick();

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在滚动停止时获取真正的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Comparing with currentPosition means a swipe that settles back on the same
                    // page does nothing; swiping from page 1 to page 2 gives centerPosition 2, so
                    // changeWatch saves index 2.
                    View centerView = pagerSnapHelper.findSnapView(manager);
                    if (centerView != null) {
                        int centerPosition = manager.getPosition(centerView);
                        if (currentPosition != centerPosition) {
                            currentPosition = centerPosition;
                            MagicLog.e("====changeWatch:" + currentPosition);
                            changeWatch();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void initNaviRecyclerView() {
        // The strip is shown only for two or more watches; with one watch it is GONE.
        if (mWatchList.size() > 1) {
            mNaviRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNaviRecyclerView.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mNaviRecyclerView.setLayoutManager(manager);
        mNavigateAdapter = new NaviAdapter(mContext, mWatchList);
        mNaviRecyclerView.setAdapter(mNavigateAdapter);
        mNavigateAdapter.setSelectPosition(currentPosition);
    }

    //更新当前手表的定位数据
    public void updateLocate(LocateData locateData) {
        // Tells the adapter which page is current, attaches the data to that watch, then rebinds
        // every page.
        mAdapter.setCurrentPosition(currentPosition);
        mWatchList.get(currentPosition).setLocateData(locateData);
        mAdapter.notifyDataSetChanged();
    }

    private LatLng watchLatLng;
    private String watchAddress = "";
    /**
     * Stores the target read later by the navigation button; until called, watchLatLng is null and
     * the address empty.
     */
    public void setWatchLocate(LatLng watchLatLng,String watchAddress){
        this.watchLatLng = watchLatLng;
        this.watchAddress = watchAddress;
    }

    //设备列表发生变化后的刷新
    private void updateDeviceList() {
        // The imei shown before the reload decides afterwards whether changeWatch must run.
        // Example: list A, B, C showing B at 1; B is removed and the saved index is 1, so C now
        // sits at 1, its imei differs and changeWatch runs.
        String shownImei = currentPosition < mWatchList.size() ? String.valueOf(mWatchList.get(currentPosition).getImei()) : null;
        mWatchList.clear();
        mWatchList.addAll(DbManager.getInstance().getWatchList());
        // DeviceDataUtil stored the current watch's index before posting 9016.
        if (!mWatchList.isEmpty()) {
            int index = MagicSPUtil.getIndex();
            // An out-of-range saved index falls back to the first watch; with two watches and a
            // saved index of 5, position 0 is shown.
            currentPosition = index >= 0 && index < mWatchList.size() ? index : 0;
            mAdapter.setCurrentPosition(currentPosition);
            mNavigateAdapter.setSelectPosition(currentPosition);
            mRecyclerView.scrollToPosition(currentPosition);
            if (!String.valueOf(mWatchList.get(currentPosition).getImei()).equals(shownImei)) {
                changeWatch();
            }
        }
        // These run even when the list is now empty, so both views clear.
        mAdapter.notifyDataSetChanged();
        mNavigateAdapter.notifyDataSetChanged();
        // The listener hears of the change only after both adapters have been told.
        if (mEventChangeListener != null) {
            mEventChangeListener.change();
        }
        if (mWatchList.size() > 1) {
            mNaviRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNaviRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, so callers see later refills from updateDeviceList.
     */
    public List<BoundDeviceEntity> getWatchList() {
        return mWatchList;
    }

    private void initClick() {
        // The lambda reads the fields at click time, so the latest values from setWatchLocate are
        // used, not those present at setup.
        mAdapter.setNavigationClickListener((view, position) -> navigateForDestination(watchLatLng, watchAddress));
    }

    //更换手表后刷新页面和获取消息盒未读数
    private void changeWatch() {
        // Preferences are written before CHANGE_WATCH is posted, so the stored imei, token and
        // index already name the new device when the event is delivered; the unread count is
        // requested last.
        mNavigateAdapter.setSelectPosition(currentPosition);
        BoundDeviceEntity deviceEntity = mWatchList.get(currentPosition);
        MagicSPUtil.putImei(deviceEntity.getImei());   //保存当前显示的手表
        MagicSPUtil.putRelation(deviceEntity.getRelation());
        MagicSPUtil.putRelationCall(deviceEntity.getName());
        MagicSPUtil.putToken(deviceEntity.getToken());
        MagicSPUtil.putCurrentDeviceId(deviceEntity.getId());
        MagicSPUtil.putIndex(currentPosition);   //保存当前手表的位置
        MagicSPUtil.putDeviceVersion(deviceEntity.getVersion());
        EventBus.getDefault().post(new NormalEvent(JCConstant.CHANGE_WATCH, deviceEntity.getBabyHead()));
        DeviceDataUtil.getInstance().getMsgUnreadCount();   //获取消息盒未读数
    }

    /**
     * Delivered on the main thread; the event's from value picks one branch, and unmatched values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (JCConstant.BABY_INFO == event.getFrom()) {
            // Message4 carries the edited device's imei, and message, message2 and message3 carry
            // its name, head and phone.
            BoundDeviceEntity deviceEntity = mWatchList.get(currentPosition);
            if (!deviceEntity.getImei().equals(event.getMessage4())) {   //避免编辑不同手表的头像时，刷回到当前手表头像
                MagicLog.e("========imei不相同 return 4");
                return;
            }
            deviceEntity.setBabyName(event.getMessage());
            deviceEntity.setBabyHead(event.getMessage2());
            deviceEntity.setBabyPhone(event.getMessage3());
            mAdapter.notifyDataSetChanged();
        } else if (JCConstant.UPDATE_DEVICE_LIST == event.getFrom()) {
            updateDeviceList();
        } else if (JCConstant.GO_VIDEO_CALL == event.getFrom()) {
            requestVideoCall();
        } else if (JCConstant.GO_VIDEO_REAL == event.getFrom()) {
            startVideoCall();
        } else if (JCConstant.GO_CALL_PHONE == event.getFrom()) {
            requestCallPhone(event.getMessage());
        } else if (JCConstant.GO_CALL_PHONE_OFF_LINE == event.getFrom()) {
            // The offline variant dials the current watch's stored number instead of one carried
            // by the event.
            requestCallPhone(mWatchList.get(currentPosition).getBabyPhone());
        } else if (JCConstant.SHORTCUT_UPDATE == event.getFrom()) {
            updateShortcut();
        } else if (JCConstant.SIDE_CHANGE_WATCH == event.getFrom()) {   //边栏切换手表
            sideChangeWatch(event.getMessage());
        }
    }

    /**
     * Only scrolls the pager; changeWatch follows from the scroll listener once the scroll
     * settles. An imei not in the list leaves the pager where it is.
     */
    private void sideChangeWatch(String imei) {
        for (int i = 0; i < mWatchList.size(); i++) {
            if (imei.equals(mWatchList.get(i).getImei())) {
                mRecyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Video end events carry the room id in message and the device imei in message2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent2(VideoEvent event) {
        if (JCConstant.END_VIDEO_CALL == event.getFrom()) {
            endVideoCall(event.getMessage(), event.getMessage2());
        }
    }

    /**
     * Unlike initRecyclerview, an empty stored list leaves the current shortcuts in place rather
     * than loading the defaults.
     */
    private void updateShortcut() {
        List<ShortcutEntity> testList = DbManager.getInstance().getShortcutList();
        if (testList != null && testList.size() > 0) {
            mShortcutList.clear();
            mShortcutList.addAll(testList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setEventChangeListener(IEventChangeListener mEventChangeListener) {
        this.mEventChangeListener = mEventChangeListener;
    }

    //拨打电话
    private void requestCallPhone(String phone) {
        // An empty number only shows a toast and opens nothing.
        if (NormalUtil.isEmpty(phone)) {
            ToastUtil.showToast(mContext.getString(R.string.call_no_phone));
            return;
        }
        // Spaces are stripped, so "123 456" dials as "123456"; ACTION_DIAL opens the dialer with
        // the number filled in and does not place the call itself.
        phone = phone.replace(" ", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mContext.startActivity(intent);
    }

    //申请视频通话权限，拨打视频
    private void requestVideoCall() {
        // Asks for both RECORD_AUDIO and CAMERA with this explanatory text; the grant callback
        // goes straight to startVideoCall.
        String message = mContext.getString(R.string.permission_video_tips) + "\n" + mContext.getString(R.string.permission_allow_tips);
        PermissionUtils.requestPermission(mContext, message, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                startVideoCall();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.showToast(mContext.getString(R.string.refuse_call_video));
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    //通知匹配好手表后去进入视频通话界面
    private void startVideoCall() {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the dialogs and activities below can be started.
        MagicNet.getInstance().getAppService().startVideoCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The "data" field is read as a string and parsed again as its own
                            // JSON object; a parse failure is only printed and no call screen
                            // opens.
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            PushJumpUtil.getInstance().jumpVideoCall(mContext, data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    //退出视频时判断是否拨打的是当前界面的设备，以免请求错误
    private void endVideoCall(String roomId,String imei) {
        // The token comes from the device matching the event's imei, not from the watch now shown;
        // with no match the header is "Bearer " with nothing after it.
        BoundDeviceEntity deviceEntity = DbManager.getInstance().getDeviceByImei(imei);
        String tokenBearer = "Bearer ";
        if (deviceEntity != null) {
            tokenBearer = tokenBearer  + deviceEntity.getToken();
        } else {
            tokenBearer = tokenBearer + "";
        }
        // The reply is only logged, and a failure is ignored.
        AloneNet.getInstance().getAppService().endVideoCall(tokenBearer, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        MagicLog.e("===endVideoCall");
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /**
     * Pairs with the registration in the constructor.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }


    //跳转地图导航
    private final String BAIDU_MAP_NAVI_URI = "baidumap://map/navi?query=";   //百度地图导航
    /**
     * Prefixes completed by the goNaviBy methods with coordinates or an address.
     */
    private final String GAODE_MAP_NAVI_URI = "amapuri://route/plan/?sourceApplication=";   //高德地图导航
    private final String GOOGLE_MAP_NAVI_URI = "google.navigation:q=";   //谷歌地图导航

    /**
     * Package names used both for the isAppInstalled checks and to aim the intents at those apps.
     */
    private final String BAIDU_MAP_APP = "com.baidu.BaiduMap";   //百度地图应用
    private final String GAODE_MAP_APP = "com.autonavi.minimap";   //高德地图应用
    private final String GOOGLE_MAP_APP = "com.google.android.apps.maps";   //谷歌地图应用

    //开始导航，目的地为手表具体位置
    public void navigateForDestination(LatLng latLng, String address) {
        // A saved choice of 1 tries GAODE_MAP_APP, then BAIDU_MAP_APP, else offers the store; any
        // other value tries GOOGLE_MAP_APP only. Any exception thrown inside, such as from
        // starting an activity, is printed and nothing is shown to the user.
        try {
            if (MagicSPUtil.getSelectMap() == 1) {   //选择高德地图
                if (NormalUtil.isAppInstalled(GAODE_MAP_APP)) {
                    MagicLog.d("GAODE_MAP_APP");
                    // Coordinates become strings by concatenation; the BAIDU fallback below gets
                    // only the address, not the coordinates.
                    goNaviByGaoDeMap(latLng.latitude + "", latLng.longitude + "", "1", address);
                } else if (NormalUtil.isAppInstalled(BAIDU_MAP_APP)) {
                    MagicLog.d("BAIDU_MAP_APP");
                    goNaviByBaiDuMap(address);
                } else {
                    showInstallAppTip();
                }
            } else {   //选择谷歌地图
                if (NormalUtil.isAppInstalled(GOOGLE_MAP_APP)) {
                    MagicLog.d("GOOGLE_MAP_APP");
                    goNaviByGoogleMap(latLng.latitude + "", latLng.longitude + "", address);
                } else {
                    showInstallAppTipGoogle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //高德导航，dlat/dlon 为目的地坐标，dev 为坐标系标识，t=0 为导航方式
    private void goNaviByGaoDeMap(String lat, String lon, String dev, String address) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With lat 22.5, lon 113.9 and address "Park" the URI is the prefix followed by
        // WatchCompanion&dlat=22.5&dlon=113.9&dev=1&dname=Park&t=0.
        Uri uri = Uri.parse(GAODE_MAP_NAVI_URI + "WatchCompanion" + "&dlat=" + lat + "&dlon=" + lon + "&dev=" + dev + "&dname=" + address + "&t=0");
        intent.setData(uri);
        // Limits the intent to that one app rather than letting the system offer a chooser.
        intent.setPackage(GAODE_MAP_APP);
        mContext.startActivity(intent);
    }

    //百度导航
    private void goNaviByBaiDuMap(String name) {
        Intent intent = new Intent();
        //名称
        Uri uri = Uri.parse(BAIDU_MAP_NAVI_URI + name);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    //谷歌地图导航
    private void goNaviByGoogleMap(String lat, String lon, String name) {
        // With lat 22.5 and lon 113.9 this gives google.navigation:q=22.5,113.9.
        Uri mapUri = Uri.parse(GOOGLE_MAP_NAVI_URI + lat + "," + lon);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Limits the intent to the Google Maps app.
        mapIntent.setPackage(GOOGLE_MAP_APP);
        mContext.startActivity(mapIntent);
    }

    //弹框提示安装地图
    private void showInstallAppTip() {
        // Confirming opens the store page for GAODE_MAP_APP and then closes the dialog.
        ConfirmOperateDialog confirmOperateDialog = new ConfirmOperateDialog(mContext);
        confirmOperateDialog.initDialog(mContext.getString(R.string.friend_hint), mContext.getString(R.string.download_gaode_map));
        confirmOperateDialog.setConfirmListener(new IViewClickListener() {
            @Override
            public void click(View view, int position) {
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(it);
                confirmOperateDialog.dismiss();
            }
        });
        confirmOperateDialog.showDialog();
    }

    private void showInstallAppTipGoogle(){
        // Same flow as showInstallAppTip, but the text and store page are for GOOGLE_MAP_APP.
        ConfirmOperateDialog confirmOperateDialog = new ConfirmOperateDialog(mContext);
        confirmOperateDialog.initDialog(mContext.getString(R.string.friend_hint), mContext.getString(R.string.download_google_maps));
        confirmOperateDialog.setConfirmListener(new IViewClickListener() {
            @Override
            public void click(View view, int position) {
                Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(it);
                confirmOperateDialog.dismiss();
            }
        });
        confirmOperateDialog.showDialog();
    }


}
