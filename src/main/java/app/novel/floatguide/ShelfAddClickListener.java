/*
 * Handles the add-to-shelf confirmation in the float guide. While TTS is active it opens a dialog
 * asking to stop TTS; otherwise it opens the bookshelf tab and logs the click. The activity is
 * finished in both cases.
 */
package app.novel.floatguide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.browser2.NovelAppHelper;
import host.AppHost;
import app.novel.reader.TtsUbcTracker;
import novel.stats.NovelUtils;

public class ShelfAddClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean addedFlag;
    public final boolean hasFlagT;
    public final String guideType;
    public final String pageSource;
    public final String extraW;
    public final String extraX;
    /**
     * These extras, with pageSource, are passed to the catalog event log.
     */
    public final String extraY;

    public ShelfAddClickListener(NovelFloatGuideActivity activity, boolean addedFlag, boolean hasFlagT,
                                 String guideType, String pageSource, String extraW, String extraX, String extraY) {
        this.activity = activity;
        this.addedFlag = addedFlag;
        this.hasFlagT = hasFlagT;
        this.guideType = guideType;
        this.pageSource = pageSource;
        this.extraW = extraW;
        this.extraX = extraX;
        this.extraY = extraY;
    }

    @Override
    public void onClick(View v) {
        // With TTS active the user is not taken to the shelf; a full-screen guide of type
        // stop_tts_for_goto_book_shelf_dlg is started instead.
        if (TtsUbcTracker.active) {
            Intent intent = new Intent(AppHost.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            // Needed because the start goes through the application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHost.getAppContext().startActivity(intent);
        } else {
            // Opening the bookshelf is delayed 100 ms, so the guide activity finishes before the
            // home screen starts.
            NovelUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    NovelHomeActivity.start(NovelAppHelper.getContext(),
                            "reader",
                            NovelHomeActivity.Tab.BOOKSHELF);
                }
            }, 100L);
            if (hasFlagT) {
                NovelUtils.logDownloadEvent("novel", "click", "addedtoshelf", "yes", null);
            } else {
                // The source falls back to the novel source tag when guideType is empty.
                String sourceStr = !TextUtils.isEmpty(guideType) ? guideType : novel.ui.NovelUtils.getNovelSourceTag(hasFlagT);
                NovelUtils.logCatalogEvent(sourceStr, "click", pageSource,
                        "addedtoshelf_yes", extraW, extraX, extraY);
            }
        }
        activity.finish();
    }
}
