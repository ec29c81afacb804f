/*
 * Reads the device IMEI from TelephonyManager, but only once the phone-state permission for the
 * running API level has been granted. The call used depends on the API level, and the result is
 * returned only if it is at least 15 characters long. In every other case the method returns null,
 * exceptions included.
 */
package com.smart.system.commonlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ImeiUtils
{
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Nullable
    static String getImei(Context context)
    {
        try
        {
            // From Q on, the privileged permission is checked instead, so ordinary apps get null
            // there.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.READ_PRIVILEGED_PHONE_STATE" //
                    : "android.permission.READ_PHONE_STATE";
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            {
                // 权限检测
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null)
                {
                    String imei;
                    // On O and later only slot 0 is read; on M slot 1 is tried when slot 0 is
                    // shorter than 15 characters; older versions use the single-device call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        imei = telephonyManager.getImei(0);
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        imei = telephonyManager.getDeviceId(0);
                        if (!matchImei(imei))
                        {
                            imei = telephonyManager.getDeviceId(1);
                        }
                    }
                    else
                    {
                        imei = telephonyManager.getDeviceId();
                    }

                    // A value of 14 characters or fewer, or null, is treated as no IMEI.
                    if (matchImei(imei))
                    {
                        return imei;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions such as SecurityException are printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean matchImei(String imei)
    {
        // IMEI至少是15位
        return (imei != null) && (imei.length() >= 15);
    }
}
