/*
 * Lets the user create, edit or delete a timed power-on/power-off schedule with a start and an end
 * time. onCreateActivity runs echoView, which reads the intent extras into fields and parses the
 * saved "HH:mm" times, then initView, which sets up the wheels and positions them from those
 * fields, then initPeriodRecyclerview for the period grid. The oldBoot flag switches to a reduced
 * form: it hides the name and period rows, skips the grid and the delete button, and makes save
 * send a different JSON shape to setBootTimerOld. On save, add or update first rejects equal start
 * and end times, then posts the request and closes the screen on success.
 */
package tk.galnorix.dev.watch.func;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.PeriodBean;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.GridSpacingItemDecoration;
import tk.galnorix.dev.view.wheelview.OnWheelChangedListener;
import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcBootTimerSetBinding;

public class BootTimerSetActivity extends DevBaseTitleActivity {

    private AcBootTimerSetBinding binding;
    /**
     * Stays null when oldBoot is set, since initPeriodRecyclerview returns early; add and update
     * read it only in their non-oldBoot branch.
     */
    private List<PeriodBean> mPeriodList; //选中时间段的集合
    /**
     * edit makes save call update over add; enable is the schedule's current on/off state, which
     * update sends back; oldBoot selects the reduced form and the old endpoint.
     */
    private boolean edit, enable, oldBoot;
    /**
     * Server id of the schedule, sent by update and delete; it is -1 when the extra is missing.
     */
    private int clockId;
    private String name;
    private List<Integer> mEditPeriodList;
    /**
     * Two-digit strings from the wheels: start is the power-on time and end the power-off time;
     * untouched fields stay "00".
     */
    private String mStartHour = "00", mStartMinute = "00", mEndHour = "00", mEndMinute = "00"; //开机与关机时间

    @Override
    protected View setLayoutView() {
        binding = AcBootTimerSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // Order matters: echoView fills the time fields and flags that initView uses to position
        // the wheels, and initPeriodRecyclerview reads the flags too.
        echoView();
        initView();
        initPeriodRecyclerview();
    }

    @Override
    protected void initData() {
    }

    /**
     * Reads all intent extras into fields before any wheel is configured; it parses the times into
     * strings but does not touch the wheels.
     */
    private void echoView() {
        oldBoot = getIntent().getBooleanExtra("oldBoot", false);
        edit = getIntent().getBooleanExtra("edit", false);
        clockId = getIntent().getIntExtra("id", -1);
        enable = getIntent().getBooleanExtra("enable", false);
        name = getIntent().getStringExtra("name");
        if (NormalUtil.isEmpty(name)) {
            name = "";
        }
        binding.tvItemName.setText(name);
        mEditPeriodList = (List<Integer>) getIntent().getSerializableExtra("period");
        // The old form has no name or period, so both rows are hidden.
        if (oldBoot) {
            binding.rlName.setVisibility(View.GONE);
            binding.llPeriod.setVisibility(View.GONE);
        }
        try {
            // "22:15" splits into hour "22" and minute "15". A null time, or one without ':',
            // throws and is caught, which leaves every field not yet assigned at "00".
            if (edit) {
                String startTime = getIntent().getStringExtra("startTime");
                String endTime = getIntent().getStringExtra("endTime");

                String[] t1 = startTime.split(":");
                mStartHour = t1[0];
                mStartMinute = t1[1];
                String[] t2 = endTime.split(":");
                mEndHour = t2[0];
                mEndMinute = t2[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        // The right title text acts as the delete button; it is hidden again below in add mode and
        // for oldBoot.
        baseBinding.normalTitle.tvRight.setVisibility(View.VISIBLE);
        baseBinding.normalTitle.tvRight.setOnClickListener(v -> {
            try {
                showDelDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        binding.rlSave.setOnClickListener(v -> {
            if (edit) {
                update();
            } else add();
        });

        // Each wheel listener stores the chosen entry string in its field, and add and update read
        // these fields at save time.
        binding.startWheelHour.setEntries(NormalUtil.getHourList());
        binding.startWheelHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                mStartHour = (String) binding.startWheelHour.getItem(newIndex);
            }
        });
        binding.startWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.startWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                mStartMinute = (String) binding.startWheelMinute.getItem(newIndex);
            }
        });

        binding.endWheelHour.setEntries(NormalUtil.getHourList());
        binding.endWheelHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                mEndHour = (String) binding.endWheelHour.getItem(newIndex);
            }
        });
        binding.endWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.endWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                mEndMinute = (String) binding.endWheelMinute.getItem(newIndex);
            }
        });

        try {
            // Positions the wheels by using each parsed value as the index: a start of "22:15"
            // selects hour index 22 and minute index 15. A non-numeric value stops the remaining
            // positioning.
            if (edit) {
                setTitleText(getString(R.string.edit));
                binding.tvItemName.setText(name);
                binding.startWheelHour.setCurrentIndex(Integer.parseInt(mStartHour));
                binding.startWheelMinute.setCurrentIndex(Integer.parseInt(mStartMinute));
                binding.endWheelHour.setCurrentIndex(Integer.parseInt(mEndHour));
                binding.endWheelMinute.setCurrentIndex(Integer.parseInt(mEndMinute));
            } else {
                setTitleText(getString(R.string.add));
                binding.tvItemName.setText(name);
                baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Runs after the edit/add branch so that it overrides the visible delete button of edit
        // mode.
        if (oldBoot) baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
    }

    //弹出删除确认框
    private void showDelDialog() {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(this);
        dialog.initDialog(getString(R.string.tips), getString(R.string.confirm_operation));
        dialog.setConfirmListener((which, tag) -> delete());
        dialog.showDialog();
    }

    private void initPeriodRecyclerview() {
        // The old form has no period grid, so nothing is built and mPeriodList stays null.
        if (oldBoot) return;
        mPeriodList = NormalUtil.getPeriodList();
        if (edit) {
            for (int i = 0; i < mPeriodList.size(); i++) {
                PeriodBean periodBean = mPeriodList.get(i);
                for (int j = 0; j < mEditPeriodList.size(); j++) {
                    // Preselects each cell whose value is in the edited schedule's list; this
                    // needs a non-null list in edit mode.
                    if (periodBean.getPeriod() == mEditPeriodList.get(j)) {
                        periodBean.setSelect(true);
                    }
                }
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerview.setLayoutManager(gridLayoutManager);
        PeriodAdapter periodAdapter = new PeriodAdapter(this, mPeriodList);
        binding.recyclerview.setAdapter(periodAdapter);
        int spacing = 10; //矩阵间隔像素值
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(7, spacing, false));
        // A tap flips the cell's flag and redraws only that cell; the flags are read back on save.
        periodAdapter.setItemClickListener((view, position) -> {
            PeriodBean periodBean = mPeriodList.get(position);
            periodBean.setSelect(!periodBean.isSelect());
            periodAdapter.notifyItemChanged(position);
        });
    }

    private void add() {
        // Compares numerically, so an equal start and end such as 08:00 and 08:00 is rejected with
        // a toast and no request is sent.
        boolean equals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour)
                && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if (equals) {
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }
        Observable<Response<ResponseBody>> observable;
        // The old form sends only a status and the two times; add always switches the schedule on
        // here.
        if (oldBoot) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bootUpStatus", true);
            jsonObject.put("beginBootUp", mStartHour + ":" + mStartMinute);
            jsonObject.put("endBootUp", mEndHour + ":" + mEndMinute);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().setBootTimerOld(requestBody);
        } else {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < mPeriodList.size(); i++) {
                if (mPeriodList.get(i).isSelect()) {
                    list.add(mPeriodList.get(i).getPeriod());
                }
            }
            // The new form needs at least one period; with none selected it shows a toast and
            // sends nothing.
            if (list.size() == 0) {
                ToastUtil.showToast(getString(R.string.plz_select_period));
                return;
            }
            // A blank name falls back to the default timed-start string.
            name = binding.tvItemName.getText().toString().trim();
            if (NormalUtil.isEmpty(name)) {
                name = getString(R.string.timing_starting);
            }
            JSONObject jsonObject = new JSONObject();
            // A newly added schedule of the new form is sent disabled.
            jsonObject.put("enable", false);
            jsonObject.put("name", name);
            jsonObject.put("powerupTime", mStartHour + ":" + mStartMinute);
            jsonObject.put("shutdownTime", mEndHour + ":" + mEndMinute);
            jsonObject.put("period", list);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().addBootTimer(requestBody);
        }
        // The loading dialog is shown only after validation, so none of the early returns above
        // leaves it on screen.
        LoadDataDialog.getInstance().showDialog(this);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        // If the screen is already closing, the remaining success work is skipped.
                        if (BootTimerSetActivity.this.isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.add_success));
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errMessage) {
                        // On failure the form stays open and shows the server message.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errMessage);
                    }
                });
    }

    private void update() {
        // Applies the same equal-time check as add.
        boolean equals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour)
                && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if (equals) {
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }
        Observable<Response<ResponseBody>> observable;
        if (oldBoot) {
            JSONObject jsonObject = new JSONObject();
            // Unlike add, this sends the schedule's current enable state instead of forcing it on.
            jsonObject.put("bootUpStatus", enable);
            jsonObject.put("beginBootUp", mStartHour + ":" + mStartMinute);
            jsonObject.put("endBootUp", mEndHour + ":" + mEndMinute);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().setBootTimerOld(requestBody);
        } else {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < mPeriodList.size(); i++) {
                if (mPeriodList.get(i).isSelect()) {
                    list.add(mPeriodList.get(i).getPeriod());
                }
            }
            if (list.size() == 0) {
                ToastUtil.showToast(getString(R.string.plz_select_period));
                return;
            }
            name = binding.tvItemName.getText().toString().trim();
            if (NormalUtil.isEmpty(name)) {
                name = getString(R.string.timing_starting);
            }
            JSONObject jsonObject = new JSONObject();
            // Sends the same fields as add, plus the id, with the current enable state in place of
            // false.
            jsonObject.put("id", clockId);
            jsonObject.put("enable", enable);
            jsonObject.put("powerupTime", mStartHour + ":" + mStartMinute);
            jsonObject.put("shutdownTime", mEndHour + ":" + mEndMinute);
            jsonObject.put("period", list);
            jsonObject.put("name", name);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().updateBootTimer(requestBody);
        }
        LoadDataDialog.getInstance().showDialog(this);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        if (BootTimerSetActivity.this.isFinishing()) {
                            return;
                        }
                        ToastUtil.showToast(getString(R.string.edit_suc));
                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errMessage) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errMessage);
                    }
                });
    }

    private void delete() {
        LoadDataDialog.getInstance().showDialog(this);
        // Reachable only when oldBoot is unset, since the delete button is hidden for the old
        // form; the call sends just the id.
        MagicNet.getInstance().getAppService().deleteBootTimer(clockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        if (BootTimerSetActivity.this.isFinishing()) {
                            return;
                        }
                        ToastUtil.showToast(getString(R.string.del_success));
                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errMessage) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errMessage);
                    }
                });
    }
}
