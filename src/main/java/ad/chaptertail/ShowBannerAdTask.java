/*
 * Requests a banner ad from the host delegate. It describes the current book, chapter, id, reading
 * time and extra params in a NovelInfo, wraps the controller's ad view in a group for the delegate
 * to fill, and skips the request when the per-page check refuses. Without a delegate or reader
 * settings nothing happens.
 */
package ad.chaptertail;

import novelad.BannerAdController;
import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.reader.ReadProgress;
import app.novel.ads.NovelAdUtils;
import reader.text.view.ReaderTextPageView;
import app.reader.menu.ReaderUtility;
import text.StringUtils;
import app.reader.data.AdDelegateHolder;

public class ShowBannerAdTask implements Runnable {
    public final BannerAdController controller;

    public ShowBannerAdTask(BannerAdController bannerAdController) {
        this.controller = bannerAdController;
    }

    public void run() {
        NovelAPIDelegate delegate = AdDelegateHolder.delegate;
        ReadProgress progress = ReaderUtility.getReaderSettings();
        if (delegate != null && progress != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelName(progress.displayName);
            novelInfo.setChapterName(progress.chapterName);
            novelInfo.setNovelId(progress.id);
            novelInfo.setReaderDuration(ReaderUtility.getReadDuration());
            novelInfo.setExtInfo(ReaderUtility.getExtraParams());
            ViewGroup createGroup = this.controller.createGroup(this.controller.adView);
            // The page check applies only when the chapter-tail manager has a callback and a page
            // view exists; otherwise the banner is always requested.
            boolean hasListener = ReaderAdManager.getInstance().callback != null;
            boolean allowed = true;
            ReaderTextPageView bookController = ReaderUtility.getBookController();
            if (hasListener && bookController != null) {
                // A null or empty page key becomes "" before the check.
                allowed = NovelAdUtils.isAdAllowed(StringUtils.defaultIfEmpty(bookController.getCurrentPage().key, ""));
            }
            if (allowed) {
                delegate.onRequestBannerAdView(createGroup, novelInfo);
            }
        }
    }
}
