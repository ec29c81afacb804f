/*
 * Drives the reader's "more" menu. bindMoreMenu asks the host bridge for the menu view, finds the
 * bookmark, danmu, comment and detail buttons by fixed child positions, sets their visibility from
 * the open book, and attaches click handlers. The update methods then repaint those buttons from
 * reader state: whether the current page has a bookmark, the bitmap state, and the user's danmu
 * switch. dismiss and updateCommentBadge send the menu view or the comment button back to the
 * bridge as notifications. setAnchorView and setSource must run before bindMoreMenu for their
 * values to take effect, and mainMenu must be set before updateBookmarkButton. The button fields
 * are null until bindMoreMenu assigns them.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import bridge.AdBridge;

import reader2.ReaderHost;

import app.reader.menu.BookmarkMoreTask;
import app.reader.menu.BarrageToggleClickListener;
import app.reader.menu.MarkMoreClickListener;
import app.reader.menu.MoreMenuItem;
import app.reader.menu.CommentClickListener;
import app.reader.menu.ReaderUtility;

import app.voice.ActionBase;

import reader.repository.ReaderEngine;

import ad.chaptertail.ReaderAdManager;

import org.geometerplus.fbreader.book.Book;

import app.reader.ReadProgress;
import app.reader.ReaderManager;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;

import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;

import app.reader.data.AdDelegateHolder;

import app.novel.tasks.Logger;

import novel.ui.NovelUtils;

public class ReaderMarkMoreView {
    public TextView bookmarkButton;
    public TextView commentButton;
    public TextView detailButton;
    public TextView danmuButton;
    /**
     * Inner container taken from the menu view's tag; its first child holds the row of buttons.
     */
    public ViewGroup moreMenuContainer;
    public View moreMenuView;
    public MainMenuView mainMenu;
    public MoreMenuItem menuItem;
    public Context context;
    public View anchorView;
    /**
     * Assigned in bindMoreMenu from the same launcher bridge that supplies the menu view.
     */
    public AdBridge menuController;
    /**
     * Handed to CommentClickListener when setCommentClickListener runs, so a later setSource does
     * not reach a listener that is already attached.
     */
    public String source;
    /**
     * Set once the barrage show statistic has been reported, so each instance reports it at most
     * once however often bindMoreMenu runs.
     */
    public boolean barrageShown;

    /**
     * Returns the current book's createBookInfo result, or a freshly constructed ReadProgress when
     * there is no reader controller or no book.
     */
    public final ReadProgress getBookInfo() {
        ReadProgress readProgress = new ReadProgress();
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null) {
            Book book = readerController.book;
            if (book != null) {
                readProgress = book.createBookInfo();
            }
        }
        return readProgress;
    }

    public ReaderMarkMoreView(Context context) {
        this.context = context;
    }

    public void setSource(String source2) {
        this.source = source2;
    }

    /**
     * Does nothing when the launcher bridge is absent. Otherwise the menu view comes from the
     * bridge under GET_MORE_MENU_VIEW with the anchor view. The buttons are found by position
     * inside the container's first child: index 0 is bookmark, 1 is danmu, 2 is a group whose
     * first child is comment, and 3 is detail.
     */
    public void bindMoreMenu() {
        AdBridge bridge = ReaderManager.getInstance(this.context).launcher;
        if (bridge == null) {
            return;
        }
        this.moreMenuView = bridge.getReaderView("GET_MORE_MENU_VIEW", (Object) this.anchorView);
        if (this.moreMenuView.getTag() instanceof ViewGroup) {
            this.moreMenuContainer = (ViewGroup) this.moreMenuView.getTag();
        }
        this.menuController = ReaderManager.getInstance(this.context).launcher;
        this.bookmarkButton = (TextView) ((ViewGroup) this.moreMenuContainer.getChildAt(0)).getChildAt(0);
        this.danmuButton = (TextView) ((ViewGroup) this.moreMenuContainer.getChildAt(0)).getChildAt(1);
        this.commentButton = (TextView) ((ViewGroup) ((ViewGroup) this.moreMenuContainer.getChildAt(0)).getChildAt(2)).getChildAt(0);
        this.detailButton = (TextView) ((ViewGroup) this.moreMenuContainer.getChildAt(0)).getChildAt(3);
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null) {
            Book book = controller.book;
            // Local TXT books hide comment, detail and danmu. Other books show comment and detail,
            // and show danmu only while ReaderUtility.isReaderInPreview() returns true.
            if (book != null && book.getReadType() == BookIdentity.LOCAL_TXT) {
                this.commentButton.setVisibility(View.GONE);
                this.detailButton.setVisibility(View.GONE);
                this.danmuButton.setVisibility(View.GONE);
            } else {
                this.commentButton.setVisibility(View.VISIBLE);
                this.detailButton.setVisibility(View.VISIBLE);
                if (ReaderUtility.isReaderInPreview()) {
                    this.danmuButton.setVisibility(View.VISIBLE);
                    if (!this.barrageShown) {
                        this.barrageShown = true;
                        // The last value of the statistic records whether the user's danmu switch
                        // is on when the button is first shown.
                        AdDelegateHolder.reportStat("novel", "show", "readpage", "barrage",
                                ReaderUtility.isDanmuUserOpen() ? "openbarrage" : "closebarrage");
                    }
                } else {
                    this.danmuButton.setVisibility(View.GONE);
                }
            }
        }
        // Whatever the branch above chose, the comment and detail buttons end up GONE here. The
        // detail button first copies the comment button's left margin, read through RelativeLayout
        // params, while its own params are LinearLayout params.
        this.commentButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.detailButton.getLayoutParams();
        layoutParams.leftMargin = ((RelativeLayout.LayoutParams) this.commentButton.getLayoutParams()).leftMargin;
        this.detailButton.setLayoutParams(layoutParams);
        this.detailButton.setVisibility(View.GONE);
        // Listeners are attached last because each setter skips a null button and the comment
        // listener captures the current source.
        setBookmarkClickListener();
        setDanmuClickListener();
        setCommentClickListener();
        setDetailClickListener();
    }

    /**
     * Colors the label, then applies the same rules in both alpha modes. In bitmap state the
     * button is disabled and shows the empty icon with a plain label. Otherwise it is enabled and
     * shows the remove icon when the current page already has a bookmark, or the add icon if not.
     * With no reader controller, only the enabled state and the text color change.
     */
    public void updateBookmarkButton() {
        this.bookmarkButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        BMenuView.AlphaMode alphaMode = this.mainMenu.getAlphaMode();
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (alphaMode == BMenuView.AlphaMode.Day) {
            if (ReaderAdManager.getInstance().isFromBitmapState()) {
                Drawable resDrawable = ReaderUtility.getResDrawable("bdreader_bookmark_add_null");
                this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable, (Drawable) null, (Drawable) null);
                this.bookmarkButton.setEnabled(false);
                this.bookmarkButton.setText("书签");
                return;
            }
            this.bookmarkButton.setEnabled(true);
            if (controller != null) {
                if (controller.hasBookmarkOnPage()) {
                    Drawable resDrawable2 = ReaderUtility.getResDrawable("bdreader_bookmark_remove");
                    this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable2, (Drawable) null, (Drawable) null);
                    this.bookmarkButton.setText("已加书签");
                    return;
                }
                Drawable resDrawable3 = ReaderUtility.getResDrawable("bdreader_bookmark_add");
                this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable3, (Drawable) null, (Drawable) null);
                this.bookmarkButton.setText("添加书签");
            }
        } else if (ReaderAdManager.getInstance().isFromBitmapState()) {
            Drawable resDrawable4 = ReaderUtility.getResDrawable("bdreader_bookmark_add_null");
            this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable4, (Drawable) null, (Drawable) null);
            this.bookmarkButton.setEnabled(false);
            this.bookmarkButton.setText("书签");
        } else {
            this.bookmarkButton.setEnabled(true);
            if (controller != null) {
                if (controller.hasBookmarkOnPage()) {
                    Drawable resDrawable5 = ReaderUtility.getResDrawable("bdreader_bookmark_remove");
                    this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable5, (Drawable) null, (Drawable) null);
                    this.bookmarkButton.setText("已加书签");
                    return;
                }
                Drawable resDrawable6 = ReaderUtility.getResDrawable("bdreader_bookmark_add");
                this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable6, (Drawable) null, (Drawable) null);
                this.bookmarkButton.setText("添加书签");
            }
        }
    }

    /**
     * Icon and label follow ReaderUtility.isDanmuUserOpen(): the open pair when it returns true,
     * the close pair otherwise.
     */
    public void updateDanmuButton() {
        this.danmuButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        if (ReaderUtility.isDanmuUserOpen()) {
            Drawable resDrawable = ReaderUtility.getResDrawable("bdreader_actionbar_danmu_open");
            this.danmuButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable, (Drawable) null, (Drawable) null);
            this.danmuButton.setText("已开弹幕");
            return;
        }
        Drawable resDrawable2 = ReaderUtility.getResDrawable("bdreader_actionbar_danmu_close");
        this.danmuButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable2, (Drawable) null, (Drawable) null);
        this.danmuButton.setText("开启弹幕");
    }

    /**
     * Resets the colors and icons of bookmark, comment and detail to their defaults, using the
     * add-bookmark icon whatever the page state; the danmu button is left unchanged.
     */
    public void updateButtonIcons() {
        this.bookmarkButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        this.detailButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        this.commentButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        Drawable resDrawable = ReaderUtility.getResDrawable("bdreader_bookmark_add");
        this.bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable, (Drawable) null, (Drawable) null);
        Drawable resDrawable2 = ReaderUtility.getResDrawable("bdreader_actionbar_comment_icon");
        this.commentButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable2, (Drawable) null, (Drawable) null);
        Drawable resDrawable3 = ReaderUtility.getResDrawable("bdreader_actionbar_detail");
        this.detailButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable3, (Drawable) null, (Drawable) null);
    }

    /**
     * Optionally runs the reader's "menu_hide" action, then tells the bridge the more menu was dismissed.
     */
    public final void dismiss(boolean hideMenu) {
        if (hideMenu) {
            // The menu_hide action is looked up in the controller's action map and run with no
            // arguments; a missing controller or action skips this step silently.
            ReaderEngine host = (ReaderController) ReaderHost.instance;
            if (host != null) {
                Object[] args = new Object[0];
                ActionBase action = host.actionMap.get("menu_hide");
                if (action != null) {
                    action.execute(args);
                }
            }
        }
        AdBridge bridge = ReaderUtility.getNovelBridge();
        // The dismiss notice is sent only once bindMoreMenu has set the comment button, and it
        // carries the menu view itself.
        if (bridge != null && this.commentButton != null) {
            bridge.notifyReader("NOTIFY_MENU_MORE_DISMISS", (Object) this.moreMenuView);
        }
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setMainMenu(MainMenuView mainMenuView) {
        this.mainMenu = mainMenuView;
    }

    /**
     * The badge is only posted while the comment button is visible. Its text
     * travels to the bridge through the button's tag.
     */
    public void updateCommentBadge(String badgeText) {
        TextView textView;
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (bridge != null && (textView = this.commentButton) != null && textView.getVisibility() == View.VISIBLE) {
            try {
                // Worked cases: "0" becomes a fixed placeholder string, "1500" becomes "999+", and
                // "42" is posted unchanged. If parsing throws, the stack trace is printed and the
                // original text is still posted.
                long count = ReaderUtility.parseLongOrDefault(badgeText);
                if (count == 0) {
                    badgeText = "抢沙发";
                } else if (count >= 1000) {
                    badgeText = "999+";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.commentButton.setTag(badgeText);
            bridge.notifyReader("NOTIFY_SHOW_COMMENT_BADGE", (Object) this.commentButton);
        }
    }

    /**
     * Attaches nothing unless bindMoreMenu has already found the button.
     */
    public void setBookmarkClickListener() {
        if (this.bookmarkButton != null) {
            this.bookmarkButton.setOnClickListener(new BookmarkClickListener());
        }
    }

    /** The bookmark button: adds or removes the bookmark of the page, then the menu closes. */
    public class BookmarkClickListener implements View.OnClickListener {
        public final ReaderMarkMoreView owner = ReaderMarkMoreView.this;

                @Override
                public void onClick(View view) {
                    // In bitmap state the click is ignored, which matches the disabled button that
                    // updateBookmarkButton shows.
                    if (ReaderAdManager.getInstance().isFromBitmapState()) {
                        return;
                    }
                    // Clicks for which isFastClick(500L) returns true do nothing at all, not even
                    // the statistic.
                    if (!ReaderUtility.isFastClick(500L)) {
                        ReaderController controller = (ReaderController) ReaderHost.instance;
                        if (controller != null) {
                            app.inject.Logger logger = StatisticManager.sInstance.statisticListener;
                            String bookmarkFlag = "1";
                            // The button is flipped before the controller changes the bookmark: an
                            // existing bookmark is deleted and the add icon is shown; otherwise a
                            // bookmark is added and the remove icon is shown.
                            if (controller.hasBookmarkOnPage()) {
                                mainMenu.getAlphaMode();
                                BMenuView.AlphaMode alphaMode = BMenuView.AlphaMode.Day;
                                Drawable resDrawable = ReaderUtility.getResDrawable("bdreader_bookmark_add");
                                bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable, (Drawable) null, (Drawable) null);
                                bookmarkButton.setText("添加书签");
                                controller.deleteBookmark();
                            } else {
                                mainMenu.getAlphaMode();
                                BMenuView.AlphaMode alphaMode2 = BMenuView.AlphaMode.Day;
                                Drawable resDrawable2 = ReaderUtility.getResDrawable("bdreader_bookmark_remove");
                                bookmarkButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, resDrawable2, (Drawable) null, (Drawable) null);
                                bookmarkButton.setText("已加书签");
                                controller.addBookmark();
                                // bookmarkFlag ends as "0" after adding and "1" after removing,
                                // and it is handed to the delayed BookmarkMoreTask.
                                bookmarkFlag = "0";
                            }
                            // The task runs 500 ms later on the view's handler with this listener
                            // and the statistic logger, while controller.refresh() runs at once.
                            view.postDelayed(new BookmarkMoreTask(this, logger, bookmarkFlag), 500);
                            controller.refresh();
                        }
                        // Reported on every accepted click, including when no controller was
                        // found.
                        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "add_bookmark");
                    }
                }
    }

    public void setCommentClickListener() {
        String source = this.source;
        TextView textView = this.commentButton;
        if (textView != null) {
            textView.setOnClickListener(new CommentClickListener(this, source));
        }
    }

    public void setDanmuClickListener() {
        TextView textView = this.danmuButton;
        if (textView != null) {
            textView.setOnClickListener(new BarrageToggleClickListener(this));
        }
    }

    public void setDetailClickListener() {
        TextView textView = this.detailButton;
        if (textView != null) {
            textView.setOnClickListener(new MarkMoreClickListener(this));
        }
    }
}
