/*
 * Wraps its context in the fast-scroll style so the ListView and its fast scroller read their
 * attributes from that theme. Before Honeycomb it also uses reflection to set the thumb drawable
 * on the internal fast scroller of AbsListView.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.novelaarmerge.R;

import java.lang.reflect.Field;

/**
 * 包装成现在主题的列表展示，以便其中的fastScroll也能使用指定的主题
 */
public class ThemedFastScrollListView extends ListView {

    public ThemedFastScrollListView(Context context) {
        // The list sees the themed wrapper; the setup call below still gets the unwrapped context.
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll));
        setupFastScrollForPreHoneycomb(context);
    }

    public ThemedFastScrollListView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll), attrs);
        setupFastScrollForPreHoneycomb(context);
    }

    public ThemedFastScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll), attrs, defStyleAttr);
        setupFastScrollForPreHoneycomb(context);
    }

    /**
     * 在3.0之前使用绘制出来的Drawable作为拖动区域，所以需要用硬编码去设置这个拖动区域的样式
     */
    @SuppressLint("ResourceType")
    private void setupFastScrollForPreHoneycomb(Context context) {
        // 3.0 以及之后使用的是style中有属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Any reflection failure, such as a missing field, is printed and leaves the default thumb
        // in place.
        try {
            Class<?> absList = AbsListView.class;
            Field mFastScroll = absList.getDeclaredField("mFastScroller");
            mFastScroll.setAccessible(true);
            Object mFastScroller = mFastScroll.get(this);

            // The thumb field is looked up on the declared type of the scroller field.
            Field thumbField = mFastScroll.getType().getDeclaredField("mThumbDrawable");
            thumbField.setAccessible(true);
            thumbField.set(mFastScroller, context.getResources().getDrawable(R.style.bdreader_listview_fast_scroll));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
