package app.novel.ui.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Builds and shows the SDK's short text toasts on the main thread.
 */
public class ToastBuilder {
    /**
     * Bound to the main looper; shows and cancels requested from other threads are posted through
     * it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final CharSequence text;
    /** Seconds the toast stays; 2 or less is a short toast. */
    private int duration = 2;
    private boolean cancelable = true;
    private int style;
    private Toast toast;
    /**
     * A pop-up toast over an activity's window, for a ready-made view (see
     * popup.PopupHelper.showAbove); null when the context is no activity.
     */
    public PopupWindow popup;
    /** The text of the toast's button; with it or a click callback the toast can be tapped. */
    public String buttonText;
    /** Runs when a tappable toast is tapped (novel.toast.ToastClickCallback). */
    public novel.toast.ToastClickCallback clickCallback;

    /**
     * Where a toast overlay starts: below the status bar and the action bar of the context's
     * theme.
     */
    public static int getTopMargin(Context context) {
        if (context == null) {
            return 0;
        }
        // The status bar height is always counted; the action bar height is added below only when
        // the theme defines one.
        int top = app.reader.data.AdDelegateHolder.getStatusBarHeight(context);
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            top += android.util.TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return top;
    }

    public ToastBuilder(Context context, CharSequence text) {
        // Keeps the application context, so a toast built from an activity does not hold that
        // activity; the pop-up of the other constructor uses the activity itself.
        this.context = context == null ? null : context.getApplicationContext();
        this.text = text;
    }

    /** A builder for a view toast: it holds a pop-up whose content frame takes the view. */
    public ToastBuilder(Context context) {
        this(context, null);
        if (context instanceof Activity) {
            // Neither focusable nor touchable, so the pop-up leaves the window's focus alone and
            // passes taps to what lies beneath.
            popup = new PopupWindow(new FrameLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(false);
            popup.setTouchable(false);
        }
    }

    public static ToastBuilder create(Context context, CharSequence text) {
        return new ToastBuilder(context, text);
    }

    public static ToastBuilder create(Context context, int textId) {
        // Throws on a null context, unlike the text form, which keeps the null and then shows
        // nothing.
        return new ToastBuilder(context, context.getText(textId));
    }

    public static ToastBuilder make(Context context, CharSequence text) {
        return create(context, text);
    }

    public static ToastBuilder make(Context context, int textId) {
        return create(context, textId);
    }

    public static ToastBuilder makeText(Context context, CharSequence text) {
        return create(context, text);
    }

    public static ToastBuilder makeText(Context context, int textId) {
        return create(context, textId);
    }

    public static ToastBuilder makeTextRes(Context context, int textId) {
        return create(context, textId);
    }

    public static ToastBuilder makeRes(Context context, int textId) {
        return create(context, textId);
    }

    public static ToastBuilder fromText(Context context, CharSequence text) {
        return create(context, text);
    }

    public static ToastBuilder fromResource(Context context, int textId) {
        return create(context, textId);
    }

    public ToastBuilder setDuration(int seconds) {
        this.duration = seconds;
        return this;
    }

    /** Callers end their toast with this call: it shows the toast, as show(boolean) does. */
    public ToastBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Shows the toast on every call, so calling it twice shows the toast twice.
        show(cancelable);
        return this;
    }

    public ToastBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public void show() {
        // A button text or a click callback turns the toast into a tappable pop-up.
        if (clickCallback != null || buttonText != null) {
            showClickable();
            return;
        }
        show(Gravity.NO_GRAVITY);
    }

    /**
     * Shows the text (and the button text after it) in a pop-up at the bottom of the top
     * activity for the toast's duration; a tap closes it and runs clickCallback. Without an
     * activity the plain toast is shown.
     */
    public void showClickable() {
        final Activity activity = host.AppHost.getTopActivity();
        // A null text falls back to show, which then shows nothing.
        if (activity == null || text == null) {
            show(Gravity.NO_GRAVITY);
            return;
        }
        Runnable r = () -> {
            // Checked inside the runnable, since the activity may finish before a posted run.
            if (activity.isFinishing()) {
                return;
            }
            android.widget.TextView view = new android.widget.TextView(activity);
            // Two spaces separate the text from the button text.
            view.setText(buttonText == null ? text : text + "  " + buttonText);
            view.setTextColor(0xFFFFFFFF);
            view.setBackgroundColor(0xCC000000);
            // 12 dp on the sides and half that above and below, e.g. density 2 gives 24 px and 12
            // px.
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setOnClickListener(v -> {
                window.dismiss();
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            });
            // Sits padding * 8 above the bottom, e.g. 192 px at density 2.
            window.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, padding * 8);
            // Dismissed after the duration unless a tap has already closed it.
            MAIN.postDelayed(() -> {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }, Math.max(duration, 1) * 1000L);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Shows the toast; a system toast has no use for the flag. */
    public void show(boolean cancelPrevious) {
        show();
    }

    public void showToast() {
        show();
    }

    public void showHighlight() {
        show(Gravity.CENTER);
    }

    public void showBottom() {
        show(Gravity.BOTTOM);
    }

    public void cancel() {
        final Toast shown = toast;
        // Only a cancelable toast is cancelled, and only the one this builder showed last.
        if (shown != null && cancelable) {
            MAIN.post(shown::cancel);
        }
    }

    private void show(final int gravity) {
        // A null context or text shows nothing and reports nothing.
        if (context == null || text == null) {
            return;
        }
        Runnable r = () -> {
            // The exact seconds are not kept: above 2 is LENGTH_LONG, else LENGTH_SHORT, e.g. 3
            // and 5 both give a long toast.
            toast = Toast.makeText(context, text, duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // NO_GRAVITY keeps the system's toast position.
            if (gravity != Gravity.NO_GRAVITY) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        // Runs at once on the main thread and is posted otherwise, since a Toast has to be made on
        // a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
