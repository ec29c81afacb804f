/*
 * Exposes a LinearLayout root through the ViewBinding interface.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySetPasswordBinding implements ViewBinding {

    /**
     * Not final; it is returned as-is by getRoot.
     */
    @NonNull
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
