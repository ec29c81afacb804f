/*
 * Recolors the title and subtitle of the bound preference row: GC1 when isEnabledNow() is true,
 * GC5 otherwise. It runs after the base class has bound the view, so these colors are applied
 * last.
 */
package com.baidu.searchbox.novel.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class NovelTimePickerPreference extends TimePickerPreference {

    public NovelTimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("PrivateResource")
    public void updateTextColors() {
        // Any exception, such as a failed cast on a found view, is printed and leaves the colors
        // unchanged.
        try {
            // There is nothing to recolor until a view has been bound.
            if (view != null) {
                final TextView titleTextView = (TextView) view.findViewById(R.id.title);
                if (titleTextView != null) {
                    titleTextView.setTextColor(NovelUtils.getResourceColor(isEnabledNow() ? R.color.GC1 : R.color.GC5));
                }

                final TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitle);
                if (subtitleTextView != null) {
                    subtitleTextView.setTextColor(NovelUtils.getResourceColor(isEnabledNow() ? R.color.GC1 : R.color.GC5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        updateTextColors();
    }
}
