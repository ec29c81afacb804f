/*
 * Runs keyword searches for books, sending the gender preference with 0 as the fallback. The
 * result list goes to the callback on the main thread, or null if the request fails.
 */
package app.pelnevel.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import support.ParamRunnable;

import api.ApiClient;

public class SearchModel {

    public void searchBooks(int from, int offset, String keyword, @NonNull ParamRunnable<List<BookInfoBean>>
            callback) {
        // A stored -1 (unset) becomes 0 before it is sent.
        int gender = GenderPrefModel.getInstance().getGenderOrDefault(0);
        // "" + gender gives a decimal string such as "0"; from and offset are sent as given, and
        // the last argument is always an empty string.
        ApiClient.getInstance().searchBooks("" + gender, from, offset, keyword, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<List<BookInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("SearchModel", "getRemoteRecBooks onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<List<BookInfoBean>> resp) {
                        DebugLogUtil.debug("SearchModel", "getRemoteRecBooks onNext:" + resp);
                        List<BookInfoBean> bookInfos = resp.data;
                        // The list is passed on unchanged; null means either no data or a failure
                        // on the path below.
                        ParamRunnable.dispatch(callback, bookInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("SearchModel", "getRemoteRecBooks onError:");
                        // Failure reaches the callback as null, and it is reported before logging.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("SearchModel", "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
