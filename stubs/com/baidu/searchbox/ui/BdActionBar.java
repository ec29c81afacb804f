// Stand-in for the host browser's UI library (com.baidu.searchbox.ui), which no registry serves: a title bar with a back zone, a left title and a title.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BdActionBar extends LinearLayout {
    public enum TitleTemplate {
        WHITE_TITLE_TEMPLATE,
        BALCK_TITLE_TEMPLATE
    }

    public interface OnActionClickListener {
        void onActionClick(View view);
    }

    public interface ActionBarListener {
    }

    public TextView leftZone;
    public TextView titleView;
    public TextView rightTxtZone1;
    public TitleTemplate template = TitleTemplate.BALCK_TITLE_TEMPLATE;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftZone = new TextView(context);
        leftZone.setText("<");
        addView(leftZone);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTxtZone1 = new TextView(context);
        rightTxtZone1.setVisibility(GONE);
        addView(rightTxtZone1);
        leftZone.setId(com.example.novelaarmerge.R.id.left_first_view);
        titleView.setId(com.example.novelaarmerge.R.id.title_text_center);
        rightTxtZone1.setId(com.example.novelaarmerge.R.id.titlebar_right_txtzone1_txt);
        setTemplate(template);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftTitle(String title) {
        leftZone.setText(title);
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setTemplate(TitleTemplate template) {
        this.template = template;
        // the template names the title colour: a black title on a light bar, a white one on a dark bar
        int color = template == TitleTemplate.BALCK_TITLE_TEMPLATE ? Color.BLACK : Color.WHITE;
        titleView.setTextColor(color);
        leftZone.setTextColor(color);
        setBackgroundColor(template == TitleTemplate.BALCK_TITLE_TEMPLATE ? Color.WHITE : Color.BLACK);
    }

    public void setLeftZoneVisibility(int visibility) {
        leftZone.setVisibility(visibility);
    }

    public void setLeftTitleVisibility(int visibility) {
        leftZone.setVisibility(visibility);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public TextView getRightTxtView() {
        return rightTxtZone1;
    }

    public void setRightTxtZone1Visibility(int visibility) {
        rightTxtZone1.setVisibility(visibility);
    }

    public void setRightTxtZone1Text(CharSequence text) {
        rightTxtZone1.setText(text);
    }

    public void setRightTxtZone1TextColor(int color) {
        rightTxtZone1.setTextColor(color);
    }

    public void setRightTxtZone1Clickable(boolean clickable) {
        rightTxtZone1.setClickable(clickable);
    }

    public void setRightTxtZone1Enabled(boolean enabled) {
        rightTxtZone1.setEnabled(enabled);
    }

    public void setRightTxtZone1OnClickListener(View.OnClickListener listener) {
        rightTxtZone1.setOnClickListener(listener);
    }

    /** The right menu button ("..."), hidden until setRightMenuVisibility shows it. */
    public TextView rightMenu;
    public View.OnClickListener rightMenuListener;
    /** The toolbar style bits the page asked for (its "switches"). */
    public int toolbarStyle;

    private TextView rightMenu() {
        if (rightMenu == null) {
            rightMenu = new TextView(getContext());
            rightMenu.setText("...");
            rightMenu.setVisibility(GONE);
            addView(rightMenu);
        }
        return rightMenu;
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenu().setVisibility(visibility);
    }

    public void setRightMenuClickListner(View.OnClickListener listener) {
        rightMenuListener = listener;
        rightMenu().setOnClickListener(listener);
    }

    /** The menu key opens the right menu when it is shown; returns whether it was handled. */
    public boolean handleMenuKey() {
        if (rightMenu != null && rightMenu.getVisibility() == VISIBLE && rightMenuListener != null) {
            rightMenuListener.onClick(rightMenu);
            return true;
        }
        return false;
    }

    public void setToolbarStyle(int style) {
        toolbarStyle = style;
    }

    public void setLeftFirstViewVisibility(boolean visible) {
        leftZone.setVisibility(visible ? VISIBLE : GONE);
    }
}
