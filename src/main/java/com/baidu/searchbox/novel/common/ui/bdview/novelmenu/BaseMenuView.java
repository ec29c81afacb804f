package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;

/**
 * Body of a bottom menu: the menu's content above a close button. The close button has the id
 * R.id.close, so the popup that shows the menu hides it on a tap. A menu whose hasDefaultStyle()
 * is false shows its content alone.
 */
public class BaseMenuView extends LinearLayout {
    public LinearLayout contentLayout;
    public View contentView;
    public TextView closeView;
    /** The close button under the name some menus use. */
    public TextView closeButton;

    public BaseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        // Zero height with weight 1 lets the content take all the height left above the close
        // button.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        closeView = new TextView(context);
        // The popup that shows the menu finds the close button by this id to hide the menu on a
        // tap.
        closeView.setId(R.id.close);
        closeView.setGravity(Gravity.CENTER);
        // Both fields refer to the same view.
        closeButton = closeView;
        // 48 dp in pixels. For example, density 3.0 gives 144 px.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // This runs inside the constructor, so an override must not read subclass fields, which
        // are not yet set at that point.
        if (hasDefaultStyle()) {
            boolean night = NightModeUtils.isActive();
            setBackgroundColor(night ? 0xFF191919 : Color.WHITE);
            closeView.setTextColor(night ? 0xFF666666 : 0xFF333333);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /** Whether the menu takes the whole height of its window (it then slides in longer). */
    public boolean isFullScreen() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public boolean hasDefaultStyle() {
        return true;
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Only the first view added becomes contentView. Later views are appended below it.
        if (contentView == null) {
            contentView = view;
        }
        contentLayout.addView(view, params);
    }

    public void addContent(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Clears contentView too, so the new view becomes the content view.
        contentLayout.removeAllViews();
        contentView = null;
        addContentView(view, params);
    }

    public View getContentView() {
        return contentView;
    }

    public void setClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
