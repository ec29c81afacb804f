/*
 * Fetches book lists for the bookstore screens, both pages of a plate and blocks of recommended
 * books. Each method reads the current gender preference, which falls back to 0 when none is set,
 * and sends the matching request on an IO thread. It then passes the response's data to the
 * caller's callback on the main thread. A failed request reaches the callback as null, so callers
 * cannot tell a failure from a response whose data is null. The three methods differ only in the
 * request they make and in who picks the page size.
 */
package app.pelnevel.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookCityInfoBean;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.system.console.ConsoleLog;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import support.ParamRunnable;

import api.ApiClient;

public class BookPlateModel {

    /**
     * Uses a fixed page size of 10; apart from that it works exactly like loadPlateBooksPaged.
     */
    public void loadPlateBooks(String plate, int page, @NonNull ParamRunnable<PlateBean> callback) {
        // getGenderOrDefault returns 0 when the stored preference is -1, meaning unset.
        int gender = GenderPrefModel.getInstance().getGenderOrDefault(0);
        // The gender goes out as a decimal string, so preference 1 is sent as "1", with a page
        // size of 10.
        ApiClient.getInstance().getPlateBooks(String.valueOf(gender), plate, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<PlateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<PlateBean> resp) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onNext:" + resp);
                        // The data is passed on as is; a null here reaches the caller the same way
                        // as the error path below.
                        PlateBean bookCityInfoBean = resp.data;
                        ParamRunnable.dispatch(callback, bookCityInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onError:");
                        // The callback receives null before the debug log runs, so callers learn
                        // of the failure even when logging is off.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("BookPlateModel", "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same flow as loadPlateBooks, but the caller sets the page size, for example 20 items per
     * page.
     */
    public void loadPlateBooksPaged(String plate, int page, int pageSize, @NonNull ParamRunnable<PlateBean> callback) {
        int gender = GenderPrefModel.getInstance().getGenderOrDefault(0);
        ApiClient.getInstance().getPlateBooks(String.valueOf(gender), plate, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<PlateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<PlateBean> resp) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onNext:" + resp);
                        // Passes on the page of data as it is, including null.
                        PlateBean bookCityInfoBean = resp.data;
                        ParamRunnable.dispatch(callback, bookCityInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onError:");
                        // A null result marks the failure to the callback.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("BookPlateModel", "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //推荐接口
    public void loadRecommendedPlate(int plateType, int count, @NonNull ParamRunnable<BookCityInfoBean> callback) {
        // This is the same gender fallback as the plate requests, but the value is sent here as an
        // int rather than a string.
        int gender = GenderPrefModel.getInstance().getGenderOrDefault(0);

        // The order plate type, gender, count matches the placeholders in the console message
        // below.
        Object[] args = new Object[]{plateType, gender, count};
        ConsoleLog.println("[req rec] <start> 板块[%s] 偏好[%s] 数[%d]", args);

        // The arguments follow the same order: plate type, gender, then the number of books
        // wanted.
        ApiClient.getInstance().getRecommendBooks(plateType, gender, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<BookCityInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<BookCityInfoBean> resp) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onNext:" + resp);
                        BookCityInfoBean bookCityInfoBean = resp.data;
                        // The recommendation data goes to the callback unchanged.
                        ParamRunnable.dispatch(callback, bookCityInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("BookPlateModel", "getRemoteRecBooks onError:");
                        // Failure reaches the caller as null, the same as in the plate methods.
                        ParamRunnable.dispatch(callback, null);
                        if (DebugLogUtil.isDebug()) {
                            Log.d("BookPlateModel", "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
