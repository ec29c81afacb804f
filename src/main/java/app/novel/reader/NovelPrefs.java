/*
 * Static helpers that read and write reader settings in several SharedPreferences files: the
 * default preferences hold ad-tip and video counters and the book-type map, "cloudsync" holds the
 * user id and sync flags, other private files hold auto-buy and one-time flags, and a caller-named
 * file holds per-account task JSON. Writes use apply, so the in-memory value changes at once and
 * the disk write happens in the background. The book-type map is kept as one Gson JSON object of
 * string keys and values; each saver reads the whole map, merges its entries and writes it all
 * back.
 */
package app.novel.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import com.google.gson.Gson;
import novel.util.NovelActivityUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Internal preferences util
 */
public abstract class NovelPrefs {

    public static void setBuyFreeAdTipsTick(int time) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
        editor.putInt("novel_buy_free_ad_auth_tips_count_tick", time);
        editor.apply();
    }

    public static void setWeeklyShowCount(int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
        editor.putInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", count);
        editor.apply();
    }

    public static void setEvaVideoState(String state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
        editor.putString("novel_eva_video_state", state);
        editor.apply();
    }

    /**
     * Saves the current cuid under "uid" unless it is the literal "anonymous", the same value
     * getUid returns when nothing is stored, so both agree on the unset case. An OutOfMemoryError
     * is swallowed after a GC request.
     */
    public static void saveUid() {
        try {
            String uid = account.NovelUtils.getCuid();
            if (TextUtils.equals(uid, "anonymous")) {
                return;
            }
            SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("cloudsync", Context.MODE_PRIVATE).edit();
            editor.putString("uid", account.NovelUtils.getCuid());
            editor.apply();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    public static void setAutoBuyStatus(boolean isValid) {
        SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("com.baidu.searchbox.novel", Context.MODE_PRIVATE).edit();
        editor.putBoolean("novel_auto_buy_status", isValid);
        editor.apply();
    }

    public static void markPresetNovel() {
        SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_preset_novel", true);
        editor.apply();
    }

    /**
     * Defaults to "anonymous", the value saveUid refuses to store.
     */
    public static String getUid() {
        return NovelAppHelper.getContext().getSharedPreferences("cloudsync", Context.MODE_PRIVATE).getString("uid", "anonymous");
    }

    public static int getBuyFreeAdTipsTick() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getInt("novel_buy_free_ad_auth_tips_count_tick", 0);
    }

    public static int getWeeklyShowCount() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", 0);
    }

    public static boolean isAutoBuyEnabled() {
        return NovelAppHelper.getContext().getSharedPreferences("com.baidu.searchbox.novel", Context.MODE_PRIVATE).getBoolean("novel_auto_buy_status", false);
    }

    public static boolean hasPresetNovel() {
        return NovelAppHelper.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getBoolean("has_preset_novel", false);
    }

    /**
     * Reads false for any name not yet set; setCloudSyncFlag skips anonymous users, so their flags
     * stay false.
     */
    public static boolean getCloudFlag(String name) {
        return NovelAppHelper.getContext().getSharedPreferences("cloudsync", Context.MODE_PRIVATE).getBoolean(name, false);
    }

    public static void setCloudSyncFlag(String name) {
        String uid = account.NovelUtils.getCuid();
        if (TextUtils.equals(uid, "anonymous")) {
            return;
        }

        SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("cloudsync", Context.MODE_PRIVATE).edit();
        editor.putBoolean(name, true);
        editor.apply();
    }

    /**
     * Merges each entry into the stored map keyed by the decimal id, e.g. 123 becomes "123", and
     * replaces older values for the same id. A null or empty array writes nothing.
     */
    public static void saveBookTypes(LongSparseArray<String> array) {
        if (array != null && array.size() > 0) {
            Map<String, String> map = getMap("novel_book_type_map");
            // getMap gives null after a read or parse error; a fresh map is then started and
            // replaces the stored one when written back.
            if (map == null) {
                map = new HashMap<>();
            }
            for (int i = 0; i < array.size(); i++) {
                long key = array.keyAt(i);
                String value = array.get(key);
                map.put(String.valueOf(key), value);
            }
            putMap("novel_book_type_map", map);
        }
    }

    public static void saveBookType(String bookId, String type) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        Map<String, String> map = getMap("novel_book_type_map");
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(bookId, type);
        putMap("novel_book_type_map", map);
    }


    /**
     * Returns null for an empty id, an unknown id, or a map that could not be read.
     */
    public static String getBookType(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        Map<String, String> map = getMap("novel_book_type_map");
        if (map != null && !map.isEmpty()) {
            return map.get(bookId);
        }
        return null;
    }

    /**
     * A null or empty map is never written, so a stored map cannot be cleared this way;
     * serialization errors are logged and the write skipped.
     */
    public static <K, T> void putMap(String key, Map<K, T> map) {
        try {
            if (map != null && !map.isEmpty() && map.size() >= 1) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
                Gson parser = new Gson();
                String fetch = parser.toJson(map);
                editor.putString(key, fetch);
                editor.apply();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Returns an empty map when the key is absent but null when reading or parsing fails, so
     * callers must handle both.
     */
    public static Map<String, String> getMap(String key) {
        try {
            Context context = NovelAppHelper.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Map<String, String> cache = new HashMap<>();
            String value = preferences.getString(key, null);
            if (value == null) {
                return cache;
            }
            Gson parser = new Gson();
            // The StringMapType token tells Gson the target is Map<String, String>.
            return (Map<String, String>) parser.fromJson(value, new StringMapType().type);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Key is the MD5 hex of "novel_<bookId>_<chapterId>", e.g. book 5 and chapter 7 hash
     * "novel_5_7"; a null id becomes the text "null".
     */
    public static String buildMapKey(String bookId, String chapterId) {
        return NovelActivityUtils.md5Hex(("novel_" + bookId + "_" + chapterId).getBytes(), false);
    }

    /**
     * Rewrites the account's whole record in spName with the new type entry plus the other one
     * carried over: saving "read" copies the tts entry and saving "tts" copies the read entry. The
     * carried-over entries are always read from "pref_new_user", whatever spName is. The new entry
     * is stored as a JSON string that getTaskJson parses back.
     */
    public static void saveTaskInfo(String spName, String type, JSONObject jobj, boolean isNewUser) {
        String uid = account.NovelUtils.getAccountUid();
        if (NovelAppHelper.getContext() == null || TextUtils.isEmpty(uid)) {
            return;
        }
        SharedPreferences sp = NovelAppHelper.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        JSONObject readEncoded = getTaskJson("pref_new_user", "read");
        JSONObject encodedJobj = getTaskJson("pref_new_user", "tts");
        JSONObject taskObj = new JSONObject();

        try {
            if (encodedJobj != null && TextUtils.equals(type, "read")) {
                taskObj.put("tts", encodedJobj);
            } else if (readEncoded != null && TextUtils.equals(type, "tts")) {
                taskObj.put("read", readEncoded);
            }
            // A null jobj throws here; the catch only logs, and the record is still written
            // without the new entry.
            taskObj.put(type, jobj.toString());
            taskObj.put("is_new_user", isNewUser);
        } catch (Exception e) {
            Log.e("NovelSharedPrefHelper", "set task sp error:" + e.getMessage());
        }

        // Keyed by the account uid, so each account keeps its own task state.
        editor.putString(uid, taskObj.toString());
        editor.apply();
    }

    /**
     * Returns null without a context or account, with no stored record, when type is absent, or
     * when the entry does not parse.
     */
    public static JSONObject getTaskJson(String spName, String type) {
        String uid = account.NovelUtils.getAccountUid();
        if (NovelAppHelper.getContext() == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        SharedPreferences sp = NovelAppHelper.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        String encodedText = sp.getString(uid, "");
        try {
            if (!TextUtils.isEmpty(encodedText)) {
                JSONObject mainObj = new JSONObject(encodedText);
                String taskStr = mainObj.getString(type);
                return new JSONObject(taskStr);
            }
        } catch (Exception e) {
            Log.e("NovelSharedPrefHelper", "get task sp error:" + e.getMessage());
        }
        return null;
    }

    /**
     * A null result is stored as an empty string rather than removing the key.
     */
    public static void saveSyncResult(JSONObject syncResult) {
        SharedPreferences sp = NovelAppHelper.getContext().getSharedPreferences("pref_new_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sync_result", (syncResult == null ? "" : syncResult.toString()));
        editor.apply();
    }

    /**
     * This and the following getters read 0 for keys never written.
     */
    public static long getForceFirstShowTime() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getLong("novel_video_force_first_show_time_in_24_hour", 0);
    }

    public static int getForceLastShowCount() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getInt("novel_video_force_last_show_count_in_24_hour", 0);
    }

    public static long getForceLastShowTime() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getLong("novel_video_force_last_show_time", 0);
    }

    public static long getForceFirstGetProtectTime() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getLong("novel_video_force_first_get_protect_time", 0);
    }

    public static long getBuyFreeAdFirstShowTime() {
        return PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", 0);
    }

    /**
     * Calls getContext and isFeatureDisabled, then returns true whatever they return.
     */
    public static boolean ensureInit() {
        NovelAppHelper.getContext();
        novel.ui.NovelUtils.isFeatureDisabled();
        return true;
    }
}
