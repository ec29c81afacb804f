/*
 * Holds a process-wide app id and channel in static fields; each getter returns null until its
 * setter has been called, and a later set replaces the earlier value.
 */
package com.smart.system.commonlib;

public class SmartLibsUtils
{
    private static String smartLibsAppId;
    private static String smartLibsChannel;

    /**
     * 获取appId
     */
    public static String getSmartLibsAppId()
    {
        return smartLibsAppId;
    }

    /**
     * 获取channel
     */
    public static String getSmartLibsChannel()
    {
        return smartLibsChannel;
    }

    /**
     * 设置appId
     */
    public static void setSmartLibsAppId(String appId)
    {
        smartLibsAppId = appId;
    }

    /**
     * 设置channel
     */
    public static void setSmartLibsChannel(String channelId)
    {
        smartLibsChannel = channelId;
    }
}
