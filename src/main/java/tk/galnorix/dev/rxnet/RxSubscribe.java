/*
 * Base observer that lets subclasses handle each item in _onNext and receive errors as a single
 * string in _onError. onError first inspects HTTP errors by parsing the error body with Gson into
 * ResponseStatus; only a 403 acts on it, by toasting its msg. The error then reaches _onError,
 * unless that parsing throws.
 */
package tk.galnorix.dev.rxnet;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.Response;

import retrofit2.HttpException;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

/**
 * 通过RxObserver获得ResponseBody
 */
public abstract class RxSubscribe<T> implements Observer<T> {
    /**
     * 对应HTTP的状态码
     */
    private static final int BAD_GATEWAY = 502;

    /**
     * Of these status constants only FORBIDDEN changes behaviour; every other case ends in a plain
     * break.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int UNAU = 402;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onSubscribe(final Disposable d) {
    }

    @Override
    public void onNext(final T t) {
        try {
            // The Response returned by _onNext is ignored, and any exception it throws is printed
            // and swallowed, so onError is never reached from here.
            _onNext(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected abstract Response _onNext(T t) throws IOException;

    @Override
    public void onError(final Throwable e) {
        try {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // If the error body is missing or cannot be read, the throw lands in the catch
                // below, which toasts the network error and skips _onError entirely.
                String errorBody = httpException.response().errorBody().string();
                Gson gson = new Gson();
                ResponseStatus responseStatus = gson.fromJson(errorBody, ResponseStatus.class);

                switch (httpException.code()) {
                    case UNAUTHORIZED:
                        break;
                    case FORBIDDEN:
                        ToastUtil.showToast(responseStatus.getMsg());
                        //权限错误，需要实现
                        break;
                    case UNAU:
                        break;
                    case NOT_FOUND:
                    case REQUEST_TIMEOUT:
                    case GATEWAY_TIMEOUT:
                    case INTERNAL_SERVER_ERROR:
                    case BAD_GATEWAY:
                    case SERVICE_UNAVAILABLE:
                    default:
                        break;
                }
            }
            // _onError gets network_error when the throwable has no message, else the message.
            if (e.getMessage() == null || e.getMessage().isEmpty()) {
                this._onError(JCApplication.getContext().getString(R.string.network_error));
            } else {
                this._onError(e.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast(JCApplication.getContext().getString(R.string.network_error));
        }
    }

    protected abstract void _onError(String error);

    @Override
    public void onComplete() {
    }
}
