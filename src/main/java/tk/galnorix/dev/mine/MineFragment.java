/*
 * Builds the account screen. It first fills the header from values stored through MagicSPUtil,
 * then fetches protector info from the server after a one-second delay and writes the result back
 * to both the views and MagicSPUtil. Row clicks open settings pages, and the sign-out row confirms
 * through a dialog before calling loginOut and posting SIGN_OUT. EventBus events start a new fetch
 * or move the list below the height that another screen reports. The dataSuccess flag and
 * protectorDisposable together decide whether onResume starts another fetch.
 */
package tk.galnorix.dev.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseFragment;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.ProtectorBean;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.main.BindPhoneActivity;
import tk.galnorix.dev.mine.report.ReportNonageActivity;
import tk.galnorix.dev.mine.set.AboutActivity;
import tk.galnorix.dev.mine.set.ClearCacheActivity;
import tk.galnorix.dev.mine.set.DelAccountActivity;
import tk.galnorix.dev.mine.set.ModifyPwdActivity;
import tk.galnorix.dev.mine.set.MsgNoticeActivity;
import tk.galnorix.dev.mine.set.ProtectorInfoActivity;
import tk.galnorix.dev.mine.set.QuestionHelpActivity;
import tk.galnorix.dev.mine.skin.ChangeSkinActivity;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.FragmentDevMineBinding;

public class MineFragment extends DevBaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; every view access in this class goes through it.
     */
    private FragmentDevMineBinding binding;
    /**
     * Set in onAttach and used as the context for every Intent and Glide call.
     */
    private Context mContext;
    /**
     * Becomes true once a server response is handled. While it stays false, onResume fetches
     * again unless a fetch is still pending. onFailed resets it.
     */
    private boolean dataSuccess;
    /**
     * Not null while a fetch is pending. onSubscribe sets it, and onSuccess and onFailed clear it,
     * so onResume can tell that a request is already running.
     */
    private Disposable protectorDisposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDevMineBinding.inflate(inflater, container, false);
        // Registers here so that acceptEvent gets events while the view exists; onDestroy is the
        // matching unregister.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every row shares one listener, and onClick dispatches on the view id.
        binding.llChangePwd.setOnClickListener(this);
        binding.llMsgNotification.setOnClickListener(this);
        binding.llClear.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.rlProtectorInfo.setOnClickListener(this);
        binding.llHelp.setOnClickListener(this);
        binding.llSingOut.setOnClickListener(this);
        binding.llTest.setOnClickListener(this);
        binding.llTestGoogleMap.setOnClickListener(this);
        binding.llReport.setOnClickListener(this);
        binding.llDelAccount.setOnClickListener(this);
        binding.llThemeColor.setOnClickListener(this);

        // The theme-color row and both test rows are hidden, and the test rows have no case in
        // onClick anyway.
        binding.llReport.setVisibility(View.VISIBLE);
        binding.llThemeColor.setVisibility(View.GONE);
        binding.llTest.setVisibility(View.GONE);
        binding.llTestGoogleMap.setVisibility(View.GONE);
        // onSubscribe runs when subscribe is called, so protectorDisposable is already set by the
        // onResume that follows, and onResume does not start a duplicate fetch.
        getProtectorData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Only the dark theme also swaps the row icons to their white versions. Green and orange
     * change just the header gradient, and any other flag keeps the layout's defaults.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.rlGradient.setBackgroundResource(R.drawable.dark_main_gradient);
            binding.ivNotify.setImageResource(R.mipmap.ic_msg_notice_w);
            binding.ivPwd.setImageResource(R.mipmap.ic_change_pwd_w);
            binding.ivClear.setImageResource(R.mipmap.ic_clear_cache_w);
            binding.ivAbout.setImageResource(R.mipmap.ic_about_w);
            binding.ivDelAccount.setImageResource(R.mipmap.ic_clear_cache_w);

        }else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            binding.rlGradient.setBackgroundResource(R.drawable.green_top_gradient);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            binding.rlGradient.setBackgroundResource(R.drawable.orange_top_gradient);
        }

    }

    @Override
    protected void initView() {
        // Applies the theme before filling the views from stored values; updateUserInfoNet later
        // overwrites them with the server's values.
        initThemeColor();
        // Pull-to-refresh and load-more are off, so the layout only gives an over-scroll bounce.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableOverScrollDrag(true);
        updateUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again only when no response has been handled yet and no request is pending. For
        // example, after onFailed both conditions hold, so coming back to this screen retries.
        if (!dataSuccess && (protectorDisposable == null || protectorDisposable.isDisposed())) {
            getProtectorData();
        }
    }

    private void updateUserInfo() {
        String mobile = MagicSPUtil.getPhone();
        // With no stored phone, the label still shows with nothing after the full-width colon.
        binding.tvPhone.setText(getString(R.string.mine_protector_phone) + "：" + (NormalUtil.isEmpty(mobile) ? "" : mobile));
        String nickName = MagicSPUtil.getUserNickName();
        if (NormalUtil.isEmpty(nickName)) {
            // Falls back to the relation call when no nickname is stored, matching what
            // updateUserInfoNet does for an empty server nickname.
            nickName = MagicSPUtil.getRelationCall();
        }
        binding.tvName.setText(nickName);

        // A placeholder and an error image are set, so an empty or failing head URL still shows
        // the default head.
        Glide.with(mContext).load(MagicSPUtil.getNetHead())
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .into(binding.ivHead);

        // A register day of 0 counts as unknown, and the tip keeps its layout text.
        if (MagicSPUtil.getRegisterDay() != 0) {
            binding.tvTip2.setText(getString(R.string.dear_tips_2, MagicSPUtil.getRegisterDay()));
        }
    }

    /**
     * Mirrors each server field into its view and into MagicSPUtil, so the next updateUserInfo
     * shows the same values. Any exception, such as a null protector, is printed and stops the
     * remaining fields from being applied.
     */
    private void updateUserInfoNet(ProtectorBean protector) {
        try {
            MagicSPUtil.putUserId(String.valueOf(protector.getId()));
            // Unlike updateUserInfo, this sets the tip even when the register day is 0.
            binding.tvTip2.setText(getString(R.string.dear_tips_2, protector.getRegisterDay()));
            MagicSPUtil.putRegisterDay(protector.getRegisterDay());
            if (!NormalUtil.isEmpty(protector.getNickName())) {
                binding.tvName.setText(protector.getNickName());
                MagicSPUtil.putUserNickName(protector.getNickName());
            } else {
                binding.tvName.setText(MagicSPUtil.getRelationCall());
            }
            if (!NormalUtil.isEmpty(protector.getMobile())) {
                binding.tvPhone.setText(getString(R.string.mine_protector_phone) + "：" + (NormalUtil.isEmpty(protector.getMobile()) ? "" : protector.getMobile()));
                MagicSPUtil.putPhone(protector.getMobile());
            } else {
                // Each fetch that returns no mobile opens the bind-phone page with the bindPhone
                // extra set.
                startActivity(new Intent(mContext, BindPhoneActivity.class).putExtra("bindPhone", true));
            }
            if (!NormalUtil.isEmpty(protector.getHeadImg())) {
                Glide.with(mContext).load(protector.getHeadImg()).into(binding.ivHead);
                MagicSPUtil.putNetHead(protector.getHeadImg());
                // Tells other subscribers that the stored head URL changed so they can reload it.
                EventBus.getDefault().post(new NormalEvent(JCConstant.UPDATE_PROTECTOR_HEAD));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Ids without a case, such as the hidden test rows, do nothing.
        switch (v.getId()) {
            case R.id.ll_msg_notification:
                startActivity(new Intent(mContext, MsgNoticeActivity.class));//消息通知
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));//去修改密码页
                break;
            case R.id.ll_clear:
                startActivity(new Intent(mContext, ClearCacheActivity.class));//去缓存清理页
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, AboutActivity.class));//去关于我们
                break;
            case R.id.ll_help:
                startActivity(new Intent(mContext, QuestionHelpActivity.class));//去问题帮助
                break;
            case R.id.ll_sing_out:
                showSingOut();
                break;
            case R.id.ll_report:
                reportNonage();
                break;
            case R.id.ll_del_account:
                startActivity(new Intent(mContext, DelAccountActivity.class));
                break;
            case R.id.ll_theme_color:
                startActivity(new Intent(mContext, ChangeSkinActivity.class));//切换主题
                break;
            case R.id.rl_protector_info:
                startActivity(new Intent(mContext, ProtectorInfoActivity.class));
                break;

        }
    }

    private void reportNonage() {
        //  上报未成年人
        startActivity(new Intent(mContext, ReportNonageActivity.class));
    }

    private void showSingOut() {
        try {
            // Creating the dialog needs an attached activity; any exception here is printed and no
            // dialog shows.
            ConfirmOperateDialog dialog = new ConfirmOperateDialog(requireActivity());
            dialog.initDialog(getString(R.string.friend_hint), getString(R.string.logout));
            dialog.setConfirmListener((view, positon) -> {
                //  退登调退出接口
                loginOut();
                // Posted right after loginOut starts its request, without waiting for the server's
                // answer.
                EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
            });
            dialog.showDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getProtectorData() {
        // "1" only triggers the chain. The delay holds the request back one second, and results
        // arrive on the main thread.
        Observable.just("1")
                .delay(1000, TimeUnit.MILLISECONDS)
                .flatMap(s -> MagicNet.getInstance().getAppService().getProtectorInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept for the onResume check, and also added to mDisposable when that
                        // exists.
                        protectorDisposable = d;
                        if (mDisposable != null) {
                            mDisposable.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Cleared first, so no request counts as pending even when the early
                        // return below is taken.
                        protectorDisposable = null;
                        try {
                            if (requireActivity().isFinishing()) {
                                return;
                            }
                            // Set before parsing, so a JSONException below still leaves it true
                            // and onResume will not retry.
                            dataSuccess = true;
                            JSONObject obj = new JSONObject(data);
                            Gson gson = new GsonBuilder().create();
                            // The response is a JSON object whose "data" field holds the protector
                            // record, which Gson maps to ProtectorBean.
                            ProtectorBean location = gson.fromJson(obj.getString("data"), ProtectorBean.class);
                            updateUserInfoNet(location);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        protectorDisposable = null;
                        // Resetting it lets the next onResume retry.
                        dataSuccess = false;
                    }

                });
    }

    /**
     * Collects the token of every bound device from DbManager and sends them all in one request.
     * With tokens A and B, the header is "Bearer A" and the body is {"tokens":["A","B"]}. With no
     * devices, no request is sent.
     */
    private void loginOut() {
        //  获取到所有手表数据
        List<String> authList = new ArrayList<>();
        List<BoundDeviceEntity> list = DbManager.getInstance().getWatchList();
        for (BoundDeviceEntity device : list) {
            authList.add(device.getToken());
        }
        if (authList.size() <= 0) {
            return;
        }
        com.alibaba.fastjson.JSONObject tokens = new com.alibaba.fastjson.JSONObject();
        tokens.put("tokens", authList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), tokens.toString());
        String token = authList.get(0);
        // Both callbacks are empty, so the outcome of the request has no effect here.
        AloneNet.getInstance().getAppService().loginOut("Bearer " + token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        if (JCConstant.UPDATE_USER_INFO == event.getFrom()) {
            getProtectorData();
        } else if (JCConstant.WATCH_TOP_HEIGHT == event.getFrom()) {
            setTopMargin(event.getHeight());
        }else if (event.getFrom() == JCConstant.CHANGE_WATCH) {
            getProtectorData();
        }
    }

    private void setTopMargin(int height) {
        try {
            // The cast assumes a RelativeLayout parent; a failure is printed and the margin stays
            // unchanged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
            // Adds a 10 dp gap below the reported height. For example, a height of 80 px on a
            // screen where 10 dp is 30 px gives a top margin of 110.
            layoutParams.topMargin = height + NormalUtil.dpToPixel(10);
            binding.refreshLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
