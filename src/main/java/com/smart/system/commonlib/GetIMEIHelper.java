/*
 * Always returns a non-empty device identifier by trying sources in order: the telephony IMEI, the
 * first non-empty of several system properties, the Android id prefixed "aid-", a new random UUID
 * prefixed "uid-", and finally DEFAULT_IMEI. Nothing is cached here, so when the UUID fallback is
 * reached each call returns a different value. A shared lock makes concurrent getIMEI calls run
 * one at a time.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GetIMEIHelper
{
    public static final String DEFAULT_IMEI = "00000000000000";
    private static final String DEFAULT_VALUE = "";
    private static final List<String> sPropList = new ArrayList<>();
    private static Object LOCK;

    static
    {
        // The order of this list is the lookup order: the first property with a non-empty value
        // wins.
        sPropList.add("persist.sys.imei_for_y3");
        sPropList.add("persist.sys.imei1_for_y3");
        sPropList.add("persist.sys.meid_for_y3");
        sPropList.add("persist.radio.imei");
        sPropList.add("persist.radio.imei1");
        sPropList.add("persist.radio.meid");
        LOCK = new Object();
    }

    private static String getAndroidId(Context context)
    {
        try
        {
            // The prefix shows which source the value came from; an empty id gives "" so that the
            // caller falls through to the UUID.
            String paramString = DeviceUtils.getAndroidId(context);
            if (TextUtils.isEmpty(paramString))
            {
                return "";
            }
            return "aid-" + paramString;
        }
        catch (Exception localException)
        {
        }
        return "";
    }

    public static String getIMEI(Context context)
    {
        // Holding LOCK serializes the whole chain, including the cached DeviceUtils lookups it
        // calls.
        synchronized (LOCK)
        {
            String imei = null;
            String rawImei = DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(rawImei))
            {
                imei = rawImei;
            }
            else
            {
                String otherImei = getOtherImei(context);
                if (!TextUtils.isEmpty(otherImei))
                {
                    imei = otherImei;
                }
            }
            // In practice the UUID step always produces text, so this last fallback is reached
            // only if every earlier source gave an empty value.
            if (TextUtils.isEmpty(imei))
            {
                imei = DEFAULT_IMEI;
            }
            return imei;
        }
    }

    private static String getIMEIFromSystemProperty()
    {
        String result = "";
        for (String str : sPropList)
        {
            // getSystemProp returns "" on a missing property or on error, and both cases move on
            // to the next name.
            String parseIMEIResult = getSystemProp(str);
            if (TextUtils.isEmpty(parseIMEIResult))
            {
                continue;
            }
            result = parseIMEIResult;
            break;
        }
        return result;
    }

    private static String getOtherImei(Context context)
    {
        String imei = null;
        String imeiFromSystemProperty = getIMEIFromSystemProperty();
        if (!TextUtils.isEmpty(imeiFromSystemProperty))
        {
            imei = imeiFromSystemProperty;
        }
        else
        {
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId))
            {
                imei = androidId;
            }
            else
            {
                String uuid = getUUID();
                if (!TextUtils.isEmpty(uuid))
                {
                    imei = uuid;
                }
            }
        }
        return imei;
    }

    private static String getSystemProp(String propName)
    {
        try
        {
            // Calls the hidden SystemProperties.get(name, default) through reflection with a
            // default of "", so a property that is unset or a reflection failure both give "".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", new Class[]{String.class, String.class});
            return (String) get.invoke(null, new Object[]{propName, ""});
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return "";
    }

    private static String getUUID()
    {
        try
        {
            // Called only when the other sources are empty, and never stored, so repeated calls
            // give different ids.
            String str = UUID.randomUUID().toString();
            return "uid-" + str;
        }
        catch (Exception localException)
        {
        }
        return "";
    }
}
