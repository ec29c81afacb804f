package uuid;

import android.text.TextUtils;

import config.cache.ConfigHolder;

public class UuidManager {
    public static UuidManager instance;


    public String uuid;

    /**
     * Prefers the device id of the config cache and falls back to the cached uuid; the result is null
     * when both are empty.
     */
    public String getDeviceId() {
        String deviceId = ConfigHolder.cache.resolveValue();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getCachedUuid();
        }
        return deviceId;
    }

    /**
     * Double-checked lazy creation; the field is not volatile, so the lock alone orders
     * construction.
     */
    public static UuidManager getInstance() {
        if (instance == null) {
            synchronized (UuidManager.class) {
                if (instance == null) {
                    instance = new UuidManager();
                }
            }
        }

        return instance;
    }

    public String getCachedUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        return null;
    }
}
