/*
 * Home screen for the selected watch: it shows the wearer's name, IMEI, phone number and avatar,
 * shows or hides feature tiles according to the watch's comma-separated function codes, and opens
 * feature screens or sends remote commands after a confirmation. On view creation it hides every
 * tile that has an id, re-shows the enabled ones from the bound-device record read on an io
 * thread, and then asks the server whether the user is the admin. onResume refetches the profile
 * and redraws from the database cache when the stored IMEI has changed. Profile and device
 * settings are shared through AppCache, and EventBus events carry watch switches, shortcut actions
 * and the header height from other screens. Network replies are handled on the main thread.
 */
package tk.galnorix.dev.watch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellara.commonlib.utils.UMengUtils;
import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.AdminBean;
import tk.galnorix.dev.bean.BabyInfo;
import tk.galnorix.dev.bean.DeviceInfo;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.SimProfileInfo;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.chat.sms.ReceiveSmsActivity;
import tk.galnorix.dev.chat.sms.ReceiveToggleActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.esim.OpenHintActivity;
import tk.galnorix.dev.esim.SimManageActivity;
import tk.galnorix.dev.listener.IDoubleClickListener;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.GlideUtils;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditDialog;
import tk.galnorix.dev.watch.change.SwitchWatchActivity;
import tk.galnorix.dev.watch.func.AlarmClockActivity;
import tk.galnorix.dev.watch.func.BootTimerActivity;
import tk.galnorix.dev.watch.func.ClassDisableActivity;
import tk.galnorix.dev.watch.func.ContactsActivity;
import tk.galnorix.dev.watch.func.EmergencyElectricActivity;
import tk.galnorix.dev.watch.func.LocateFrequencyActivity;
import tk.galnorix.dev.watch.func.RemoteCameraActivity;
import tk.galnorix.dev.watch.func.UnbindDeviceActivity;
import tk.galnorix.dev.watch.health.HealthActivity;
import tk.galnorix.dev.watch.manage.AppManageActivity;
import tk.galnorix.dev.watch.wifi.WatchWifiActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentDevWatchBinding;

/**
 * DESC：手表主页
 */
public class WatchFragment extends DevBaseFragment implements View.OnClickListener {

    /**
     * Context stored in onAttach; used to build intents and as the Glide context.
     */
    private Context mContext;
    private FragmentDevWatchBinding binding;
    /**
     * Set when the selected watch changes (a new IMEI seen in onResume, or a CHANGE_WATCH event);
     * saveBabyInfoCache writes the fetched profile to the database only while this is true and
     * clears it, so one reply per change is stored.
     */
    private boolean needSaveBabyCache;
    /**
     * IMEI last handled by onResume; it starts as an empty string, so the first onResume treats a
     * non-empty stored IMEI as a change.
     */
    private String imei = "";
    /**
     * Root view kept from onViewCreated so funcUIShow and its observer can look tiles up by the
     * resource ids held in WatchFuncEnum.
     */
    private View mRootView;
    //是否显示旧版本的闹钟功能
    private boolean oldAlarm;
    //是否显示旧版本的课程禁用功能
    private boolean oldClassDisable;
    //是否显示旧版本的定时功能
    private boolean oldBootOnOff;
    //显示esim卡
    private boolean hadESim;
    //显示换表功能
    private boolean hadMigWatch;

    /**
     * Inflates the view binding that every other method uses to reach widgets; the view is not
     * attached to the container here, the framework attaches the returned root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDevWatchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before funcUIShow, which looks up every tile through this view.
        mRootView = view;
        // Registration lets acceptEvent receive events on the main thread; it is removed in
        // onDestroy.
        EventBus.getDefault().register(this);
        //功能界面的显示
        funcUIShow();
        //获取手表的部分信息
        getDeviceInfo();
        // Fills the header from the stored profile so it has content while the profile request
        // made in onResume or initData is still pending.
        showCacheInfo();
    }

    /**
     * Keeps the context as soon as the fragment is attached, before any view callback uses it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Refetches the profile on every resume; only when the stored IMEI differs from the one last
     * handled does it redraw from the cache, mark the next profile reply for saving and refresh
     * the model label, then it checks admin status.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reply arrives later on the main thread, so it sees the needSaveBabyCache value set a
        // few lines below. E.g. imei holds watch A and the stored IMEI is now B: the cache is
        // shown, the flag becomes true, and the reply for B is written to the database.
        getBabyInfo(MagicSPUtil.getImei());
        if (!imei.equals(MagicSPUtil.getImei())) {
            showCacheInfo();
            needSaveBabyCache = true;
            imei = MagicSPUtil.getImei();
            setModelName();
        }
        //获取管理员信息
        getBindAdminInfo();
    }


    /**
     * Removes the EventBus registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * DevBaseFragment hook; it fetches the profile for the stored IMEI, the same request onResume
     * makes.
     */
    @Override
    protected void initData() {
        getBabyInfo(MagicSPUtil.getImei());
    }

    /**
     * Picks the header gradient from the saved theme flag; any other flag keeps the layout's own
     * background.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.rlGradient.setBackgroundResource(R.drawable.dark_main_gradient);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            binding.rlGradient.setBackgroundResource(R.drawable.green_top_gradient);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            binding.rlGradient.setBackgroundResource(R.drawable.orange_top_gradient);
        }
    }

    @Override
    protected void initView() {
        initThemeColor();
        // Pull-to-refresh and load-more are off; only the over-scroll drag effect remains.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.srl.setEnableOverScrollDrag(true);
        binding.rlBabyInfo.setOnClickListener(this);
        binding.llEsim.setOnClickListener(this);
        binding.llContacts.setOnClickListener(this);
        binding.llSos.setOnClickListener(this);
        binding.llBindFamilyMember.setOnClickListener(this);
        binding.llHistoryTrack.setOnClickListener(this);
        binding.llFence.setOnClickListener(this);
        binding.llCamera.setOnClickListener(this);
        binding.llAlarmClock.setOnClickListener(this);
        binding.llHealthStep.setOnClickListener(this);
        binding.llClassDisable.setOnClickListener(this);
        binding.llRefuseStranger.setOnClickListener(this);
        binding.llEmergencyPower.setOnClickListener(this);
        binding.ivDialBoard.setOnClickListener(this);
        binding.llRemoteShutDown.setOnClickListener(this);
        binding.llTimeSwitcher.setOnClickListener(this);
        binding.llLocateFrequency.setOnClickListener(this);
        binding.llBind.setOnClickListener(this);
        binding.llReboot.setOnClickListener(this);
        binding.llReset.setOnClickListener(this);
        // Remote monitoring goes through IDoubleClickListener's viewClick rather than this
        // fragment's onClick.
        binding.llRemoteMonitor.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View view) {
                showRemoteMonitorDialog();
            }
        });

        // These tiles use their own lambdas and never reach onClick; the SMS tile first asks the
        // server which screen to open.
        binding.llAppManage.setOnClickListener(view -> startActivity(new Intent(mContext, AppManageActivity.class)));
        binding.llAppHealth.setOnClickListener(view -> startActivity(new Intent(mContext, HealthActivity.class)));
        binding.llSms.setOnClickListener(view -> getSMSStatus());
        binding.llConnectWifi.setOnClickListener(view -> startActivity(new Intent(mContext, WatchWifiActivity.class)));

        //换表
        binding.llMigWatch.setOnClickListener(view -> startActivity(new Intent(mContext, SwitchWatchActivity.class)));
    }

    /**
     * Reads the profile JSON written by saveBabyInfoCache, sets it as AppCache.babyInfo and fills
     * the header; the IMEI text comes from preferences, not from the cached JSON. Any database or
     * parse error is printed and the header keeps its current content.
     */
    private void showCacheInfo() {
        try {
            CacheDataEntity babyData = DbManager.getInstance().getBabyData();
            if (null != babyData && babyData.getJson() != null) {
                AppCache.babyInfo = new GsonBuilder().create().fromJson(babyData.getJson(), BabyInfo.class);
                binding.tvName.setText(AppCache.babyInfo.name);
                binding.tvImei.setText("IMEI：" + MagicSPUtil.getImei());
                binding.tvPhone.setText(getString(R.string.number) + "：" + (NormalUtil.isEmpty(AppCache.babyInfo.mobile) ? "" : AppCache.babyInfo.mobile));
                Glide.with(mContext).load(AppCache.babyInfo.avatar).placeholder(R.drawable.baby_head_default).error(R.drawable.baby_head_default).into(binding.imgHead);
                // Glide has already been given the avatar; when NormalUtil.isEmpty reports it
                // empty the field is set to an empty string, so later readers of AppCache.babyInfo
                // get a string.
                if (NormalUtil.isEmpty(AppCache.babyInfo.avatar)) {
                    AppCache.babyInfo.avatar = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes clicks from the tiles registered with this listener in initView to their screens or
     * confirmation dialogs; unknown ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_baby_info: {
                startActivity(new Intent(getContext(), BabyInfoActivity.class));
            }
            break;
            case R.id.ll_esim: {
                goESim();
            }
            break;
            case R.id.ll_contacts: {
                startActivity(new Intent(getContext(), ContactsActivity.class));
            }
            break;
            case R.id.ll_sos: {
                startActivity(new Intent(getContext(), SOSActivity.class));
            }
            break;
            case R.id.ll_fence: {
                // With no fences in AppCache.fenceBeanList (null or empty) the user goes straight
                // to defining one; otherwise the fence list opens.
                if (null == AppCache.fenceBeanList || AppCache.fenceBeanList.size() == 0) {
                    Intent intent = new Intent(getContext(), FenceDefineActivity.class);
                    // CLEAR_TOP reuses a FenceDefineActivity already in the task and closes the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), FenceActivity.class));
                }
            }
            break;
            case R.id.ll_history_track: {
                startActivity(new Intent(getContext(), HistoryTrackActivity.class));
            }
            break;
            case R.id.ll_alarm_clock: {
                // The old-version flags set by funcUIShow travel as extras named oldAlarm,
                // oldClass and oldBoot.
                startActivity(new Intent(getContext(), AlarmClockActivity.class).putExtra("oldAlarm", oldAlarm));
            }
            break;
            case R.id.ll_health_step: {
                startActivity(new Intent(getContext(), StepActivity.class));
            }
            break;
            case R.id.ll_class_disable: {
                startActivity(new Intent(getContext(), ClassDisableActivity.class).putExtra("oldClass", oldClassDisable));
            }
            break;
            case R.id.ll_refuse_stranger: {
                startActivity(new Intent(getContext(), RefuseStrangerActivity.class));
            }
            break;
            case R.id.ll_emergency_power:
                startActivity(new Intent(getContext(), EmergencyElectricActivity.class));
                break;
            case R.id.ll_camera: {
                startActivity(new Intent(getContext(), RemoteCameraActivity.class));
            }
            break;
            // The dial-board switch opens a confirmation that flips the current state.
            case R.id.iv_dial_board: {//表盘解锁
                showDialDialog();
            }
            break;
            case R.id.ll_remote_shut_down: {
                showRemoteShutDown();
            }
            break;
            case R.id.ll_time_switcher: {
                startActivity(new Intent(getContext(), BootTimerActivity.class).putExtra("oldBoot", oldBootOnOff));
            }
            break;
            case R.id.ll_locate_frequency: {
                startActivity(new Intent(getContext(), LocateFrequencyActivity.class));
            }
            break;
            case R.id.ll_bind: {
                startActivity(new Intent(getContext(), UnbindDeviceActivity.class));
            }
            break;
            case R.id.ll_reboot: {
                showReboot();
            }
            break;
            case R.id.ll_reset: {
                showRecoverFactory();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Chooses the eSIM screen from the cached SIM data: no cached JSON, a null or empty profile
     * list, or any parse error opens OpenHintActivity; only a non-empty list of SimProfileInfo
     * opens SimManageActivity.
     */
    private void goESim() {
        try {
            CacheDataEntity simData = DbManager.getInstance().getSimData();
            if (null == simData || NormalUtil.isEmpty(simData.getJson())) {
                startActivity(new Intent(getContext(), OpenHintActivity.class));
            } else {
                // The cached text is a JSON object; its "data" value is read as text and then
                // parsed by Gson, and a missing key throws into the catch.
                JSONObject json = new JSONObject(simData.getJson());
                // The anonymous TypeToken subclass keeps the generic List<SimProfileInfo> type so
                // Gson builds SimProfileInfo elements.
                Type type = new TypeToken<List<SimProfileInfo>>() {
                }.getType();
                List<SimProfileInfo> tempList = new GsonBuilder().create().fromJson(json.getString("data"), type);
                if (null == tempList || tempList.size() <= 0) {
                    startActivity(new Intent(getContext(), OpenHintActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SimManageActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(getContext(), OpenHintActivity.class));
        }
    }

    /**
     * Dispatches on event.getFrom(): a watch change re-runs the tile setup, marks the next profile
     * for saving and refetches profile and device settings; the shortcut codes open the same
     * confirmation dialogs as the tiles; WATCH_TOP_HEIGHT moves the content below a header of the
     * given height. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (event.getFrom() == JCConstant.CHANGE_WATCH) {
            funcUIShow();
            // Set before getBabyInfo so its later reply for the new watch is saved.
            needSaveBabyCache = true;
            getBabyInfo(MagicSPUtil.getImei());
            getDeviceInfo();
        } else if (JCConstant.UPDATE_DEVICE_LIST == event.getFrom()) {
            setModelName();
        } else if (JCConstant.SHORTCUT_RA == event.getFrom()) {
            showRemoteMonitorDialog();
        } else if (JCConstant.SHORTCUT_SHUTDOWN == event.getFrom()) {
            showRemoteShutDown();
        } else if (JCConstant.SHORTCUT_REBOOT == event.getFrom()) {
            showReboot();
        } else if (JCConstant.SHORTCUT_FACTORY == event.getFrom()) {
            showRecoverFactory();
        } else if (JCConstant.WATCH_TOP_HEIGHT == event.getFrom()) {
            setTopMargin(event.getHeight());
        }
    }

    /**
     * Places the refresh layout 10 dp below the given height; e.g. height 200 px on a screen where
     * 10 dp is 30 px gives a top margin of 230 px. The cast expects RelativeLayout params, and a
     * ClassCastException would be printed with the margin unchanged.
     */
    private void setTopMargin(int height) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.srl.getLayoutParams();
            layoutParams.topMargin = height + NormalUtil.dpToPixel(10);
            binding.srl.setLayoutParams(layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the selected watch's model name from the database. Names of 12 or more characters
     * stand alone; shorter ones get the localized watch label and a full-width colon in front,
     * e.g. "X5" becomes label + "：X5". A missing name leaves only the label and colon.
     */
    private void setModelName() {
        try {
            // requireActivity throws when the fragment is detached, which the catch absorbs; a
            // null watch record ends the same way.
            if (requireActivity().isFinishing()) return;
            BoundDeviceEntity currentSelectWatch = DbManager.getInstance().getCurrentSelectWatch();
            String imeiShow = "";
            if (!NormalUtil.isEmpty(currentSelectWatch.getDeviceModelName())) {
                imeiShow = currentSelectWatch.getDeviceModelName();
            }
            if (imeiShow.length() >= 12) {
                binding.tvModelName.setText(imeiShow);
            } else {
                binding.tvModelName.setText(getString(R.string.watch) + "：" + imeiShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能点点击事件的埋点
     */
    private void funcAnalysis(int rid) {
        // Reports the first WatchFuncEnum entry whose rId matches the given view id to UMeng under
        // that entry's name; an id with no match sends nothing.
        for (WatchFuncEnum wfe : WatchFuncEnum.values()) {
            if (rid == wfe.rId) {
                UMengUtils.onEvent(getContext(), wfe.name);
                return;
            }
        }
    }

    /**
     * 功能界面的显示
     */
    private void funcUIShow() {
        WatchFuncEnum[] wfes = WatchFuncEnum.values();
        // Flags are reset on each run so a watch switch does not carry over the previous watch's
        // old-version features.
        oldAlarm = false;
        oldClassDisable = false;
        oldBootOnOff = false;
        hadESim = false;
        hadMigWatch = false;
        // Every tile with a real id (rId not -1) is hidden first; the observer below shows again
        // only tiles whose codes appear in the function string. A missing view makes findViewById
        // return null, and that exception is printed for that tile alone.
        for (WatchFuncEnum temp : wfes) {
            if (temp.rId != -1) {
                try {
                    mRootView.findViewById(temp.rId).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // On an io thread, splits the current watch's function string on commas, e.g. "A,B,C", and
        // emits the rId of each enum entry whose code equals a part; the ids reach next on the
        // main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            BoundDeviceEntity current = DbManager.getInstance().getCurrentSelectWatch();
            String func = current.getFunc();
            MagicLog.e("======func:" + func);
            if (!NormalUtil.isEmpty(func)) {
                String[] split = func.split(",");
                for (String item : split) {
                    // Each flag, once true, stays true because the guard skips later items. E.g.
                    // items X, the ALARM_OLD code, Y give false, then true, and Y cannot reset it.
                    if (!oldAlarm) {
                        oldAlarm = item.equals(WatchFuncEnum.ALARM_OLD.code);
                    }
                    if (!oldClassDisable) {
                        oldClassDisable = item.equals(WatchFuncEnum.CLASS_DISABLE_OLD.code);
                    }
                    if (!oldBootOnOff) {
                        oldBootOnOff = item.equals(WatchFuncEnum.BOOT_ON_OFF_OLD.code);
                    }
                    // Every entry whose code matches is emitted, including entries whose rId is
                    // -1; next filters those out.
                    for (WatchFuncEnum wfe : wfes) {
                        if (item.equals(wfe.code)) {
                            emitter.onNext(wfe.rId);
                        }
                    }
                }
            }
            // An empty function string emits no ids but still completes, so onComplete still
            // settles the admin tiles.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JCObserver<Integer>() {
                    @Override
                    public void next(Integer integer) {
                        // -1 marks an entry with no tile. hadESim and hadMigWatch record whether
                        // the function string enabled those two tiles, which getBindAdminInfo
                        // reads.
                        if (integer != -1) {
                            mRootView.findViewById(integer).setVisibility(View.VISIBLE);
                            if (integer == R.id.ll_esim) hadESim = true;
                            if (integer == R.id.ll_mig_watch) hadMigWatch = true;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // eSIM, watch switching and reset are hidden for everyone here.
                            // getBindAdminInfo shows them again only for the admin, and eSIM
                            // only when marked in hadESim.
                            binding.llEsim.setVisibility(View.GONE);
                            binding.llMigWatch.setVisibility(View.GONE);
                            binding.llReset.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Starts the admin check only now, when hadESim has its final value for
                        // this watch.
                        getBindAdminInfo();
                        // The old-version flags reach AppCache only here, after every function
                        // item has been read.
                        AppCache.oldAlarm = oldAlarm;
                        AppCache.oldClass = oldClassDisable;
                        AppCache.oldBootOnOff = oldBootOnOff;
                    }
                });
    }

    /**
     * Shows a loading dialog, asks the server for the SMS status and opens a screen by the reply:
     * for the admin (isAdmin 1) type 1 opens ReceiveSmsActivity and any other type
     * ReceiveToggleActivity; for others smsSubStatus true opens ReceiveSmsActivity, while false or
     * absent opens ReceiveToggleActivity.
     */
    private void getSMSStatus() {
        LoadDataDialog.getInstance().showDialog(getActivity());
        MagicNet.getInstance().getAppService().getSmsStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The dialog is dismissed before parsing, so a malformed reply does
                            // not leave it showing; a missing "type" or "isAdmin" key throws and
                            // no screen opens.
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject json = new JSONObject(data);
                            JSONObject data2 = new JSONObject(json.getString("data"));
                            int type = data2.getInt("type");
                            int isAdmin = data2.getInt("isAdmin");
                            boolean smsSubStatus = false;
                            if (data2.has("smsSubStatus")) {
                                smsSubStatus = data2.getBoolean("smsSubStatus");
                            }
                            if (isAdmin == 1) {
                                if (type == 1) {
                                    startActivity(new Intent(mContext, ReceiveSmsActivity.class));
                                } else {
                                    startActivity(new Intent(mContext, ReceiveToggleActivity.class));
                                }
                            } else {
                                // E.g. isAdmin 0 with smsSubStatus true opens ReceiveSmsActivity
                                // whatever the type is.
                                if (smsSubStatus) {
                                    startActivity(new Intent(mContext, ReceiveSmsActivity.class));
                                } else {
                                    startActivity(new Intent(mContext, ReceiveToggleActivity.class));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 绑定的管理员信息
     */
    private void getBindAdminInfo() {
        // Sends the registration code from the database under the key "imei" and decides admin
        // status locally from the reply.
        RequestBody paramsBody = MagicUtil.getParamsBody("imei", DbManager.getInstance().getRegCode());
        MagicNet.getInstance().getAppService().getBindAdminInfo(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String dataStr = json.getString("data");
                            AdminBean adminBean = new GsonBuilder().create().fromJson(dataStr, AdminBean.class);
                            if (null != adminBean) {
                                boolean isAdmin;
                                // The user counts as admin only when both match: the reply's imei
                                // equals the stored IMEI and its accountId equals the stored login
                                // mail.
                                if (MagicSPUtil.getImei().equals(adminBean.getImei()) && MagicSPUtil.getLoginMail().equals(adminBean.getAccountId())) {
                                    isAdmin = true;
                                } else {
                                    // For a non-admin nothing changes here, so the tiles stay as
                                    // funcUIShow left them; a failed request likewise changes
                                    // nothing.
                                    isAdmin = false;
                                }

                                if (isAdmin) {//管理员
                                    binding.llReset.setVisibility(View.VISIBLE);
                                    // hadESim is false until funcUIShow has completed, so a
                                    // response arriving earlier leaves eSIM hidden. No function
                                    // code carries the move to a new watch: the admin has it.
                                    if (hadESim) binding.llEsim.setVisibility(View.VISIBLE);
                                    binding.llMigWatch.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }


    /**
     * 远程监听弹窗
     */
    private void showRemoteMonitorDialog() {
        // Opens an edit dialog prefilled with the stored phone number and a phone input type; the
        // entered text goes to the callback below.
        String phone = MagicSPUtil.getPhone();
        EditDialog.show(getActivity(), R.string.remote_monitor,
                phone, R.string.remote_monitor,
                InputType.TYPE_CLASS_PHONE, 20, s -> {
                    // Empty input only shows a hint; otherwise spaces are removed, e.g. "12 34 56"
                    // becomes "123456", before setRemoteMonitor sends it.
                    if (NormalUtil.isEmpty(s)) {
                        ToastUtil.showToast(getString(R.string.input_phone_num));
                        return;
                    }
                    setRemoteMonitor(s.replace(" ", ""));
                });
    }

    /**
     * 表板开关状态
     */
    private void showDialDialog() {
        // On confirm the dial-pad state in AppCache.selectedDeviceInfo is flipped and sent. If the
        // settings were never loaded, confirming only refetches them and the user has to confirm
        // again.
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(getActivity());
        dialog.initDialog(getString(R.string.watch_dial), getString(R.string.confirm_operation));
        dialog.setConfirmListener((view, flag) -> {
            try {
                if (null != AppCache.selectedDeviceInfo) {
                    // True becomes false; false or an unknown (null) state becomes true.
                    boolean b = AppCache.selectedDeviceInfo.isKeyBrd() != null ? !AppCache.selectedDeviceInfo.isKeyBrd() : true;
                    setDialPad(b);
                } else {
                    getDeviceInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.showDialog();
    }

    /**
     * 远程关机
     */
    private void showRemoteShutDown() {
        // The shutdown request is sent only after the user confirms.
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(getActivity());
        dialog.initDialog(getString(R.string.remote_shutdown),
                getString(R.string.confirm_operation));
        dialog.setConfirmListener((view, flag) -> remoteShutDown());
        dialog.showDialog();
    }

    /**
     * 恢复出厂设置
     */
    private void showRecoverFactory() {
        // Confirming calls resetFactory, which on success clears local chat data and posts a
        // sign-out event.
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(getActivity());
        dialog.initDialog(getString(R.string.restore_factory_settings),
                getString(R.string.confirm_operation));
        dialog.setConfirmListener((view, flag) -> resetFactory());
        dialog.showDialog();
    }

    /**
     * 重启手表
     */
    private void showReboot() {
        // The reboot request is sent only after the user confirms.
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(getActivity());
        dialog.initDialog(getString(R.string.restart_the_watch),
                getString(R.string.confirm_operation));
        dialog.setConfirmListener((view, flag) -> reboot());
        dialog.showDialog();
    }

    /**
     * 从服务器获取手表信息
     */
    private void getBabyInfo(String imei) {
        // Fetches the profile for the given IMEI; on success it replaces AppCache.babyInfo, fills
        // the header, posts a BABY_INFO event and saves the profile when needSaveBabyCache is set.
        MagicNet.getInstance().getAppService().getBabyInfo(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to mDisposable from the base class only when
                        // that container exists.
                        if (null != mDisposable) {
                            mDisposable.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String dataStr = json.getString("data");
                            AppCache.babyInfo = new GsonBuilder().create().fromJson(dataStr, BabyInfo.class);
                            // Preloads a circular version of the avatar through GlideUtils before
                            // the header image is loaded.
                            GlideUtils.preloadCircleImage(AppCache.babyInfo.avatar);
                            binding.tvName.setText(AppCache.babyInfo.name);
                            // The IMEI shown is the argument, not a field of the reply.
                            binding.tvImei.setText("IMEI：" + imei);
                            binding.tvPhone.setText(getString(R.string.number) + "：" + (NormalUtil.isEmpty(AppCache.babyInfo.mobile) ? "" : AppCache.babyInfo.mobile));
                            Glide.with(mContext).load(AppCache.babyInfo.avatar).placeholder(R.drawable.baby_head_default).error(R.drawable.baby_head_default).into(binding.imgHead);
                            if (NormalUtil.isEmpty(AppCache.babyInfo.avatar)) {
                                AppCache.babyInfo.avatar = "";
                            }
                            // Posted after the avatar is normalized, so listeners get an empty
                            // string rather than null; the event carries name, avatar, mobile and
                            // IMEI.
                            EventBus.getDefault().post(new NormalEvent(JCConstant.BABY_INFO, AppCache.babyInfo.name, AppCache.babyInfo.avatar, AppCache.babyInfo.mobile, imei));
                            saveBabyInfoCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request keeps the current header and cache.
                    @Override
                    public void onFailed(String message) {
                    }
                });
    }

    /**
     * 获取手表的相关设置信息，目前只用来获取表盘的解锁开关
     */
    public void getDeviceInfo() {
        // Loads the watch settings into AppCache.selectedDeviceInfo and sets the dial-board icon:
        // on for true, off for false.
        MagicNet.getInstance().getAppService().getDeviceConfigData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (null != mDisposable) {
                            mDisposable.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String ret = jsonObject.getString("data");
                            AppCache.selectedDeviceInfo = new GsonBuilder().create().fromJson(ret, DeviceInfo.class);
                            if (AppCache.selectedDeviceInfo.isKeyBrd() != null) {
                                if (AppCache.selectedDeviceInfo.isKeyBrd()) {
                                    binding.ivDialBoard.setImageResource(R.mipmap.cb_on);
                                } else {
                                    binding.ivDialBoard.setImageResource(R.mipmap.cb_off);
                                }
                            } else {
                                // A null state is stored as false and shown off, so showDialDialog
                                // later flips it to true.
                                AppCache.selectedDeviceInfo.setKeyBrd(false);
                                binding.ivDialBoard.setImageResource(R.mipmap.cb_off);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }

    /**
     * 保存手表信息到数据库
     */
    private void saveBabyInfoCache() {
        // Writes AppCache.babyInfo as JSON only when flagged; the flag is cleared before the
        // write, so later replies for the same watch are not written again.
        try {
            if (null != AppCache.babyInfo && needSaveBabyCache) {
                needSaveBabyCache = false;
                DbManager.getInstance().saveBabyData(new Gson().toJson(AppCache.babyInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 表板开关
     */
    private void setDialPad(boolean dialState) {
        // Sends the new state under "keybrdStatus" with a loading dialog; only on success are the
        // cached state and icon updated, so a failure leaves both unchanged and shows the server
        // message.
        LoadDataDialog.getInstance().showDialog(getActivity());
        RequestBody paramsBody = MagicUtil.getParamsBody("keybrdStatus", dialState);
        MagicNet.getInstance().getAppService().setDialPad(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            AppCache.selectedDeviceInfo.setKeyBrd(dialState);
                            if (dialState) {
                                binding.ivDialBoard.setImageResource(R.mipmap.cb_on);
                            } else {
                                binding.ivDialBoard.setImageResource(R.mipmap.cb_off);
                            }
                            ToastUtil.showToast(R.string.edit_suc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 远程关机
     */
    private void remoteShutDown() {
        // Sends the shutdown command without a loading dialog; success only shows the send_success
        // message and changes no local state.
        MagicNet.getInstance().getAppService().remoteShutDown()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast(R.string.send_success);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }


    /**
     * 重启手表
     */
    private void reboot() {
        // Sends the reboot command the same way as remoteShutDown, with no local state change.
        MagicNet.getInstance().getAppService().reboot()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showToast(R.string.send_success);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 恢复出厂设置
     */
    private void resetFactory() {
        // On success the current chat data is deleted from the database, then a SIGN_OUT event is
        // posted for its subscribers to act on.
        MagicNet.getInstance().getAppService().resetFactory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        DbManager.getInstance().deleteCurrentChatData();
                        ToastUtil.showToast(R.string.send_success);
                        EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 远程监听
     *
     * @param phone 呼叫的对方手机号码
     */
    private void setRemoteMonitor(String phone) {
        // Sends the phone number under "mobile"; the loading dialog shown first is dismissed on
        // either outcome.
        LoadDataDialog.getInstance().showDialog(getActivity());
        RequestBody paramsBody = MagicUtil.getParamsBody("mobile", phone);
        MagicNet.getInstance().getAppService().remoteMonitor(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(R.string.send_success);
                    }

                    @Override
                    public void onFailed(String message) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }
                });
    }
}
