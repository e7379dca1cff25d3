/*
 * Test screen built on the titled base activity, used to try a battery view, an RxJava pipeline
 * and a track-list request. setLayoutView inflates the binding that onCreateActivity then uses for
 * its views.
 */
package tk.galnorix.dev.test;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Random;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.rxnet.NetListener;
import tk.galnorix.watch.databinding.AcTestMyBinding;

public class TestMyActivity extends DevBaseTitleActivity {

    private AcTestMyBinding binding;

/**********原有 框架部分***********/
    @Override
    protected View setLayoutView() {
        binding = AcTestMyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText("测试Base");


        // The battery view starts at 50. Each button tap sets a random value from 0 to 99, because
        // nextInt(100) excludes 100.
        binding.bv.setPower(50);
        binding.btnChange.setOnClickListener(view -> {
            binding.bv.setPower(new Random().nextInt(100));
        });

        // The source never calls the emitter, so onNext, onError and onComplete never fire.
        // subscribeOn runs the empty subscribe body on the IO scheduler, and observeOn would
        // deliver any items on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

/***********测试接口调用***********/


    private void getTrackList2() {
//      trackList	历史轨迹	imei starttime endtime token
        String token = "YOUR_TOKEN";
        String imei = "YOUR_IMEI";
        String starttime = "2024-01-20 00:00";
        String endtime = "2024-01-20 23:59";
        // Arguments are passed as name and value pairs, four pairs here, to build the request body
        // for the track query.
        RequestBody body = MagicUtil.getParamsBody("token", token, "imei", imei, "starttime", starttime, "endtime", endtime);
        Call<ResponseBody> call = MagicNet.getInstance().getAppService().getTrackList2(body);
        // callAppData runs the call and reports back through NetListener; both callbacks here
        // ignore the result.
        MagicNet.getInstance().callAppData(call, new NetListener() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }



/************Flat Map 数据结合使用*********/
    private void flatMapUse() {


    }


    private void getTrackList() {

    }

    private void getData() {

    }



/***********以下内容,尚未归纳******************/

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

    }
}
