/*
 * Caches the login info for the app process and restores it from stored JSON when the singleton is
 * created. requestLoginInfo returns the cached value at once when it has a uid. Otherwise it logs
 * in over the network, stores the result as JSON and calls back on the main thread. A failed login
 * reaches the callback as null.
 */
package app.pelnevel.model;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import com.smart.app.jijia.freenovel.utils.ListUtils;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import support.AppPrefs;
import support.ParamRunnable;

import api.ApiClient;

public class LoginInfoModel {
    private static LoginInfoModel instance = new LoginInfoModel();

    public static LoginInfoModel getInstance() {
        return instance;
    }

    private LoginInfoModel() {
        // Loading in the constructor lets the first request skip the network when a uid was saved
        // earlier.
        loadLoginInfo();
    }

    private LoginInfo loginInfo;
    private boolean loginChecked = false;
    private ArrayList<Object> observers = new ArrayList<>();

    private ArrayList<ParamRunnable<LoginInfo>> pendingCallbacks = new ArrayList<>();

    /**
     * The fields are read and written without locks; the login response is also delivered on the
     * main thread, which keeps all access on one thread.
     */
    @MainThread
    public void requestLoginInfo(@Nullable String account, @Nullable String platform, int type, @Nullable String token, @NonNull ParamRunnable<LoginInfo> callback) {
        // Cached info without a uid counts as logged out. Each call made while no uid is cached
        // starts its own login request.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getUid())) {
            //登录
            ApiClient.getInstance().login(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<LoginInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ApiResponse<LoginInfo> resp) {
                            // The response data replaces the cache even when it is null, and the
                            // JSON of that value is stored under login_info.
                            loginInfo = resp.data;
                            AppPrefs.putString3("login_info", ListUtils.toJson(loginInfo));
                            ParamRunnable.dispatch(callback, loginInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ParamRunnable.dispatch(callback, null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // When a uid is cached, the callback runs synchronously before requestLoginInfo
            // returns; the network path calls back later.
            callback.withArgument(loginInfo).run();
        }
    }

    @Nullable
    LoginInfo loadLoginInfo() {
        String loginInfoJson = AppPrefs.getString3("login_info", null);
        this.loginInfo = ListUtils.fromJson(loginInfoJson, LoginInfo.class);
        DebugLogUtil.debug("LoginInfoModel", "initLoginInfo loginInfoJson:" + loginInfoJson);
        return loginInfo;
    }

}
