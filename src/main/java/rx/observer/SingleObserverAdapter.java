/*
 * Base SingleObserver with empty onSubscribe and onError; subclasses implement onSuccess, and
 * errors are dropped unless overridden.
 */
package rx.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 自定义 SingleObserver 默认实现，便于子类根据需要覆写方法
 */
public abstract class SingleObserverAdapter<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
