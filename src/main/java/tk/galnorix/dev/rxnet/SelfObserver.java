/*
 * Turns a Retrofit response into onSuccess or onFailed callbacks for subclasses. onNext parses the
 * body as JSON, and only a code of 0 reaches onSuccess, with the raw text. Bodies without code,
 * and non-2xx responses, report their msg or a fallback through onFailed. Transport errors map
 * known network exceptions to a localised message.
 */
package tk.galnorix.dev.rxnet;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.watch.R;

/**
 * 自定义观察者, 业务, ResponseBody结果
 */
public abstract class SelfObserver implements Observer<Response<ResponseBody>> {

    /**
     * Resolved when each observer is constructed, so the application context must already exist at
     * that point.
     */
    private final String ERROR_MSG = JCApplication.getContext().getString(R.string.net_wrong_hint);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        int code;
        try {
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                JSONObject jsonObject = new JSONObject(responseString);
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                    manageCode(responseString, jsonObject, code);
                } else {
                    String msg = jsonObject.getString("msg");
                    onFailed(MagicUtil.isEmpty(msg) ? ERROR_MSG : msg);
                }
            } else {
                String errorString = response.errorBody().string();
                JSONObject errorJson = new JSONObject(errorString);
                // There is no fallback key here: an error body without msg throws, and onFailed
                // gets ERROR_MSG from the catch.
                String msg = errorJson.getString("msg");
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
        // Any code other than 0 calls neither onSuccess nor onFailed, so the subscriber is not
        // told about that response at all.
        switch (code) {
            case 0:
                onSuccess(responseString);
                break;
            default:
                break;
        }
    }


    /**
     * 请求出错
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String error = e.getMessage();
        MagicLog.e("======请求出错：" + error);
        // Unknown host, socket and timeout exceptions become network_error; other throwables pass
        // their own message, which may be null.
        onFailed(e instanceof UnknownHostException || e instanceof SocketException || e instanceof SocketTimeoutException ? JCApplication.getContext().getString(R.string.network_error) : error);
    }

    public abstract void onSuccess(String responseString);

    public abstract void onFailed(String error);

    @Override
    public void onComplete() {
    }
}
