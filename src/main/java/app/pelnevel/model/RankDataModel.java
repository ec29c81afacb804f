/*
 * Loads ranking data in two steps: one page of the list of rankings, and the books inside one
 * ranking by page and page size. Both requests run on an IO thread and pass the response data to
 * the callback on the main thread. An error reaches the callback as null. Unlike the other models
 * here, these requests send no gender preference.
 */
package app.pelnevel.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;
import com.smart.system.console.ConsoleLog;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import support.ParamRunnable;

import api.ApiClient;

public class RankDataModel {

    /**
     * The ranking id is passed through as a string; the page and the page size come from the
     * caller.
     */
    public void loadRankBooks(String rankId, int page, int pageSize, @NonNull ParamRunnable<RankBooksBean>
            callback) {
        // The page is printed with %s and the count with %d; the boxed Integer page size matches
        // %d.
        Object[] args = new Object[]{rankId, page, pageSize};
        ConsoleLog.println("[req rec] <start> 排行榜[%s] page[%s] 数[%d]", args);
        // Same argument order as the log line: ranking id, page, page size.
        ApiClient.getInstance().getRankBooks(rankId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<RankBooksBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("RankDataModel", "getRemoteRecBooks onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<RankBooksBean> resp) {
                        DebugLogUtil.debug("RankDataModel", "getRemoteRecBooks onNext:" + resp);
                        // The page of ranked books goes to the callback unchanged, including null.
                        RankBooksBean bookCityInfoBean = resp.data;
                        ParamRunnable.dispatch(callback, bookCityInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("RankDataModel", "getRemoteRecBooks onError:");
                        // The callback receives null to signal failure, before any debug logging.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("RankDataModel", "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Takes only a page number; the server decides how many rankings a page holds.
     */
    public void loadRankInfo(int page, @NonNull ParamRunnable<List<RankInfoBean>> callback) {
        ApiClient.getInstance().getRankList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<List<RankInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("RankDataModel", "getRankModel onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<List<RankInfoBean>> resp) {
                        DebugLogUtil.debug("RankDataModel", "getRankModel onNext:" + resp);
                        // The list may be null or empty; either is passed on to the callback as it
                        // is.
                        List<RankInfoBean> rankInfoBean = resp.data;
                        ParamRunnable.dispatch(callback, rankInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("RankDataModel", "getRankModel onError:");
                        // Failure reaches the callback as null, so callers must handle null as
                        // well as an empty list.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("RankDataModel", "getRankModel onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
