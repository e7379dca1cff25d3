package tk.galnorix.dev.rxnet;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer for local Rx jobs: each item goes to next, errors are logged.
 */
public abstract class JCObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        next(t);
    }

    public abstract void next(T t);

    @Override
    public void onError(Throwable e) {
        MagicLog.e("JCObserver error: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
