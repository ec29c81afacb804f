/*
 * Receives broadcasts that carry novel info and schedules a shelf sync for each one whose
 * timestamp has not been seen yet. If the receiver was built with a DiscoveryNovelDetailActivity,
 * every broadcast is first passed to it, duplicates included. A static list of recent timestamps,
 * shared by all instances, filters out repeats, and old entries are pruned from it each time a new
 * timestamp is recorded.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.ShelfItemSyncRunnable;
import app.novel2.NovelBookInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.stats.NovelUtils;

public class NovelCardReceiver extends BroadcastReceiver {

    public NovelCardReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing timestamp reads as 0. Such broadcasts are never treated as repeats and are
        // never recorded.
        long longExtra = intent.getLongExtra("key_timestamp", 0L);
        Context context1 = this.context;
        if (context1 instanceof DiscoveryNovelDetailActivity) {
        	((DiscoveryNovelDetailActivity) context1).handleCardIntent(intent);
        }

        // The list is recreated when empty-by-null, since the public static field can be
        // reassigned from outside.
        if (recentTimestamps == null) {
            recentTimestamps = Collections.synchronizedList(new ArrayList());
        }
        // skip broadcasts whose timestamp was already handled
        if (longExtra == 0L || !recentTimestamps.contains(longExtra)) {
            if (longExtra != 0L) {
                recentTimestamps.add(Long.valueOf(longExtra));
                if (recentTimestamps != null) {
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < recentTimestamps.size(); i++) {
                        long timestamp = recentTimestamps.get(i).longValue();
                        // An entry is kept only while its distance from the current time, in
                        // either direction, is below 0x1d4c0 milliseconds.
                        if (!(Math.abs(now - timestamp) < 0x1d4c0L)) {
                            recentTimestamps.remove(Long.valueOf(timestamp));
                        }
                    }

                }
            }
            if (debugEnabled) {
                Log.d(TAG, (new StringBuilder()).append("receiver timestamp: ").append(longExtra).toString());
            }
            NovelBookInfo2 novelBook = (NovelBookInfo2) intent.getSerializableExtra("key_novel_info");
            if (novelBook == null) {
                return;
            }
            boolean addToBookshelf = intent.getBooleanExtra("key_novel_add_bookshelf", false);
            // bookType 4 forces -1, which the next check rejects, so those books are never synced.
            // Otherwise the id is parsed, and any result of 0 or below is dropped.
            long bookId = novelBook.bookType == 4 ? -1L : account.NovelUtils.parseLongOrDefault(novelBook.id);
            if (bookId <= 0L) {
                return;
            }

            // The runnable gets this receiver, the add-to-shelf flag, the book and its parsed id.
            // It then runs through NovelUtils.executeWithPriority.
            ShelfItemSyncRunnable syncRunnable = new ShelfItemSyncRunnable(this, addToBookshelf, novelBook, bookId);
            NovelUtils.executeWithPriority(syncRunnable, "followbook", 3);
        }
    }

    private static final String TAG = "NovelCardReceiver";
    public static final boolean debugEnabled = NovelAppHelper.enabled;
    public Context context;

    public static Context getContext(NovelCardReceiver receiver) {
        return receiver.context;
    }

    /**
     * Static, so the list of seen timestamps is shared by every receiver instance in the process.
     */
    public static List<Long> recentTimestamps = Collections.synchronizedList(new ArrayList());

}
