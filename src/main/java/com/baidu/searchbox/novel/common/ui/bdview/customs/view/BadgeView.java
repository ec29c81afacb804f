/*
 * Styles a TextView as a rounded badge and places it beside a target view in a RelativeLayout. The
 * constructor centres the text, sets a 10dp text size and applies the theme colours. Margins must
 * be set before attach, because attach is the only place they are copied into layout params.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.runtime.NightModeUtils;

/**
 * A red count badge that sits on a corner of another view. SMALL_TEXT shows a short count; DOT
 * shows a plain dot without text.
 */
public class BadgeView extends TextView {
    public enum Type {
        DOT,
        SMALL_TEXT,
        BIG_TEXT
    }

    public enum Position {
        ICON_SMALL_TXT_NORMAL,
        TEXT_NORMAL
    }

    /**
     * Defaults to SMALL_TEXT, so counts are shown until setType(DOT) is called.
     */
    public Type type = Type.SMALL_TEXT;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        updateTheme();
    }

    public void setType(Type type) {
        this.type = type;
        if (type == Type.DOT) {
            setText("");
        }
    }

    /**
     * These margins are only stored here. They take effect on the next attach.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setBadgeCount(String count) {
        setText(type == Type.DOT ? "" : count);
    }

    public void setBadgeCount(int count) {
        setBadgeCount(String.valueOf(count));
    }

    /**
     * Builds a fresh background on each call, and the large corner radius rounds the short sides.
     * Colours are read only here, so call it again after night mode changes.
     */
    public void updateTheme() {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(100f);
        bg.setColor(NightModeUtils.isActive() ? 0xFF7F2A2A : 0xFFF43531);
        setBackground(bg);
        setTextColor(NightModeUtils.isActive() ? 0xFF999999 : Color.WHITE);
    }

    /** Puts the badge into the target's parent, over the target's top right corner. */
    public void attach(View target, RelativeLayout parent, Position position) {
        // A badge that already has a parent is left where it is, so repeated calls don't add it
        // twice.
        if (getParent() != null) {
            return;
        }
        // The rules below need a real id to point at, so a target without one gets a generated id.
        if (target.getId() == View.NO_ID) {
            target.setId(View.generateViewId());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, target.getId());
        // ICON_SMALL_TXT_NORMAL lines up the badge's right edge with the target's. TEXT_NORMAL
        // puts the badge just right of the target.
        params.addRule(position == Position.ICON_SMALL_TXT_NORMAL ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.RIGHT_OF, target.getId());
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        parent.addView(this, params);
    }
}
