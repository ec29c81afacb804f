/*
 * Extracts a numeric light-app id from an http or https URL that starts with a fixed prefix. Any
 * other input, including null or empty, yields null.
 */
package url.lightapp;

import android.text.TextUtils;

import novel.reader.callbacks.AppServices;

/** 小程序的Url解析工具 */
public abstract class LightAppUrlParser {

    static {
        boolean debugEnabled = AppServices.debugEnabled;
    }

    public static String parseLightAppId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Lowercasing makes the prefix match case-insensitive, and since the id must be digits,
        // casing cannot change it.
        url = url.toLowerCase();
        String prefix;
        if (url.startsWith("https:")) {
            prefix = "https://m.baidu.com/lightapp/";
        } else {
            prefix = "http://m.baidu.com/lightapp/";
        }
        if (!url.startsWith(prefix)) {
            return null;
        }
        int prefixLen = prefix.length();
        // The id ends at the first '/' or '?' after the prefix. When only one exists, max picks it
        // because the other is -1. When neither exists, minIndex stays -1 and the result is null.
        // For example, the prefix followed by "123?x=1" cuts at '?' and gives "123".
        int minIndex = url.indexOf("/", prefixLen);
        int index2 = url.indexOf("?", prefixLen);
        if (minIndex >= 0 && index2 >= 0) {
            minIndex = Math.min(minIndex, index2);
        } else if (minIndex >= 0 || index2 >= 0) {
            minIndex = Math.max(minIndex, index2);
        }
        String result = null;
        // A terminator right after the prefix gives an empty id, which this check rejects; an id
        // with non-digits also gives null.
        if (minIndex > prefixLen) {
            String appId = url.substring(prefixLen, minIndex);
            if (TextUtils.isDigitsOnly(appId)) {
                result = appId;
            }
        }
        return result;
    }
}
