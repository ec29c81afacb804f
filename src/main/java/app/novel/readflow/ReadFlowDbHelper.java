/*
 * Keeps per-account read durations inside each book record's lastReadChapter field, as a JSON
 * array of entries holding account, history_duration, new_duration and write_to_db_time.
 * updateReadDurationInDb adds time for one book and moves a stale new_duration into history first.
 * updateAfterUpload moves every matching new_duration into history across all downloaded books.
 * uploadReadSum runs a task chain in which ReadSumCalculator sums new durations and
 * ReadSumUploadFilter passes the sum on. The helper is a lazily created singleton that reset
 * discards.
 */
package app.novel.readflow;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.novel.account.AccountInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;

import app.task.core.TaskChain;

import novel.util.NovelActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils;

public class ReadFlowDbHelper {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed helper published by
     * another thread.
     */
    public static volatile ReadFlowDbHelper instance;
    /**
     * Account text compared with each entry's account field. clearUserId sets it to null, and
     * ReadSumCalculator reads it too.
     */
    public String userId;

    public ReadFlowDbHelper() {
        NovelAppHelper.getContext();
    }

    /**
     * Double-checked locking. The fast path returns an existing helper without a lock, and the
     * check inside the lock makes sure racing first callers create only one helper.
     */
    public static ReadFlowDbHelper getInstance() {
        ReadFlowDbHelper helper;
        ReadFlowDbHelper current = instance;
        if (current != null) {
            return current;
        }
        synchronized (ReadFlowDbHelper.class) {
            if (instance == null) {
                instance = new ReadFlowDbHelper();
            }
            helper = instance;
        }
        return helper;
    }

    /**
     * For each downloaded book, every entry of the current account gets new_duration added into
     * history_duration, and new_duration is set to 0. The record is then written back with book
     * type -1. For example, history 120 and new 45 become history 165 and new 0.
     */
    public void updateAfterUpload() {
        List<OnlineBookInfo> books = BookDataStore.getInstance().queryAllDownloads();
        books.addAll(BookDataStore.getInstance().queryDownloadedBooks());
        for (int bookIndex = 0; bookIndex < books.size(); bookIndex++) {
            OnlineBookInfo info = books.get(bookIndex);
            // A null record ends the whole pass, so books after it in the list are not updated.
            if (info == null) {
                return;
            }
            String durations = info.lastReadChapter;
            try {
                JSONArray array = new JSONArray();
                // An empty field is rewritten as an empty JSON array, "[]".
                if (!TextUtils.isEmpty(durations)) {
                    JSONArray oldArray = new JSONArray(durations);
                    long historyDuration = 0L;
                    long newDuration = 0L;
                    for (int entryIndex = 0; entryIndex < oldArray.length(); entryIndex++) {
                        JSONObject entry = oldArray.getJSONObject(entryIndex);
                        String account = entry.optString("account");
                        if (userId == null) {
                            clearUserId();
                        }
                        // uploaded new duration is moved into the history duration
                        if (TextUtils.equals(new StringBuilder().append(userId).append("").toString(), account)) {
                            if (entry.has("history_duration")) {
                                historyDuration = entry.getLong("history_duration");
                            }
                            if (entry.has("new_duration")) {
                                newDuration = entry.getLong("new_duration");
                            }
                            entry.put("history_duration", historyDuration + newDuration);
                            entry.put("new_duration", 0);
                        }
                        // Entries of other accounts are copied through unchanged, keeping their
                        // order.
                        array.put(entry);
                    }
                }
                durations = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info.lastReadChapter = durations;
            Logger.debug("ReadFlowDBHelper",
                    StringUtils.newBuilder("updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=：")
                    .append(info.gid).append("autobuy=").append(info.lastReadChapter).toString());
            BookDataStore.getInstance().updateRecord(info, -1);
        }
    }

    /**
     * Adds duration to the current account's new_duration in the book with this gid, or appends a
     * new entry for the account. It may also complete the read task once the account's total for
     * the book passes 60.
     */
    public void updateReadDurationInDb(long duration, long gid) {
        Logger.debug("ReadFlowDBHelper",
                "enter updateReadDurationInDb:ready to update new_duration and history_duration in db" + duration);
        // A negative gid is ignored; zero is accepted.
        if (gid < 0L) {
            return;
        }
        clearUserId();
        OnlineBookInfo info = BookDataStore.getInstance().queryByGid(gid, false);
        if (info == null) {
            Logger.debug("ReadFlowDBHelper", "updateReadDurationInDb:book not in db!!!:gid=" + gid);
            // A book missing from the store gets a fresh record in memory with this gid, which is
            // then passed to updateRecord like a stored one.
            info = new OnlineBookInfo();
            info.gid = gid;
        }
        String durations = info.lastReadChapter;
        try {
            JSONArray array = new JSONArray();
            boolean userFound = false;
            if (!TextUtils.isEmpty(durations)) {
                JSONArray oldArray = new JSONArray(durations);
                for (int index = 0; index < oldArray.length(); index++) {
                    JSONObject entry = oldArray.getJSONObject(index);
                    String account = entry.optString("account");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                    if (TextUtils.equals(this.userId, account)) {
                        Logger.debug("ReadFlowDBHelper", "updateReadDurationInDb:user in db !uid:uid=" + this.userId);
                        long newDuration = 0L;
                        if (entry.has("new_duration")) {
                            newDuration = entry.getLong("new_duration");
                            if (entry.has("write_to_db_time")) {
                                String time = entry.getString("write_to_db_time");
                                // write_to_db_time is parsed as yyyy-MM-dd-HH-mm-ss in the default
                                // locale. If parsing fails, the error is logged and the old
                                // new_duration is kept as it is.
                                try {
                                    Date date = format.parse(time);
                                    // an older new duration is folded into the history duration
                                    if ((NovelActivityUtils.getDayOfWeek(date) != 7 && date.before(NovelActivityUtils.getMondayCalendar().getTime()))
                                            || (NovelActivityUtils.getDayOfWeek(date) == 7 && date.before(NovelActivityUtils.getLastWeekStart().getTime()))) {
                                        // The cutoff is getMondayCalendar for a date whose day is
                                        // not 7 and getLastWeekStart for a date whose day is 7.
                                        // history_duration is created if it is absent.
                                        if (entry.has("history_duration")) {
                                            entry.put("history_duration", entry.getLong("history_duration") + newDuration);
                                        } else {
                                            entry.put("history_duration", newDuration);
                                        }
                                        newDuration = 0L;
                                    }
                                } catch (Exception e) {
                                    Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }
                        }
                        // new_duration becomes whatever remains of the old value plus this
                        // duration. With an old value of 50 and duration 10, it becomes 60 if
                        // kept, or 10 if folded.
                        entry.put("new_duration", newDuration + duration);
                        if (!entry.has("history_duration")) {
                            entry.put("history_duration", 0);
                        }
                        entry.put("write_to_db_time", NovelActivityUtils.getFormattedTimestamp());
                        // History already includes any folded amount. For example, history 40,
                        // kept new 15 and duration 10 give 65, which passes the check below.
                        long total = entry.getLong("history_duration") + newDuration + duration;
                        if (!TextUtils.isEmpty(this.userId) && total > 60L) {
                            ReadFlowManager.getInstance().completeReadTask();
                        }
                        userFound = true;
                    }
                    array.put(entry);
                }
            }
            // With no entry for the account, a new entry starts at history 0 and new_duration
            // equal to duration. The read-task check is not run on this path.
            if (!userFound) {
                Logger.debug("ReadFlowDBHelper", "updateReadDurationInDb:user not in db，newly add:uid=" + this.userId);
                JSONObject entry = new JSONObject();
                entry.put("account", this.userId);
                entry.put("history_duration", 0);
                entry.put("new_duration", duration);
                entry.put("write_to_db_time", NovelActivityUtils.getFormattedTimestamp());
                array.put(entry);
            }
            durations = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.gid = gid;
        info.lastReadChapter = durations;
        Logger.debug("ReadFlowDBHelper",
                StringUtils.newBuilder("updateReadDurationInDb:update bookinfo in db,gid=：").append(info.gid).append("autobuy=")
                .append(info.lastReadChapter).toString());
        // Writes with the record's own bookType, whereas updateAfterUpload passes -1.
        BookDataStore.getInstance().updateRecord(info, info.bookType);
    }

    /**
     * Sets userId to null; the two AccountInfo objects are created and then dropped.
     */
    public final void clearUserId() {
        new AccountInfo();
        new AccountInfo();
        this.userId = null;
    }

    /**
     * Drops the singleton so the next getInstance builds a new helper. References already held
     * keep pointing at the old one.
     */
    public void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Builds the chain of calculator then filter and starts it.
     */
    public synchronized void uploadReadSum(boolean thresholdEnabled, int minReadSum) {
        // The calculator stores its sum in the result's args, and the filter reads it as args[0].
        // Both steps are scheduled with false.
        new TaskChain("upload_read_sum_in_db").schedule(false, new ReadSumCalculator(this)).schedule(false, new ReadSumUploadFilter(this, thresholdEnabled, minReadSum)).start();
    }
}
