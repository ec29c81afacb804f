/*
 * Exposes a FrameLayout root through the ViewBinding interface.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AuthorizeDialogContentViewBinding implements ViewBinding {

    /**
     * Not final; it is returned unchanged by getRoot.
     */
    @NonNull
    private FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
