package app.novel.ad.inner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The base of the ads shown inside the reader: it inflates the subclass's layout and runs the
 * subclass's set-up steps in order; onShow and onHide follow the ad in and out of sight.
 */
public abstract class InnerAdBaseView extends RelativeLayout implements View.OnClickListener {
    /** True when the ad is drawn in the night theme. */
    public boolean nightTheme;
    /** True while the ad is in sight. */
    public boolean shown;

    public InnerAdBaseView(Context context, AttributeSet attrs, boolean nightTheme) {
        super(context, attrs);
        // Set before the steps below, so subclass steps and the final applyTheme already see the
        // mode. Those steps run before the subclass's own field initializers, so fields they set
        // must not have initializers.
        this.nightTheme = nightTheme;
        initAttrs(attrs);
        // Attached to this view, so initViews, which runs next, can find the layout's children by
        // id.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
        initCallbacks();
        initClickListeners();
        // Last, because themes use the views that initViews found.
        applyTheme();
    }

    public abstract boolean isInnerAd();

    public abstract void initCallbacks();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initClickListeners();

    public abstract void initAttrs(AttributeSet attrs);

    public void onShow() {
        shown = true;
    }

    public void onHide() {
        shown = false;
    }

    public abstract void applyTheme();
}
