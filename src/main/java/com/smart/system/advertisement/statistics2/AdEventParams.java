package com.smart.system.advertisement.statistics2;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one app statistics event, sent as strings.
 */
public class AdEventParams {
    private final Map<String, String> params = new HashMap<>();

    public AdEventParams put(String key, Object value) {
        // Every value is stored as text, so a null value becomes "null".
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> build() {
        // A copy, so later puts do not change a map already handed out.
        return new HashMap<>(params);
    }
}
