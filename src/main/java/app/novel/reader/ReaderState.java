package app.novel.reader;

import app.novel.ads.NovelAdRepository;
import app.novel.ShowConfig;
import app.novel.home.VipInfo;

/**
 * The reader's configs
 */
public class ReaderState {

    public boolean enabled = false;
    public String bookId;
    public ShowConfig config;
    public VipInfo info;
    public int pageCount;
    public int chapterIndex;

    public ReaderState(ReaderPlaceholder rp) {
    }

    /**
     * Show toast values 1 and 3 (an ad-free right) drop the cached ads.
     */
    public void setConfig(ShowConfig config) {
        this.config = config;
        boolean showAd = false;
        if (config != null) {
            if (config.showToast == 1 || config.showToast == 3) {
                showAd = true;
            }
            if (showAd) {
                NovelAdRepository.INSTANCE.clear();
            }
        }
    }

    /**
     * Set when the reader must redraw with a changed VIP state.
     */
    public boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True only with a VIP info record flagged VIP.
     */
    public boolean hasInfo() {
        return info != null && info.isVip;
    }
}
