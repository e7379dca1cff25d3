/*
 * Adds, edits or deletes one time rule for a managed app. A rule is a start and end time picked on
 * four wheels, plus a set of period values chosen in a seven-column grid. The "edit" intent extra
 * decides the mode. Edit mode preloads the times and periods and shows a delete action in the
 * title. Add mode hides that action and creates the rule under deviceAppId. add and update collect
 * the selected periods and run the same checks before posting JSON; delete runs only after a
 * confirmation dialog. Each successful call asks DeviceDataUtil to post a refresh and then closes
 * the screen.
 */
package tk.galnorix.dev.watch.manage;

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
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.GridSpacingItemDecoration;
import tk.galnorix.dev.view.wheelview.OnWheelChangedListener;
import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.dev.watch.func.PeriodAdapter;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcAppManageTimeSetBinding;

public class AppManageTimeSetActivity extends DevBaseTitleActivity {

    private AcAppManageTimeSetBinding binding;
    /**
     * The wheel item strings are stored as they are and only parsed with Integer.parseInt when a
     * rule is validated. The "00" defaults mean an untouched wheel counts as 00:00.
     */
    private String mStartHour = "00", mStartMinute = "00", mEndHour = "00", mEndMinute = "00";
    private boolean edit;
    /**
     * The select flag of each bean is the only record of which periods are chosen. Grid clicks
     * flip it, and add and update read it.
     */
    private List<PeriodBean> mPeriodList;
    /**
     * Period values passed in edit mode, used only to preselect grid cells. In add mode this may
     * be null and is never read.
     */
    private List<Integer> mEditPeriodList;

    /**
     * deviceAppId is sent only by add. dataId identifies the existing rule for update and delete.
     * Both default to 0 when the extra is absent.
     */
    private int deviceAppId, dataId;

    /**
     * 设置布局
     */
    @Override
    protected View setLayoutView(){
        binding = AcAppManageTimeSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity(){
        // initView must run first, because initPeriodRecyclerview reads the edit flag and
        // mEditPeriodList that it sets.
        initView();
        initPeriodRecyclerview();
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(){
        edit = getIntent().getBooleanExtra("edit", false);
        deviceAppId = getIntent().getIntExtra("deviceAppId", 0);     //用于添加
        dataId = getIntent().getIntExtra("id", 0);      //用于更新、删除
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        mEditPeriodList = (List<Integer>) getIntent().getSerializableExtra("period");
        // The right title action, which deletes, is shown here and hidden again in the add branch
        // below, so only edit mode offers delete.
        baseBinding.normalTitle.tvRight.setVisibility(View.VISIBLE);
        baseBinding.normalTitle.tvRight.setOnClickListener(view->{
            try{ showDelDialog(); }catch(Exception e){ e.printStackTrace(); }
        });
        //保存、添加
        binding.rlSave.setOnClickListener(view->{
            if(edit){
                update();
            }else{
                add();
            }
        });
        //开始时间
        binding.startWheelHour.setEntries(NormalUtil.getHourList());
        binding.startWheelHour.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                // getItem returns the wheel entry as an Object, which is cast to String and stored
                // unparsed.
                mStartHour = (String)binding.startWheelHour.getItem(newIndex);
            }
        });
        binding.startWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.startWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                mStartMinute = (String)binding.startWheelMinute.getItem(newIndex);
            }
        });
        //结束时间
        binding.endWheelHour.setEntries(NormalUtil.getHourList());
        binding.endWheelHour.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                mEndHour = (String)binding.endWheelHour.getItem(newIndex);
            }
        });
        binding.endWheelMinute.setEntries(NormalUtil.getMinuteList());
        binding.endWheelMinute.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                mEndMinute = (String)binding.endWheelMinute.getItem(newIndex);
            }
        });
        // Edit mode splits the incoming times on ':' and uses each number directly as a wheel
        // index. For example, "08:30" selects hour row 8 and minute row 30, which needs each
        // list's row i to show value i. A NumberFormatException is printed and skips the remaining
        // wheel positions.
        try{
            if(edit){
                setTitleText(getString(R.string.edit));
                String[] split = startTime.split(":");
                mStartHour = split[0];
                mStartMinute = split[1];
                String[] split1 = endTime.split(":");
                mEndHour = split1[0];
                mEndMinute = split1[1];
                binding.startWheelHour.setCurrentIndex(Integer.parseInt(mStartHour));
                binding.startWheelMinute.setCurrentIndex(Integer.parseInt(mStartMinute));
                binding.endWheelHour.setCurrentIndex(Integer.parseInt(mEndHour));
                binding.endWheelMinute.setCurrentIndex(Integer.parseInt(mEndMinute));
            }else{
                setTitleText(getString(R.string.add));
                baseBinding.normalTitle.tvRight.setVisibility(View.GONE);
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
    }


    /**
     * 删除时间段
     */
    private void showDelDialog(){
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(this);
        dialog.initDialog(getString(R.string.tips), getString(R.string.confirm_operation));
        // Nothing is deleted until the user confirms; the listener ignores view and position.
        dialog.setConfirmListener((view, position) ->{
            delete();
        });
        dialog.showDialog();
    }

    /**
     * 时间段列表
     */
    private void initPeriodRecyclerview(){
        mPeriodList = NormalUtil.getPeriodList();
        //编辑状态
        if(edit){
            // A bean is marked selected when its period value appears anywhere in mEditPeriodList.
            // Duplicates in that list just set the flag again.
            for(int i = 0; i < mPeriodList.size(); i++){
                PeriodBean bean = mPeriodList.get(i);
                for(int j = 0; j < mEditPeriodList.size(); j++){
                    if(bean.getPeriod() == mEditPeriodList.get(j)){
                        bean.setSelect(true);
                    }
                }
            }
        }
        // The grid and the spacing decoration both use a span of 7, so changing the column count
        // means changing both.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        binding.recyclerview.setLayoutManager(manager);
        PeriodAdapter periodAdapter = new PeriodAdapter(this, mPeriodList);
        binding.recyclerview.setAdapter(periodAdapter);
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(7, 10, false));
        periodAdapter.setItemClickListener(new IViewClickListener(){
            @Override
            public void click(View view, int position){
                PeriodBean bean = mPeriodList.get(position);
                // Only the tapped cell is redrawn; the other cells keep their state.
                bean.setSelect(!bean.isSelect());
                periodAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 添加
     */
    private void add(){
        // Selected periods are gathered in grid order, which is the order the server receives
        // them.
        List<Integer> periodList = new ArrayList<>();
        for(int i = 0; i < mPeriodList.size(); i++){
            if(mPeriodList.get(i).isSelect()){
                periodList.add(mPeriodList.get(i).getPeriod());
            }
        }
        // A rule needs at least one period, so the request is never sent with an empty list.
        if(periodList.size() == 0){
            ToastUtil.showToast(getString(R.string.plz_select_period));
            return;
        }
        // The end must come after the start on the same day. 22:00 to 06:00 fails because 6 < 22,
        // so ranges that cross midnight are rejected. 10:30 to 10:15 fails on minutes because the
        // hours are equal and 15 < 30.
        boolean timeError = Integer.parseInt(mEndHour) < Integer.parseInt(mStartHour) ||
                (Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) < Integer.parseInt(mStartMinute));
        if(timeError){
            ToastUtil.showToast(getString(R.string.time_rule_big));
            return;
        }
        // Equal times such as 08:00 to 08:00 get their own message. They pass the check above
        // because neither comparison is strictly less.
        boolean timeEquals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if(timeEquals){
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }
        // A fastjson object; the period list is written as a JSON array in the body.
        JSONObject object = new JSONObject();
        object.put("deviceAppId", deviceAppId);
        object.put("startTime", mStartHour + ":" + mStartMinute);
        object.put("endTime", mEndHour + ":" + mEndMinute);
        object.put("imei", MagicSPUtil.getImei());
        object.put("period", periodList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Observable<Response<ResponseBody>> observable = MagicNet.getInstance().getAppService().addAppManageTime(body);
        // The dialog appears only after validation passes, so a rejected rule never shows it.
        LoadDataDialog.getInstance().showDialog(this);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MagicObserver(){
            @Override
            public void onSuccess(String result){
                // If the activity is already closing, the dialog, toast, refresh and finish are
                // all skipped.
                if(isFinishing()){ return; }
                LoadDataDialog.getInstance().dismiss();
                ToastUtil.showToast(getString(R.string.add_success));
                // The refresh is posted before finish so screens listening through DeviceDataUtil
                // can reload the rule list.
                DeviceDataUtil.getInstance().postRefresh();
                finish();
            }

            @Override
            public void onFailed(String message){
                LoadDataDialog.getInstance().dismiss();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 修改
     */
    private void update(){
        // Repeats add's collection and checks exactly. Only the request differs: it identifies the
        // existing rule by id and sends no deviceAppId.
        List<Integer> periodList = new ArrayList<>();
        for(int i = 0; i < mPeriodList.size(); i++){
            if(mPeriodList.get(i).isSelect()){
                periodList.add(mPeriodList.get(i).getPeriod());
            }
        }
        if(periodList.size() == 0){
            ToastUtil.showToast(getString(R.string.plz_select_period));
            return;
        }
        boolean timeError = Integer.parseInt(mEndHour) < Integer.parseInt(mStartHour) ||
                (Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) < Integer.parseInt(mStartMinute));
        if(timeError){
            ToastUtil.showToast(getString(R.string.time_rule_big));
            return;
        }
        boolean timeEquals = Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour) && Integer.parseInt(mEndMinute) == Integer.parseInt(mStartMinute);
        if(timeEquals){
            ToastUtil.showToast(getString(R.string.time_rule_equals));
            return;
        }
        JSONObject object = new JSONObject();
        object.put("id", dataId);
        object.put("imei", MagicSPUtil.getImei());
        object.put("startTime", mStartHour + ":" + mStartMinute);
        object.put("endTime", mEndHour + ":" + mEndMinute);
        object.put("period", periodList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Observable<Response<ResponseBody>> observable = MagicNet.getInstance().getAppService().updateAppManageTime(body);
        LoadDataDialog.getInstance().showDialog(this);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MagicObserver(){
            @Override
            public void onSuccess(String result){
                if(isFinishing()){ return; }
                ToastUtil.showToast(getString(R.string.edit_suc));
                LoadDataDialog.getInstance().dismiss();
                DeviceDataUtil.getInstance().postRefresh();
                finish();
            }

            @Override
            public void onFailed(String message){
                LoadDataDialog.getInstance().dismiss();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 删除
     */
    private void delete(){
        LoadDataDialog.getInstance().showDialog(this);
        // Deletion needs only dataId and sends no body. It is reached only from the confirmation
        // dialog.
        Observable<Response<ResponseBody>> observable = MagicNet.getInstance().getAppService().delAppManageTime(dataId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MagicObserver(){
            @Override
            public void onSuccess(String result){
                // Same closing sequence as add and update: a toast, dismissing the dialog, a
                // refresh post, then finish.
                if(isFinishing()){ return; }
                ToastUtil.showToast(getString(R.string.del_success));
                LoadDataDialog.getInstance().dismiss();
                DeviceDataUtil.getInstance().postRefresh();
                finish();
            }

            @Override
            public void onFailed(String message){
                LoadDataDialog.getInstance().dismiss();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void initData(){
    }
}
