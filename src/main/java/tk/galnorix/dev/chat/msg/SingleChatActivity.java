/*
 * Shows one chat thread between the app and the currently selected watch: it loads history from a
 * local cache and then from the server page by page, and sends text or recorded voice messages
 * through one of two send endpoints, chosen from the device's function list. The list mMsgList is
 * shared by the adapter, the loaders and the senders. Older pages are inserted at its front on
 * pull-to-refresh, while sent and pushed messages are appended at its end. Pushed chat messages
 * arrive as EventBus events while the activity is registered, between onCreate and onDestroy. On
 * destroy, up to 20 of the newest messages are written back to the cache that getCache reads on
 * the next start.
 */
package tk.galnorix.dev.chat.msg;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellara.commonlib.utils.UMengUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tk.galnorix.dev.base.DevBaseCompatActivity;
import tk.galnorix.dev.bean.ChatMsgBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.chat.record.AudioRecorder;
import tk.galnorix.dev.chat.record.RecordTextView;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.listener.IDoubleClickListener;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcSingleChatBinding;

public class SingleChatActivity extends DevBaseCompatActivity {

    /**
     * Messages in display order, with the newest at the end. It is created in initRecyclerview and
     * handed to the adapter, so every change to it is followed by a notify call on mAdapter.
     */
    private List<ChatMsgBean> mMsgList;
    private SingleChatAdapter mAdapter;
    /**
     * Last server page requested. Page 1 is fetched at start, and each pull-to-refresh asks for
     * the next page.
     */
    private int refreshPage = 1;
    /**
     * Set when the selected watch's function list contains the CHAT_OLD code; it picks
     * sendChatMsgOld over sendChatMsg for both text and voice.
     */
    private boolean oldProtocol;
    /**
     * Mirrors whether llMore is visible. ivAdd toggles it and hideMore resets it.
     */
    private boolean showMore;
    private AcSingleChatBinding binding;
    /**
     * Holds only "txt" or "voice"; changeInputType flips it along with the visible input controls.
     */
    private String inputType = "txt";//输入类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSingleChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleMargin(binding.rlTitle);
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            setWhiteBackIcon(binding.ivBack);
        }
        // Paired with the unregister in onDestroy; acceptEvent only receives pushes between the
        // two.
        EventBus.getDefault().register(this);

        // initView must run first, because initRecyclerview creates mMsgList and mAdapter, which
        // getCache fills. If the page 1 request then returns a non-empty list, it replaces the
        // cached entries.
        initView();
        getCache();
        getData(1, false);
        UMengUtils.onEvent(this, WatchFuncEnum.WECHAT.name);
    }

    protected void initView() {

        // The recorder callbacks use mAdapter, but they only run once the user records, and by
        // then initRecyclerview has created the adapter.
        initRecord();

        binding.tvTitle.setText(getString(R.string.chat));
        binding.ivBack.setOnClickListener(v -> finish());
        initRecyclerview();


        // If the device lookup fails or no watch is selected, oldProtocol stays false and the
        // newer send endpoint is used.
        try {
            BoundDeviceEntity device = DbManager.getInstance().getCurrentSelectWatch();
            if (device != null) {
                if (device.getFunc().contains(WatchFuncEnum.CHAT_OLD.code)) {
                    oldProtocol = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.ivAdd.setOnClickListener(v -> {
            hideInputMethod();
            // Opening the panel first hides the keyboard so the two don't overlap.
            showMore = !showMore;
            binding.llMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        });
        //发送按钮
        binding.tvSend.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View v) {
                sendText();
            }
        });

        //切换语音、文字按钮
        binding.ivVoiceTxt.setOnClickListener(v -> {
            hideMore();
            changeInputType();
        });
        //输入框点击，隐藏更多入口
        binding.etTxt.setOnClickListener(v -> hideMore());

        //语音视频点击，隐藏更多入口
        binding.tvVideoCall.setOnClickListener(v -> {
            requestVideoCall();
            hideMore();
        });

        binding.etTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other editor actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//监听键盘完成事件
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });

        binding.etTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires the watcher again. On that second pass
                // the length is 50, so nothing more is cut. For example, pasting 60 characters
                // keeps the first 50 and shows one toast.
                int strCount = s.toString().length();//字符串的总长度
                if (strCount > 50) {
                    s.delete(50, strCount);//截取前50个字符
                    ToastUtil.showToast(getString(R.string.input_too_long, 50));//弹框提示用户长度超过限制了
                }
            }
        });


        //聊天列表点击隐藏输入框
        binding.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // keyboard closes.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputMethod();
                }
                return false;
            }
        });


        binding.etTxt.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                //输入法弹出时滚动到最后一条
                Rect r = new Rect();
                binding.etTxt.getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.etTxt.getRootView().getHeight();
                // This is the height of the window hidden below the visible frame, so it includes
                // the keyboard. With a root height of 2000 and a visible bottom of 1200, it is
                // 800, which is above the 300 threshold, so the list jumps to its last message.
                int navigationBarHeight = screenHeight - r.bottom;
                if (navigationBarHeight > screenHeight * 0.15) {
                    binding.recyclerview.scrollToPosition(mMsgList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 初始化录音
     */
    private void initRecord() {
        binding.btnRecord.setActivity(this);
        binding.btnRecord.setAudioRecord(new AudioRecorder());
        binding.btnRecord.setStartRecordListener(new RecordTextView.startRecordListener() {
            @Override
            public void start() {
                //开始录音
                mAdapter.resetAnim();
                mAdapter.releaseVoice();//释放播放的语音
            }
        });
        binding.btnRecord.setOnFinish(new RecordTextView.OnFinish() {
            @Override
            public void Finish(String src, float recodeTime) {
                MagicLog.e("====single recodeTime:" + recodeTime);
                // The fraction is read from the float's string form. For 3.0 this gives "0", so
                // Zero is true; for 3.4 it gives "4", so Zero is false.
                String[] times = String.valueOf(recodeTime).split("\\.");
                boolean Zero = false;
                if (times.length > 1) {
                    Zero = Integer.parseInt(times[1]) == 0;
                }
                int length = 0;
                // Traced: on an RTOS version, 3.4 gives floor 3, and 3.0 gives 3 minus 1, which is
                // 2. Otherwise, 3.4 gives ceil 4, and 3.0 gives 3 plus 1, which is 4.
                if (MagicSPUtil.getDeviceVersion().contains("RTOS")) {
                    length = (int) Math.floor(recodeTime);
                    if (Zero) {
                        length = length - 1;
                    }
                } else {
                    length = (int) Math.ceil(recodeTime);
                    if (Zero) {
                        length = length + 1;
                    }
                }

                MagicLog.e("======length:" + length);
                // A zero length comes, for example, from 0.7 or 1.0 on the RTOS branch; it is
                // rejected before anything is read or uploaded.
                if (length == 0) {
                    ToastUtil.showToast(getString(R.string.record_too_short));
                    return;
                }

                //发送语音消息
                sendVoice(src, length);
            }
        });
    }


    /**
     * 切换输入方式
     */
    private void changeInputType() {
        // The audio permission is requested on each switch to voice. The layout switches whatever
        // the answer is; a denial only shows a toast.
        if (inputType.equals("txt")) {
            requestAudio();
            inputType = "voice";
            binding.ivVoiceTxt.setImageResource(R.mipmap.ic_chat_txt);
            binding.btnRecord.setVisibility(View.VISIBLE);
            binding.etTxt.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
            //隐藏输入法
            hideInputMethod();
        } else {
            inputType = "txt";
            binding.ivVoiceTxt.setImageResource(R.mipmap.ic_chat_voice);
            binding.btnRecord.setVisibility(View.GONE);
            binding.etTxt.setVisibility(View.VISIBLE);
            binding.tvSend.setVisibility(View.VISIBLE);
            //弹出输入法
            binding.etTxt.requestFocus();
            showInputMethod(binding.etTxt);
        }
    }

    /**
     * 请求录音权限
     */
    private void requestAudio() {
        PermissionUtils.requestPermission(this, getString(R.string.permission_audio_tips) + "\n" + getString(R.string.permission_allow_tips), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.showToast(R.string.permission_record_denied);
            }
        }, Permission.RECORD_AUDIO);
    }

    /**
     * 隐藏更多
     */
    private void hideMore() {
        showMore = false;
        binding.llMore.setVisibility(View.GONE);
    }


    private void initRecyclerview() {
        mMsgList = new ArrayList<>();
        // Only the pull-down header is enabled; it loads older history instead of new messages.
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(this));
        binding.refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(manager);
        mAdapter = new SingleChatAdapter(this, mMsgList);
        binding.recyclerview.setAdapter(mAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.etTxt.getWindowToken(), 0); //隐藏输入法
    }

    /**
     * 显示输入法
     */
    private void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Fetches one page of 20 messages. With loadmore false it replaces the list and jumps to the
     * bottom; with loadmore true it inserts the page above the existing messages.
     */
    private void getData(int page, boolean loadmore) {
        MagicNet.getInstance().getAppService().getChatData(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Stops before any view is touched once the activity is closing; the
                            // finally block still closes the header.
                            if (isFinishing()) return;
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(data);
                            // The "data" field is parsed again as an object, and its "list" entry
                            // holds the page.
                            object = new JSONObject(object.getString("data"));
                            Type type = new TypeToken<List<ChatMsgBean>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().create();
                            List<ChatMsgBean> list = gson.fromJson(object.getString("list"), type);
                            if (list.size() > 0) {
                                // The page is reversed before merging, so the server's order is
                                // flipped into the list's top-to-bottom order.
                                Collections.reverse(list);
                                // Page 1 replaces everything, including cached entries. Later
                                // pages go in at index 0 so the existing messages keep their
                                // relative order below them.
                                if (!loadmore) {
                                    mMsgList.clear();
                                    mMsgList.addAll(list);
                                } else {
                                    mMsgList.addAll(0, list);
                                }
                            } else {
                                // Any empty page, page 1 included, turns off pull-to-refresh for
                                // the rest of this screen's life.
                                binding.refreshLayout.setEnableRefresh(false);
                                if (loadmore) {
                                    ToastUtil.showToast(getString(R.string.no_more_msg));
                                }
                            }

                            // Only first-page loads jump to the newest message, since an older
                            // page is being read from the top.
                            if (!loadmore) {
                                binding.recyclerview.scrollToPosition(mMsgList.size() - 1);
                            }

                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // This runs after a success, a JSONException or the early return
                            // alike, so the refresh spinner is always dismissed.
                            binding.refreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (loadmore) {
                            // Undoes the increment made in refreshData, so the next pull requests
                            // the same page again.
                            refreshPage--;
                        }
                        if (isFinishing()) return;
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                        binding.refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    private void refreshData() {
        // The page number is advanced before the request and stepped back if the request fails.
        ++refreshPage;
        getData(refreshPage, true);
    }

    /**
     * 发送消息
     */
    private void sendText() {
        // Checks run in order: empty after trim, the sensitive-word check, and the 50-character
        // limit the text watcher also enforces.
        String txt = binding.etTxt.getText().toString().trim();
        if (NormalUtil.isEmpty(txt)) {
            ToastUtil.showToast(getString(R.string.input_please));
            return;
        }

        if (NormalUtil.isSensitive(txt)) {
            ToastUtil.showToast(getString(R.string.name_not_match));
            return;
        }
        if (txt.length() > 50) {
            ToastUtil.showToast(getString(R.string.input_too_long, 50));
            return;
        }
        RequestBody body = MagicUtil.getParamsBody("chatType", "APP_TO_WATCH", "msgType", "TXT", "msgData", txt);

        Observable<Response<ResponseBody>> observable = oldProtocol
                ? MagicNet.getInstance().getAppService().sendChatMsgOld(body)
                : MagicNet.getInstance().getAppService().sendChatMsg(body);
        // The dialog is shown before subscribing and dismissed in both callbacks.
        LoadDataDialog.getInstance().showDialog(this);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (isFinishing()) return;
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(data);
                            Gson gson = new GsonBuilder().create();
                            ChatMsgBean bean = gson.fromJson(object.getString("data"), ChatMsgBean.class);
                            if (bean != null) {
                                // The returned message gets the local head image and the device's
                                // current time in milliseconds before it is appended.
                                bean.setHeadImg(MagicSPUtil.getNetHead());
                                bean.setCreateTime(System.currentTimeMillis());
                                mMsgList.add(bean);
                                mAdapter.notifyItemInserted(mMsgList.size() - 1);
                                binding.recyclerview.smoothScrollToPosition(mMsgList.size() - 1);
                            }

                            // The field is cleared only on success, so failed text stays in place
                            // for another try.
                            binding.etTxt.setText("");
                        } catch (JSONException e) {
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
     * Reads the recorded file at src into one buffer sized from available() and sends it as Base64
     * text, with seconds as mediaLength.
     */
    private void sendVoice(String src, int seconds) {
        String base64 = "";
        try {
            File file = new File(src);
            //读取本地文件的输入流
            try (FileInputStream inputStream = new FileInputStream(file)) {
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //发送录音
        if (NormalUtil.isEmpty(base64)) {
            ToastUtil.showToast("请重试一次");
            binding.btnRecord.setAudioRecord(new AudioRecorder());
            return;
        }

        // seconds is the rounded length computed in the record Finish callback.
        RequestBody body = MagicUtil.getParamsBody("chatType", "APP_TO_WATCH", "msgType", "VOICE", "msgData", base64, "mediaLength", seconds);
        Observable<Response<ResponseBody>> observable = oldProtocol
                ? MagicNet.getInstance().getAppService().sendChatMsgOld(body)
                : MagicNet.getInstance().getAppService().sendChatMsg(body);
        LoadDataDialog.getInstance().showDialog(this);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (isFinishing()) return;
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(data);
                            Gson gson = new GsonBuilder().create();
                            ChatMsgBean bean = gson.fromJson(object.getString("data"), ChatMsgBean.class);
                            if (bean != null) {
                                bean.setHeadImg(MagicSPUtil.getNetHead());
                                bean.setCreateTime(System.currentTimeMillis());

                                addItem(bean);
                            }
                        } catch (JSONException e) {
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
     * Shared by the voice send result and pushed messages. Both append at the end and scroll
     * smoothly to the new last row.
     */
    private void addItem(ChatMsgBean bean) {
        mMsgList.add(bean);
        mAdapter.notifyItemInserted(mMsgList.size() - 1);
        binding.recyclerview.smoothScrollToPosition(mMsgList.size() - 1);
    }

    /**
     * Reads the JSON written by saveCache and appends its "data" array to the empty list before
     * the network page arrives. Only JSON errors are caught here.
     */
    private void getCache() {
        try {
            CacheDataEntity entity = DbManager.getInstance().getChatDataSingle();
            if (entity != null && entity.getJson() != null) {
                JSONObject object = new JSONObject(entity.getJson());
                Type type = new TypeToken<List<ChatMsgBean>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                List<ChatMsgBean> list = gson.fromJson(object.getString("data"), type);
                mMsgList.addAll(list);

                binding.recyclerview.scrollToPosition(mMsgList.size() - 1);

                mAdapter.notifyDataSetChanged();

                MagicLog.e("====缓存 chat");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveCache() {
        try {
            List<ChatMsgBean> list;
            // Keeps only the newest 20. For example, with 35 messages, indices 15 to 34 are
            // stored.
            if (mMsgList.size() > 20) {
                //只缓存最近的20条
                list = mMsgList.subList(mMsgList.size() - 20, mMsgList.size());
            } else {
                list = new ArrayList<>(mMsgList);
            }

            // Written with fastjson under the key "data", the same key getCache reads back with
            // Gson.
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("data", list);
            DbManager.getInstance().saveChatDataSingle(object.toString());

            MagicLog.e("====保存缓存chat list" + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the handler can change the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        // Only events whose source is PUSH_CHAT_SINGLE are handled; all others are ignored.
        if (JCConstant.PUSH_CHAT_SINGLE == event.getFrom()) {
            //接收到了聊天消息
            addItem(event.getChatBean());
            // Requests page 1 again with the same page size as getData.
            onlyGetData();
        }
    }

    @Override
    protected void onDestroy() {
        // The cache is saved first, while mMsgList still holds everything shown on screen.
        saveCache();

        binding.btnRecord.releaseData();//清除正在录制语音的文件

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is checked for null before its voice playback is released.
        if (mAdapter != null) {
            mAdapter.releaseVoice();
        }
    }

    /**
     * Both the audio and camera permissions must be granted before the video-call event is posted;
     * a denial shows a toast instead.
     */
    private void requestVideoCall() {
        PermissionUtils.requestPermission(this, getString(R.string.permission_video_tips) + "\n" + getString(R.string.permission_allow_tips), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                EventBus.getDefault().post(new NormalEvent(JCConstant.GO_VIDEO_REAL));
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.showToast(getString(R.string.refuse_call_video));
            }
        }, Permission.RECORD_AUDIO, Permission.CAMERA);
    }


    /**
     * 接收到新消息后，重新请求第一页数据
     */
    private void onlyGetData() {
        // Uses the same page 1 and page size of 20 as the first load. Both callbacks leave the
        // list and views unchanged.
        MagicNet.getInstance().getAppService().getChatData(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

}
