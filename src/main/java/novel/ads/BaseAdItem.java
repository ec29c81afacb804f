/*
 * Base for reader banner ad items. Both constructors store their arguments and fill pageType,
 * adId, adSource and adExtra from reader or account state. They then call the subclass's
 * onDownloadFinish to report the show, and log a close-bar show when reader ad mode is on. The
 * BannerAdListener callbacks are mapped onto the subclass's download, image and close handlers, so
 * subclasses only implement those.
 */
package novel.ads;

import android.text.TextUtils;

import reader.model.Chapter;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import app.novel.browser2.NovelAppHelper;
import novel.adauth.NovelAdUtils;
import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;
import novel.ui.NovelUtils;
import app.novel.ad.banner.view.BannerAdView;
import app.reader.ReadProgress;

import java.util.List;

/**
 * banner 桌底广告项
 */
public abstract class BaseAdItem implements BannerAdView.BannerAdListener {

    public boolean nightMode;
    public String bookId;
    public String imageUrl;
    public String pageType;
    public String adId;
    public String adSource;
    public String adExtra;
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
    public int index;
    public String tag;

    /**
     * Used by items with no book or image: bookId, imageUrl, the track lists and tag stay null and
     * index stays 0.
     */
    public BaseAdItem(boolean nightMode) {
        this.nightMode = nightMode;
        loadPageInfo();
        onDownloadFinish();
        if (NovelUtils.isReaderAdModeEnabled(nightMode)) {
            novel.stats.NovelUtils.logBookEvent("novel", "show", "readpage", "noad", "closedibar", adId, adSource, adExtra);
        }
    }

    public BaseAdItem(boolean nightMode, String bookId, String imageUrl, List<String> showTrackUrls,
                      List<String> clickTrackUrls, int index, String tag) {
        this.nightMode = nightMode;
        this.bookId = bookId;
        this.imageUrl = imageUrl;
        this.showTrackUrls = showTrackUrls;
        this.clickTrackUrls = clickTrackUrls;
        this.index = index;
        this.tag = tag;
        // Page info must be loaded before onDownloadFinish, since the show report reads pageType,
        // adId, adSource and adExtra.
        loadPageInfo();
        onDownloadFinish();
        if (NovelUtils.isReaderAdModeEnabled(nightMode)) {
            novel.stats.NovelUtils.logBookEvent("novel", "show", "readpage", "noad", "closedibar", adId, adSource, adExtra);
        }
    }

    public final void loadPageInfo() {
        // nightMode selects the data source: false reads the reader repository, true reads the
        // current book id and cid from account.NovelUtils.
        pageType = NovelUtils.getNovelSourceTag(nightMode);
        if (!nightMode) {
            ReaderDataRepository repository = RepositoryHolder.repository;
            ReadProgress bookInfo = repository.bookInfo;
            if (bookInfo != null) {
                // When the constructors call this, adId is still null, so a pirate-read book gets
                // the key built from its display name and author; any other book gets its own id.
                if (bookInfo.pirateReadExp && TextUtils.isEmpty(adId)) {
                    adId = new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(bookInfo.displayName, bookInfo.author);
                } else {
                    adId = bookInfo.id;
                }
            }
            Chapter currentChapter = repository.currentChapter;
            if (currentChapter != null) {
                // Example: with pirateReadExp set, adSource is bookInfo.chapterId rather than the
                // current chapter's id; with no current chapter, adSource keeps its earlier value.
                adSource = bookInfo != null && bookInfo.pirateReadExp ?
                        bookInfo.chapterId :
                        currentChapter.chapterId;
            }

            if (repository.getCurrentChapterExtra() != null) {
                adExtra = repository.getCurrentChapterExtra().extra;
            }
        } else {
            // The book id is converted to text by string concatenation.
            adId = "" + account.NovelUtils.getCurrentBookId();
            adSource = account.NovelUtils.getCid();
        }
    }

    /**
     * Reports the ad's show; the constructors call it once the page info is loaded.
     */
    public abstract void onDownloadFinish();

    public abstract void onDownloadStart();

    public abstract void onImageClick();

    /**
     * A plain tap on the ad's button (no download mode bound) counts as the download click, which
     * opens the ad's link or download page where the item has one.
     */
    @Override
    public void onButtonClick() {
        onDownloadClick();
    }

    @Override
    public void onPicClick() {
        onImageClick();
    }

    @Override
    public void onClose() {
        onCloseClicked();
    }

    /**
     * Shared by onClose; subclasses can override it to change what a close tap does.
     */
    public void onCloseClicked() {
        NovelAdUtils.startAdAuthGuideActivity();
        novel.stats.NovelUtils.logBookEvent("novel", "click", "readpage", "noad", "closedibar", adId, adSource, adExtra);
    }
}
