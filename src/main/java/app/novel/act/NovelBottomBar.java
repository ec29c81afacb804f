/*
 * Shared controller for the reader's bottom bar. It inflates a layout with a normal text, a
 * looming text and two icons, and reacts to clicks and night mode changes. Callers feed it through
 * applyBottomData, requestData and showStep, which post SetImagesTask, SetTextColorTask,
 * SetBottomTextTask and BottomShowTask to the main thread; those tasks reach its state through the
 * static accessors. A click acts according to mode, and the animation helpers swap the two texts,
 * bounce the icons or fade out the text.
 */
package app.novel.act;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.novel.ReaderBottomAnimData;
import app.novel.browser2.NovelAppHelper;
import app.nightmode.NightModeListener;
import novel.newuser.TaskRewardTask;
import app.runtime.NightModeUtils;
import app.novel.tasks.Logger;
import reader.util.ThreadUtils;
import app.reader.ReaderManager;
import app.reader.data.AdDelegateHolder;
import com.baidu.searchbox.discovery.novel.view.LoomingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import novel.ui.NovelUtils;

/**
 * 底栏文案
 */
public final class NovelBottomBar implements View.OnClickListener,
        NightModeListener {

    /**
     * Cross-fades the two texts over 300 ms. With showLooming true the normal text fades out and
     * the looming text fades in; otherwise the reverse. It does nothing until both text views
     * exist.
     */
    public static void animateSwap(final NovelBottomBar bar, boolean showLooming) {

        if (bar.normalText == null || bar.loomingText == null) {
            return;
        }

        final TextView fadeOut = showLooming ? bar.normalText : bar.loomingText;
        final TextView fadeIn = showLooming ? bar.loomingText : bar.normalText;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(fadeIn, "alpha", 0.0f, 1.0f);
        animator1.setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fadeOut, "alpha", 1.0f, 0.0f);
        animator2.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            /**
             * animation started event
             */
            public void onAnimationStart(Animator animator) {

            }

            /**
             * animation ended event
             */
            public void onAnimationEnd(Animator animator) {
                // Visibility changes only after the fade, so both views stay laid out while their
                // alpha moves; GONE then takes the outgoing one out of layout.
                fadeIn.setVisibility(View.VISIBLE);
                fadeOut.setVisibility(View.GONE);
            }

            /**
             * animation cancelled event
             */
            public void onAnimationCancel(Animator animator) {

            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The set is composed here and started right away.
        animatorSet.play(animator2).with(animator1);
        animatorSet.start();
    }

    /**
     * Lazily creates the shared bar; because instance is volatile, the double-checked lock
     * publishes a fully built object. Building it inflates views, so a context must be available
     * at the first call.
     */
    public static NovelBottomBar getInstance() {
        if (instance == null) {
            synchronized (NovelBottomBar.class) {
                if (instance == null) {
                    instance = new NovelBottomBar();
                }
            }
        }
        return instance;
    }

    /**
     * These static accessors let the posted tasks read and set the bar's state; each setter
     * returns the value it stored.
     */
    public static int setState(NovelBottomBar bar, int state) {
        bar.state = state;
        return state;
    }

    public static LoomingTextView getLoomingText(NovelBottomBar bar) {
        return bar.loomingText;
    }

    public static String setSource(NovelBottomBar bar, String source) {
        bar.source = source;
        return source;
    }

    public static LinearLayout getRootView(NovelBottomBar bar) {
        return bar.rootView;
    }

    public static boolean setBusy(NovelBottomBar bar, boolean busy) {
        bar.busy = busy;
        return busy;
    }

    public static int getMode(NovelBottomBar bar) {
        return bar.mode;
    }

    public static int getState(NovelBottomBar bar) {
        return bar.state;
    }

    public static boolean isBusy(NovelBottomBar bar) {
        return bar.busy;
    }

    public static NovelContainerImageView getFirstIcon(NovelBottomBar bar) {
        return bar.firstIcon;
    }

    public static NovelContainerImageView getSecondIcon(NovelBottomBar bar) {
        return bar.secondIcon;
    }

    public static String getCachedText(NovelBottomBar bar) {
        return bar.cachedText;
    }

    public static TextView getNormalText(NovelBottomBar bar) {
        return bar.normalText;
    }

    /**
     * Stores the jump URL, then posts the icon and text-color updates to the main thread. The
     * views change only when those tasks run, after this method returns. targetUrl is assigned
     * again at the end from the same getter.
     */
    public void applyBottomData(ReaderBottomAnimData data) {
        targetUrl = data.getJumpUrl();
        String grayStr = data.getIconGray();
        String iconStr = data.getIcon();
        novel.stats.NovelUtils.postToMainThreadSafe(new SetImagesTask(this, iconStr, grayStr));
        String colorStr = data.getTextColor();
        String colorNightStr = data.getTextColorNight();
        novel.stats.NovelUtils.postToMainThreadSafe(new SetTextColorTask(this, colorNightStr, colorStr));
        targetUrl = data.getJumpUrl();
    }

    /**
     * Resolved through getResourceColor on every call; both initViews and onNightModeChanged use
     * it.
     */
    public final int getTextColor() {
        return novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the reader manager reports a book as loaded; no URL, reward or
        // statistics event is sent then.
        if (ReaderManager.getInstance(NovelAppHelper.getContext())
                .isBookLoaded()) {
            return;
        }

        switch (mode) {
            // In mode 1 an empty targetUrl does nothing. A URL that UrlValidator accepts opens in
            // the light browser, and any other value goes to the bridge's handleUrl.
            case 1:
                if (!TextUtils.isEmpty(targetUrl)) {
                    if (network.url.UrlValidator.isValid(targetUrl)) {
                        account.NovelUtils.openLightBrowser(NovelAppHelper.getContext(), targetUrl);
                    } else {
                        NovelAppHelper.createBridge().handleUrl(NovelAppHelper.getContext(), targetUrl, true);
                    }
                }
                break;

            // Mode 2 reports a click on the current taskId, which ShowBottomTask replaces each
            // time an entry is shown.
            case 2:
                new TaskRewardTask("onClick", taskId).executeAsync();
                break;

            default:
                break;
        }

        // Sent for every click that gets past the loaded check, whatever the mode; the second
        // event is sent only when source equals yunying.
        NovelUtils.reportNovelEvent("835", "click", "reader", "task_assistant");
        if (TextUtils.equals("yunying", source)) {
            NovelUtils.sendStatEvent("1022", "click",
                    "readpage", "noad", "novel", "yunying", null);
        }
    }

    /**
     * Posts a BottomShowTask with the bottom type, finish flag and type string. For example,
     * showTaskLink passes 1, false and yunying, while ShowBottomTask passes 2, true and an empty
     * string.
     */
    public synchronized void showStep(int bottomType, boolean isTaskFinish, String type) {
        novel.stats.NovelUtils.postToMainThreadSafe(new BottomShowTask(this, bottomType, type, isTaskFinish));
    }

    /**
     * Plays on the given view after a 200 ms start delay. It fades in while scaling to 1.4 (300
     * ms), dips the scale to 1 and back (200 ms), wobbles 10 degrees each way (800 ms), then
     * scales back to 1 (900 ms): 200 + 300 + 200 + 800 + 900 = 2400 ms in all.
     */
    public void playBounceAnimation(View view) {

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(300);
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f)
                .setDuration(300);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f)
                .setDuration(300);

        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1f, 1.4f)
                .setDuration(200);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1f, 1.4f)
                .setDuration(200);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0f, 10.0f, 0.0f, -10.0f, 0.0f})
                .setDuration(800);

        ObjectAnimator scaleXAnim3 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f)
                .setDuration(900);
        ObjectAnimator scaleYAnim3 = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f)
                .setDuration(900);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {

            }

            // Both icons are shown at start and hidden at end, whichever view is animated, so
            // firstIcon and secondIcon must already be inflated.
            public void onAnimationStart(Animator animation) {
                NovelBottomBar.this.firstIcon.setVisibility(View.VISIBLE);
                NovelBottomBar.this.secondIcon.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                NovelBottomBar.this.firstIcon.setVisibility(View.GONE);
                NovelBottomBar.this.secondIcon.setVisibility(View.GONE);
            }

            public void onAnimationCancel(Animator animation) {
            }
        });

        animatorSet.setStartDelay(200);
        // The before and after links fix the order of the stages; the Y scale animations run
        // alongside their X partners.
        animatorSet.play(alphaAnim).with(scaleXAnim1).with(scaleYAnim1)
                .before(scaleXAnim2);
        animatorSet.play(scaleXAnim2).with(scaleYAnim2);
        animatorSet.play(rotationAnim).after(scaleXAnim2);
        animatorSet.play(scaleXAnim3).after(rotationAnim);
        animatorSet.play(scaleXAnim3).with(scaleYAnim3);
        animatorSet.start();
    }

    /**
     * Fades the view out while scaling it to 1.4 around its own center (pivot type 1 with 0.5
     * means relative to self), over 300 ms after a 200 ms offset. fillAfter keeps the faded look,
     * and normalText is set GONE at the end.
     */
    public void playDismissAnimation(View view) {

        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.4F, 1.0F, 1.4F, 1, 0.5F, 1, 0.5F);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(300L);
        animationSet.setStartOffset(200L);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                NovelBottomBar.this.normalText.setVisibility(View.GONE);
            }
        });
        view.startAnimation(animationSet);
    }

    /**
     * Returns false and changes nothing for null or empty text. Otherwise it posts the text,
     * records url for mode 1 clicks and posts a show step with type yunying.
     */
    public boolean showTaskLink(String text, String url) {
        if (TextUtils.isEmpty(text)) {
            return false;
        } else {
            requestData(text);
            targetUrl = url;
            showStep(1, false, "yunying");
            return true;
        }
    }

    /**
     * The text is applied by a posted SetBottomTextTask, not directly, so it shows only after the
     * main thread runs it.
     */
    public void requestData(String text) {
        novel.stats.NovelUtils.postToMainThreadSafe(new SetBottomTextTask(this, text));
    }

    /**
     * Reapplies the text color and redraws the second icon; the nightMode argument is only logged.
     * It does nothing until both views have been inflated.
     */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        Logger.debug("NovelNewActUtils", "onNightModeChanged isNightMode: " + nightMode);
        if (normalText != null && this.secondIcon != null) {
            this.secondIcon.invalidate();
            normalText.setTextColor(this.getTextColor());
        }
    }

    public NovelBottomBar() {
        initViews();
    }

    /**
     * Does its work only while rootView is null. Without a context no views are inflated and the
     * color step below is skipped, but the observer is still registered.
     */
    public final void initViews() {
        if (rootView == null) {
            Context context = NovelAppHelper.getContext();
            if (context != null) {
                rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bdreader_special_bottom, null, false);
                loomingText = (LoomingTextView) rootView.findViewById(R.id.bottom_looming_tv);
                normalText = (TextView) rootView.findViewById(R.id.bottom_normal_tv);
                normalText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC8));
                firstIcon = (NovelContainerImageView) rootView.findViewById(R.id.botton_icon_first);
                secondIcon = (NovelContainerImageView) rootView.findViewById(R.id.botton_icon_second);
                // The whole root is the click target, so any tap on the bar reaches onClick.
                rootView.setOnClickListener(this);
            }

            // Registered with AdDelegateHolder under this instance's own nightModeKey as a
            // NightModeListener.
            AdDelegateHolder.addObserver(this.nightModeKey, this);
            boolean isNightMode = NightModeUtils.isActive();
            Logger.debug("NovelNewActUtils", "onNightModeChanged isNightMode: " + isNightMode);

            // Applies the current colors once at creation, as onNightModeChanged does.
            if (normalText != null && this.secondIcon != null) {
                this.secondIcon.invalidate();
                normalText.setTextColor(this.getTextColor());
            }
        }
    }

    public static volatile NovelBottomBar instance = null;

    /**
     * Identity object under which this instance registers as an observer.
     */
    public final Object nightModeKey = new Object();

    /**
     * Chooses the click action: 1 opens targetUrl, 2 reports taskId, and any other value only
     * sends the statistics.
     */
    public int mode;
    /**
     * Starts at -1; in this file only getState and setState touch it.
     */
    public int state = -1;

    public LoomingTextView loomingText;
    public TextView normalText;
    public LinearLayout rootView;
    public NovelContainerImageView firstIcon;
    public NovelContainerImageView secondIcon;

    /**
     * Exposed through getCachedText; nothing in this file assigns it.
     */
    public String cachedText;
    public boolean busy = false;
    public String targetUrl;
    /**
     * Compared with yunying in onClick to decide whether the extra statistics event is sent.
     */
    public String source;
    public String taskId;


}
