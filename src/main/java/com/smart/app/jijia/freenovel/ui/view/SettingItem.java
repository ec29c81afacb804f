/*
 * Setting row that inflates the setting_item layout into itself and sets its title from the first
 * SettingItem styled attribute.
 */
package com.smart.app.jijia.freenovel.ui.view;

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

        titleView = (TextView) findViewById(R.id.tvTitle);

        // An unset title attribute gives null, which TextView shows as empty text.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);

        // 标题文字
        titleView.setText(array.getString(0));

        array.recycle();

    }
}
