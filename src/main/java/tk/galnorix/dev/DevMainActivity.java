/*
 * Runs the app's main screen: a four-page view pager driven by bottom radio buttons, plus a top
 * bar with message-centre, add-watch and video-call buttons. onCreate registers for NormalEvent
 * posts, applies the theme, builds the views, requests permissions, handles any push intent,
 * starts data loading and opens the Netty connection; onDestroy unregisters and releases Netty.
 * Page rebuilds are deferred: a RELOAD_MAIN_UI event sets needReloadUi, and reloadUI acts only
 * while resumed, so a request made while paused runs at the next onResume. Sign-out and
 * account-offline events both end in loginOut, which wipes the stored session and returns to phone
 * login.
 */
package tk.galnorix.dev;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.ChatFragment;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.locate.LocateFragment;
import tk.galnorix.dev.login.bind.AddWatchSampleActivity;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.main.ApplyBindDialog;
import tk.galnorix.dev.main.BindCheckOverDialog;
import tk.galnorix.dev.main.MainPagerAdapter;
import tk.galnorix.dev.main.NoWatchFragment;
import tk.galnorix.dev.main.call.CallWatchDialog;
import tk.galnorix.dev.main.msg.MsgCenterActivity;
import tk.galnorix.dev.mine.MineFragment;
import tk.galnorix.dev.receiver.PushJumpUtil;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.ActivityTool;
import tk.galnorix.dev.util.BackgroundTask;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.JCPermissionUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.SensitiveUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.watch.WatchFragment;
import tk.galnorix.netty.NettyConfig;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcDevMainBinding;

@SuppressLint("NonConstantResourceId")
public class DevMainActivity extends DevBaseActivity implements View.OnClickListener {

    private AcDevMainBinding binding;
    /**
     * needReloadUi is set by RELOAD_MAIN_UI and cleared by reloadUI; onResume is true between
     * onResume and onPause.
     */
    private boolean needReloadUi, onResume;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime;
    /**
     * Guards loginOut so it runs once per instance even if both SIGN_OUT and ACCOUNT_OFFLINE
     * arrive.
     */
    private boolean loginOut;
    /**
     * Built only when an IMEI is stored, so it stays null for accounts without a watch and every
     * use checks for null.
     */
    private CallWatchDialog mCallDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcDevMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering before the data and network calls below lets acceptEvent receive events
        // posted while they run; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Marks the main screen as reached; loginOut sets this back to false.
        MagicSPUtil.putLoginMainFlag(true);
        initThemeColor();
        initView();
        requestMainPermission();
        PushJumpUtil.getInstance().jump(this, getIntent());
        DeviceDataUtil.getInstance().initDefaultData();
        DeviceDataUtil.getInstance().getAppVersion(this);
        BackgroundTask.getInstance().executeAction();
        startNetty();
    }

    /**
     * Only the dark, green and orange flags change anything; any other flag keeps the layout's
     * default resources. Dark recolours the tab bar background and tab icons but leaves the
     * top-bar images and badge as they are.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.mainRadioGroup.setBackgroundColor(getResources().getColor(R.color.dark_main_bg));
            binding.rbLocate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_navi_map_dark, 0, 0);
            binding.rbChat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_navi_chat_dark, 0, 0);
            binding.rbWatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_navi_watch_dark, 0, 0);
            binding.rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_navi_me_dark, 0, 0);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            binding.mainIvVideo.setImageResource(R.mipmap.ic_main_video_call_theme);
            binding.tvMsgCount.setBackgroundResource(R.drawable.green_bg_msg_tips);
            binding.ivAddWatch.setImageResource(R.mipmap.iv_add_watch_green);
            binding.rbLocate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_home_green, 0, 0);
            binding.rbChat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_chat_green, 0, 0);
            binding.rbWatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_watch_green, 0, 0);
            binding.rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_mine_green, 0, 0);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            binding.mainIvVideo.setImageResource(R.mipmap.ic_main_video_call_theme);
            binding.tvMsgCount.setBackgroundResource(R.drawable.orange_bg_msg_tips);
            binding.ivAddWatch.setImageResource(R.mipmap.iv_add_watch_orange);
            binding.rbLocate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_home_orange, 0, 0);
            binding.rbChat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_chat_orange, 0, 0);
            binding.rbWatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_watch_orange, 0, 0);
            binding.rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_main_mine_orange, 0, 0);
        }
    }


    /**
     * Push intents delivered to an already running instance take the same jump path as the launch
     * intent in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushJumpUtil.getInstance().jump(this, intent);
    }

    @Override
    protected void onResume() {
        // The flag is set before reloadUI so a reload requested while paused runs now.
        super.onResume();
        onResume = true;
        reloadUI();
        DeviceDataUtil.getInstance().getMsgUnreadCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    @Override
    protected void initData() {
        SensitiveUtil.initSensitiveWord(this);
        DeviceDataUtil.getInstance().getDeviceList();
        initCallDialog();
    }


    @Override
    public void initView() {
        // The top bar sits 1.3 status-bar heights down, truncated to int: a 24 px status bar gives
        // a 31 px margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlTop.getLayoutParams();
        params.topMargin = (int) (getStatusBarHeight() * 1.3);
        binding.rlTop.setLayoutParams(params);

        binding.ivMsg.setOnClickListener(this);
        binding.ivAddWatch.setOnClickListener(this);
        binding.mainIvVideo.setOnClickListener(this);
        initViewPager();
        // One-shot listener: it removes itself after its first pass, so WATCH_TOP_HEIGHT is posted
        // only once per initView call.
        binding.rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    MagicLog.e("=========onGlobalLayout====");
                    // Height includes the added margin, e.g. 56 px bar + 31 px margin = 87. A sum
                    // of 0 means no layout yet, so the value cached from an earlier layout is sent
                    // instead of overwriting it.
                    int h = binding.rlTop.getHeight() + (int) (getStatusBarHeight() * 1.3);
                    if (h != 0) {
                        AppCache.mainBarHeight = h;
                    } else {
                        h = AppCache.mainBarHeight;
                    }
                    binding.rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    EventBus.getDefault().post(new NormalEvent(JCConstant.WATCH_TOP_HEIGHT, h));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pages 0 to 3 line up with the locate, chat, watch and mine buttons. With no stored IMEI the
     * first three are NoWatchFragment placeholders. A reload builds a fresh adapter and returns to
     * the first tab.
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        if (NormalUtil.isEmpty(MagicSPUtil.getImei())) {
            list.add(new NoWatchFragment());
            list.add(new NoWatchFragment());
            list.add(new NoWatchFragment());
        } else {
            list.add(new LocateFragment());
            list.add(new ChatFragment());
            list.add(new WatchFragment());
        }
        list.add(new MineFragment());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        binding.mainViewPager.setAdapter(adapter);
        // A limit of 4 keeps all the other pages alive off screen, so switching tabs does not
        // recreate fragments.
        binding.mainViewPager.setOffscreenPageLimit(4);
        changeButton(0, true, false, false, false);
        binding.rbLocate.setOnClickListener(v -> changeButton(0, true, false, false, false));
        binding.rbChat.setOnClickListener(v -> changeButton(1, false, true, false, false));
        binding.rbWatch.setOnClickListener(v -> changeButton(2, false, false, true, false));
        binding.rbMine.setOnClickListener(v -> changeButton(3, false, false, false, true));
    }

    /**
     * Callers pass exactly one true flag, matching the page index, so only the shown page's button
     * is checked.
     */
    private void changeButton(int position, boolean first, boolean second, boolean three, boolean four) {
        binding.mainViewPager.setCurrentItem(position);
        binding.rbLocate.setChecked(first);
        binding.rbChat.setChecked(second);
        binding.rbWatch.setChecked(three);
        binding.rbMine.setChecked(four);
    }

    /**
     * Driven by MAIN_MSG_FLAG events, which carry the count in the event's height field.
     */
    private void msgFlagVisible(int count) {
        if (count > 0) {
            binding.msgFlag.setVisibility(View.VISIBLE);
        } else {
            binding.msgFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_msg://消息中心
                startActivity(new Intent(this, MsgCenterActivity.class));
                break;
            case R.id.iv_add_watch:
                startActivity(new Intent(this, AddWatchSampleActivity.class));
                break;
            case R.id.main_iv_video:
                showCallDialog();
                break;
        }
    }

    private void initCallDialog() {
        if (mCallDialog == null) {
            if (!NormalUtil.isEmpty(MagicSPUtil.getImei())) {
                mCallDialog = new CallWatchDialog(this);
                mCallDialog.initDialog();
            }
        }
    }

    /**
     * Both the dialog and a stored IMEI are required; otherwise the video button does nothing.
     */
    private void showCallDialog() {
        if (mCallDialog != null) {
            if (!NormalUtil.isEmpty(MagicSPUtil.getImei())) {
                mCallDialog.show();
            }
        }
    }

    private void requestMainPermission() {
        JCPermissionUtil.requestNotify(this);
        JCPermissionUtil.requestFloatPermission(this);
    }

    /**
     * Delivered on the main thread, so the view updates below need no extra thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (JCConstant.SIGN_OUT == event.getFrom()) {
            loginOut();
        } else if (JCConstant.ACCOUNT_OFFLINE == event.getFrom()) {
            loginOut();
        } else if (JCConstant.JUMP_WATCH_FRAGMENT == event.getFrom()) {
            // Only the watch button's checked state is set here; the pager's current item is not
            // touched.
            binding.rbWatch.setChecked(true);
        } else if (JCConstant.PUSH_APPLY_BIND == event.getFrom()) {
            showApplyBindDialog(event.getMessage());
        } else if (JCConstant.PUSH_CHECK_OVER == event.getFrom()) {
            showCheckOver(event.getMessage());
        } else if (JCConstant.RELOAD_MAIN_UI == event.getFrom()) {
            needReloadUi = true;
            reloadUI();
        } else if (JCConstant.UPDATE_DEVICE_LIST == event.getFrom() && mCallDialog != null) {
            mCallDialog.refreshData();
        } else if (JCConstant.MSG_UNREAD_COUNT == event.getFrom()) {
            // The message must be a decimal integer string; Integer.parseInt throws for anything
            // else. A count of 0 or less hides the badge.
            int count = Integer.parseInt(event.getMessage());
            if (count > 0) {
                binding.tvMsgCount.setVisibility(View.VISIBLE);
                binding.tvMsgCount.setText(String.valueOf(count));
            } else {
                binding.tvMsgCount.setVisibility(View.GONE);
            }
        } else if (JCConstant.THEME_CHANGE == event.getFrom()) {
            // Recreating reruns onCreate, so initThemeColor applies the new theme to every view.
            recreate();
        } else if (JCConstant.MAIN_MSG_FLAG == event.getFrom()) {
            msgFlagVisible(event.getHeight());
        }
    }

    /**
     * Requires both flags; clearing needReloadUi first makes one request rebuild the pages only
     * once.
     */
    private void reloadUI() {
        if (onResume && needReloadUi) {
            needReloadUi = false;
            initData();
            initViewPager();
        }
    }


    private void showApplyBindDialog(String message) {
        new ApplyBindDialog().showDialog(this, message);
    }

    /**
     * The dialog is shown before the message is parsed, so it still appears when the JSON is
     * invalid. Data reloads only when "status" is 1.
     */
    private void showCheckOver(String message) {
        try {
            new BindCheckOverDialog().showDialog(this, message);
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.getInt("status") == 1) {
                initData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every stored session value, the device table and AppCache, then finishes all
     * activities before opening phone login, so back cannot return to a logged-in screen.
     */
    private void loginOut() {
        if (loginOut) {
            return;
        }
        loginOut = true;
        MagicSPUtil.putLoginMainFlag(false);
        MagicSPUtil.putToken("");
        MagicSPUtil.putPhone("");
        MagicSPUtil.putCurrentDeviceId(0);
        MagicSPUtil.putIndex(0);
        MagicSPUtil.putRelationCall("");
        MagicSPUtil.putNetHead("");
        MagicSPUtil.putUserId("");
        MagicSPUtil.putImei("");
        MagicSPUtil.putUserNickName("");
        DbManager.getInstance().clearDevice();
        AppCache.clearData();
        MagicLog.e("======退出登录===");
        ActivityTool.finishAllActivity();
        startActivity(new Intent(this, PhoneLoginActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast(getString(R.string.press_exit));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mCallDialog != null) {
                mCallDialog.unRegister();
            }
            EventBus.getDefault().unregister(this);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            NettyConfig.releaseNetty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection errors are caught and only logged, so a failed connect does not stop onCreate.
     */
    private void startNetty() {
        try {
            NettyConfig.startConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
