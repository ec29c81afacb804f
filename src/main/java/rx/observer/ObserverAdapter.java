/*
 * Base Observer with empty onSubscribe and onComplete, so subclasses implement only onNext and
 * onError.
 */
package rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义 Observer 默认实现，便于子类根据需要覆写方法
 */
public abstract class ObserverAdapter<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
