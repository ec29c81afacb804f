// Stand-in for the Pangle (CSJ) download library, which no registry serves: the members the app's ad code calls, no network.
package com.ss.android.downloadlib.utils;

public class JsonUtils {
    public static void put(org.json.JSONObject p0, java.lang.String p1, java.lang.String p2) {  }
}
