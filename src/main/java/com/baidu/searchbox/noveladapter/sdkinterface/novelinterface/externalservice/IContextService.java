/*
 * Context service the host registers through ServiceRegistry.registerContextService; NovelCoreAPI
 * fetches it to reach the Application whose default SharedPreferences hold ad and reward-video
 * settings.
 */
package com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice;

import android.app.Application;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;

/*提供给外部使用的接口*/
public interface IContextService extends ServiceRegistry.Service{
    Application getApplicationContext();

    String getHostName();
    /**
     * 宿主包名
     */
    String getHostPakageName();

    /**
     * 主端版本号
     */
    String getHostVersion();

    /**
     * unisdk版本号
     */
    String getUnisdkVersion();

    /**
     * 获取接入方注册的appsid
     */
    String getAppsid();

}
