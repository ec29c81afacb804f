/*
 * Process-wide owner of minors-mode state. It loads an MmParams object lazily from the preference
 * key "minors_mode" as JSON, caches it, and writes the whole object back after each change.
 * startMinorsMode and quitMinorsMode toggle the mode, and both relaunch MainActivity with the task
 * cleared. A forgotten password is handled in two steps: applyQuitWhenForgotPassword stamps
 * today's date, and init clears the mode on the first initialized run whose formatted date differs
 * from that stamp.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.freenovel.utils.DateFormats;
import com.smart.app.jijia.freenovel.utils.TimeUtils;
import com.smart.system.commonlib.GsonUtils;

import support.AppPrefs;

import app.stats2.ReadTimeTracker;

public class MinorsModeManager
{
    private static MinorsModeManager instance = new MinorsModeManager();
    /**
     * Makes init run its forgot-password check once per process.
     */
    private boolean initialized = false;
    private MmParams params;

    private MinorsModeManager()
    {
    }

    public static MinorsModeManager getInstance()
    {
        return instance;
    }

    /**
     * Formats TimeUtils.now() with a date-only pattern. Equality between two such strings is how a
     * date change is detected.
     */
    private String formatCurrentDate()
    {
        long t = TimeUtils.now();
        return DateFormats.DATE_FORMAT.get().format(t);
    }

    @NonNull
    private MmParams getParams()
    {
        // When the stored JSON yields no object, a default MmParams is used: mode off, password
        // null and no pending request.
        if (params == null)
        {
            String json = AppPrefs.getString3("minors_mode", null);
            params = GsonUtils.fromJson(json, MmParams.class);
            if (params == null)
            {
                params = new MmParams();
            }
        }
        return params;
    }

    /**
     * Shared by start and quit so the main screen is rebuilt under the new mode.
     */
    private void startMainActivity(Activity activity)
    {
        Intent intent = new Intent();
        Class clazz = MainActivity.class;
        intent.setClass(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清除已有的task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果目标activity已存在，则它之上的所有Activity清除掉
        intent.putExtra("showSplashAd", false); // 不显示 splash ad
        activity.startActivity(intent);
    }


    /**
     * Overwrites three fields on the cached object and saves the whole object, so fields such as
     * dialogAutoShowCount and notPrompt are kept. forgotPasswordElapsedRealtime is left unchanged.
     */
    private void saveParams(String password, Boolean minorsMode, String forgotPasswordEndDate)
    {
        MmParams params = getParams();
        params.password = password;
        params.minorsMode = minorsMode;
        params.forgotPasswordEndDate = forgotPasswordEndDate;
        AppPrefs.putString3("minors_mode", GsonUtils.toJson(params));
    }

    /**
     * 忘记密码时，申请在日期变化后退出
     */
    public void applyQuitWhenForgotPassword()
    {
        // Stores the request day itself, not a target day. init later acts on any run whose day
        // string differs from it.
        MmParams params = getParams();
        params.forgotPasswordEndDate = formatCurrentDate();
        // Milliseconds since boot. init only logs this value and then resets it to 0.
        params.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();
        AppPrefs.putString3("minors_mode", GsonUtils.toJson(params));
        DebugLogUtil.log("MinorsModeManager", "applyQuitWhenForgotPassword " + params);
    }

    /**
     * 校验密码
     */
    public boolean checkPassword(String code)
    {
        MmParams params = getParams();
        // An empty or null code never matches, even when no password is stored.
        if (!TextUtils.isEmpty(code) && code.equals(params.password))
        {
            return true;
        }
        return false;
    }

    /**
     * 初始化方法
     */
    public void init()
    {
        if (initialized)
        {
            return;
        }
        initialized = true;

        // 判断忘记密码的情况下，是否满足退出条件
        MmParams params = getParams();
        DebugLogUtil.log("MinorsModeManager", "init " + params);
        // Runs only when the mode is on and a request day exists. Say a request is stamped on day
        // A: a run on day A keeps the mode, and a run on any other day B clears it.
        if (params.minorsMode && !TextUtils.isEmpty(params.forgotPasswordEndDate))
        {
            // 期间有日期的变化
            String curDateStr = formatCurrentDate();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            DebugLogUtil.log("MinorsModeManager", "init curDateStr:"+curDateStr+"， elapsedRealtime:"+elapsedRealtime+", diffElapsedRealtime:"+Math.abs(elapsedRealtime - params.forgotPasswordElapsedRealtime));
            // The test is inequality, not ordering, so a date earlier than the stamp also ends the
            // mode.
            if (!params.forgotPasswordEndDate.equals(curDateStr))
            {
                // Clears the mode, the password and the request together and persists them, so
                // later runs start with the mode off.
                params.minorsMode = false;
                params.forgotPasswordEndDate = null;
                params.password = null;
                params.forgotPasswordElapsedRealtime = 0;
                AppPrefs.putString3("minors_mode", GsonUtils.toJson(params));
                ReadTimeTracker.reportMinorsToggle("apply_quit");
            }
        }
    }

    /**
     * 是否是青少年模式
     */
    public boolean isMinorsMode()
    {
        // Reads the cached state, loading it from preferences on the first call.
        return getParams().minorsMode;
    }

    /**
     * 退出青少年模式
     */
    public boolean quitMinorsMode(Activity activity, String code)
    {
        MmParams params = getParams();
        DebugLogUtil.log("MinorsModeManager", "quitMinorsMode " + params);
        // Checks the password again here. On a mismatch nothing is saved, launched or reported,
        // and false is returned.
        if (!TextUtils.isEmpty(code) && code.equals(params.password))
        {
            // The password and any pending request date are cleared together with the mode.
            saveParams(null, false, null);

            startMainActivity(activity);

            ReadTimeTracker.reportMinorsToggle("manual_quit");

            return true;
        }
        return false;
    }

    /**
     * 开启青少年模式
     */
    public void startMinorsMode(Activity activity, String code)
    {
        // Starting the mode clears any pending forgot-password date, so an older request cannot
        // end the new session at init.
        saveParams(code, true, null);

        startMainActivity(activity);

        ReadTimeTracker.reportMinorsToggle("manual_start");

        DebugLogUtil.log("MinorsModeManager", "startMinorsMode " + getParams());
    }
}
