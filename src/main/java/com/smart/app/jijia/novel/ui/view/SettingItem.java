/*
 * Inflates the setting_item layout into this RelativeLayout and, at construction, fills its title
 * TextView from the string at index 0 of the SettingItem styleable. titleView is public so that
 * callers can change the title later.
 */
package com.smart.app.jijia.novel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class SettingItem extends RelativeLayout {
    public final TextView titleView;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.setting_item, this);
        titleView = findViewById(R.id.tvTitle);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        titleView.setText(styledAttributes.getString(0));
        styledAttributes.recycle();
    }

}
