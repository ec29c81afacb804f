/*
 * Builds toast views from layouts, shows them over an activity's content view and schedules their
 * dismissal. Both show methods end in showAnimatedToast, which posts a ToastShowTask to the
 * container and schedules the shared ToastDismissTask after the duration. That task calls
 * dismissToast, which posts a ToastExitTask on the toast view. When the exit animation ends, its
 * listener detaches the view and resets the static fields here, and a later task removes the
 * overlay. These steps are linked only through the static fields, so one toast view and one
 * overlay are tracked at a time.
 */
package novel.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.imageloader.BitmapLoader;
import app.novel.browser2.NovelAppHelper;
import app.novel.util.ScreenUtils;
import novel.stats.NovelUtils;
import app.runtime.NightModeUtils;
import vendor.vendor.ui.widget.components.toast.ToastPosition;

public abstract class ToastUtils {
    /**
     * The optional clickable overlay that ToastShowTask places under the toast; ToastHideTask
     * clears it.
     */
    public static View currentToast = null;
    /**
     * Shared dismiss runnable; it stays non-null from the first scheduled dismissal until the exit
     * animation's cleanup nulls it.
     */
    public static Runnable dismissTask = null;
    /**
     * Read by ToastShowTask to decide whether to add the overlay; showHighlightToast writes it,
     * and showTemplateToast leaves it unchanged.
     */
    public static boolean overlayEnabled;
    /**
     * Weak reference to the toast view currently shown, used to replace that view on the next show
     * and to find it on dismiss.
     */
    public static WeakReference<View> toastViewRef = null;

    /**
     * Shows a centered square toast with text and an image; the image slot takes a caller's view
     * if given, else the drawable, else a default image.
     */
    @SuppressLint({"PrivateResource"})
    public static void showHighlightToast(Activity activity, final CharSequence charSequence, final Drawable drawable, final View view, final int duration, boolean showOverlay) {
        Resources resources = NovelAppHelper.getContext().getResources();
        // Stored before posting, so the ToastShowTask queued below sees this call's choice.
        ToastUtils.overlayEnabled = showOverlay;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.novel_toast_template_square_d20, null);
        linearLayout.setBackground(resources.getDrawable(R.drawable.novel_toast_bg_d20));
        TextView textView = (TextView) linearLayout.findViewById(R.id.highlight_toast_text_d20);
        // With empty text, the layout's own text stays.
        if (!(textView == null || TextUtils.isEmpty(charSequence))) {
            textView.setTextColor(resources.getColor(R.color.GC6));
            textView.setText(charSequence);
        }
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.highlight_toast_imageView_d20);
        if (imageView != null) {
            if (view != null) {
                if (imageView.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                    int indexOfChild = viewGroup.indexOfChild(imageView);
                    // The replacement view takes the image slot's layout params and index, so it
                    // lands in the same position.
                    view.setLayoutParams(imageView.getLayoutParams());
                    viewGroup.addView(view, indexOfChild);
                    // Inside a RelativeLayout the image keeps its
                    // space so siblings positioned against it stay put.
                    imageView.setVisibility(viewGroup instanceof RelativeLayout ? View.INVISIBLE : View.GONE);
                }
            } else {
                Drawable highlightImageDrawable = drawable;
                if (highlightImageDrawable == null) {
                    highlightImageDrawable = resources.getDrawable(R.drawable.novel_highlight_toast_image_d20);
                }
                ToastLog.validateDrawable(highlightImageDrawable);
                imageView.setImageDrawable(highlightImageDrawable);
            }
        }
        // Fixed size from dimension resources, centered in the content view.
        int width = resources.getDimensionPixelSize(R.dimen.novel_highlight_toast_view_width_new_d20);
        int height = resources.getDimensionPixelSize(R.dimen.novel_highlight_toast_view_height_new_d20);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        // A null content view makes showAnimatedToast do nothing.
        showAnimatedToast(getContentView(activity), linearLayout, duration, layoutParams, R.anim.novel_highlight_toast_show_d20);
    }

    /**
     * Detaches the toast view from any old parent, posts its attach and enter animation to the
     * container's queue and schedules dismissal. A container that is not a ViewGroup returns
     * before scheduling, and null arguments do nothing.
     */
    public static void showAnimatedToast(View container, View toastView, int duration, FrameLayout.LayoutParams layoutParams, int animationRes) {
        if (container != null && toastView != null) {
            // Loaded now and started by ToastShowTask once the view is attached.
            Animation enterAnimation = AnimationUtils.loadAnimation(container.getContext(), animationRes);
            Context view = container.getContext();
            if (toastView.getParent() instanceof ViewGroup) {
                ((ViewGroup) toastView.getParent()).removeView(toastView);
            }
            // Clickable so the toast consumes touches on itself.
            toastView.setClickable(true);
            if (container instanceof ViewGroup) {
                container.post(new ToastShowTask(container, view, toastView, layoutParams, enterAnimation));
            } else {
                return;
            }
            // Created once and reused until cleanup nulls it, so the listener and ToastRemoveTask
            // can cancel it by reference.
            if (dismissTask == null) {
                dismissTask = new ToastDismissTask();
            }
            // duration is multiplied by 1000, so a duration of 3 gives a delay of 3000.
            NovelUtils.postDelayed2(dismissTask, duration * 1000);
        }
    }

    /**
     * Returns the activity's content frame, android.R.id.content, or null when the activity, its
     * window or its decor view is missing.
     */
    public static View getContentView(Activity activity) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Starts the exit sequence on the recorded toast view and passes the overlay along; does
     * nothing if no toast was recorded or its view was collected.
     */
    public static synchronized void dismissToast() {
        if (toastViewRef != null) {
            View anchorToastView = (View) toastViewRef.get();
            if (anchorToastView != null) {
                // Posted on the view's own queue.
                anchorToastView.post(new ToastExitTask(anchorToastView, currentToast));
            }
        }
    }

    /**
     * True from the first scheduled dismissal until the exit animation's cleanup clears
     * dismissTask.
     */
    public static boolean isToastShowing() {
        return dismissTask != null;
    }

    /**
     * Shows a toast with main text, an optional icon and an optional tappable right-hand action
     * over the activity's content view.
     */
    @SuppressLint({"PrivateResource"})
    public static void showTemplateToast(Activity activity, Uri mainIconUri, Drawable mainIconDrawable, View mainIconView, CharSequence mainText, ToastTextColor mainTextColor, CharSequence rightText, ToastTextColor rightTextColor, int duration, ToastPosition position, ToastClickCallback clickCallback) {
        // A null activity or a missing content view shows nothing.
        if (activity != null) {
            Resources resources = NovelAppHelper.getContext().getResources();
            View contentView = getContentView(activity);
            if (contentView != null) {
                // Inflated with the app context, while the container comes from the activity.
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(NovelAppHelper.getContext()).inflate(R.layout.novel_toast_template_a_d20, null);
                inflate.setBackground(resources.getDrawable(R.drawable.novel_toast_bg_d20));
                NovelContainerImageView iconView = (NovelContainerImageView) inflate.findViewById(R.id.left_icon_fresco);
                TextView textView = (TextView) inflate.findViewById(R.id.left_toast_info_view);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.right_toast_click_area);
                TextView textView2 = (TextView) inflate.findViewById(R.id.right_toast_jump_text);
                View findViewById = inflate.findViewById(R.id.right_toast_vertical_line);
                // Missing main text is logged and nothing is shown.
                if (TextUtils.isEmpty(mainText)) {
                    ToastLog.logError("has no main text");
                    return;
                }
                // Night mode decides which of the two colors applies.
                if (mainTextColor != null) {
                    textView.setTextColor(NightModeUtils.isActive() ? mainTextColor.nightColor : mainTextColor.dayColor);
                }
                // Text only: the icon and action area are hidden, and the text gets up to two
                // lines at most 200dp wide.
                if (mainIconUri == null && mainIconDrawable == null && mainIconView == null && TextUtils.isEmpty(rightText)) {
                    iconView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    textView.setMaxLines(2);
                    textView.setText(mainText);
                    textView.setMaxWidth(ScreenUtils.dpToPx(200.0f));
                } else {
                    // Stays 1 when no icon is shown, which widens the text's left margin
                    int isClickBack = 1;
                    // Icon precedence: a caller's view, then the drawable, then the URI.
                    if (mainIconView != null) {
                        iconView.setVisibility(View.VISIBLE);
                        if (iconView.getParent() instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) iconView.getParent();
                            int indexOfChild = viewGroup.indexOfChild(iconView);
                            mainIconView.setLayoutParams(iconView.getLayoutParams());
                            viewGroup.addView(mainIconView, indexOfChild);
                            iconView.setVisibility(viewGroup instanceof RelativeLayout ? View.INVISIBLE : View.GONE);
                        }
                        isClickBack = 0;
                    } else if (mainIconUri == null && mainIconDrawable == null) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                        if (mainIconDrawable != null) {
                            ToastLog.validateDrawable(mainIconDrawable);
                            iconView.setImageDrawable(mainIconDrawable);
                        } else if (mainIconUri != null) {
                            BitmapLoader.getInstance().loadImage(mainIconUri, iconView, 0);
                        }
                        isClickBack = 0;
                    }
                    // With an icon or an action, the text is held to one line.
                    textView.setSingleLine();
                    textView.setText(mainText);
                    textView.setMaxWidth(ScreenUtils.dpToPx(200.0f));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The left margin is 14dp with no icon and 5dp beside one; top is 9dp, right
                    // 14dp and bottom 10dp.
                    layoutParams.setMargins(ScreenUtils.dpToPx(isClickBack != 0 ? 14.0f : 5.0f), ScreenUtils.dpToPx(9.0f), ScreenUtils.dpToPx(14.0f), ScreenUtils.dpToPx(10.0f));
                    textView.setLayoutParams(layoutParams);
                    if (TextUtils.isEmpty(rightText)) {
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        ((ImageView) inflate.findViewById(R.id.right_jump_img)).setImageDrawable(resources.getDrawable(R.drawable.novel_toast_right_jump_d20));
                        // Any action text forces the toast to the bottom, overriding the caller's
                        // position.
                        position = ToastPosition.BOTTOM;
                        linearLayout.setVisibility(View.VISIBLE);
                        textView2.setText(rightText);
                        if (rightTextColor != null) {
                            textView2.setTextColor(NightModeUtils.isActive() ? rightTextColor.nightColor : rightTextColor.dayColor);
                        }
                        findViewById.setBackground(resources.getDrawable(R.color.GC36));
                        // Taps on the action area go to ToastClickHandler with the caller's
                        // callback.
                        linearLayout.setOnClickListener(new ToastClickHandler(clickCallback));
                        linearLayout.setOnTouchListener(new ToastTouchListener());
                    }
                }
                // Bottom placement centers the toast horizontally above a bottom margin; any other
                // position centers it.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (ToastPosition.BOTTOM == position) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams2.bottomMargin = (int) resources.getDimension(R.dimen.clickable_toast_view_margin_bottom);
                } else {
                    layoutParams2.gravity = Gravity.CENTER;
                }
                // Enters with R.anim.toast_enter, not the highlight toast's animation.
                showAnimatedToast(contentView, inflate, duration, layoutParams2, R.anim.toast_enter);
                return;
            }
            return;
        }
    }
}
