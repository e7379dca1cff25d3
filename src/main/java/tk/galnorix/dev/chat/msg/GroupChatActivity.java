/*
 * Runs a family group chat screen that shows cached messages, loads pages of history from the
 * server, and sends text or recorded voice messages. All messages live in one list that the
 * adapter also holds. onCreate calls initView, which builds that list and adapter, before getCache
 * and the first getData, so both exist before any data arrives. Pulling to refresh prepends
 * earlier pages, while sent messages and EventBus push events are appended at the end. Which send
 * endpoint to use is decided once in initView from the selected watch's function data. On destroy,
 * the last 20 messages are written to the cache that getCache reads on the next visit.
 */
package tk.galnorix.dev.chat.msg;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.NonNull;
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

public class GroupChatActivity extends DevBaseCompatActivity {
    /**
     * View binding inflated in onCreate; every view access below depends on it being set first.
     */
    private AcSingleChatBinding binding;
    /**
     * Either "txt" or "voice"; changeInputType flips it and swaps the visible input controls to
     * match.
     */
    private String inputType = "txt";
    /**
     * Tracks whether the extra-actions panel (llMore) is open; hideMore resets it so the next
     * ivAdd tap opens the panel again.
     */
    private boolean showMore;
    /**
     * The same list instance the adapter renders, so every change must be followed by a notify
     * call on mAdapter.
     */
    private List<ChatMsgBean> mMsgList;
    private GroupChatAdapter mAdapter;
    /**
     * Last page number asked for by pull-to-refresh; page 1 is the initial load.
     */
    private int refreshPage = 1;
    /**
     * When true, both sendText and sendVoice post to sendChatMsgOld instead of sendChatMsg.
     */
    private boolean oldProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSingleChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleMargin(binding.rlTitle);
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            setWhiteBackIcon(binding.ivBack);
        }
        // Registered before any network call, so push events can reach acceptEvent while the first
        // page is still loading; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        // Cached messages are shown first. The getData call that follows clears and replaces them
        // when page 1 succeeds.
        getCache();
        getData(1, false);
        // Reports a usage event tagged with the group-chat function's name.
        UMengUtils.onEvent(this, WatchFuncEnum.GROUP_WECHAT.name);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        initRecord();
        binding.ivMore.setVisibility(View.GONE);

        // The title text depends on a stored old-chat flag, separate from the per-watch
        // oldProtocol check below.
        if (MagicSPUtil.getOldChat()) {
            binding.tvTitle.setText(getString(R.string.chat));
        } else {
            binding.tvTitle.setText(getString(R.string.family_chat));
        }
        binding.ivBack.setOnClickListener(v -> finish());
        initRecyclerview();
        try {
            BoundDeviceEntity watch = DbManager.getInstance().getCurrentSelectWatch();
            // Any exception while reading the selected watch is swallowed, which leaves
            // oldProtocol false and uses the newer send endpoint.
            if (watch != null && watch.getFunc().contains(WatchFuncEnum.CHAT_OLD.code)) {
                oldProtocol = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The keyboard is hidden before the panel toggles, so the panel does not open underneath
        // it.
        binding.ivAdd.setOnClickListener(v -> {
            hideInputMethod();
            showMore = !showMore;
            if (showMore) {
                binding.llMore.setVisibility(View.VISIBLE);
            } else {
                binding.llMore.setVisibility(View.GONE);
            }
        });

        //发送文本
        binding.tvSend.setOnClickListener(v -> sendText());

        //切换录音
        binding.ivVoiceTxt.setOnClickListener(v -> {
            hideMore();
            changeInputType();
        });

        binding.etTxt.setOnClickListener(view -> hideMore());

        binding.tvVideoCall.setOnClickListener(v -> {
            requestVideoCall();
            hideMore();
        });

        // Only the IME Done action is consumed, to close the keyboard; other actions return false
        // and keep their default handling.
        binding.etTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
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
                // Trims whatever exceeds 50 characters, for example pasting 60 characters keeps
                // the first 50. The delete fires this watcher again, but at length 50 it does
                // nothing more.
                int length = s.toString().length();
                int limit = 50;
                if (length > limit) {
                    s.delete(limit, length);
                    ToastUtil.showToast(getString(R.string.input_too_long, limit));
                }
            }
        });

        // Returning false lets the RecyclerView still scroll; the touch only closes the keyboard
        // on finger down.
        binding.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputMethod();
                }
                return false;
            }
        });

        // Runs on every layout pass of the tree. A drop in visible height of more than 15% of the
        // root height is taken as an open keyboard.
        binding.etTxt.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                Rect r = new Rect();
                binding.etTxt.getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.etTxt.getRootView().getHeight();
                // For example, a 2000px root whose visible frame ends at 1200 gives 800, which is
                // above 300 (15% of 2000), so the list jumps to its last message.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > screenHeight * 0.15) {
                    // 弹出了键盘，滚动到 RecyclerView 最底部
                    binding.recyclerview.scrollToPosition(mMsgList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initRecord() {
        binding.btnRecord.setActivity(this);
        binding.btnRecord.setAudioRecord(new AudioRecorder());
        // When recording starts, the adapter stops any voice playback and its animation, so
        // playback and recording never overlap.
        binding.btnRecord.setStartRecordListener(new RecordTextView.startRecordListener() {
            @Override
            public void start() {
                mAdapter.resetAnim();
                mAdapter.releaseVoice();
            }
        });
        binding.btnRecord.setOnFinish(new RecordTextView.OnFinish() {
            @Override
            public void Finish(String filePath, float recodeTime) {
                // Turns the recorded float seconds into the whole-second mediaLength that is sent.
                MagicLog.e("====group recodeTime:" + recodeTime);
                String str = String.valueOf(recodeTime);
                String[] result = str.split("\\.");
                // isZero is true when the fraction part of the float's decimal text is zero, such
                // as "3.0".
                boolean isZero = result.length > 1 && Integer.parseInt(result[1]) == 0;

                int length;
                // RTOS devices round down and subtract one more on a whole number, for example 2.4
                // gives 2 and 3.0 gives 2. Other devices round up and add one on a whole number,
                // for example 2.4 gives 3 and 3.0 gives 4.
                if (MagicSPUtil.getDeviceVersion().contains("RTOS")) {
                    length = (int) Math.floor(recodeTime);
                    if (isZero) {
                        length--;
                    }
                } else {
                    length = (int) Math.ceil(recodeTime);
                    if (isZero) {
                        length++;
                    }
                }
                MagicLog.e("======length:" + length);
                // Only the RTOS branch can reach zero here, for example 0.6 floors to 0, and 1.0
                // floors to 1 and then drops to 0.
                if (length == 0) {
                    ToastUtil.showToast(getString(R.string.record_too_short));
                    return;
                }
                sendVoice(filePath, length);
            }
        });
    }

    private void changeInputType() {
        // The mode is switched right after the permission request starts, without waiting for its
        // result.
        if (inputType.equals("txt")) {
            requestAudio();
            inputType = "voice";
            binding.ivVoiceTxt.setImageResource(R.mipmap.ic_chat_txt);
            binding.btnRecord.setVisibility(View.VISIBLE);
            binding.etTxt.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
            // Voice mode hides the text box and Send button and closes the keyboard. Text mode
            // restores them, focuses the box and forces the keyboard open.
            hideInputMethod();
        } else {
            inputType = "txt";
            binding.ivVoiceTxt.setImageResource(R.mipmap.ic_chat_voice);
            binding.btnRecord.setVisibility(View.GONE);
            binding.etTxt.setVisibility(View.VISIBLE);
            binding.tvSend.setVisibility(View.VISIBLE);
            binding.etTxt.requestFocus();
            showInputMethod(binding.etTxt);
        }
    }

    /**
     * A grant needs no action because the mode has already switched; a denial only shows a toast.
     */
    private void requestAudio() {
        PermissionUtils.requestPermission(this, getString(R.string.permission_audio_tips) + "\n" + getString(R.string.permission_allow_tips), new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.showToast(R.string.permission_record_denied);
            }
        }, Permission.RECORD_AUDIO);
    }

    private void hideMore() {
        showMore = false;
        binding.llMore.setVisibility(View.GONE);
    }

    private void initRecyclerview() {
        // Created here, so initView must run before getCache or getData touch the list or the
        // adapter.
        mMsgList = new ArrayList<>();
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Only the pull-down header is used, to load earlier pages; load-more at the bottom is
        // turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        mAdapter = new GroupChatAdapter(this, mMsgList);
        binding.recyclerview.setAdapter(mAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Uses etTxt's window token, so this works in voice mode too, where the text box is hidden.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etTxt.getWindowToken(), 0);
    }

    private void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Requests 20 family-chat messages for the given page. isRefresh=false replaces the whole list
     * (including cached entries) and scrolls to the bottom; isRefresh=true inserts the page before
     * the current messages.
     */
    private void getData(int page, final boolean isRefresh) {
        MagicNet.getInstance().getAppService().getChatData(page, 20, "FAMILY_CHAT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // If the screen is finishing, nothing is updated, but the finally
                            // block still closes the refresh header.
                            if (isFinishing()) {
                                return;
                            }
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject resultJson = new JSONObject(data);
                            JSONObject dataJson = new JSONObject(resultJson.getString("data"));
                            Type type = new TypeToken<List<ChatMsgBean>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().create();
                            List<ChatMsgBean> msgList = gson.fromJson(dataJson.getString("list"), type);
                            if (msgList.size() > 0) {
                                // Each page is reversed before use, so a page returned as [a, b,
                                // c] is shown as c, b, a.
                                Collections.reverse(msgList);
                                if (!isRefresh) {
                                    mMsgList.clear();
                                    mMsgList.addAll(msgList);
                                } else {
                                    mMsgList.addAll(0, msgList);
                                }
                            } else {
                                // An empty page turns off pull-to-refresh for the rest of this
                                // screen. This also happens when the very first load returns
                                // nothing.
                                binding.refreshLayout.setEnableRefresh(false);
                                if (isRefresh) {
                                    ToastUtil.showToast(getString(R.string.no_more_msg));
                                }
                            }
                            if (!isRefresh) {
                                binding.recyclerview.scrollToPosition(mMsgList.size() - 1);
                            }
                            // A full data-set notify is used because messages may have been
                            // inserted at index 0, which shifts every existing position.
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success, on a JSON error, and on the early return, so the
                            // refresh spinner never stays open after a response.
                            binding.refreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (isRefresh) {
                            // Steps the counter back before the finishing check, so the next pull
                            // asks for the same page again.
                            refreshPage--;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                        binding.refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    private void refreshData() {
        // The first refresh asks for page 2, because page 1 is what onCreate loaded. The counter
        // goes up before the request and is stepped back if the request fails.
        refreshPage++;
        getData(refreshPage, true);
    }

    /**
     * 发送文本
     */
    private void sendText() {
        // Text is trimmed first, so input made only of spaces counts as empty. The 50-character
        // check repeats the limit the TextWatcher enforces.
        String txt = binding.etTxt.getText().toString().trim();
        if (NormalUtil.isEmpty(txt)) {
            ToastUtil.showToast(getString(R.string.input_please));
            return;
        }
        if (NormalUtil.isSensitive(txt)) {
            ToastUtil.showToast(getString(R.string.name_not_match));
            return;
        }
        int limit = 50;
        if (txt.length() > limit) {
            ToastUtil.showToast(getString(R.string.input_too_long, limit));
            return;
        }

        // Key/value pairs become the request body; msgType TXT separates this from the VOICE body
        // in sendVoice.
        RequestBody body = MagicUtil.getParamsBody("chatType", "FAMILY_CHAT", "msgType", "TXT", "msgData", txt);
        Observable<Response<ResponseBody>> observable = oldProtocol ? MagicNet.getInstance().getAppService().sendChatMsgOld(body) : MagicNet.getInstance().getAppService().sendChatMsg(body);
        LoadDataDialog.getInstance().showDialog(this);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onFailed(String message) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            Gson gson = new GsonBuilder().create();
                            // The server's echo of the message is displayed, with the local avatar
                            // and the local current time set on it. The text box is cleared even
                            // when the echo parses to null.
                            ChatMsgBean bean = gson.fromJson(resultJson.getString("data"), ChatMsgBean.class);
                            if (bean != null) {
                                bean.setHeadImg(MagicSPUtil.getNetHead());
                                bean.setCreateTime(System.currentTimeMillis());
                                mMsgList.add(bean);
                                mAdapter.notifyItemInserted(mMsgList.size() - 1);
                                binding.recyclerview.smoothScrollToPosition(mMsgList.size() - 1);
                            }
                            binding.etTxt.setText("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 发送声音
     *
     * @param filePath      文件路径
     * @param recordSeconds 秒
     */
    private void sendVoice(String filePath, int recordSeconds) {
        // Stays empty when the file cannot be opened or read, or when the file has no bytes; the
        // check below catches both cases.
        String msgData = "";
        try {
            try (FileInputStream fis = new FileInputStream(filePath)) {
                // The buffer size comes from available() and the file is read with a single read
                // call into it.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                // Android's DEFAULT Base64 flag includes line breaks in the encoded text.
                msgData = Base64.encodeToString(buffer, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (NormalUtil.isEmpty(msgData)) {
            ToastUtil.showToast("请重试一次");
            // After a failed read, the record button gets a new AudioRecorder before the user
            // tries again.
            binding.btnRecord.setAudioRecord(new AudioRecorder());
            return;
        }
        LoadDataDialog.getInstance().showDialog(this);
        // mediaLength carries the whole seconds computed in the record finish callback.
        RequestBody body = MagicUtil.getParamsBody("chatType", "FAMILY_CHAT", "msgType", "VOICE", "msgData", msgData, "mediaLength", recordSeconds);
        Observable<Response<ResponseBody>> observable = oldProtocol ? MagicNet.getInstance().getAppService().sendChatMsgOld(body) : MagicNet.getInstance().getAppService().sendChatMsg(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            Gson gson = new GsonBuilder().create();
                            ChatMsgBean bean = gson.fromJson(resultJson.getString("data"), ChatMsgBean.class);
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
     * Sends the family-list request on the io scheduler; both callbacks are empty, so the response
     * changes nothing on this screen.
     */
    private void getFamilyList() {
        MagicNet.getInstance().getAppService().getFamilyList()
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

    /**
     * Appends at the end, notifies only that one position, and scrolls smoothly to it.
     */
    private void addItem(ChatMsgBean bean) {
        mMsgList.add(bean);
        mAdapter.notifyItemInserted(mMsgList.size() - 1);
        binding.recyclerview.smoothScrollToPosition(mMsgList.size() - 1);
    }

    /**
     * Reads the JSON that saveCache stored. Both use the key "data" for the message array, so the
     * two must stay in step.
     */
    private void getCache() {
        try {
            CacheDataEntity data = DbManager.getInstance().getChatDataGroup();
            if (data != null && data.getJson() != null) {
                JSONObject resultJson = new JSONObject(data.getJson());
                Type type = new TypeToken<List<ChatMsgBean>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                List<ChatMsgBean> msgList = gson.fromJson(resultJson.getString("data"), type);
                // Appended without clearing, so it expects to run once on an empty list before the
                // first getData.
                mMsgList.addAll(msgList);
                binding.recyclerview.scrollToPosition(mMsgList.size() - 1);
                mAdapter.notifyDataSetChanged();
                MagicLog.e("====缓存 chat");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps at most the last 20 messages. For example, 35 messages store positions 15 through 34,
     * and 12 messages are all copied.
     */
    private void saveCache() {
        try {
            List<ChatMsgBean> list;
            if (mMsgList.size() > 20) {
                list = mMsgList.subList(mMsgList.size() - 20, mMsgList.size());
            } else {
                list = new ArrayList<>(mMsgList);
            }
            // Written with fastjson but read back in getCache with Gson, so both libraries must
            // map ChatMsgBean fields to the same JSON names.
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("data", list);
            DbManager.getInstance().saveChatDataGroup(object.toString());
            MagicLog.e("====保存缓存chat list" + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        // Only family-chat pushes are handled: the pushed message is appended, then page 1 is
        // requested again with empty callbacks.
        if (JCConstant.PUSH_CHAT_FAMILY == event.getFrom()) {
            addItem(event.getChatBean());
            onlyGetData();
        }
    }

    @Override
    protected void onDestroy() {
        // Saved first, while the list still holds everything loaded during this visit.
        saveCache();
        binding.btnRecord.releaseData();
        super.onDestroy();
        // Unregistering after super.onDestroy still stops later push events from reaching this
        // screen.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.releaseVoice();
        }
    }

    /**
     * Needs both microphone and camera. Once granted, a GO_VIDEO_REAL event is posted for another
     * EventBus subscriber to act on; this screen does not start the call itself.
     */
    private void requestVideoCall() {
        PermissionUtils.requestPermission(this, getString(R.string.permission_video_tips) + "\n" + getString(R.string.permission_allow_tips),
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        EventBus.getDefault().post(new NormalEvent(JCConstant.GO_VIDEO_REAL));
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        ToastUtil.showToast(getString(R.string.refuse_call_video));
                    }
                }, Permission.RECORD_AUDIO, Permission.CAMERA);
    }

    /**
     * Same first-page request as getData(1, false), but both callbacks are empty, so the list and
     * scroll position stay as they are.
     */
    private void onlyGetData() {
        MagicNet.getInstance().getAppService().getChatData(1, 20, "FAMILY_CHAT")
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
