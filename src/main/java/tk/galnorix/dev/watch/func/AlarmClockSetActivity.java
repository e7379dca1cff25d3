/*
 * Lets the user create, edit or delete one alarm through a form. initView reads the intent extras
 * (edit flag, id, name, "HH:mm" time, selected period values, oldAlarm flag) and sets up the
 * title, delete button, name field and hour/minute wheels. initPeriodRecyclerview then builds a
 * seven-column grid of period cells and preselects their flags from the intent. Wheel listeners
 * and grid taps write into shared fields, which add or update read back on save to build a JSON
 * body, with oldAlarm choosing between two service endpoints. Every request shows a loading dialog
 * and, on success, toasts, posts a device-data refresh and closes the screen.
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
import tk.galnorix.watch.databinding.AcAlarmClockSetBinding;

public class AlarmClockSetActivity extends DevBaseTitleActivity {

    private AcAlarmClockSetBinding binding;
    /**
     * Built by initPeriodRecyclerview; grid taps toggle each bean's selected flag, and add and
     * update read those flags to collect the period values sent to the server.
     */
    private List<PeriodBean> mPeriodList; //选中时间段的集合
    /**
     * True when the screen opens on an existing alarm: it shows the edit title and delete button,
     * preselects periods, and makes save call update instead of add.
     */
    private boolean edit;
    /**
     * Server id of the alarm, sent as "id" by update and passed to the delete call; it is 0 when
     * the extra is absent.
     */
    private long id;
    private String name;
    /**
     * Chooses the endpoint family used by add, update and delete.
     */
    private boolean oldAlarm;
    /**
     * Period values of the alarm being edited; read only in edit mode, where it must not be null
     * because the preselect loop reads its size.
     */
    private List<Integer> mEditPeriodList;
    /**
     * Two-digit strings taken from the wheels and joined as hour + ":" + minute for alarmTime;
     * with untouched fields this gives "00:00".
     */
    private String mStartHour = "00", mStartMinute = "00"; //开始时
    
    @Override
    protected View setLayoutView() {
        binding = AcAlarmClockSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // initView must run first: it fills edit and mEditPeriodList, which initPeriodRecyclerview
        // reads to preselect cells.
        initView();
        initPeriodRecyclerview();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        oldAlarm = getIntent().getBooleanExtra("oldAlarm", false);
        edit = getIntent().getBooleanExtra("edit", false);
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        String startTime = getIntent().getStringExtra("time");
        mEditPeriodList = (List<Integer>) getIntent().getSerializableExtra("period");

        // A missing name extra is turned into an empty string before it is shown in the name
        // field.
        if (NormalUtil.isEmpty(name)) {
            name = "";
        }

        // The right title text acts as the delete button; it is shown here and hidden again below
        // in add mode, where there is nothing to delete.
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

        binding.tvItemName.setText(name);

        binding.startWheelHour.setEntries(NormalUtil.getHourList());
        binding.startWheelHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                // Stores the chosen entry string rather than the index, so the value is sent
                // exactly as displayed, for example "07".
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

        try {
            // The saved time is split on ':' and each part serves both as the field value and,
            // parsed, as the wheel index: "07:30" gives hour "07" at index 7 and minute "30" at
            // index 30. A non-numeric part is caught and skips the remaining index settings.
            if (edit) {
                setTitleText(getString(R.string.edit));
                String[] t1 = startTime.split(":");
                mStartHour = t1[0];
                mStartMinute = t1[1];
                binding.startWheelHour.setCurrentIndex(Integer.parseInt(mStartHour));
                binding.startWheelMinute.setCurrentIndex(Integer.parseInt(mStartMinute));
            } else {
                setTitleText(getString(R.string.add));
                baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //弹出删除确认框
    private void showDelDialog() {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(this);
        dialog.initDialog(getString(R.string.tips), getString(R.string.confirm_operation));
        // delete runs only after the user confirms in this dialog.
        dialog.setConfirmListener((which, tag) -> delete());
        dialog.showDialog();
    }

    private void initPeriodRecyclerview() {
        mPeriodList = NormalUtil.getPeriodList();
        // Marks every default period whose value appears in the edited alarm's list; a value that
        // matches no cell is ignored.
        if (edit) {
            for (int i = 0; i < mPeriodList.size(); i++) {
                PeriodBean periodBean = mPeriodList.get(i);
                for (int j = 0; j < mEditPeriodList.size(); j++) {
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
        // A tap flips the cell's flag and redraws only that cell; nothing is sent until save.
        periodAdapter.setItemClickListener((view, position) -> {
            PeriodBean periodBean = mPeriodList.get(position);
            periodBean.setSelect(!periodBean.isSelect());
            periodAdapter.notifyItemChanged(position);
        });
    }

    private void add() {
        // Collects the selected period values in grid order.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mPeriodList.size(); i++) {
            if (mPeriodList.get(i).isSelect()) {
                list.add(mPeriodList.get(i).getPeriod());
            }
        }

        int remindFrequency = 1; //响铃频率（1：一次，3：周期）
        // Any selected period makes the alarm repeat: two selected days send remindFrequency 3
        // with those two values, while none sends 1 with an empty list.
        if (list.size() > 0) {
            remindFrequency = 3;
        }

        // The name is reread from the field at save time; a blank or whitespace-only entry falls
        // back to the default alarm name string.
        name = binding.tvItemName.getText().toString().trim();
        if (NormalUtil.isEmpty(name)) {
            name = getString(R.string.alarm_clock_watch);
        }

        LoadDataDialog.getInstance().showDialog(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("alarmTime", mStartHour + ":" + mStartMinute);
        jsonObject.put("period", list);
        jsonObject.put("remindFrequency", remindFrequency);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<Response<ResponseBody>> observable;
        // When oldAlarm is set, the same body goes to the Panda service instead of the app
        // service.
        if (oldAlarm) {
            observable = MagicNet.getInstance().getPandaService().addAlarmClockOld(requestBody);
        } else {
            observable = MagicNet.getInstance().getAppService().addAlarmClockData(requestBody);
        }
        // The request runs on an IO thread and its result is handled on the main thread, where the
        // toast, dialog and finish calls are made.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        // If the screen is already closing, the remaining success work is skipped.
                        if (AlarmClockSetActivity.this.isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.add_success));
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    // On failure the form stays open with the user's input and shows the server
                    // message.
                    @Override
                    public void onFailed(String errMessage) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errMessage);
                    }
                });
    }

    private void update() {
        // Builds the same body as add plus the alarm id, so the server knows which alarm to
        // change.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mPeriodList.size(); i++) {
            if (mPeriodList.get(i).isSelect()) {
                list.add(mPeriodList.get(i).getPeriod());
            }
        }

        int remindFrequency = 1; //响铃频率（1：一次，3：周期）
        if (list.size() > 0) {
            remindFrequency = 3;
        }

        name = binding.tvItemName.getText().toString().trim();
        if (NormalUtil.isEmpty(name)) {
            name = getString(R.string.alarm_clock_watch);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("alarmTime", mStartHour + ":" + mStartMinute);
        jsonObject.put("period", list);
        jsonObject.put("remindFrequency", remindFrequency);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LoadDataDialog.getInstance().showDialog(this);
        Observable<Response<ResponseBody>> observable;
        if (oldAlarm) {
            observable = MagicNet.getInstance().getPandaService().updateAlarmClockOld(requestBody);
        } else {
            observable = MagicNet.getInstance().getAppService().updateAlarmClockData(requestBody);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        if (AlarmClockSetActivity.this.isFinishing()) {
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

    /**
     * Sends only the id; as in add and update, oldAlarm chooses the endpoint.
     */
    private void delete() {
        LoadDataDialog.getInstance().showDialog(this);
        Observable<Response<ResponseBody>> delObserver;
        if (oldAlarm) {
            delObserver = MagicNet.getInstance().getAppService().delAlarmClockOld(id);
        } else {
            delObserver = MagicNet.getInstance().getAppService().delAlarmClockData(id);
        }
        delObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String content) {
                        if (AlarmClockSetActivity.this.isFinishing()) {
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
