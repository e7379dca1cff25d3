/*
 * Lets the user switch two periodic watch checks, health monitoring and body temperature, on or
 * off, choose how often each runs, and save both to the server. On start, getConfigData loads the
 * device's current intervals in seconds. refreshWheel then finds each interval in the seconds
 * list, selects that wheel row and marks the check open. Moving a wheel turns the chosen label
 * back into seconds. The toggle icons flip the open flags, and refreshWheelState shows either the
 * wheel or the description text. saveData sends 0 for a check that is off, and a successful save
 * closes the screen.
 */
package tk.galnorix.dev.watch.health;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.DeviceInfo;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.wheelview.OnWheelChangedListener;
import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcHealthFrequencyBinding;

public class HealthFrequencyActivity extends DevBaseTitleActivity {

    private AcHealthFrequencyBinding binding;
    private String[] mHealthList;
    /**
     * refreshWheel uses an index found in this array as the row in mHealthList, so both arrays
     * must list the same intervals in the same order.
     */
    private int[] mHealthSecondList;
    private boolean openHealth, openTemperature;
    /**
     * Intervals in seconds. 0 means no interval is known yet: the server sent none and no wheel
     * has been moved.
     */
    private int healthFrequency = 0, temperatureFrequency = 0;

    /**
     * 设置布局
     */
    @Override
    protected View setLayoutView(){
        binding = AcHealthFrequencyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity(){
        setTitleText(getString(R.string.health_frequency));
        initView();
        getConfigData();
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(){
        mHealthSecondList = NormalUtil.getHealthSecondList();
        mHealthList = NormalUtil.getHealthFrequency();
        //健康监测
        binding.wheelHealth.setEntries(mHealthList);
        binding.wheelHealth.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                // The number is the text before the minute or hour unit string. A label with
                // neither unit leaves value at "0".
                String result = mHealthList[newIndex];
                String min = getString(R.string.health_text13);
                String hour = getString(R.string.hour);
                String value = "0";
                if(result.contains(min)){
                    value = result.split(min)[0];
                }else if(result.contains(hour)){
                    value = result.split(hour)[0];
                }
                MagicLog.e("====result:" + value);
                int parseInt = Integer.parseInt(value);
                // The size of the number, not the unit that matched, decides the scale. A number
                // up to 12 counts as hours, so 2 gives 2*3600 = 7200 seconds. A larger number
                // counts as minutes, so 30 gives 30*60 = 1800.
                if(parseInt <= 12){
                    healthFrequency = parseInt * 60 * 60;
                }else{
                    healthFrequency = parseInt * 60;
                }
            }
        });
        //体温检测
        binding.wheelTemperature.setEntries(mHealthList);
        binding.wheelTemperature.setOnWheelChangedListener(new OnWheelChangedListener(){
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex){
                // Same parsing and scaling as the health wheel, but the result is stored in
                // temperatureFrequency.
                String result = mHealthList[newIndex];
                String min = getString(R.string.health_text13);
                String hour = getString(R.string.hour);
                String value = "0";
                if(result.contains(min)){
                    value = result.split(min)[0];
                }else if(result.contains(hour)){
                    value = result.split(hour)[0];
                }
                MagicLog.e("====result:" + value);
                int parseInt = Integer.parseInt(value);
                if(parseInt <= 12){
                    temperatureFrequency = parseInt * 60 * 60;
                }else{
                    temperatureFrequency = parseInt * 60;
                }
            }
        });
        binding.tvConfirm.setOnClickListener(view->{
            saveData();
        });
        // Opening a check that has no interval gives it 30*60 = 1800 seconds, so a save without
        // moving the wheel still sends a nonzero value. The wheel row itself is not moved to
        // match.
        binding.ivStateHealth.setOnClickListener(view->{
            openHealth = !openHealth;
            if(healthFrequency == 0){
                healthFrequency = 30 * 60;
            }
            refreshWheelState();
        });
        binding.ivStateTemperature.setOnClickListener(view->{
            openTemperature = !openTemperature;
            if(temperatureFrequency == 0){
                temperatureFrequency = 30 * 60;
            }
            refreshWheelState();
        });
    }

    /**
     * 刷新wheelview
     */
    private void refreshWheel(){
        // The first equal entry sets the wheel row and marks the check open. A value missing from
        // the list leaves the open flag as it was, which is false on first load, so the check
        // shows as off.
        for(int i = 0; i < mHealthSecondList.length; i++){
            if(mHealthSecondList[i] == healthFrequency){
                openHealth = true;
                binding.wheelHealth.setCurrentIndex(i);
                break;
            }
        }
        for(int i = 0; i < mHealthSecondList.length; i++){
            if(mHealthSecondList[i] == temperatureFrequency){
                openTemperature = true;
                binding.wheelTemperature.setCurrentIndex(i);
                break;
            }
        }
        refreshWheelState();
    }

    /**
     * 刷新状态
     */
    private void refreshWheelState(){
        // INVISIBLE keeps the space of a closed check's wheel in the layout, while GONE removes
        // the description of an open check.
        if(!openHealth){
            binding.ivStateHealth.setImageResource(R.mipmap.cb_off);
            binding.wheelHealth.setVisibility(View.INVISIBLE);
            binding.tvHealthDesc.setVisibility(View.VISIBLE);
        }else{
            binding.ivStateHealth.setImageResource(R.mipmap.cb_on);
            binding.wheelHealth.setVisibility(View.VISIBLE);
            binding.tvHealthDesc.setVisibility(View.GONE);
        }
        if(!openTemperature){
            binding.ivStateTemperature.setImageResource(R.mipmap.cb_off);
            binding.wheelTemperature.setVisibility(View.INVISIBLE);
            binding.tvTemperatureDesc.setVisibility(View.VISIBLE);
        }else{
            binding.ivStateTemperature.setImageResource(R.mipmap.cb_on);
            binding.wheelTemperature.setVisibility(View.VISIBLE);
            binding.tvTemperatureDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 获取设备配置数据
     */
    private void getConfigData(){
        // The loading dialog stays up until onSuccess or onFailed dismisses it. The request runs
        // on the IO scheduler, and its results arrive on the main thread.
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService().getDeviceConfigData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver(){
                    @Override
                    public void onSuccess(String result){
                        try{
                            // The activity may close before the response arrives; returning here
                            // avoids touching its views.
                            if(isFinishing()){ return; }
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject object = new JSONObject(result);
                            Gson gson = new GsonBuilder().create();
                            // The DeviceInfo is read from the response's "data" field. A missing
                            // key throws JSONException, and a null data object fails on the
                            // getter. The dialog is already dismissed by then, so either failure
                            // still hides it.
                            DeviceInfo data = gson.fromJson(object.getString("data"), DeviceInfo.class);
                            // A null field keeps the current value, which is 0 on first load, so
                            // that check stays off.
                            if(data.getHealthFrequency() != null){
                                healthFrequency = data.getHealthFrequency();
                            }
                            if(data.getTemperatureFrequency() != null){
                                temperatureFrequency = data.getTemperatureFrequency();
                            }
                            refreshWheel();
                        }catch(JSONException | RuntimeException e){
                            e.printStackTrace();
                            // Without the device settings the wheels only hold defaults, so the
                            // user is told before saving them over the device.
                            ToastUtil.showToast(getString(R.string.net_wrong_hint));
                        }
                    }

                    @Override
                    public void onFailed(String message){
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 保存数据
     */
    private void saveData(){
        // Local copies let a closed check send 0 while its field keeps the interval. For example,
        // health closed at 7200 sends 0, but reopening it before leaving still shows 7200.
        int sentHealthFrequency = healthFrequency;
        int sentTemperatureFrequency = temperatureFrequency;
        if(!openHealth){
            sentHealthFrequency = 0;
        }
        if(!openTemperature){
            sentTemperatureFrequency = 0;
        }
        LoadDataDialog.getInstance().showDialog(this);
        // Both intervals always go in one request, so saving one check also overwrites the other
        // on the server.
        RequestBody body = MagicUtil.getParamsBody("healthFrequency", sentHealthFrequency, "temperatureFrequency", sentTemperatureFrequency);
        MagicNet.getInstance().getAppService().setHealthFrequency(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MagicObserver(){
            @Override
            public void onSuccess(String result){
                try{
                    // After the server confirms the save, the screen closes. On failure it stays
                    // open with the server's message.
                    LoadDataDialog.getInstance().dismiss();
                    ToastUtil.showToast(getString(R.string.set_success));
                    finish();
                }catch(Exception e){
                    e.printStackTrace();
                }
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
