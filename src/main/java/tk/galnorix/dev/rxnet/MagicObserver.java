/*
 * Turns a Retrofit response into one of two callbacks that subclasses implement: onSuccess with
 * the raw body text, or onFailed with a message for the user. onNext parses the body as JSON and,
 * when a lowercase code field is present, hands it to manageCode. manageCode maps server codes to
 * success, sign-out or offline events on EventBus, an offline dialog, or a message taken from
 * string resources or the server. Transport errors reach onError, which swaps known network
 * exceptions for a localised network error text.
 */
package tk.galnorix.dev.rxnet;

import android.app.Activity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tk.galnorix.AppCache;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.dialog.OfflineDialog;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.ResourceUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

/**
 * 业务，ResponseBody结果
 */
public abstract class MagicObserver implements Observer<Response<ResponseBody>> {

    /**
     * Resolved when each observer is constructed, so the application context must already be
     * available at that point.
     */
    private final String ERROR_MSG = JCApplication.getContext().getString(R.string.net_wrong_hint);

    /**
     * The Disposable is not kept, so this class gives subscribers no way to cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        int code;
        try {
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                // 使用系统标配的JSONObject
                JSONObject jsonObject = new JSONObject(responseString);
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                    manageCode(responseString, jsonObject, code);
                } else {
                    // A body without code must carry msg; if msg is missing, getString throws and
                    // the catch reports ERROR_MSG.
                    String msg = jsonObject.getString("msg");
                    onFailed(MagicUtil.isEmpty(msg) ? ERROR_MSG : msg);
                }
            } else {
                String errorString = response.errorBody().string();
                JSONObject errorJson = new JSONObject(errorString);
                String msg = ERROR_MSG;
                if (errorJson.has("msg")) {
                    msg = errorJson.getString("msg");
                }
                // Checked after msg, so when both keys exist the error text wins.
                if (errorJson.has("error")) {
                    msg = errorJson.getString("error");
                }
                onFailed(MagicUtil.isEmpty(msg) ? ERROR_MSG : msg);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            onFailed(ERROR_MSG);
        }
    }

    /**
     * 处理code
     *
     * @param responseString
     * @param jsonObject
     * @param code
     * @throws JSONException
     */
    private void manageCode(String responseString, JSONObject jsonObject, int code) throws JSONException {
        //根据code获取message
        String msg = ResourceUtils.getStringByName("code_" + code);
        // msg is the string resource named "code_" plus the number, looked up before the switch;
        // only the 1006001001 branch and the default branch use it.
        switch (code) {
            // Both codes count as success and pass the whole body text, not just a data field.
            case 0:
            case 1006012002:
                onSuccess(responseString);
                break;
            // Auth failures report the login error and then broadcast SIGN_OUT on EventBus.
            case 401:
            case 1002000006:
            case 1004003003:
                onFailed(JCApplication.getContext().getString(R.string.login_error));
                EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
                break;
            case 403:
                onFailed("no operate permission");
                break;
            // Sets the global flag before posting ACCOUNT_OFFLINE, and onFailed gets an empty
            // string, so subclasses can receive a blank message here.
            case 1004003006:
                AppCache.showOfflineDialog = true;
                onFailed("");
                EventBus.getDefault().post(new NormalEvent(JCConstant.ACCOUNT_OFFLINE));
                break;
            case 1004010002://添加的设备已经绑定,请勿重复添加
                onFailed(JCApplication.getContext().getString(R.string.had_bind));
                break;

            case 1004010003:
                onFailed(JCApplication.getContext().getString(R.string.repeat_application));
                break;
            case 1004010011:
                onFailed(JCApplication.getContext().getString(R.string.code_1004010011));
                break;
            // These two pass the server's msg as it is; a missing msg throws JSONException out of
            // manageCode into onNext's catch.
            case 1006001003:
            case 1006001004:
                onFailed(jsonObject.getString("msg"));
                break;
            // The resource text only serves as the fallback toast if the dialog cannot be shown;
            // the failure callback itself gets an empty string.
            case 1006001001:
                showOfflineDialog(msg);
                onFailed("");
                break;
            default:
                if (jsonObject.has("msg")) {
                    String tipString = jsonObject.getString("msg");
                    // A server msg containing this fixed phrase is handled as a lost session:
                    // SIGN_OUT is broadcast and token_invalid is reported. Otherwise the resource
                    // text msg is reported, not the server's msg.
                    if (tipString.contains("租户的请求未传递")) {
                        tipString = JCApplication.getContext().getString(R.string.token_invalid);
                        EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
                        onFailed(tipString);
                    } else {
                        onFailed(msg);
                    }

                } else {
                    onFailed(msg);
                }
                break;
        }
    }

    /**
     * 显示异地弹窗
     */
    private void showOfflineDialog(String tips) {
        try {
            // The tips text is used only if getting the top activity, creating the dialog or
            // initialising it throws; in that case it appears as a toast instead.
            Activity topActivity = JCApplication.getTopActivity();
            OfflineDialog offlineDialog = new OfflineDialog(topActivity);
            offlineDialog.initDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast(tips);
        }
    }


    /**
     * 请求出错
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        try {
            String error = e.getMessage();
            MagicLog.e("======请求出错：" + error);
            // Unknown host, socket and timeout errors get the localised network_error text, and
            // any other throwable passes its own message, possibly null. The try keeps an
            // exception thrown by a subclass's onFailed from escaping.
            onFailed(e instanceof UnknownHostException || e instanceof SocketException || e instanceof SocketTimeoutException ? JCApplication.getContext().getString(R.string.network_error) : error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract void onSuccess(String responseString);

    public abstract void onFailed(String error);

    @Override
    public void onComplete() {
    }
}
