package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The novel home's tab host (layout novel_home_fragment_tabs): each tab shows a fragment in
 * android:id/tabcontent, switched by the tab widget below it.
 */
public class HomeFragmentTabHost extends FragmentTabHost {

    public HomeFragmentTabHost(Context context) {
        super(context);
    }

    /**
     * The constructor used when the host is inflated from a layout; attrs carries its XML
     * attributes.
     */
    public HomeFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
