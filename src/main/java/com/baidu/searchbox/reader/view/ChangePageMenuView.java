/*
 * Builds a vertical bar with a hidden chapter-name tip above a row made of a previous button, a
 * seek bar and a next button, and keeps that bar in step with the ReaderController returned by
 * ReaderUtility. Every chapter change goes through openChapter, which checks the index, asks the
 * controller to jump, re-reads the chapter list in refresh and then notifies the chapter-change
 * listener. Dragging the seek bar drives showChapterTip while the thumb moves and openChapter on
 * release, while the buttons step the current index by one. A long press on the previous button
 * posts stepTicker to the view's handler, and the up handlers remove it again before refreshing.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.menu.ReaderUtility;

import com.example.novelaarmerge.R;


import reader2.ReaderHost;



import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;


import app.reader.controller.ReaderController;
import reader.text.view.ReaderTextPageView;

import app.reader.misc.ThanksTailManager;


/**
 * The page-turning bar of the reader's main menu: a previous-chapter button, a seek bar over the
 * book's chapters and a next-chapter button. While the seek bar is dragged a tip shows the name of
 * the chapter under the thumb; releasing it opens that chapter. A long press on a button repeats
 * its step (ChangePageMenuTicker) until the release (MenuTouchListener, ChangePageTouchListener).
 */
public class ChangePageMenuView extends LinearLayout {
    /** Set by a long press on a button, so that its release ends the repeated step. */
    public static boolean sSuppressed;

    /**
     * Delay between repeated steps during a long press, 100 ms; getLongClickInterval returns it
     * whatever view it is given.
     */
    private static final long LONG_CLICK_INTERVAL_MS = 100L;

    /**
     * Called only when the tip's visibility actually flips, not on each text change while the
     * thumb moves.
     */
    public interface ChapterTipListener {
        void onChapterTipShown();

        void onChapterTipHidden();
    }

    public interface ChapterChangeListener {
        void onChapterChanged();
    }

    public TextView prevButton;
    public TextView nextButton;
    public SeekBar seekBar;
    public TextView chapterTip;
    public ChapterTipListener chapterTipListener;
    public ChapterChangeListener chapterChangeListener;
    public BMenuView.MenuClickListener menuClickListener;
    /** While the auto-buy guide bubble is shown, the chapter tip stays hidden. */
    public boolean autoBuyGuideShow;
    public boolean alphaMode;
    /**
     * A single shared instance, so removeCallbacks in the up handlers cancels exactly the Runnable
     * the long press posted.
     */
    public final Runnable stepTicker = new app.reader.menu.ChangePageMenuTicker(this);

    public ChangePageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the tip added first sits above the button row.
        setOrientation(VERTICAL);
        chapterTip = new TextView(context);
        chapterTip.setGravity(android.view.Gravity.CENTER);
        chapterTip.setVisibility(View.GONE);
        addView(chapterTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        prevButton = new TextView(context);
        prevButton.setText(R.string.sdkviews_prev_chapter);
        nextButton = new TextView(context);
        nextButton.setText(R.string.sdkviews_next_chapter);
        seekBar = new SeekBar(context);
        row.addView(prevButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the seek bar fill whatever space the two buttons leave.
        row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        prevButton.setOnClickListener(new app.reader.menu.ChangePageMenuShowClickListener(this));
        nextButton.setOnClickListener(new app.reader.menu.ChangePageMenuClickListener(this));
        // Returning true consumes the long press, so Android does not also deliver the click on
        // release; only the previous button gets this repeat behaviour.
        prevButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sSuppressed = true;
                getHandler().post(stepTicker);
                return true;
            }
        });
        prevButton.setOnTouchListener(new app.reader.menu.ChangePageTouchListener(this, stepTicker, new app.reader.menu.ChangePageMenuUpdateTask(this)));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress set in code, as refresh does, reports fromUser false, so it never pops
                // the tip.
                if (fromUser) {
                    showChapterTip(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Shows the tip as soon as the thumb is touched, before any movement.
                showChapterTip(bar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The tip is hidden first, then the chosen chapter opens; releasing on the chapter
                // already on screen opens nothing, because openChapter ignores it.
                hideChapterTip();
                openChapter(bar.getProgress());
            }
        });
    }

    public static long getLongClickInterval(ChangePageMenuView view) {
        return LONG_CLICK_INTERVAL_MS;
    }

    public void setChapterTipListener(ChapterTipListener listener) {
        this.chapterTipListener = listener;
    }

    public void setChapterChangeistener(ChapterChangeListener listener) {
        this.chapterChangeListener = listener;
    }

    public void setMenuClickListener(BMenuView.MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setAutoBuyGuideShow(boolean show) {
        this.autoBuyGuideShow = show;
        // Only showing the guide hides the tip; clearing the flag leaves it hidden until the next
        // drag.
        if (show) {
            hideChapterTip();
        }
    }

    /** The bar fades with the menu while the menu is in its see-through mode. */
    public void onAlphaModeChanged(MainMenuView menu, boolean alpha) {
        this.alphaMode = alpha;
        setAlpha(alpha ? 0.5f : 1f);
    }

    /** Updates the seek bar to the book's chapters and the one on screen. */
    public void refresh() {
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller == null) {
            return;
        }
        BookCatalog list = controller.getChapterList();
        // A missing list or chapter array counts as zero chapters.
        int count = list != null && list.chapters != null ? list.chapters.size() : 0;
        // Seek positions are chapter indexes, so 12 chapters give a max of 11; with none, the max
        // is clamped to 0 instead of -1.
        seekBar.setMax(Math.max(count - 1, 0));
        // A negative current index is shown as position 0.
        seekBar.setProgress(Math.max(controller.getCurrentChapterIndex(), 0));
        prevButton.setEnabled(controller.getCurrentChapterIndex() > 0);
        // With 12 chapters, index 11 disables next and index 0 disables previous; with zero
        // chapters count - 1 is -1, so next is disabled for any index of -1 or more.
        nextButton.setEnabled(controller.getCurrentChapterIndex() < count - 1);
    }

    public void showChapterTip(int chapterIndex) {
        if (autoBuyGuideShow) {
            return;
        }
        ReaderController controller = ReaderUtility.getReaderController();
        BookCatalog list = controller != null ? controller.getChapterList() : null;
        // A null chapter, whether from no controller, no list or getChapter returning null, leaves
        // the tip as it was.
        ChapterInfo chapter = list != null ? list.getChapter(chapterIndex) : null;
        if (chapter == null) {
            return;
        }
        chapterTip.setText(chapter.chapterName);
        // The text updates on every call, but the listener hears only the change from hidden to
        // visible.
        if (chapterTip.getVisibility() != View.VISIBLE) {
            chapterTip.setVisibility(View.VISIBLE);
            if (chapterTipListener != null) {
                chapterTipListener.onChapterTipShown();
            }
        }
    }

    public void hideChapterTip() {
        // Hiding an already hidden tip does nothing and does not notify the listener.
        if (chapterTip.getVisibility() == View.VISIBLE) {
            chapterTip.setVisibility(View.GONE);
            if (chapterTipListener != null) {
                chapterTipListener.onChapterTipHidden();
            }
        }
    }

    /** Opens the chapter at its start and tells the menu. */
    public void openChapter(int chapterIndex) {
        ReaderController controller = ReaderUtility.getReaderController();
        // Stepping back from chapter 0 asks for -1 and returns here, and asking for the chapter
        // already on screen also does nothing.
        if (controller == null || chapterIndex < 0 || chapterIndex == controller.getCurrentChapterIndex()) {
            return;
        }
        BookCatalog list = controller.getChapterList();
        // With 12 chapters, index 12 from stepping past the last one stops here.
        if (list == null || list.chapters == null || chapterIndex >= list.chapters.size()) {
            return;
        }
        controller.jumpForward(chapterIndex, null);
        // Refreshing after the jump brings the seek bar and button states to the new current index
        // before the listener runs.
        refresh();
        if (chapterChangeListener != null) {
            chapterChangeListener.onChapterChanged();
        }
    }

    /** One step back: the previous chapter. */
    public void stepBackward() {
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller != null) {
            // Chapter 5 on screen opens chapter 4; the previous button's click reaches this
            // through onLeftButtonClick.
            openChapter(controller.getCurrentChapterIndex() - 1);
        }
    }

    public void onLeftButtonClick() {
        stepBackward();
    }

    public void onRightButtonClick() {
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller != null) {
            // One chapter forward; past the last chapter openChapter rejects the index.
            openChapter(controller.getCurrentChapterIndex() + 1);
        }
    }

    /** The release after a long press on the previous button ends the repeated step. */
    public void onLeftButtonUp() {
        // getHandler returns null while the view is not attached to a window, so the check avoids
        // calling removeCallbacks on null.
        if (getHandler() != null) {
            getHandler().removeCallbacks(stepTicker);
        }
        // Redraws the seek bar and buttons at wherever the repeated steps stopped.
        refresh();
    }

    public void onRightButtonUp() {
        // Same cancel-then-refresh sequence as the left button's release.
        if (getHandler() != null) {
            getHandler().removeCallbacks(stepTicker);
        }
        refresh();
    }
}
