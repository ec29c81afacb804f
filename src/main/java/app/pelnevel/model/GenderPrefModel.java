/*
 * Holds the reader's gender preference in memory and stores it under preference_like, where -1
 * means unset. It also reports the preference to the server for the logged-in user. init loads the
 * stored value and, if a value is set but was never uploaded successfully, gets the login info and
 * uploads it. setGender stores the new value and uploads it on every call. An upload that returns
 * code 0 sets the preference_upload flag, and init skips the upload once that flag is set.
 */
package app.pelnevel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.entity.LoginInfo;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import support.AppPrefs;
import support.ParamRunnable;

import api.ApiClient;

public class GenderPrefModel {
    static String TAG = "GenderPrefModel";
    private static GenderPrefModel instance = new GenderPrefModel();

    public static GenderPrefModel getInstance() {
        return instance;
    }

    private GenderPrefModel() {
    }

    /**
     * Holds 0 until init runs; after init, -1 means the user has not chosen.
     */
    private int genderPref;

    private void uploadGender(String uid, int gender) {
        ApiClient.getInstance().uploadPreference(uid, String.valueOf(gender))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<Void> resp) {
                        // Only code 0 sets the flag; other codes and errors leave it false, so the
                        // next init tries the upload again.
                        if (resp.code == 0) {
                            AppPrefs.putBoolean3("preference_upload", true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the raw value, including -1 when unset.
     */
    public @Nullable
    int getGender() {
        return genderPref;
    }

    public @NonNull
    int getGenderOrDefault(int defaultGender) {
        // Maps -1 to the caller's default: stored -1 with default 0 gives 0, and stored 1 gives 1.
        if (genderPref != -1) {
            return genderPref;
        }
        return defaultGender;
    }

    public void init() {
        genderPref = AppPrefs.getInt2("preference_like", -1);
        boolean uploadSuccess = AppPrefs.getBoolean3("preference_upload", false);

        DebugLogUtil.debugFormat(TAG, "init mGenderPref[%s], uploadSuccess[%s]", genderPref, uploadSuccess);

        // Returns early when the value was already uploaded or there is nothing to upload.
        if (uploadSuccess || genderPref == -1) {
            return;
        }

        // The login request may log in over the network first; a null login info means the upload
        // is skipped.
        LoginInfoModel.getInstance().requestLoginInfo(null, null, 0, null, new ParamRunnable<LoginInfo>() {
            @Override
            public void call(@Nullable LoginInfo loginInfo) {
                if (loginInfo != null) {
                    uploadGender(loginInfo.uid, genderPref);
                }
            }
        });
    }

    /**
     * The value is stored before the upload starts, so it is kept locally even if the upload
     * fails.
     */
    public void setGender(int likeType) {
        genderPref = likeType;
        AppPrefs.putInt2("preference_like", genderPref);

        LoginInfoModel.getInstance().requestLoginInfo(null, null, 0, null, new ParamRunnable<LoginInfo>() {
            @Override
            public void call(@Nullable LoginInfo loginInfo) {
                if (loginInfo != null) {
                    // Uploads the value passed in, captured when setGender was called.
                    uploadGender(loginInfo.uid, likeType);

                }
            }
        });
    }
}
