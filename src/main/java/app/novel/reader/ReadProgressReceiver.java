/*
 * Reads a book's reading position from intent extras. When the id, type, position and overall
 * progress are all present and valid, it hands them, together with the chapter fields, to a
 * ProgressUpdateTask run through NovelUtils.executeWithPriority at priority 3. The method is
 * synchronized, so concurrent calls on one instance are checked one at a time.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import reader.util.ThreadUtils;

public class ReadProgressReceiver {
    public static final boolean DEBUG;

    public synchronized void updateReadProgress(Context context, Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra("book_info_id");
            // A missing type or progress extra defaults to -1, which fails the checks below, so
            // nothing is queued.
            int type = intent.getIntExtra("book_info_type", -1);
            String source = intent.getStringExtra("book_info_read_position");
            float progress = intent.getFloatExtra("book_info_read_progress", -1);
            String chapterId = intent.getStringExtra("book_info_current_chapter");
            int newNovelChapterType = intent.getIntExtra("book_info_current_chapter_type", 0);
            float chapterProgress = intent.getFloatExtra("book_info_chapter_progress", 0);
            String cid = intent.getStringExtra("book_info_current_chapter_id");


            if (!TextUtils.isEmpty(id) && type >= 0 &&
                    !TextUtils.isEmpty(source) && progress >= 0) {
                // progress >= 0 is already required, so only values above 100 are reset here; 150,
                // for example, becomes 0.
                if (progress < 0 || progress > 100) {
                    progress = 0;
                }

                // The application context is passed on so the background task does not keep the
                // caller's context, which may be an activity.
                Context appContext = context.getApplicationContext();
                novel.stats.NovelUtils.executeWithPriority(new ProgressUpdateTask(this, appContext, id, type, source, progress, chapterId, newNovelChapterType, chapterProgress, cid), "UpdateStoryProgressRunnable", 3);
            }
        }

    }


    static {
        // Copied once at class load; later changes to NovelAppHelper.enabled are not seen.
        DEBUG = NovelAppHelper.enabled;
    }

}
