/*
 * Guesses the device vendor from Build fields. Most checks lowercase MANUFACTURER, BRAND and MODEL
 * and look for vendor substrings, so a model named "Honor 9X" counts as Huawei. Each of those
 * results is stored in a static Boolean after the first call. isOPPO is different: it compares
 * MANUFACTURER only, by case-insensitive equality, and is recomputed on every call.
 */
package com.smart.system.commonlib;

import android.os.Build;

public class RomUtils
{
    /**
     * null means "not computed yet"; Build fields cannot change while the process runs, so the
     * stored value stays valid.
     */
    private static Boolean isHuaWei = null;
    private static Boolean isXiaoMi = null;
    private static Boolean isOnePlus = null;
    private static Boolean isRealMe = null;
    private static Boolean isVIVO = null;

    /**
     * 是否为华为设备
     */
    public static boolean isHuaWei()
    {
        if (isHuaWei != null)
        {
            return isHuaWei;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Honor devices are grouped with Huawei, and a match in any one of the three fields is
        // enough.
        isHuaWei = manufacturer.contains("huawei") || brand.contains("huawei") || model.contains("huawei") || manufacturer.contains("honor") || brand.contains("honor") || model.contains("honor");
        return isHuaWei;
    }

    /**
     * 是否为OPPO设备
     */
    public static boolean isOPPO()
    {
        // Equality rather than a substring test, so a manufacturer string such as "OPPO Mobile"
        // would not match.
        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER))
        {
            return true;
        }
        return false;
    }

    /**
     * 是否为一加设备
     */
    public static boolean isOnePlus()
    {
        if (isOnePlus != null)
        {
            return isOnePlus;
        }
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // The test is a plain substring test, so any field containing "oneplus" anywhere, such as
        // "oneplus 8", gives true.
        isOnePlus = brand.contains("oneplus") || manufacturer.contains("oneplus") || model.contains("oneplus");
        return isOnePlus;
    }

    /**
     * 是否为RealMe设备
     */
    public static boolean isRealMe()
    {
        if (isRealMe != null)
        {
            return isRealMe;
        }
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Substring test in the same way, so a model such as "realme c3" is enough even if brand
        // and manufacturer differ.
        isRealMe = brand.contains("realme") || manufacturer.contains("realme") || model.contains("realme");
        return isRealMe;
    }

    /**
     * 是否为VIVO设备
     */
    public static boolean isVIVO()
    {
        if (isVIVO != null)
        {
            return isVIVO;
        }
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Substring matching also catches longer strings that happen to contain "vivo".
        isVIVO = brand.contains("vivo") || manufacturer.contains("vivo") || model.contains("vivo");
        return isVIVO;
    }

    /**
     * 是否为小米设备
     */
    public static boolean isXiaoMi()
    {
        if (isXiaoMi != null)
        {
            return isXiaoMi;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Redmi devices are grouped with Xiaomi, in the same way Honor is grouped with Huawei
        // above.
        isXiaoMi = manufacturer.contains("xiaomi") || brand.contains("xiaomi") || model.contains("xiaomi") || manufacturer.contains("redmi") || brand.contains("redmi") || model.contains("redmi");
        return isXiaoMi;
    }
}
