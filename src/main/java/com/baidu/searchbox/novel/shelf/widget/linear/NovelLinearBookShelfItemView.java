/*
 * Shows one book as a row of the linear bookshelf: initView inflates the row and wires its views,
 * and setData fills the cover, title, two text lines and a limited-free countdown from a
 * NovelBookShelfItemInfo. The kind of book picks the text: VIP books count unheard chapters,
 * web-sourced and badge books show a fixed source line, content type 2 counts unread chapters
 * without the chapter name, and all others count unread chapters with it. The countdown lives in
 * countdownEndTime and pendingCountdown, which setData, startCountdown, cancelCountdown and the
 * attach and detach callbacks share. The countdown restarts only when the book's end time changes,
 * and it is dropped while the row is detached and resumed on attach. switchUiState maps download
 * states to a cover height and an enabled flag, and the download buttons report back through
 * actionListener by book gid.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.ShelfItemLottieView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import app.novel.tasks.Logger;
import app.novel.tasks.NovelBookShelfItemInfo;

import reader.playback.ReaderState;

import app.novel.home.BookShelfManager;

import app.novel.shelf.ShelfItem;

import app.novel.reader.BookDirs;
import account.NovelUtils;



import app.shelf.anim.ShelfItemRefresher;

import novel.playback.listeners.PlayTimeListener;

public class NovelLinearBookShelfItemView extends AbsNovelBookShelfItemView {

    /**
     * Download progress bar; setProgress moves it only while it is shown, and switchUiState fills
     * it to 100 for segment states 1 to 3.
     */
    public ProgressBar progressBar;

    /**
     * Receives the download button taps: pause, resume and retry call onStart and cancel calls
     * onStop, each with the bound book's gid; while null the taps do nothing.
     */
    public PlayTimeListener actionListener;

    /**
     * Download control buttons; initView sets their listeners and refresh sets their text colors.
     */
    public TextView pauseButton;
    public TextView resumeButton;
    public TextView cancelButton;
    public TextView retryButton;

    /** 限免时间提醒 */
    public TextView tempFreeText;

    /** 限免倒计时的自动刷新任务 */
    public Runnable pendingCountdown;
    /** 当前限免的结束时间 */
    public long countdownEndTime = -1;

    /**
     * Both shorter constructors pass null attributes and style 0 on to the three-argument one.
     */
    public NovelLinearBookShelfItemView(Context context) {
        this(context, null);
    }

    public NovelLinearBookShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelLinearBookShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with attachToRoot true returns this view as containerView, so the row's click and
     * long-click go to this object's onClick and onLongClick. coverView and the four buttons are
     * used right away, so the layout must hold those ids. refresh runs last because it only colors
     * views that have already been found.
     */
    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        containerView = (ViewGroup) inflater.inflate(R.layout.novel_bookshelf_linear_item_layout, this, true);
        coverContainer = (ViewGroup) containerView.findViewById(R.id.container);

        coverView = (NovelTemplateImageCover) containerView.findViewById(R.id.novel_cover);
        coverView.setInnerDefaultImage(novel.ui.NovelUtils.getPlaceholderDrawable(getContext()));

        titleView = (TextView) containerView.findViewById(R.id.novel_line_one);
        subtitleView = (TextView) containerView.findViewById(R.id.novel_line_two);
        stateView = (TextView) containerView.findViewById(R.id.novel_line_three);
        tempFreeText = (TextView) containerView.findViewById(R.id.novel_temp_free_text);

        tagView = (NovelShelfBookCoverTagView) containerView.findViewById(R.id.iv_cover_tag);

        checkBoxView = containerView.findViewById(R.id.checkbox_layout);
        checkBox = (DownloadCheckBox) containerView.findViewById(R.id.checkbox);

        updateView = (TextView) containerView.findViewById(R.id.offline_mark);
        statusView = (TextView) containerView.findViewById(R.id.recommend_mark);

        containerView.setOnClickListener(this);
        containerView.setOnLongClickListener(this);

        progressBar = (ProgressBar) containerView.findViewById(R.id.downloading_progressbar);
        pauseButton = (TextView) containerView.findViewById(R.id.pause_btn);
        resumeButton = (TextView) containerView.findViewById(R.id.resume_btn);
        retryButton = (TextView) containerView.findViewById(R.id.retry_btn);
        cancelButton = (TextView) containerView.findViewById(R.id.cancel_btn);

        bottomView = containerView.findViewById(R.id.top_padding);
        infoBarView = containerView.findViewById(R.id.bottom_padding);

        playStateLayout = (FrameLayout) containerView.findViewById(R.id.shelf_item_tts_fl_container);
        playingLottieView = (ShelfItemLottieView) containerView.findViewById(R.id.shelf_item_cover_video_lottie);
        playIconView = (ImageView) containerView.findViewById(R.id.shelf_item_cover_video_sign);

        pauseButton.setOnClickListener(pauseResumeClickListener);
        retryButton.setOnClickListener(pauseResumeClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        resumeButton.setOnClickListener(pauseResumeClickListener);

        // Groups the title, progress bar, state line and the four download buttons into the
        // base-class modeViews array.
        modeViews = new View[] {
                titleView, progressBar, stateView, pauseButton, resumeButton, cancelButton, retryButton
        };

        // 32dp turned into whole pixels for the base-class slideWidth.
        slideWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);

        refresh();
    }

    /**
     * Shared by pause, resume and retry, so all three ask the listener to start the bound book's
     * download; taps before setData or without a listener are ignored.
     */
    public OnClickListener pauseResumeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener == null || bookData == null) {
                return;
            }
            actionListener.onStart(bookData.gid);
        }
    };

    /**
     * Cancel asks the listener to stop the bound book's download, with the same null guards as
     * pause and resume.
     */
    public OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener == null || bookData == null) {
                return;
            }
            actionListener.onStop(bookData.gid);
        }
    };

    /**
     * The row counts as animating exactly while statusView is visible.
     */
    @Override
    public boolean isAnimating() {
        return statusView != null && statusView.getVisibility() == View.VISIBLE;
    }

    /** 上次加载的封面地址，相同时不重复加载 */
    public String lastCoverUrl = "";

    /**
     * Items of any other ShelfItem type are ignored and leave the previous book bound. The steps
     * run in this order: title, cover, play state, chapter counts, per-kind text and countdown,
     * then download state and status icon. An empty title leaves the previous title text in place.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void setData(ShelfItem item) {
        if (!(item instanceof NovelBookShelfItemInfo)) {
            return;
        }
        NovelBookShelfItemInfo novelBookShelfItemInfo = (NovelBookShelfItemInfo) item;
        bookData = novelBookShelfItemInfo;
        if (bookData == null) {
            return;
        }
        String name = novelBookShelfItemInfo.itemTitle;

        if (titleView != null && !TextUtils.isEmpty(name)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(name);
        }

        // The badge check comes before the cover URL, so a badge item shows the fixed text cover
        // even when it has a URL.
        if (hasBadge(novelBookShelfItemInfo)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
                lastCoverUrl = "";
            }
        } else if (!TextUtils.isEmpty(novelBookShelfItemInfo.url)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                String url = novelBookShelfItemInfo.url;
                if (!TextUtils.isEmpty(url)) {
                    // Comparing with the last URL, ignoring case, stops the cover from reloading
                    // on every rebind. The badge and no-cover paths clear lastCoverUrl, so going
                    // back to the same URL afterwards reloads it.
                    if (!url.equalsIgnoreCase(lastCoverUrl)) {
                        lastCoverUrl = url;
                        coverView.setImageURI(url);
                    }
                }
            }
        } else {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_shelf_no_cover);
                lastCoverUrl = "";
            }
        }

        updatePlayState();

        // The latest chapter count is read from menuId as text and defaults to "0" when empty; the
        // same text fills the total-chapters line for finished books. With a count of 0, any read
        // position of 0 or more shows the finished text.
        String latestTxtChapterCount = "0";
        if (!TextUtils.isEmpty(novelBookShelfItemInfo.menuId)) {
            latestTxtChapterCount = novelBookShelfItemInfo.menuId;
        }
        int latestTxtChapter = NovelUtils.parseIntOrDefault(latestTxtChapterCount);


        int readChapter = 0;
        int hiddenTagReadChapter = 0;

        // 隐藏标记形如 "rps:<已读章节>_<其他>"
        String hiddenTag = novelBookShelfItemInfo.hiddenTag;
        // Example: "rps:12_3" splits into "12" and "3" and gives 12; "rps:12" or "rps:1_2_3" has
        // the wrong part count and leaves 0; "rps:x_3" logs the parse error and leaves 0.
        if (!TextUtils.isEmpty(hiddenTag)) {
            if (hiddenTag.startsWith("rps:")) {
                String state = hiddenTag.substring("rps:".length());
                String[] states = state.split("_");
                if (states != null && states.length == 2) {
                    try {
                        hiddenTagReadChapter = Integer.valueOf(states[0]);
                    } catch (NumberFormatException e) {
                        Logger.logException(e);
                    }
                }
            }
        }

        readChapter = hiddenTagReadChapter;
        // The larger of the tag position and the reader's stored rps index counts as read; for
        // example, tag 12 and index 15 give 15.
        int rpsPage = ReaderState.getInstance().getRpsIndex(novelBookShelfItemInfo.gid);
        readChapter = Math.max(readChapter, rpsPage);

        // Joins state and subtitle as "state: subtitle". Either part may be missing, so a state S
        // alone gives "S: " with a trailing space.
        StringBuilder sb = new StringBuilder();
        String state = novelBookShelfItemInfo.itemState;
        if (!TextUtils.isEmpty(state)) {
            sb.append(state + ": ");
        }
        String subTitle = novelBookShelfItemInfo.itemSubTitle;
        if (!TextUtils.isEmpty(subTitle)) {
            sb.append(subTitle);
        }
        final String itemSubTitle = sb.toString();

        // The branch order decides the text: the VIP check comes before the web-source, badge and
        // content-type checks, so a book that matches several takes the first.
        if (isVipBook(novelBookShelfItemInfo)) {
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                // A finished book (menuName "完结") shows the total chapter count instead of the
                // joined subtitle.
                if ("完结".equals(novelBookShelfItemInfo.menuName)) {
                    subtitleView.setText("共" + latestTxtChapterCount + "章");
                } else if (!TextUtils.isEmpty(itemSubTitle)) {
                    subtitleView.setText(itemSubTitle);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            }

            if (stateView != null) {
                stateView.setVisibility(View.VISIBLE);
                String latestTxt = novelBookShelfItemInfo.menuName;
                // Example: latest 50 and read 47 give "3章未听" plus " · " and the chapter name if
                // there is one; read 50 or more gives "已听完" with the same suffix.
                if (readChapter >= latestTxtChapter) {
                    stateView.setText("已听完" + (!TextUtils.isEmpty(latestTxt) ? " · " + latestTxt : ""));
                } else {
                    stateView.setText((latestTxtChapter - readChapter) + "章未听" + (!TextUtils.isEmpty(latestTxt) ? " · " + latestTxt : ""));
                }
            }
            // 限免
            long endTime = BookShelfManager.getInstance().getTempFreeExpire(novelBookShelfItemInfo.gid);

            if (countdownEndTime != endTime) { // 只有倒计时时间变化了才重新更新
                // The old refresher is unqueued before the new end time is stored; this needs an
                // attached view, because getHandler is null otherwise.
                Handler handler = getHandler();

                if (pendingCountdown != null && handler != null) {
                    handler.removeCallbacks(pendingCountdown);
                    pendingCountdown = null;
                }
                countdownEndTime = endTime;
                long countdownLeft = endTime - System.currentTimeMillis();
                if (countdownLeft <= 0) { // 已经结束了
                    // An end time already past draws the text for -1 and queues nothing.
                    updateTempFreeText(-1);
                } else {
                    // The first refresh is delayed until just past the next whole minute of
                    // remaining time: 125,500 ms left gives 2 minutes, 5 remaining seconds and a
                    // 6,000 ms delay, after which 119,500 ms remain.
                    long leftMinute = countdownLeft / 60000; // 60 * 1000
                    long leftReminderSecond = (countdownLeft / 1000) - (leftMinute * 60);
                    long leftMillis = leftReminderSecond * 1000 + 1000;
                    startCountdown(leftMillis, endTime);
                }
            }
        } else if (isPirated(novelBookShelfItemInfo)) {
            // These branches hide the free-time text, cancel a pending countdown and reset
            // countdownEndTime.
            cancelCountdown();
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("来源：网页");
            }
            if (stateView != null) {
                stateView.setVisibility(View.GONE);
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        } else if (hasBadge(novelBookShelfItemInfo)) {
            // Badge books reach this branch only when they are neither VIP nor web-sourced.
            cancelCountdown();
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("外部导入内容");
            }
            if (stateView != null) {
                stateView.setVisibility(View.GONE);
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        } else if (2 == novelBookShelfItemInfo.contentType) {
            // Content type 2 shows the unread count without the chapter name and no countdown;
            // latest 50 and read 47 give "3章未读".
            cancelCountdown();
            if (subtitleView != null) {
                if (!TextUtils.isEmpty(itemSubTitle)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(itemSubTitle);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            }

            if (stateView != null) {
                stateView.setVisibility(View.VISIBLE);
                if (readChapter >= latestTxtChapter) {
                    stateView.setText("已读完");
                } else {
                    stateView.setText(String.valueOf(latestTxtChapter - readChapter) + "章未读");
                }
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        } else {
            // Any other book uses the VIP subtitle rule, counts unread chapters with "章未读" and the
            // chapter name, and runs the countdown the same way as the VIP branch.
            if (subtitleView != null) {
            	if("完结".equals(novelBookShelfItemInfo.menuName)){
            		subtitleView.setVisibility(View.VISIBLE);
            		subtitleView.setText(String.format("共%s章",latestTxtChapterCount));
            	}else{
            		 if (!TextUtils.isEmpty(itemSubTitle)) {
                         subtitleView.setVisibility(View.VISIBLE);
                         subtitleView.setText(itemSubTitle);
                     } else {
                         subtitleView.setVisibility(View.GONE);
                     }
            	}
               
            }

           
            if(stateView != null){
            	stateView.setVisibility(View.VISIBLE);
            	String latestTxt = novelBookShelfItemInfo.menuName;
            	
            	 if(readChapter >= latestTxtChapter){
                	 stateView.setText(String.format("已读完%s",!TextUtils.isEmpty(latestTxt) ? " · " + latestTxt : ""));
                 }else{
                	 // Example: latest 50, read 47 and chapter name N give "3章未读 · N".
                	 stateView.setText(String.format("%d章未读%s",(latestTxtChapter - readChapter) ,!TextUtils.isEmpty(latestTxt) ? " · " + latestTxt : ""));
                 }
            	
            }

            // 限免
            long endTime = BookShelfManager.getInstance().getTempFreeExpire(novelBookShelfItemInfo.gid);

            // Same end-time check and first-tick alignment as the VIP branch, so a change in the
            // end time restarts the countdown here too.
            if (countdownEndTime != endTime) { // 只有倒计时时间变化了才重新更新
                Handler handler = getHandler();
                if (pendingCountdown != null && handler != null) {
                    handler.removeCallbacks(pendingCountdown);
                    pendingCountdown = null;
                }
                countdownEndTime = endTime;
                long countdownLeft = endTime - System.currentTimeMillis();
                if (countdownLeft <= 0) { // 已经结束了
                    updateTempFreeText(-1);
                } else {
                    long leftMinute = countdownLeft / 60000; // 60 * 1000
                    long leftReminderSecond = (countdownLeft / 1000) - (leftMinute * 60);
                    long leftMillis = leftReminderSecond * 1000 + 1000;
                    startCountdown(leftMillis, endTime);
                }
            }
        }

        // Runs for every kind of book, after the text lines and countdown are set.
        updateDownloadState(novelBookShelfItemInfo);
        updateStatusIcon(novelBookShelfItemInfo, false);
    }

    /**
     * Maps a download state and a segment state to a cover height and an enabled flag, then
     * applies the height through setMode. The one exception is state 0 with no book bound, which
     * returns before setMode. In state 0, a downloadId of 0 or less uses 416 whatever segState is.
     * A segState of 0, below -1 or above 4 keeps the previous coverHeight and enabled flag.
     */
    public void switchUiState(int state, int segState) {
        switch (state) {
            case 0:
                if (bookData == null) {
                    return;
                }
                if (bookData.downloadId <= 0) {
                    coverHeight = 416;
                    BookDirs.logDebug("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS 老版文件");
                    setEnabled(true);
                } else if (segState == -1) {
                    BookDirs.logDebug("NovelBookShelfItemView", "switchUIState",
                            " Download  STATUS_SUCCESS seg STATUS_SEGMENT_FAIL");
                    coverHeight = 416;
                    setEnabled(true);
                } else if (segState == 4) {
                    BookDirs.logDebug("NovelBookShelfItemView", "switchUIState",
                            " Download  STATUS_SUCCESS seg STATUS_SEGMENT_SUCCESS");
                    coverHeight = 416;
                    setEnabled(true);
                } else if (segState == 1
                        || segState == 2
                        || segState == 3) {
                    BookDirs.logDebug("NovelBookShelfItemView", "switchUIState",
                            " Download  STATUS_SUCCESS seg STATUS_SEGMENT_INIT");
                    // Segment states 1 to 3 show a full progress bar and keep the row disabled.
                    coverHeight = 352;
                    if (progressBar != null) {
                        progressBar.setProgress(100);
                    }
                    setEnabled(false);
                }
                break;
            case 3:
                BookDirs.logDebug("NovelBookShelfItemView", "switchUIState", " Download  STATUS_FAIL ");
                coverHeight = 371;
                setEnabled(false);
                break;
            case 2:
                BookDirs.logDebug("NovelBookShelfItemView", "switchUIState", " Download  STATUS_PAUSE ");
                coverHeight = 370;
                setEnabled(false);
                break;
            case 1:
                BookDirs.logDebug("NovelBookShelfItemView", "switchUIState", " Download  STATUS_RUNNING ");
                coverHeight = 370;
                setEnabled(false);
                break;
            default:
                // Unknown states reset the height to 416 but leave the enabled flag as it was.
                coverHeight = 416;
                break;
        }
        // setMode gets coverHeight, which still holds the last value any case assigned.
        setMode(coverHeight);

    }

    /**
     * Draws the text for endTime at once. While endTime is still in the future, it queues a
     * ShelfItemRefresher for this row after firstMillis and keeps it in pendingCountdown so that
     * it can be removed later. bookData must be bound, since the log line reads its title.
     */
    public final void startCountdown(long firstMillis, long endTime) {

        Logger.logDebug("NovelLinearBookShelfItemView", "限免倒计时更新 name = " + bookData.itemTitle + " firstDelay = " + firstMillis);
        updateTempFreeText(endTime);

        if (endTime > System.currentTimeMillis()) {
            pendingCountdown = new ShelfItemRefresher(this, endTime);
            postDelayed(pendingCountdown, firstMillis);
        }
    }

    /**
     * Formats endTime with the limited-free prefix from resources and shows the result, or hides
     * the line when the formatted text is empty; setData passes -1 for an ended countdown. Nothing
     * changes unless both coverView and tempFreeText exist, and each call resets the cover banner
     * to "none".
     */
    public final void updateTempFreeText(long endTime) {
        if (coverView == null || tempFreeText == null) {
            return;
        }
        String tempFreeTxt = NovelUtils.formatRemainingTime(NovelAppHelper.getContext().getResources().getString(R.string.novel_temp_free_prefix), endTime);

        if (coverView != null) {
            coverView.setBannerState("none");
        }

        if (!TextUtils.isEmpty(tempFreeTxt)) {
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.VISIBLE);
                tempFreeText.setText(tempFreeTxt);
            }
        } else {
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values set while the bar is hidden are dropped, so the bar shows only progress reported
     * after it is visible.
     */
    public void setProgress(int value) {
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setProgress(value);
        }
    }

    /**
     * Left empty, so inThisWeek has no effect on this row.
     */
    @Override
    public void setNew(boolean inThisWeek) {

    }

    /**
     * Reapplies every theme color and drawable from resources. The selector is mutated before
     * states are added, so these layers do not change other drawables loaded from the same
     * resource. Pressed is added before the empty set because the first matching set wins and an
     * empty set matches any state.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void refresh() {
        Logger.logDebug("Night", "NovelLinearBookShelfItemViewonNightModeChanged");
        if (coverContainer != null) {
            StateListDrawable stateListDrawable = (StateListDrawable) novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_private_item_button_selector).mutate();
            stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, novel.ui.NovelUtils.getResourceDrawable(R.color.GC72));
            stateListDrawable.addState(new int[] {}, novel.ui.NovelUtils.getResourceDrawable(R.color.GC9));
            coverContainer.setBackground(stateListDrawable);
        }
        if (coverView != null) {
            coverView.setStrokeColor(novel.ui.NovelUtils.getResourceColor(R.color.GC59));
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_b1b1b1));
        }
        if (retryButton != null) {
            retryButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_f1840f));
        }
        if (resumeButton != null) {
            resumeButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_76b316));
        }
        if (pauseButton != null) {
            pauseButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_b1b1b1));
        }

        if (titleView != null) {
            titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC1));
        }
        if (subtitleView != null) {
            subtitleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC4));
        }
        if (stateView != null) {
            stateView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC4));
        }
        if (updateView != null) {
            updateView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC4));
        }

        if (statusView != null) {
            statusView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC14));
        }

        if (tempFreeText != null) {
            tempFreeText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC1));
        }
        if (checkBox != null) {
            checkBox.setSelectDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        }

        if(playIconView != null){
            playIconView.setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_tts_shelf_item_cover_icon));
        }
    }

    /**
     * Entering edit mode on a row whose coverHeight is not 416 lays it out at 416 and swaps both
     * text lines for fixed resource strings. Leaving edit mode applies coverHeight again, which
     * this method never changes. The swapped texts stay until the next setData.
     */
    @Override
    public void setShowCheckBox(boolean show) {
        super.setShowCheckBox(show);
        if (show) { // 编辑模式
            if (coverHeight != 416) {
                setMode(416);

                if (subtitleView != null) {
                    subtitleView.setText(R.string.novel_newest);
                }

                if (stateView != null) {
                    stateView.setText(R.string.novel_no_updatetime);
                }
            }
        } else {
            if (coverHeight != 416) {
                setMode(coverHeight);
            }

        }
    }

    /**
     * Unqueues the refresher through the view's own removeCallbacks and resets countdownEndTime to
     * -1, so a later bind with any other end time differs from it and restarts the countdown.
     */
    private void cancelCountdown() {
        if (pendingCountdown != null) {
            removeCallbacks(pendingCountdown);
            pendingCountdown = null;
        }
        countdownEndTime = -1;
    }

    /**
     * Resumes a countdown that onDetachedFromWindow cleared, if its end time is still ahead,
     * aligning the first tick as setData does: 125,500 ms left gives 125 % 60 = 5 and a 6,000 ms
     * delay. It needs bookData, which startCountdown reads for its log.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        long countdownLeft = countdownEndTime - System.currentTimeMillis();
        if (pendingCountdown == null && bookData != null && countdownLeft > 0) {
            long leftReminderSecond = (countdownLeft / 1000) % 60;
            startCountdown(leftReminderSecond * 1000 + 1000, countdownEndTime);
        }
    }

    /**
     * Drops the queued countdown so the refresher does not keep running for a detached view.
     * pendingCountdown is cleared and countdownEndTime kept, so onAttachedToWindow starts the
     * countdown again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = getHandler();
        if (pendingCountdown != null && handler != null) {
            handler.removeCallbacks(pendingCountdown);
            pendingCountdown = null;
        }
    }
}
