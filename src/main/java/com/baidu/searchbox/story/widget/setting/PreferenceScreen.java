package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The root of a tree of preferences: the screen that lists them.
 */
public class PreferenceScreen extends PreferenceGroup {
    /**
     * The constructor that layout inflation calls, with the XML attributes.
     */
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
