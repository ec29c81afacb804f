/*
 * Connects the GDT SDK to the ad mediation layer through a custom init loader. It reports the
 * integrated GDT SDK version. When it is not yet initialized, it starts GDT on a new background
 * thread using the configured app id.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.smart.system.advertisement.gdt.GDTAdManager;

import java.util.Map;

public class GdtCustomerConfig extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(final Context context, MediationCustomInitConfig initConfig, Map<String, Object> customConfig) {
        // A call made after initialization has finished does nothing. callInitSuccess runs only
        // after initSdk has returned on the background thread.
        if (!isInit()) {
            // 在子线程中初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GDTAdManager.getInstance().initSdk(context, initConfig.getAppId());
                    callInitSuccess();
                }
            }).start();
        }
    }

}
