// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.utils;

public class JsonUtils {
    public static void put(org.json.JSONObject json, java.lang.String key, java.lang.String value) {  }
}
