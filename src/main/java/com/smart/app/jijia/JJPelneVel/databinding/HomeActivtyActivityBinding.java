/*
 * Declares a view binding that keeps only a FrameLayout root, returned unchanged by getRoot, and
 * no child view references.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeActivtyActivityBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
