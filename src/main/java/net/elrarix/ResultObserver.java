/*
 * Turns an RxJava observer of Result items into two callbacks. onSuccess gets the payload when the
 * result reports success, and onFailure gets the server message or the stream error's message.
 * Subscription and completion are ignored, and a null item is only logged.
 */
package net.elrarix;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.net.network.resp.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<DATA> implements Observer<Result<DATA>> {

  private static final String TAG = "a";

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(Result<DATA> body) {
    if (body == null) {
      DebugLogUtil.w(TAG, "network response body is null");
      return;
    }

    if (body.isSuccessful()) {
      onSuccess(body.data);
    } else {
      onFailure(body.message);
    }
  }

  @Override
  public void onError(Throwable e) {
    // The message passed on can be null, since a Throwable need not carry one.
    onFailure(e.getMessage());
  }

  @Override
  public void onComplete() {

  }

  // 业务服务器返回成功
  public abstract void onSuccess(DATA data);
  // 出错或业务服务器返回失败
  public void onFailure(String errorMessage) {

  }
}
