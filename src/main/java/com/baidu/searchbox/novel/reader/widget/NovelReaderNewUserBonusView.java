package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

/**
 * A new-user bonus badge in the reader. findViews looks up its TextView, and applyTheme gives it
 * the same colour and background resources as the reader login button. setText changes the label
 * once the TextView exists.
 */
public class NovelReaderNewUserBonusView extends BaseNovelCustomView {

    public TextView bonusText;

    public NovelReaderNewUserBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_new_user_bonus;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void findViews() {
        bonusText = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @SuppressLint("PrivateResource")
    @Override
    public void applyTheme() {
        // The null check makes theming before findViews a no-op.
        if (bonusText != null) {
            bonusText.setTextColor(NovelUtils.getResourceColor(R.color.GC84));
            bonusText.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    /**
     * Text passed before findViews has run is dropped, not stored, so it must be set again once
     * the view has been inflated.
     */
    public void setText(String text) {
        if (bonusText != null) {
            bonusText.setText(text);
        }
    }
}
