/*
 * Privacy controller passed to the ad SDK. It answers whether the SDK may use the app list,
 * Android id, location, audio recording, phone state, wifi state and external storage, and it
 * supplies device identifiers, privacy config and location. Every override returns the superclass
 * result unchanged, so behavior matches TTCustomController. Changing a return here changes only
 * what the SDK is told. @Keep keeps the class and its overrides when the code is shrunk.
 */
package com.smart.system.advertisement;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * @description: 穿山甲自定义隐私协议权限
 */
@Keep
public class CustomSdkController extends TTCustomController {

    /**
     * alist is the superclass's own method name, passed through as is.
     */
    @Override
    public boolean alist() {
        return super.alist();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return super.isCanUseAndroidId();
    }

    @Override
    public boolean isCanUseLocation() {
        return super.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return super.isCanUsePermissionRecordAudio();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return super.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Nullable
    @Override
    public String getAndroidId() {
        return super.getAndroidId();
    }

    @Nullable
    @Override
    public String getDevImei() {
        return super.getDevImei();
    }

    @Nullable
    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }

    @Nullable
    @Override
    public String getMacAddress() {
        return super.getMacAddress();
    }

    @Nullable
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return super.getMediationPrivacyConfig();
    }

    /**
     * Delegates to the superclass location provider. An override must return a LocationProvider or
     * null.
     */
    @Nullable
    @Override
    public LocationProvider getTTLocation() {
        return super.getTTLocation();
    }
}
