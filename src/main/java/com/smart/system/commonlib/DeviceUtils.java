/*
 * Looks up device facts (the Android id, the default WebView user agent, the IMEI, whether any
 * root-related file exists, whether the build tags contain "test-keys", and the "panguite"
 * user-agent marker) and keeps each result in a static field. The first call computes a value and
 * later calls return the stored one. isPanguiteDevice depends on getDefaultUserAgent, and getImei
 * delegates to ImeiUtils.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.File;

public class DeviceUtils
{
    private static final String[] ROOT_RELATED_DIRS = new String[] {//
            "/su", //
            "/su/bin/su", //
            "/sbin/su", //
            "/data/local/xbin/su", //
            "/data/local/bin/su", //
            "/data/local/su", //
            "/system/xbin/su", //
            "/system/bin/su", //
            "/system/sd/xbin/su", //
            "/system/bin/failsafe/su", //
            "/system/bin/cufsdosck", //
            "/system/xbin/cufsdosck", //
            "/system/bin/cufsmgr", //
            "/system/xbin/cufsmgr", //
            "/system/bin/cufaevdd", //
            "/system/xbin/cufaevdd", //
            "/system/bin/conbb", //
            "/system/xbin/conbb"//
    };
    /**
     * A null in these fields means "not computed yet". The Boolean results are stored after the
     * first call, but a String that comes back null stays null, so that lookup is retried on the
     * next call.
     */
    private static Boolean HAS_ROOT_PRIVILEGE = null;
    private static Boolean IS_DEBUGGABLE = null;
    private static Boolean IS_PANGUITE_DEVICE = null;
    private static String ANDROID_ID = null;
    private static String IMEI = null;
    private static String USER_AGENT = null;

    /**
     * 获取Android id
     * @param context 上下文
     */
    @Nullable
    @Keep
    public static String getAndroidId(Context context)
    {
        return getAndroidId(context, null);
    }
    /**
     * 获取Android id
     * @param context 上下文
     * @param defaultResultResult 获取失败时返回的默认值
     */
    @Nullable
    @Keep
    public static String getAndroidId(Context context, @Nullable String defaultResultResult)
    {
        // When the lookup throws or returns null, the caller's default is returned and the next
        // call tries again.
        if (ANDROID_ID == null)
        {
            try
            {
                ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            catch (Exception e)
            {
                Log.e("DeviceUtils", "getAndroidId error", e);
            }
        }
        return ANDROID_ID == null ? defaultResultResult : ANDROID_ID;
    }

    /**
     * 获取浏览器userAgent
     * @param context 上下文
     * @return 浏览器userAgent
     */
    @Keep
    public static String getDefaultUserAgent(Context context)
    {
        if (USER_AGENT == null)
        {
            // This result is cached as soon as it is non-null; a null would be looked up again on
            // the next call.
            USER_AGENT = WebSettings.getDefaultUserAgent(context);
        }
        return USER_AGENT;
    }

    /**
     * 获取IMEI
     * @param context 上下文
     */
    @Keep
    @Nullable
    public static String getImei(Context context)
    {
        if (IMEI == null)
        {
            // ImeiUtils returns null when permission is missing or no valid IMEI is found, so in
            // that case the next call queries again.
            IMEI = ImeiUtils.getImei(context);
        }
        return IMEI;
    }

    /**
     * 是否存在ROOT相关文件
     */
    @Keep
    public static boolean hasRootPrivilege()
    {
        if (HAS_ROOT_PRIVILEGE != null)
        {
            return HAS_ROOT_PRIVILEGE;
        }
        boolean result = false;
        // Stops at the first path that exists, so a single match is enough to give true; a missing
        // path just means the loop moves on.
        for (String rootKey : ROOT_RELATED_DIRS)
        {
            File file = new File(rootKey);
            if (file.exists())
            {
                result = true;
                break;
            }
        }
        HAS_ROOT_PRIVILEGE = result;
        return result;
    }

    /**
     * 是否可调试
     */
    @Keep
    public static boolean isDebuggable()
    {
        if (IS_DEBUGGABLE == null)
        {
            String tags = Build.TAGS;
            // A null TAGS value counts as not debuggable; the check is a substring test on the
            // tags.
            IS_DEBUGGABLE = tags != null && tags.contains("test-keys");
        }
        return IS_DEBUGGABLE;
    }

    /**
     * 是否为panguite设备
     */
    @Keep
    public static boolean isPanguiteDevice(Context context)
    {
        if (IS_PANGUITE_DEVICE == null)
        {
            String userAgent = getDefaultUserAgent(context);
            // Goes through getDefaultUserAgent, so a WebView user agent is created the first time
            // either method is called.
            IS_PANGUITE_DEVICE = (userAgent != null) && userAgent.contains("panguite Build/");
        }
        return IS_PANGUITE_DEVICE;
    }
}
