/*
 * A full-screen listen-to-book player screen. onCreate sets the slide-up transition, drops out
 * early on a bad intent, then inflates the layout, binds views, applies the theme and builds a
 * LocalBroadcastSender in loadIntent that serves as its presenter. That presenter drives the
 * screen through the PageController setters, whose generic names map onto specific widgets
 * (setTitle feeds the blurred background, setIcon the elapsed-time text, setFlag the VIP strip),
 * while button taps flow back through onClick to presenter methods. The play container is wrapped
 * in a DragViewLayout whose offset callbacks recolor the background and set ReaderState.dirty, and
 * a finished drag either animates the panel away or finishes at once.
 */
package com.baidu.searchbox.novel.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import novel.voice.ReaderMessageSender;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;
import com.baidu.searchbox.novel.reader.tts.view.GlobalTtsReadCurrentPositionView;
import com.baidu.searchbox.novel.reader.tts.view.ScrollDragView;
import com.baidu.searchbox.novel.reader.tts.view.SeekBarTipView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;

import app.novel.dialog2.PageController;

import app.novel.act.BroadcastSender;
import app.novel.act.LottieLoader;

import app.novel.download.VoicePlayerCloseAnimator;
import app.novel.download.VoicePlayerLayoutListener;
import app.novel.download.VoiceTouchListener;

import app.novel.stats.DownloadStatsManager;

import novel.ui.NovelUtils;
import app.novel.util.ScreenUtils;


import app.activity2.ActivityUtils;
import page.PageExtra;
import vendor.vendor.core.common.payment.info.PayInfo;

import app.novel.home.BookShelfManager;

import contract.VoicePresenter;

import app.reader.ReadProgress;
import app.player.state.PlayerState;

import app.runtime.NightModeUtils;

import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import qe.LocalBroadcastSender;
import qe.VipStateListener;

import tts.countdown.CountdownManager;
import tts.player.TtsPlayerController;

import app.novel.anim.CubicBezierInterpolator;

import java.util.ArrayList;

import app.novel.core.framework.BaseNovelActivity;

/**
 * 听书播放界面
 */
public class NovelVoicePlayerActivity extends BaseNovelActivity implements View.OnClickListener, PageController {
    //头部
    public TextView chapterNameView;//本章标题

    //书籍信息
    public TextView bookNameView;//书籍标题
    public NovelContainerImageView bookCoverView;//书籍封面

    //工具栏
    public LinearLayout backLayout;
    public NovelSelectorImageButton backButton;
    public TextView textContentButton;//文字内容
    public NovelSelectorImageButton catalogButton;//目录
    public RelativeLayout catalogLayout;
    public NovelSelectorImageButton timbreButton;//音色
    public RelativeLayout speedLayout;
    public NovelSelectorImageButton speedButton;//听书速度
    public RelativeLayout timbreLayout;
    public NovelSelectorImageButton bookshelfButton; //书架
    public RelativeLayout bookshelfLayout;
    public TextView catalogLabel;//目录
    public TextView timbreLabel;//音色
    public TextView speedLabel;//听书速度
    public TextView bookshelfLabel;//书架

    //进度条
    public RelativeLayout seekBarContainer;
    public TextView currentTimeView;//当前时间
    public TextView totalTimeView;//总时长
    public SeekBar seekBar;//进度条
    public SeekBarTipView seekBarTipView;//进度条提示

    //播放控制栏
    public LottieAnimationView playButton;//播放/暂停
    public NovelSelectorImageButton previousButton;//上一段/章节
    public NovelSelectorImageButton nextButton;//下一段/章节
    public NovelSelectorImageButton bookCityButton;//书城
    public TextView bookCityLabel;//书城
    public NovelSelectorImageButton timerButton;//定时
    public TextView timerLabel;//定时

    //开通VIP
    public RelativeLayout openVipLayout;
    public TextView openVipButton;//开通VIP的button
    public TextView openVipInfoView;//开通VIP的text

    //背景
    public BlurSimpleDraweeView blurBackgroundView;//背景

    //其他
    public FrameLayout rootContainer;

    /**
     * Both presenter fields point to the same LocalBroadcastSender after loadIntent. presenterImpl
     * is used for lifecycle calls (onViewCreated, onResume, onPause, detachView) and presenter for
     * click actions; setPresenter replaces only presenter.
     */
    public VoicePresenter presenterImpl;
    public VoicePresenter presenter;
    /**
     * Set to true only on devices below API 23, where the window gets FLAG_FULLSCREEN instead of a
     * transparent status bar.
     */
    public boolean legacyStatusBar;

    //增加滑动
    public DragViewLayout dragViewLayout;
    public RelativeLayout playContainer;

    /**
     * Shown for 1000 by showReadPosition and dismissed once a tap on it has asked the presenter to
     * locate the current position.
     */
    public GlobalTtsReadCurrentPositionView currentPositionView;

    /**
     * Required by PageController; onResume passes this value to ActivityUtils.isActivityDead
     * before it starts the book-detail request.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Searches the activity's own content view; it is a shortcut for findViewOf with no root view.
     */
    public <T extends View> T findViewById2(int resourceId, boolean isRegisterClick) {
        return findViewOf(null, resourceId, isRegisterClick);
    }

    /**
     * The cast to T is unchecked, so a wrong target type only fails where the result is assigned.
     * The activity is registered as click listener only when the view exists and isRegisterClick
     * is true, and a missing id returns null, which is why every later use of a view checks for
     * null.
     */
    public <T extends View> T findViewOf(View rootView, int resourceId, boolean isRegisterClick) {
        T view;
        if (rootView == null) {
            view = (T) findViewById(resourceId);
        } else {
            view = (T) rootView.findViewById(resourceId);
        }
        if (view != null && isRegisterClick) {
            view.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Must run after setContentLayout, because every lookup goes through the inflated layout.
     * Views passed true here are the ones that onClick compares against.
     */
    public final void bindViews() {
        blurBackgroundView = (BlurSimpleDraweeView) findViewById2(R.id.novel_voice_bdv_root_bg, false);
        backButton = findViewById2(R.id.novel_voice_iv_back, true);
        backLayout = findViewById2(R.id.novel_voice_ll_back, false);
        chapterNameView = (TextView) findViewById2(R.id.novel_voice_tv_chapter_name, true);
        bookNameView = (TextView) findViewById2(R.id.novel_voice_tv_book_name, true);
        bookCoverView = findViewById2(R.id.novel_voice_sdv_book, true);
        textContentButton = (TextView) findViewById2(R.id.novel_voice_tv_text_content, true);
        catalogButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_catalog, true);
        catalogLayout = findViewById2(R.id.novel_voice_rl_catalog, true);
        timbreButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_timbre, true);
        timbreLayout = findViewById2(R.id.novel_voice_rl_timbre, true);
        speedButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_speed, true);
        speedLayout = findViewById2(R.id.novel_voice_rl_speed, true);
        bookshelfButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_bookshelf, true);
        bookshelfLayout = findViewById2(R.id.novel_voice_rl_bookshelf, true);
        catalogLabel = (TextView) findViewById2(R.id.novel_voice_tv_catalog, false);
        timbreLabel = (TextView) findViewById2(R.id.novel_voice_tv_timbre, false);
        speedLabel = (TextView) findViewById2(R.id.novel_voice_tv_speed, false);
        bookshelfLabel = (TextView) findViewById2(R.id.novel_voice_tv_bookshelf, false);
        //Seekbar
        seekBarContainer = findViewById2(R.id.novel_voice_rl_seekbar_container, false);
        currentTimeView = (TextView) findViewById2(R.id.novel_voice_tv_current_time, false);
        totalTimeView = (TextView) findViewById2(R.id.novel_voice_tv_total_time, false);
        seekBar = (SeekBar) findViewById2(R.id.novel_voice_sb_seekbar, false);
        seekBarTipView = (SeekBarTipView) findViewById2(R.id.novel_voice_sbtv_tip, false);
        //扩大进度条的触摸区域
        bindTouchListener(seekBarContainer, seekBar, 15, 5);
        if (null != seekBar) {
            // Seek bar drags go straight to the TtsPlayerController singleton, not through the
            // presenter.
            seekBar.setOnSeekBarChangeListener(TtsPlayerController.getInstance());
        }
        //播放控制栏
        FrameLayout controllerBar = findViewById2(R.id.novel_voice_fl_play_wrapper, false);
        playButton = (LottieAnimationView) findViewById2(R.id.novel_voice_lav_play, true);
        previousButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_previous, true);
        nextButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_next, true);
        bookCityButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_book_city, true);
        bookCityLabel = (TextView) findViewById2(R.id.novel_voice_tv_book_city, false);
        timerButton = (NovelSelectorImageButton) findViewById2(R.id.novel_voice_sib_timer, true);
        timerLabel = (TextView) findViewById2(R.id.novel_voice_tv_timer, false);
        //开通VIP
        openVipLayout = (RelativeLayout) findViewById2(R.id.novel_voice_rl_open_vip, true);
        openVipButton = (TextView) findViewById2(R.id.novel_voice_tv_open_vip, true);
        openVipInfoView = (TextView) findViewById2(R.id.novel_voice_tv_open_vip_info, false);
        ScrollDragView scrollView = findViewById2(R.id.novel_voice_sv_background, false);

        rootContainer = findViewById2(R.id.novel_voice_fl_root_container, false);
        playContainer = findViewById2(R.id.novel_voice_rl_play_container, false);

        currentPositionView = findViewById2(R.id.novel_read_current_position, true);

        // The global-layout listener is hung on backLayout's tree and is handed the whole
        // activity; backLayout is used without a null check.
        ViewTreeObserver observer = backLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new VoicePlayerLayoutListener(this));
    }

    /**
     * 换肤
     */
    public final void applyTheme() {
        if (null != backButton) {
            backButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_back_icon));
        }
        if (null != chapterNameView) {
            chapterNameView.setTextColor(NovelUtils.getResourceColor(R.color.NC70));
        }
        if (null != bookNameView) {
            // In night mode the book name uses the fixed gray 0xff666666 instead of a resource
            // color.
            bookNameView.setTextColor(NightModeUtils.isActive() ? 0xff666666 : NovelUtils.getResourceColor(R.color.NC198));
        }
        if (null != textContentButton) {
            textContentButton.setTextColor(NovelUtils.getResourceColor(R.color.NC70));
            textContentButton.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_voice_button_bg));
        }
        if (null != catalogButton) {
            catalogButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_catalog_icon));
        }
        if (null != timbreButton) {
            timbreButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_timbre_icon));
        }
        if (null != speedButton) {
            speedButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_speed_icon));
        }
        if (null != bookshelfButton) {
            bookshelfButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_bookshelf_icon));
        }
        if (null != catalogLabel) {
            catalogLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC198));
        }
        if (null != timbreLabel) {
            timbreLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC198));
        }
        if (null != speedLabel) {
            speedLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC198));
        }
        if (null != bookshelfLabel) {
            bookshelfLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC198));
        }
        if (null != currentTimeView) {
            currentTimeView.setTextColor(NovelUtils.getResourceColor(R.color.NC219));
        }
        if (null != totalTimeView) {
            totalTimeView.setTextColor(NovelUtils.getResourceColor(R.color.NC219));
        }
        if (null != seekBar) {
            seekBar.setProgressDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_seekbar_progress));
            seekBar.setThumb(NovelUtils.getResourceDrawable(R.drawable.novel_voice_seekbar_thumb));
        }
        if (null != playButton) {
            // Starts the play button on the pause icon; updatePlayState and animatePlayState
            // change it later according to the player state.
            playButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_pause_icon));
        }
        if (null != previousButton) {
            previousButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_previous_icon));
        }
        if (null != nextButton) {
            nextButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_next_icon));
        }
        if (null != bookCityButton) {
            bookCityButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_book_city_icon));
        }
        if (null != bookCityLabel) {
            bookCityLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC219));
        }
        if (null != timerButton) {
            timerButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_timer_icon));
        }
        if (null != timerLabel) {
            timerLabel.setTextColor(NovelUtils.getResourceColor(R.color.NC219));
        }
        if (null != openVipButton) {
            openVipButton.setTextColor(NovelUtils.getResourceColor(R.color.NC207));
            openVipButton.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_voice_bt_vip_bg));
        }
        if (null != openVipLayout) {
            // The Lottie asset name depends on night mode and is loaded into openVipLayout. Its
            // padding is then zeroed.
            new LottieLoader().load(this, getResources(), openVipLayout, NightModeUtils.isActive() ? "novel_voice_open_vip_bg_night" : "novel_voice_open_vip_bg");
            openVipLayout.setPadding(0, 0, 0, 0);
        }
        if (null != openVipInfoView) {
            openVipInfoView.setTextColor(NovelUtils.getResourceColor(R.color.NC207));
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        // Re-skins every bound view after the base class has handled the mode switch.
        applyTheme();
    }

    /**
     * habitHeight and touchableHeight are in dp and are converted to pixels with
     * ScreenUtils.dpToPx before the listener is built.
     */
    public void bindTouchListener(final View bindView,final View touchView, final int habitHeight, final int touchableHeight) {
        final int habitPx = ScreenUtils.dpToPx(habitHeight);
        final int touchablePx = ScreenUtils.dpToPx(touchableHeight);
        bindView.setOnTouchListener(new VoiceTouchListener(this, touchView, habitPx, touchablePx));
    }

    /**
     * Steps run in order: transition, super, intent check, layout, window flags, bindViews,
     * applyTheme, loadIntent, reader message, drag layout, presenter notification. bindViews must
     * come before applyTheme and initDragLayout, which both read the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the intent check, so the custom slide animations
        // are set even when the activity finishes at once.
        setTransition();
        super.onCreate(savedInstanceState);
        // On an invalid intent the activity finishes before any layout is set, so every view field
        // and presenterImpl stay null. onDestroy checks validateIntent again to skip detaching in
        // that case.
        if (!validateIntent()) {
            finish();
            return;
        }
        setContentLayout();
        setSlideBackEnabled(false);
        // From API 23 the app draws a transparent status bar under a layout-fullscreen decor. Day
        // mode adds LIGHT_STATUS_BAR so the icons turn dark, and night mode leaves it out so they
        // stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (NightModeUtils.isActive()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            // Below API 23 the status bar is hidden with FLAG_FULLSCREEN instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            legacyStatusBar = true;
        }
        bindViews();
        applyTheme();
        loadIntent(getIntent());
        // Posted through the ReaderMessageSender singleton with a null payload, after loadIntent
        // has registered this activity as ReaderState's player.
        ReaderMessageSender.getInstance().sendMessage("READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST",null);
        initDragLayout();
        // Tells the presenter the view is ready only after views, theme, intent and drag layout
        // are all in place.
        if (null != presenterImpl) {
            ((LocalBroadcastSender) presenterImpl).onViewCreated();
        }
    }

    /**
     * Each call builds a new LocalBroadcastSender, onNewIntent included, so the earlier presenter
     * is dropped from both fields. The sender keeps this activity in its view field, which
     * onResume reads back.
     */
    public final void loadIntent(Intent intent) {
        LocalBroadcastSender sender = new LocalBroadcastSender();
        presenterImpl = sender;
        presenter = sender;
        sender.view = this;
        setPresenter(sender);
        // ReaderState's player is pointed at this activity. The sender then gets a new
        // subscribedEvents list holding exactly 1000, 1001, 1002 and 1003 before it handles the
        // intent.
        ReaderState.getInstance().player = this;
        (sender.subscribedEvents = new ArrayList<>()).add(Integer.valueOf(1000));
        sender.subscribedEvents.add(Integer.valueOf(1001));
        sender.subscribedEvents.add(Integer.valueOf(1002));
        sender.subscribedEvents.add(Integer.valueOf(1003));
        ((LocalBroadcastSender) presenterImpl).handleIntent(intent);
    }

    /**
     * playContainer is moved out of rootContainer into the new DragViewLayout, which is then put
     * back at index 0, so it is drawn beneath rootContainer's other children. A minimum top value
     * of 0 is set before init.
     */
    public void initDragLayout() {
        if (null != rootContainer) {
            dragViewLayout = new DragViewLayout(this);
            dragViewLayout.setTopMinValue(0);
            dragViewLayout.setOnCloseListener(new DragViewLayout.OnCloseListener() {
                // Three cases by offset. Positive: root transparent, window mask set to GC11,
                // dirty true. Zero: root white, mask cleared, dirty false. Negative: root GC11,
                // mask cleared, dirty false.
                @Override
                public void onOffsetChanged(int offset) {
                    //显示遮罩
                    if (offset > 0) {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_transparent));
                        setDragBackgroundColor(NovelVoicePlayerActivity.this, NovelUtils.getResourceColor(R.color.GC11));
                        ReaderState.getInstance().dirty = true;
                    } else if (offset == 0) {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelUtils.getResourceColor(R.color.ffffff));
                        hideDragBackground(NovelVoicePlayerActivity.this);
                        ReaderState.getInstance().dirty = false;
                    } else {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelUtils.getResourceColor(R.color.GC11));
                        showDragBackground(NovelVoicePlayerActivity.this);
                        ReaderState.getInstance().dirty = false;
                    }
                }

                // A downward close animates the panel out from its current offset, while any other
                // close finishes right away. In both cases dirty is reset afterwards.
                @Override
                public void onClose(int offset, boolean isSlideDown) {
                    if (isSlideDown) {
                        slideOut(offset);
                    } else {
                        NovelVoicePlayerActivity.this.close();
                    }
                    ReaderState.getInstance().dirty = false;
                }

                // Dragging is allowed in every state.
                @Override
                public boolean canDrag() {
                    return true;
                }
            });
            // The container must leave its old parent first, because ViewGroup.addView throws
            // IllegalStateException for a child that already has a parent.
            rootContainer.removeView(playContainer);
            dragViewLayout.addView(playContainer);
            rootContainer.addView(dragViewLayout, 0);
            // Runs after the drag layout is attached to rootContainer.
            dragViewLayout.init();
        }
    }

    /**
     * The argument named duration is used as a pixel offset, not a time. The panel moves down from
     * 0 to rootContainer's height minus that offset over 320 ms. With a height of 2000 and an
     * offset of 600, it travels 1400 px.
     */
    @SuppressLint("NewApi")
    public void slideOut(final int duration) {
        // All four transition ids are set to 0 here, replacing the slide resources from
        // setTransition for this exit.
        setTransitionAnimations(0, 0, 0, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationY = null;

        translationY = ObjectAnimator.ofFloat(playContainer, View.TRANSLATION_Y, 0, rootContainer.getHeight() - duration);

        translationY.setDuration(320);
        // Cubic-bezier control points (0.4, 0.0) and (0.2, 1.0) give a fast start and a gentle
        // stop.
        translationY.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animatorSet.play(translationY);
        // VoicePlayerCloseAnimator receives this activity as its animation listener.
        animatorSet.addListener(new VoicePlayerCloseAnimator(this));
        animatorSet.start();
    }

    //设置自己独有的展开或退出的动画
    public void setTransition() {
        //从下往上弹出的界面动画
        try {
            // Passes an enter slide-up, a stay animation, 0 and an exit slide-down. Any Throwable
            // is printed and swallowed, so a failure here does not stop onCreate.
            setTransitionAnimations(R.anim.novel_slide_voice_from_bottom_to_top,
                    R.anim.novel_slide_voice_stay, 0,
                    R.anim.novel_slide_voice_from_top_to_bottom);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setContentLayout() {
        setContentView(R.layout.activity_novel_voice_player);
    }

    /**
     * Every registered view shares one BroadcastSender.isFastClick(1000L) check, which drops the
     * tap when it reports true. Layouts and their inner buttons route to the same action because
     * both were registered.
     */
    @Override
    public void onClick(View view) {
        if (BroadcastSender.isFastClick(1000L)) {
            return;
        }
        //头部
        if (view == backButton) {
            // Back finishes the activity directly, without going through the presenter.
            finish();
        } else if (view == textContentButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).openTextContent();
            }
        }

        //工具栏
        else if (view == catalogLayout || view == catalogButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).openCatalog();
            }
        } else if (view == timbreLayout || view == timbreButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).showTimbreDialog();
            }
        } else if (view == speedLayout || view == speedButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).showSpeedDialog();
            }
        } else if (view == bookshelfLayout || view == bookshelfButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).onBookshelfClick();
            }
        }
        //播放
        else if (view == playButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).togglePlay();
            }
        } else if (view == previousButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).playPrevious();
            }
        } else if (view == nextButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).playNext();
            }
        } else if (view == bookCityButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).openBookCity();
            }
        } else if (view == timerButton) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).showTimerDialog();
            }
        } else if (view == openVipButton || view == openVipLayout) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).openVip();
            }
        } else if (view == currentPositionView) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).locateCurrentPosition();
                // The position hint is dismissed only when a presenter exists to handle the locate
                // request.
                currentPositionView.dismiss();
            }
        } else if (view == chapterNameView) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).onChapterNameClick();
            }
        } else if (view == bookNameView) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).onBookNameClick();
            }
        } else if (view == bookCoverView) {
            if (null != presenter) {
                ((LocalBroadcastSender) presenter).onBookCoverClick();
            }
        }
    }

    /**
     * validateIntent is checked again so that an instance which finished in onCreate, and has no
     * presenter, skips detachView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (validateIntent()) {
            if (null != presenterImpl) {
                ((LocalBroadcastSender) presenterImpl).detachView(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced only when it carries a non-null ReadProgress under
        // book_info. loadIntent still runs with the new intent either way and builds a fresh
        // presenter.
        ReadProgress book = (ReadProgress) intent.getSerializableExtra("book_info");
        if (book != null) {
            this.setIntent(intent);
        }
        loadIntent(intent);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The PageController setters below map onto unrelated-looking widgets. Here the string becomes
     * the blurred background's image URI.
     */
    @Override
    public void setTitle(String title) {
        if (null != blurBackgroundView) {
            blurBackgroundView.setBlurURI(title);
        }
    }

    @Override
    public void setDescription(String description) {
        // The description string is loaded as the book cover image URI.
        if (null != bookCoverView) {
            bookCoverView.setImageURI(description);
        }
    }

    @Override
    public void setIcon(String icon) {
        // The icon string is shown as the elapsed-time text.
        if (null != currentTimeView) {
            currentTimeView.setText(icon);
        }
    }

    @Override
    public void setMessage(String message) {
        // The message string is shown as the timbre label.
        if (null != timbreLabel) {
            timbreLabel.setText(message);
        }
    }

    @Override
    public void setButtonText(String buttonText) {
        // The button text is shown as the total-duration text.
        if (null != totalTimeView) {
            totalTimeView.setText(buttonText);
        }
    }

    @Override
    public void setSeekBarMax(int progress) {
        if (null != seekBar) {
            seekBar.setMax(progress);
        }
    }

    @Override
    public void setMaxCount(int maxCount) {
        // maxCount is used as the seek bar's current progress, and the secondary progress is reset
        // to 0.
        if (null != seekBar) {
            seekBar.setProgress(maxCount);
            seekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void showMessage(int current, int max, String msg) {
        if (null != seekBarTipView) {
            // The tip appears only when max is positive and current is below it. With current 30
            // and max 100 it is shown; with current 100 and max 100, or with max 0, nothing
            // happens.
            if (max > 0 && current < max) {
                seekBarTipView.updatePosition(current, max);
                seekBarTipView.showTip(msg);
            }
        }
    }

    @Override
    public void showReadPosition(String subText) {
        // Sets the hint text and shows the position view with 1000 and true.
        if (null != currentPositionView) {
            currentPositionView.setSubText(subText);
            currentPositionView.show(1000, true);
        }
    }

    @Override
    public void setSubtitle(String subTitle) {
        if (null != timerLabel) {
            timerLabel.setText(subTitle);
        }
    }

    @Override
    public void setSubtitleVisible(boolean flag) {
        // true switches the bookshelf button to the go-to-bookshelf icon and label, and false to
        // the add-to-bookshelf pair. Unlike the other setters, neither view is null-checked.
        if (flag) {
            bookshelfButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_go_bookshelf_icon));
            bookshelfLabel.setText("去书架");
        } else {
            bookshelfButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_bookshelf_icon));
            bookshelfLabel.setText("加入书架");
        }
    }

    @Override
    public void setFooter(String footer) {
        // The footer string is shown as the chapter title.
        if (null != chapterNameView) {
            chapterNameView.setText(footer);
        }
    }

    @Override
    public void setHint(String hint) {
        // The hint string is shown as the book title.
        if (null != bookNameView) {
            bookNameView.setText(hint);
        }
    }

    @Override
    public void setFlag(int mFlag, boolean isVip) {
        // overdue is the text for VIP users and value the text for others. mFlag 0 swaps both
        // texts, mFlag 1 changes only value, and any other flag keeps the defaults. For example,
        // mFlag 1 with isVip false shows the full-book text with the button visible, while mFlag 2
        // with isVip true shows the privilege-active text and hides the button.
        if (null != openVipInfoView && null != openVipButton) {
            String overdue = "VIP免广告畅听特权生效中";
            String value = "VIP预计每月可省￥107.68";
            if (mFlag == 0) {
                overdue = "您可专享VIP多角色朗读功能";
                value = "VIP多角色朗读，听书更生动";
            } else if (1 == mFlag){
                value = "VIP免广告畅听全本";
            }
            String txt = isVip ? overdue : value;
            openVipInfoView.setText(txt);
            openVipButton.setVisibility(isVip ? View.GONE : View.VISIBLE);
        }
    }

    @Override()
    public void setCancelable(boolean cancelable) {
        // cancelable picks the normal or disabled previous icon and sets clickability to match.
        if (null != previousButton) {
            previousButton.setImageDrawable(cancelable ? NovelUtils.getResourceDrawable(R.drawable.novel_voice_previous_icon) : NovelUtils.getResourceDrawable(R.drawable.novel_voice_previous_disablse_icon));
            previousButton.setClickable(cancelable);
        }
    }

    @Override
    public void setHintVisible(boolean visible) {
        // visible picks the normal or disabled next icon and sets clickability to match.
        if (null != nextButton) {
            nextButton.setImageDrawable(visible ? NovelUtils.getResourceDrawable(R.drawable.novel_voice_next_icon) : NovelUtils.getResourceDrawable(R.drawable.novel_voice_next_disablse_icon));
            nextButton.setClickable(visible);
        }
    }

    @Override
    public void setPresenter(VoicePresenter presenter) {
        // Only presenter is replaced; presenterImpl keeps the sender created in loadIntent.
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the drag flag, since the screen comes back undragged.
        ReaderState.getInstance().dirty = false;
        // A non-empty countdown label from CountdownManager overwrites the timer label; timerLabel
        // is not null-checked here.
        String label = CountdownManager.label;
        if (!TextUtils.isEmpty(label)) {
            timerLabel.setText(label);
        }
        if (null != presenterImpl) {
            LocalBroadcastSender sender = (LocalBroadcastSender) presenterImpl;
            // Back from a VIP purchase, the presenter marks the round trip as returned.
            sender.onResume();
            // The sender's stored view is this activity after loadIntent; the request below is
            // made only while that activity is not dead.
            PageController pageView = sender.view;
            //界面仍有效时按当前书籍id发起请求
            if (pageView != null && !ActivityUtils.isActivityDead(pageView.getActivity())) {
                // This NovelUtils is the one in the account package, not the imported one. Only a
                // positive parsed book id starts the detail fetch, whose result goes to a
                // VipStateListener wrapping the sender.
                long bookId = account.NovelUtils.parseLongOrDefault(ReaderState.getInstance().getBookId());
                if (bookId > 0L) {
                    BookShelfManager.getInstance().fetchBookDetail(bookId, new VipStateListener(sender));
                }
            }
            // Runs whenever a presenter exists, whether or not a fetch was started.
            PlaybackController.getInstance().setNeedsReload(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the presenter created in loadIntent.
        if (null != presenterImpl) {
            ((LocalBroadcastSender) presenterImpl).onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void animatePlayState(PlayerState state) {
        // One of four Lottie assets is chosen: PLAYING uses a play-to-pause file and every other
        // state a pause-to-play file, each with a night variant. clearAnimation first stops any
        // loading rotation.
        String lottieURL;
        if (state == PlayerState.PLAYING) {
            lottieURL = NightModeUtils.isActive() ? "lottie/voice/play_to_pause_night.json" :"lottie/voice/play_to_pause.json";
        } else {
            lottieURL = NightModeUtils.isActive() ? "lottie/voice/pause_to_play_night.json" :"lottie/voice/pause_to_play.json";
        }
        if (null != playButton) {
            playButton.clearAnimation();
            NovelUtils.loadLottieAnimation(playButton, lottieURL, null, 1.0f, 0, 0, null);
        }
    }

    @Override
    public void updatePlayState(PlayerState state) {
        // PAUSE, STOP, STOP_WITH_CHAPTER_END and PAUSE_PLAYING show the play icon, PLAYING shows
        // the pause icon, and REFRESHING shows a loading icon spun with a linear rotation. Any
        // other state only clears the animation and leaves the icon unchanged.
        if (null == playButton) {
            return;
        }
        playButton.clearAnimation();
        if (state == PlayerState.PAUSE || state == PlayerState.STOP || state == PlayerState.STOP_WITH_CHAPTER_END || state == PlayerState.PAUSE_PLAYING) {
            if (state == PlayerState.PAUSE_PLAYING) {
                DownloadStatsManager.getInstance().isActive();
            }
            playButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_play_icon));
        } else if (state == PlayerState.PLAYING) {
            playButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_pause_icon));
        } else if (state == PlayerState.REFRESHING) {
            //动画
            playButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_play_loading));
            Animation rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.novel_voice_play_loading);
            rotationAnimation.setInterpolator(new LinearInterpolator());
            playButton.startAnimation(rotationAnimation);
        }
    }

    /**
     * 展开拖拽背景
     */
    public static void showDragBackground(NovelVoicePlayerActivity activity) {
        activity.clearMask();
    }

    /**
     * 隐藏拖拽背景
     */
    public static void hideDragBackground(NovelVoicePlayerActivity activity) {
        activity.clearMask();
    }

    /**
     * Used by the drag listener to tint the window behind the panel while it is dragged down.
     */
    public static void setDragBackgroundColor(NovelVoicePlayerActivity activity, int color) {
        activity.setMaskColor(color);
    }

    /** The voice page has no pay info, extra or label of its own to show. */
    @Override
    public void bindPayInfo(PayInfo payInfo) {
    }

    @Override
    public void setPayInfo(PayInfo payInfo) {
    }

    @Override
    public void setExtra(PageExtra extra) {
    }

    @Override
    public void setLabel(String label) {
    }

    /** Clears the color shown behind the dragged panel (the window background). */
    public void clearMask() {
        setBaseBackground(android.graphics.Color.TRANSPARENT);
    }

    /** Colors the window background that shows behind the dragged panel. */
    public void setMaskColor(int color) {
        setBaseBackground(color);
    }

    /**
     * Static accessor used by the drag listener to recolor the root container.
     */
    public static FrameLayout getRootContainer(NovelVoicePlayerActivity activity) {
        return activity.rootContainer;
    }

    public static LinearLayout getBackLayout(NovelVoicePlayerActivity activity) {
        return activity.backLayout;
    }
}
