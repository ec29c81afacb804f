/*
 * Abstract shelf cell for one book. It decides which status badge, download or under-shelf text
 * and audio-play indicator to show, using bookData and the shared BookShelfManager, ReaderState
 * and NovelPrefs state. Subclasses build the views in initView, which only the three-argument
 * constructor calls and the other two chain to. While attached to a window the cell is registered
 * for ShelfItem events under eventToken and unregistered on detach. It also drives the edit-mode
 * slide-in and shows or hides modeViews according to a bit mask.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.example.novelaarmerge.R;

import app.novel.home.BookShelfManager;
import ui.checkable.AnimatedCheckBox;
import eventbus.EventBusHolder;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.runtime.NightModeUtils;
import app.player.state.PlayerState;
import parser.GidParser;
import reader.playback.ReaderState;
import app.novel.reader.NovelPrefs;
import shelf.ad.ShelfItemCallback;

import org.json.JSONObject;

public abstract class AbsNovelBookShelfItemView extends NovelBaseShelfItemView
        implements AnimatedCheckBox {

    public NovelBookShelfItemInfo bookData;
    public NovelTemplateImageCover coverView;
    public TextView updateView;
    public TextView statusView;

    public DownloadCheckBox checkBox;
    public int coverHeight = 416;
    /**
     * Key for this cell's event registration; onAttachedToWindow and onDetachedFromWindow must
     * both use this same instance.
     */
    public Object eventToken = new Object();

    public AbsNovelBookShelfItemView(Context context) {
        this(context, null);
    }

    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public abstract void initView(Context context);


    /**
     * Only ever shows the hint; it never hides updateView when the book is public.
     */
    public void showUnderShelfHint() {
        if (isNotPublic()) {
            if (updateView != null) {
                updateView.setText(getContext().getResources().getString(R.string.novel_under_shelf));
                updateView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setNew(boolean isNew) {

    }

    /**
     * The tag is hidden first, so a book with none of the three states stays hidden. Priority runs
     * combined limit-free-and-update (only while updating), then limit-free, then update, then
     * pirated. For example, limitFree and update with updating=false show the plain limit-free
     * icon. A pirated icon appears only when neither limitFree nor update holds.
     */
    public void updateStatusIcon(NovelBookShelfItemInfo bookItem, boolean updating) {

        if (bookItem == null || tagView == null) {
            return;
        }

        if (isNotPublic()) {
            tagView.setVisibility(View.GONE);
            return;
        }

        // The update state also requires the bound book, not bookItem, to be non-pirated.
        boolean update = Boolean.valueOf(bookItem.needFloat) && !isPirated(bookData);
        // The expiry time minus now stays positive while the free window lasts; an expiry 10 s
        // ahead gives 10000 > 0.
        boolean limitFree = BookShelfManager.getInstance()
                .getTempFreeExpire(bookItem.gid) - System.currentTimeMillis() > 0;
        boolean pirated = isPirated(bookItem);
        tagView.setVisibility(GONE);
        if (limitFree || update || pirated) {
            int iconRes;
            if (updating && limitFree && update) {
                iconRes = R.drawable.novel_icon_shelf_limit_free_update;
            } else if (limitFree) {
                iconRes = R.drawable.novel_icon_shelf_limit_free;
            } else if (update) {
                iconRes = R.drawable.novel_icon_shelf_update;
            } else if (pirated) {
                iconRes = R.drawable.novel_icon_shelf_web_source;
            } else {
                iconRes = 0;
            }
            if (iconRes != 0) {
                tagView.setImageResource(iconRes);
            }
            tagView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        }
    }

    public boolean isVipBook(NovelBookShelfItemInfo book) {
        return GidParser.isVipBook(book);
    }

    /**
     * VIP books never count as pirated. Otherwise a stored book type of "pirated" or "hijack", or
     * a contentType of 3, marks the book as pirated.
     */
    public boolean isPirated(NovelBookShelfItemInfo bookItem) {
        if (bookItem == null) {
            return false;
        }
        if (isVipBook(bookItem)) {
            return false;
        }
        String bookType = NovelPrefs.getBookType("" + bookItem.gid);
        return "pirated".equals(bookType)
                || "hijack".equals(bookType)
                || 3 == bookItem.contentType;
    }

    /**
     * The book name is parsed as JSON, and a non-empty public_status other than "1" means not
     * public. {"public_status":"0"} gives true and {"public_status":"1"} gives false. A name that
     * is not JSON, or that lacks the key, gives false.
     */
    public boolean isNotPublic() {
        if (bookData == null || TextUtils.isEmpty(bookData.name)) {
            return false;
        }
        String publicStatus = "";
        try {
            if (!TextUtils.isEmpty(bookData.name)) {
                JSONObject jsonName = new JSONObject(bookData.name);
                publicStatus = jsonName.optString("public_status", "");
            }
        } catch (Exception ignore) { /* no-op */ }
        if (!TextUtils.isEmpty(publicStatus) && !"1".equals(publicStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when no book is bound.
     */
    public long getGid() {
        if (bookData != null) {
            return bookData.gid;
        }
        return 0;
    }

    /**
     * Only VIP books show the play indicator, and playStateLayout, playIconView and
     * playingLottieView are used without null checks. The book counts as playing when ReaderState
     * is PLAYING and its current book id equals the negated gid, for example "-123" for gid 123.
     * The lottie receives 1 in night mode and 0 otherwise.
     */
    public void updatePlayState() {
        if (bookData == null) {
            return;
        }
        if (isVipBook(bookData)) {
            playStateLayout.setVisibility(VISIBLE);
            ReaderState playerManager = ReaderState.getInstance();
            // the player identifies this book by its negated gid
            String playId = String.valueOf(bookData.gid * -1L);
            boolean playing = playerManager.bookInfo != null && !TextUtils.isEmpty(playId)
                    && playerManager.playState == PlayerState.PLAYING
                    && TextUtils.equals(playerManager.bookInfo.id, playId);
            if (playing) {
                playIconView.setVisibility(GONE);
                playingLottieView.setVisibility(VISIBLE);
                playingLottieView.startPlaying(NightModeUtils.isActive() ? 1 : 0);
            } else {
                playIconView.setVisibility(VISIBLE);
                playingLottieView.setVisibility(GONE);
                playingLottieView.stopPlaying(NightModeUtils.isActive() ? 1 : 0);
            }
        } else {
            playStateLayout.setVisibility(GONE);
        }
    }

    /**
     * The parameter shadows the bookData field, and showUnderShelfHint and cancel read the field
     * instead. The offline text is set after the under-shelf hint, so it overwrites that hint;
     * cancel then settles the final visibility.
     */
    public void updateDownloadState(NovelBookShelfItemInfo bookData) {
        if(bookData == null){
            return;
        }
        showUnderShelfHint();
        if(bookData.showOfflineMark){
            if (updateView != null) {
                updateView.setText(getResources().getText(R.string.novel_download_complete));
                updateView.setVisibility(VISIBLE);
            }
        }
        cancel();
    }

    /**
     * The result comes from BookShelfManager.isRecommended for the book's gid.
     */
    public boolean isDownloaded(NovelBookShelfItemInfo bookData) {
        if (bookData == null) {
            return false;
        }
        return BookShelfManager.getInstance().isRecommended(bookData.gid);
    }

    @Override
    public void reset() {
        super.reset();
        if (tagView != null) {
            tagView.setVisibility(GONE);
        }
    }


    @Override
    public boolean isCheckBoxSelected() {
        return checkBox != null ? checkBox.isChecked() : false;
    }

    @Override
    public void setCheckBoxSelected(boolean selected) {
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
    }

    /**
     * Acts only in edit state. With progress 0 the cell sits slideWidth to the left, and with
     * progress 1 it rests at 0. Checkbox alpha follows the square of progress, so 0.5 gives 0.25.
     */
    @Override
    public void setProgress2(float progress) {
        if (this.inEditState) {
            if (checkBox != null) {
                checkBox.setAlpha(progress * progress);
            }
            float xDelta = progress * slideWidth - slideWidth;
            setTranslationX(xDelta);
        }
    }

    @Override
    public boolean isAnimating() {
        // The cell reports itself as animating whenever statusView is visible.
        return statusView != null && statusView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            clickListener.onItemClick(this, bookData);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(this.clickListener != null){
            clickListener.onItemLongClick(this, bookData);
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        novel.stats.NovelUtils.register(eventToken, app.novel.shelf.ShelfItem.class,
                new ShelfItemCallback(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getInstance().unregister(eventToken);
    }

    /**
     * With an active downloadId, or when isDownloaded is false, statusView is hidden and
     * updateView follows showOfflineMark. Otherwise statusView is shown and updateView is hidden.
     */
    @Override
    public void cancel() {
        if (bookData == null) {
            return;
        }
        if (bookData.downloadId > 0 || !isDownloaded(bookData)) {
            if (statusView != null) {
                statusView.setVisibility(GONE);
            }
            if (updateView != null) {
                updateView.setVisibility(bookData.showOfflineMark ? VISIBLE : GONE);
            }
        } else {
            if (statusView != null) {
                statusView.setVisibility(VISIBLE);
            }
            if (updateView != null) {
                updateView.setVisibility(GONE);
            }
        }
    }

    /**
     * Bit (size-1-i) of mode controls modeViews[i]. With three views, mode 0b101 shows views 0 and
     * 2 and hides view 1. Null entries are skipped, and bits above size-1 have no effect.
     */
    public void setMode(int mode) {
        if (modeViews == null) {
            return;
        }
        int size = modeViews.length;
        // the highest bit of mode controls the first view
        int bit = 1 << (size - 1);
        for (int i = 0; i < size; i++) {
            View view = modeViews[i];
            if (view != null) {
                if (((bit >> i) & mode) == 0) {
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

}
