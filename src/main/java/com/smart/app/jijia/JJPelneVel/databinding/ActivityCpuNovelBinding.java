/*
 * View binding for an activity whose entire layout is one BmobBokCityView, which getRoot returns
 * as the root view.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.BmobBokCityView;

public final class ActivityCpuNovelBinding implements ViewBinding {
    @NonNull
    private BmobBokCityView root;

    @Override
    @NonNull
    public BmobBokCityView getRoot() {
        return this.root;
    }
}
