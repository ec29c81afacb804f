/*
 * Reads the shared key pair from ConfigHolder.cache. When the requested value is still empty,
 * initKeys runs again to rebuild both.
 */
package config.cache;

import android.text.TextUtils;

public class ConfigAccessor {

    public ConfigAccessor() {
    }

    /**
     * 获取原始key
     */
    public String getKey() {
        ConfigCache cache = ConfigHolder.cache;
        // The key is empty when the cache was built before an application existed, so initKeys is
        // retried here.
        if (TextUtils.isEmpty(cache.key)) {
            cache.initKeys();
        }
        return cache.key;
    }

    /**
     * 获取Base64编码过的key
     */
    public String getEncodedKey() {
        ConfigCache cache = ConfigHolder.cache;
        if (TextUtils.isEmpty(cache.encodedKey)) {
            cache.initKeys();
        }
        return cache.encodedKey;
    }

}
