/*
 * First step of the chain built by ReadFlowDbHelper.uploadReadSum. It sums the current account's
 * new_duration over all downloaded and downloading books and stores the sum as the only argument
 * of the task result. It reads the entries that ReadFlowDbHelper writes into each book's
 * lastReadChapter and shares that helper's userId. ReadSumUploadFilter runs next and reads the
 * sum.
 */
package app.novel.readflow;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;

import app.task.core.ResultTransformer;
import app.task.core.TaskResult;

import app.task.engine.TaskData;

import novel.util.NovelActivityUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadSumCalculator extends ResultTransformer {
    /**
     * Supplies the userId compared with each entry's account field.
     */
    public final ReadFlowDbHelper helper;

    public ReadSumCalculator(ReadFlowDbHelper readFlowDbHelper) {
        this.helper = readFlowDbHelper;
    }

    @Override // app.task.core.ResultTransformer
    public TaskResult transform(TaskResult taskResult) {
        List<OnlineBookInfo> books = BookDataStore.getInstance().queryAllDownloads();
        books.addAll(BookDataStore.getInstance().queryDownloadedBooks());
        long sum = 0;
        for (int bookIndex = 0; bookIndex < books.size(); bookIndex++) {
            String durations = books.get(bookIndex).lastReadChapter;
            try {
                if (!TextUtils.isEmpty(durations)) {
                    JSONArray entries = new JSONArray(durations);
                    for (int entryIndex = 0; entryIndex < entries.length(); entryIndex++) {
                        JSONObject entry = entries.getJSONObject(entryIndex);
                        String account = entry.optString("account");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                        if (this.helper.userId == null) {
                            this.helper.clearUserId();
                        }
                        if (TextUtils.equals(this.helper.userId, account)) {
                            Logger.debug("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + this.helper.userId);
                            if (entry.has("new_duration")) {
                                long newDuration = entry.getLong("new_duration");
                                // Zero or negative values, and entries without a write time, add
                                // nothing.
                                if (newDuration > 0 && entry.has("write_to_db_time")) {
                                    String time = entry.getString("write_to_db_time");
                                    try {
                                        Date date = format.parse(time);
                                        // A date after its cutoff is counted; the cutoff is
                                        // getMondayCalendar, or getLastWeekStart for a date whose
                                        // day is 7. Otherwise the entry is counted only when
                                        // today's day is also 7 and the date is after
                                        // getLastWeekStart, which can hold only for a date whose
                                        // day is not 7.
                                        if ((NovelActivityUtils.getDayOfWeek(date) == 7 || !date.after(NovelActivityUtils.getMondayCalendar().getTime())) && (NovelActivityUtils.getDayOfWeek(date) != 7 || !date.after(NovelActivityUtils.getLastWeekStart().getTime()))) {
                                            // The current timestamp is formatted and parsed again
                                            // only to get today's day of week. If that parse
                                            // fails, the catch below skips the entry.
                                            if (NovelActivityUtils.getDayOfWeek(format.parse(NovelActivityUtils.getFormattedTimestamp())) != 7) {
                                                continue;
                                            } else if (!date.after(NovelActivityUtils.getLastWeekStart().getTime())) {
                                                continue;
                                            }
                                        }
                                        sum += newDuration;
                                    } catch (Exception e) {
                                        Logger.info("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sum is boxed as a Long, the type the filter casts args[0] to.
        Object[] args = {sum};
        TaskData data = taskResult.data;
        // With no data on the result, the sum is not stored anywhere.
        if (data != null) {
            data.args = args;
        }
        return taskResult;
    }
}
