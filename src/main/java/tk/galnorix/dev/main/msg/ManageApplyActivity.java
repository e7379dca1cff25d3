/*
 * Shows one administrator-binding application taken from the launching intent and lets the user
 * approve or refuse it. initView parses the msgInfo JSON extra into the applicant's imei, id,
 * relation and name, fills the header views, and wires the approve, refuse and settings buttons.
 * checkMsg sends the decision. On success it posts UPDATE_MSG_CENTER on EventBus so the message
 * list reloads, then closes this screen.
 */
package tk.galnorix.dev.main.msg;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcManageApplyBinding;

/**
 * Description:<管理员申请审核页面><br>
 */
public class ManageApplyActivity extends DevBaseTitleActivity {
    private AcManageApplyBinding binding;
    private String imei;
    private int id;
    private int msgId;
    private String mMsgInfo;

    @Override
    protected View setLayoutView() {
        binding = AcManageApplyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText("");
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            // The intent's "id" extra is the message id (0 when absent). It is separate from the
            // "id" inside msgInfo, which fills the id field, and checkMsg sends both.
            msgId=getIntent().getIntExtra("id",0);
            mMsgInfo = getIntent().getStringExtra("msgInfo");
            // Malformed msgInfo, or msgInfo lacking a key read here, throws JSONException, which
            // is only logged. Fields read before the failure keep their values, the rest keep
            // their defaults, and the buttons below are still wired.
            JSONObject jsonObject = new JSONObject(mMsgInfo);
            imei = jsonObject.getString("imei");
            id = jsonObject.getInt("id");
            int relation = jsonObject.getInt("relation");
            String name = jsonObject.getString("name");
            // The numeric relation code selects a RelationBean whose icon is shown as the
            // applicant's avatar.
            RelationBean relationBean = NormalUtil.getRelation(relation);
            binding.ivHead.setImageResource(relationBean.getIconId());
            binding.tvRelation.setText(name);
            binding.tvRelationChild.setText(getString(R.string.manage_apply_relation, name));
            binding.tvMail.setText(jsonObject.getString("accountId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.rlSendApply.setOnClickListener(view -> {
            checkMsg(1);
        });
        binding.rlRefuse.setOnClickListener(view -> {
            checkMsg(2);
        });
        binding.tvSet.setOnClickListener(view -> {
            // Each tap builds a new dialog, because a dismissed DialogApplyMsgSet cannot be shown
            // again.
            new DialogApplyMsgSet(this).showDialog();
        });
    }

    /**
     * 审核信息
     * 1为允许，2为拒绝
     */
    private void checkMsg(int status) {
        LoadDataDialog.getInstance().showDialog(this);
        // Sends the applicant id and imei from msgInfo, the message id from the intent, and the
        // decision status.
        RequestBody requestBody = MagicUtil.getParamsBody("id", id, "imei", imei, "msgId", msgId, "status", status);
        MagicNet.getInstance().getAppService()
                .manageApplyMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String s) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.check_suc));
                        // MsgCenterActivity receives this event and reloads from page one.
                        EventBus.getDefault().post(new NormalEvent(JCConstant.UPDATE_MSG_CENTER));
                        finish();
                    }

                    @Override
                    public void onFailed(String s) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the inherited mDisposable collection that this
                        // activity's requests share.
                        mDisposable.add(d);
                    }
                });
    }

}
