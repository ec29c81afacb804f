/*
 * Null-tolerant string helpers: emptiness and blankness checks, substring cuts around a character,
 * a case-insensitive suffix test, path normalizing, hashing and debug formatting. Most helpers
 * return a null or empty input unchanged instead of throwing; normalizePath is the exception and
 * needs a non-null path.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {
    public static String normalizePath(String path) {
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));

        // 简化路径，去除 "." 和 ".." 部分
        int i = 0;
        // The loop stops before the last segment, so a trailing "." survives; e.g. "/a/b/../c"
        // splits to ["", "a", "b", "..", "c"], the empty head is dropped, ".." removes "b" along
        // with itself, and the result is "/a/c".
        while (i < segments.size() - 1) {
            String segment = segments.get(i);
            if (segment.length() == 0 || segment.equals(".")) {
                segments.remove(i);
                i--;
            } else if (segment.equals("..")) {
                segments.remove(i - 1); // 移除 ".." 和上一层目录
                segments.remove(i - 1);
                i -= 2; // 回到父目录
            }
            i++;
        }

        StringBuilder normalizedPath = new StringBuilder();
        // The leading slash is lost when the empty first segment is removed, so it is put back
        // here.
        if (path.startsWith("/"))
            normalizedPath.append('/');

        // 重新组装路径
        for (int j = 0; j < segments.size(); j++) {
            normalizedPath.append(segments.get(j));
            if (j < segments.size() - 1) {
                normalizedPath.append('/');
            }
        }

        return normalizedPath.toString();
    }

    public static String nullToEmpty(String str) {
        return defaultIfNull(str, "");
    }

    public static boolean endsWithIgnoreCase(String str, String suffix) {
        if (isEmpty(suffix)) return true;
        if (isEmpty(str)) return false;
        // Only the tail of str with the suffix's length is lowercased and compared, so "Book.EPUB"
        // with ".epub" matches; an empty or null suffix always matches.
        if (suffix.length() > str.length()) return false;
        return str.substring(str.length() - suffix.length()).toLowerCase().endsWith(suffix.toLowerCase());
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    // null items hash as the string "null"
    public static int xorHash(String... items) {
        // XOR ignores order and cancels repeats, so xorHash("a", "b") equals xorHash("b", "a"),
        // and xorHash("a", "a") returns the seed 31, the same as no arguments.
        int res = 31;
        for (int idx = 0; idx < items.length; ++idx) {
            int h = String.valueOf(items[idx]).hashCode();
            res = res ^ h;
        }
        return res;
    }

    public static boolean isBlank(String str) {
        if (isEmpty(str)) return true;

        for (int pos = 0; pos < str.length(); ++pos) {
            var ch = str.charAt(pos);
            if (!Character.isWhitespace(ch)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String substringAfter(String str, char ch) {
        if (isEmpty(str)) return str;
        int pos = str.indexOf(ch);
        // A missing character gives "" here, while the substringBefore variants return the whole
        // string instead.
        if (pos < 0) return "";
        return str.substring(pos + 1);
    }

    public static String substringAfterLast(String str, char ch) {
        if (isEmpty(str)) return str;
        int pos = str.lastIndexOf(ch);
        if (pos < 0) return "";
        return str.substring(pos + 1);
    }

    public static String substringBefore(String str, char ch) {
        if (isEmpty(str)) return str;
        int pos = str.indexOf(ch);
        if (pos < 0) return str;
        return str.substring(0, pos);
    }

    public static String substringBeforeLast(String str, char ch) {
        if (isEmpty(str)) return str;
        int pos = str.lastIndexOf(ch);
        if (pos < 0) return str;
        return str.substring(0, pos);
    }

    // Formats alternating key/value arguments as "[key: 'value', ...]"
    public static String describe(Object... kv) {
        StringBuilder b = new StringBuilder();
        b.append('[');
        for (int idx = 0; idx < kv.length; idx += 2) {
            if (idx > 0)
                b.append(", ");
            b.append(kv[idx]).append(": ");
            // An odd trailing key gets <null> as its value, e.g. describe("id", 5, "name") gives
            // "[id: '5', name: <null>]".
            var v = idx + 1 < kv.length ? kv[idx+1] : null;

            if (v == null)
                b.append("<null>");
            else {
                b.append('\'').append(v).append('\'');
            }
        }
        b.append(']');
        return b.toString();
    }

    public static String defaultIfNull(String str, String defStr){
        if (str == null) return defStr;
        return str;
    }
}
