/*
 * Derives a key from the device id once an application exists. resolveValue caches the id obtained
 * from the provider. initKeys stores that id as key and its Base64 form as encodedKey.
 * ConfigAccessor retries initKeys while a key is still empty.
 */
package config.cache;

import android.text.TextUtils;

import com.baidu.util.Base64Encoder;

import appbase.AppContext;
import sdk.device.DeviceIdProvider;

public final class ConfigCache {

    public String key;     // 原始key

    public String encodedKey;   // 经过编码的key

    public volatile String cachedValue;

    public DeviceIdProvider provider;

    /**
     * Runs at construction, so the keys stay unset if no application exists yet.
     */
    public ConfigCache() {
        initKeys();
    }

    /**
     * Synchronized so that concurrent first calls resolve the id only once. An empty cached value
     * is resolved again on the next call.
     */
    public final synchronized String resolveValue() {
        if (AppContext.getApplication() == null) {
            return null;
        }
        if (TextUtils.isEmpty(cachedValue)) {
            String value = null;
            AppContext.getApplication();
            if (provider != null) {
                value = provider.getDeviceId();
            }
            // A null id, or a missing provider, is stored as an empty string.
            cachedValue = (value != null ? value : "");
        }
        return cachedValue;
    }

    public final void initKeys() {
        // resolveValue returns null when there is no application; the keys then stay unset.
        String deviceId = resolveValue();
        if (deviceId == null) {
            return;
        }
        key = deviceId;
        // The bytes come from getBytes() with the platform default charset before encoding.
        byte[] keyBytes = Base64Encoder.encode(deviceId.getBytes());
        encodedKey = new String(keyBytes);
    }

}
