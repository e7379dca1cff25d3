/*
 * Screen for adding, editing or deleting a time range with a start and an end time, sent to the
 * server. initView reads the intent extras, fills the four hour and minute wheels, and wires
 * listeners that copy each wheel's pick into the shared time fields; initPeriodRecyclerview then
 * builds a selectable period grid, so it must run after initView has set oldClass, edit and
 * mEditPeriodList. The save button goes to update when edit is set and to add otherwise, and the
 * title's right button leads through a confirm dialog to delete. In oldClass mode every request
 * carries one comma-joined "disturbInfo" string of ranges; otherwise it carries name, startTime,
 * endTime and the selected periods. On success each request refreshes device data and closes the
 * screen.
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
import tk.galnorix.dev.listener.IViewClickListener;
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
import tk.galnorix.watch.databinding.AcClassDisableSetBinding;

public class ClassDisableSetActivity extends DevBaseTitleActivity {
    private AcClassDisableSetBinding binding;

    /**
     * Read with getIntExtra, so it defaults to 0; update sends it as "id" and delete passes it to
     * delClassDisable.
     */
    private long id;
    private String name;

    /**
     * The strings exactly as picked from the wheel entries, starting at "00"; they are joined
     * as-is into request text and parsed to ints only for the range checks and wheel positions.
     */
    private String mStartHour = "00";
    private String mStartMinute = "00";
    private String mEndHour = "00";
    private String mEndMinute = "00";

    /**
     * Built by initPeriodRecyclerview; the grid toggles the select flags in place and add/update
     * read them back. It stays null in oldClass mode, where neither add nor update touches it.
     */
    private List<PeriodBean> mPeriodList;
    /**
     * Period numbers from the "period" extra, used only to preselect grid cells in edit mode; it
     * is null when the extra is absent.
     */
    private List<Integer> mEditPeriodList;

    /**
     * Chooses the title, whether times are prefilled and whether saving calls update or add.
     */
    private boolean edit;
    /**
     * Hides the name, the period grid and the delete button, and switches requests to the
     * "disturbInfo" string format.
     */
    private boolean oldClass;

    // Used only when oldClass is set: all time ranges and the one being edited
    private String[] mOldTimeArray;
    /**
     * Index of the entry in mOldTimeArray that this screen edits; update overwrites only that
     * slot.
     */
    private int mOldPosition;

    @Override
    protected View setLayoutView() {
        binding = AcClassDisableSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // initView must come first: it sets the flags and edit list that initPeriodRecyclerview
        // reads.
        initView();
        initPeriodRecyclerview();
    }

    @Override
    protected void initView() {
        oldClass = getIntent().getBooleanExtra("oldClass",false);
        edit = getIntent().getBooleanExtra("edit",false);
        // An int extra widened to long; with no extra, id stays 0.
        id = getIntent().getIntExtra("id",0);
        name = getIntent().getStringExtra("name");
        if(NormalUtil.isEmpty(name)){
            name = "";
        }
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        mEditPeriodList = (List<Integer>) getIntent().getSerializableExtra("period");

        baseBinding.normalTitle.tvRight.setVisibility(View.VISIBLE);
        // The right title button is the delete action; any exception while building or showing the
        // dialog is caught and printed, so the tap then does nothing.
        baseBinding.normalTitle.tvRight.setOnClickListener(v -> {
            try {
                showDelDialog();
            }catch (Exception e){
                e.printStackTrace();
            }

        });
        binding.rlSave.setOnClickListener(v -> {
            if (edit) {
                update();
            } else {
                add();
            }
        });
        binding.tvItemName.setText(name);
        // Each wheel's listener stores the newly selected entry in its own field, so the fields
        // hold the last scrolled value or, if a wheel is never moved, the prefilled one.
        binding.startWheelHour.setEntries(NormalUtil.getHourList());
        binding.startWheelHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldPosition, int newPosition) {
                mStartHour = (String) binding.startWheelHour.getItem(newPosition);
            }
        });
        binding.startWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.startWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldPosition, int newPosition) {
                mStartMinute = (String) binding.startWheelMinute.getItem(newPosition);
            }
        });
        binding.endWheelHour.setEntries(NormalUtil.getHourList());
        binding.endWheelHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldPosition, int newPosition) {
                mEndHour = (String) binding.endWheelHour.getItem(newPosition);
            }
        });
        binding.endWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.endWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldPosition, int newPosition) {
                mEndMinute = (String) binding.endWheelMinute.getItem(newPosition);
            }
        });
        // Only NumberFormatException is caught: if a time part is not numeric, the wheel positions
        // after the failing parse are not set.
        try{
            if (edit) {
                setTitleText(getString(R.string.edit));
                // A time such as "08:30" splits into hour "08" and minute "30".
                String[] split = startTime.split(":");
                mStartHour = split[0];
                mStartMinute = split[1];
                split = endTime.split(":");
                mEndHour = split[0];
                mEndMinute = split[1];


                // Overrides the times above with one range from the comma-separated list. For
                // example, "08:00-09:00,10:00-11:00" at position 1 gives start 10:00 and end
                // 11:00.
                if(oldClass){
                    String oldClassTime = getIntent().getStringExtra("oldClassTime");
                    mOldPosition = getIntent().getIntExtra("oldClassPosition",0);
                    mOldTimeArray = oldClassTime.split(",");
                    String[] startAndEnd = mOldTimeArray[mOldPosition].split("-");
                    String[] start = startAndEnd[0].split(":");
                    mStartHour = start[0];
                    mStartMinute = start[1];
                    String[] end = startAndEnd[1].split(":");
                    mEndHour = end[0];
                    mEndMinute = end[1];
                }

                // Set current time
                binding.startWheelHour.setCurrentIndex(Integer.parseInt(mStartHour));
                binding.startWheelMinute.setCurrentIndex(Integer.parseInt(mStartMinute));
                binding.endWheelHour.setCurrentIndex(Integer.parseInt(mEndHour));
                binding.endWheelMinute.setCurrentIndex(Integer.parseInt(mEndMinute));

            } else {
                setTitleText(getString(R.string.add));
                // In add mode there is nothing to delete, so the right title button is hidden.
                baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }

        if(oldClass){
            // oldClass mode edits only the time, so the name row, the period grid and delete are
            // hidden whatever edit says.
            binding.rlName.setVisibility(View.GONE);
            binding.llPeriod.setVisibility(View.GONE);
            baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {

    }

    private void showDelDialog() {
        ConfirmOperateDialog confirmOperateDialog = new ConfirmOperateDialog(ClassDisableSetActivity.this);
        confirmOperateDialog.initDialog(getString(R.string.tips),
                getString(R.string.confirm_operation));
        // delete runs only when the user confirms; dismissing the dialog sends nothing.
        confirmOperateDialog.setConfirmListener((view, position) -> delete());
        confirmOperateDialog.showDialog();
    }

    private void initPeriodRecyclerview() {
        // Returning here leaves mPeriodList null, which is fine because oldClass paths never read
        // it.
        if(oldClass) return;
        mPeriodList = NormalUtil.getPeriodList();
        if (edit) {
            // Marks each period whose number appears in mEditPeriodList; a duplicate number just
            // sets the flag again, and numbers with no matching period are ignored.
            for (int i = 0; i < mPeriodList.size(); i++) {
                PeriodBean periodBean = mPeriodList.get(i);
                for (int j = 0; j < mEditPeriodList.size(); j++) {
                    if (periodBean.getPeriod() == mEditPeriodList.get(j)) {
                        periodBean.setSelect(true);
                    }
                }
            }
        }
        // Seven columns; the decoration adds 10 spacing between the 7 columns and none at the
        // outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerview.setLayoutManager(gridLayoutManager);
        PeriodAdapter periodAdapter = new PeriodAdapter(this, mPeriodList);
        binding.recyclerview.setAdapter(periodAdapter);
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(7, 10, false));
        periodAdapter.setItemClickListener(new IViewClickListener() {
            @Override
            public void click(View v, int position) {
                // A tap flips the shared flag and redraws only that cell; the save methods read
                // these flags later.
                PeriodBean periodBean = mPeriodList.get(position);
                periodBean.setSelect(!periodBean.isSelect());
                periodAdapter.notifyItemChanged(position);
            }
        });
    }

    private void add() {

        // Rejects an end before the start. For example, 09:30 to 09:15 has equal hours and 15 <
        // 30, so it fails, and a range across midnight such as 22:00 to 06:00 fails too.
        boolean timeError = Integer.parseInt(mEndHour) < Integer.parseInt(mStartHour) || (Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) < Integer.parseInt(mStartMinute));
        if (timeError) {
            ToastUtil.showToast(getString(R.string.time_rule_big));
            return;
        }
        // Identical start and end, such as 08:00 to 08:00, is refused separately with its own
        // message.
        boolean timeEquals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if (timeEquals) {
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }

        Observable<Response<ResponseBody>> observable;
        if(oldClass){
            // The new range comes first, followed by three "00:00-00:00" ranges, so the string
            // always holds four comma-separated ranges, for example
            // "07:00-08:00,00:00-00:00,00:00-00:00,00:00-00:00".
            String classDisableInfo = mStartHour+":"+mStartMinute+"-"+mEndHour+":"+mEndMinute+",00:00-00:00,00:00-00:00,00:00-00:00";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("disturbInfo",classDisableInfo);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().setClassDisableOld(requestBody);
        }else{
            // Collects the selected period numbers in grid order; if none is selected, a toast is
            // shown and no request is sent.
            List<Integer> periodList = new ArrayList<>();
            for (int i = 0; i < mPeriodList.size(); i++) {
                PeriodBean periodBean = mPeriodList.get(i);
                if (periodBean.isSelect()) {
                    periodList.add(mPeriodList.get(i).getPeriod());
                }
            }
            if (periodList.size() == 0) {
                ToastUtil.showToast(getString(R.string.plz_select_period));
                return;
            }

            // Takes the typed name, trimmed; if it is blank, the class_disabled string is used
            // instead.
            name = binding.tvItemName.getText().toString().trim();
            if (NormalUtil.isEmpty(name)) {
                name = getString(R.string.class_disabled);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("startTime",mStartHour + ":" + mStartMinute);
            jsonObject.put("endTime",mEndHour + ":" + mEndMinute);
            jsonObject.put("period",periodList);
            jsonObject.put("name",name);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().addClassDisable(requestBody);
        }

        // The loading dialog is shown before subscribing; the request runs on the IO scheduler and
        // the callbacks run on the main thread.
        LoadDataDialog.getInstance().showDialog(ClassDisableSetActivity.this);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver(){
                    @Override
                    public void onSuccess(String response) {
                        // If the screen is already finishing, the success callback returns before
                        // the toast, the refresh and finish.
                        if(isFinishing()) return;
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.add_success));
                        // Signals other screens to reload before this one closes.
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // On failure the screen stays open with its inputs, so the user can change
                        // them and save again.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void update() {
        // Same range rules as add: the end must be strictly after the start on the same day.
        boolean timeError = Integer.parseInt(mEndHour) < Integer.parseInt(mStartHour) || (Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) < Integer.parseInt(mStartMinute));
        if (timeError) {
            ToastUtil.showToast(getString(R.string.time_rule_big));
            return;
        }
        boolean timeEquals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if (timeEquals) {
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }

        Observable<Response<ResponseBody>> observable;
        if(oldClass){
            // Rewrites only the edited slot and rejoins every entry with commas. For example,
            // ["08:00-09:00","10:00-11:00"] at position 0 with 07:00-08:00 becomes
            // "07:00-08:00,10:00-11:00".
            mOldTimeArray[mOldPosition] = mStartHour + ":" + mStartMinute + "-" + mEndHour + ":" + mEndMinute;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mOldTimeArray.length; i++) {
                builder.append(mOldTimeArray[i]);
                if (i != mOldTimeArray.length - 1) {
                    builder.append(",");
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("disturbInfo",builder.toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().setClassDisableOld(requestBody);
        }else{

            // Same selection rule as add: at least one period must be selected before anything is
            // sent.
            List<Integer> periodList = new ArrayList<>();
            for (int i = 0; i < mPeriodList.size(); i++) {
                PeriodBean periodBean = mPeriodList.get(i);
                if (periodBean.isSelect()) {
                    periodList.add(mPeriodList.get(i).getPeriod());
                }
            }
            if (periodList.size() == 0) {
                ToastUtil.showToast(getString(R.string.plz_select_period));
                return;
            }

            name = binding.tvItemName.getText().toString().trim();
            if (NormalUtil.isEmpty(name)) {
                name = getString(R.string.class_disabled);
            }
            JSONObject jsonObject = new JSONObject();
            // The id tells the server which existing record to replace; otherwise the body matches
            // add's.
            jsonObject.put("id",id);
            jsonObject.put("name",name);
            jsonObject.put("startTime",mStartHour + ":" + mStartMinute);
            jsonObject.put("endTime",mEndHour + ":" + mEndMinute);
            jsonObject.put("period",periodList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            observable = MagicNet.getInstance().getAppService().updateClassDisable(requestBody);
        }

        LoadDataDialog.getInstance().showDialog(ClassDisableSetActivity.this);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver(){
                    @Override
                    public void onSuccess(String response) {
                        // A finishing screen skips the toast, the dismiss and the refresh, as in
                        // add.
                        if(isFinishing()) return;
                        ToastUtil.showToast(getString(R.string.edit_suc));
                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }

    private void delete() {
        // Deletion sends only the id, with no time or period checks, and uses the same callback
        // pattern as saving.
        LoadDataDialog.getInstance().showDialog(ClassDisableSetActivity.this);
        MagicNet.getInstance().getAppService().delClassDisable(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver(){
                    @Override
                    public void onSuccess(String response) {
                        // On success, the user gets a toast, device data is refreshed and the
                        // screen closes; on failure, it stays open with the error message.
                        if(isFinishing()) return;
                        ToastUtil.showToast(getString(R.string.del_success));

                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
