package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

/**
 * A login button for the reader. findViews looks up its TextView, and applyTheme gives it the text
 * colour and background drawable resolved through NovelUtils. No click handling is set here,
 * because bindListeners is empty.
 */
public class NovelReaderLoginBtnView extends BaseNovelCustomView {

    public TextView loginButton;

    public NovelReaderLoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_login_btn;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void findViews() {
        loginButton = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    /**
     * The suppression silences lint's private-resource warning for the colour and drawable used
     * below.
     */
    @SuppressLint("PrivateResource")
    @Override
    public void applyTheme() {
        // The null check makes applyTheme a no-op if it runs before findViews.
        if (loginButton != null) {
            loginButton.setTextColor(NovelUtils.getResourceColor(R.color.GC84));
            loginButton.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }
}
