package com.baidu.searchbox.novelinterface.info;

import android.view.View;

/**
 * Plain data holder for one ad that the host hands back for the book store; all fields are public
 * and may be null.
 */
public class AdResponse {
    /**
     * The book the accompanying adView belongs to; either field can be null.
     */
    public String novelId;
    public View adView;
}
