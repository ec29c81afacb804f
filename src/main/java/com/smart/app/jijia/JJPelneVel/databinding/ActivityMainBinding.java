/*
 * Binds the activity_main layout. inflate builds the view tree without attaching it, optionally
 * adds it to the parent, then calls bind, which finds the tab layout and the pager by id. A
 * missing view stops binding with a NullPointerException naming that id, so a binding always holds
 * both views.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Typed handles to the views of the activity_main layout: the page pager and the bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception below names the view that was
        // not found, for example viewPager when only the tabs exist.
        int id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The cast requires a RelativeLayout root; another root type throws
                // ClassCastException.
                return new ActivityMainBinding((RelativeLayout) view, tabLayout, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned view is the layout root that bind
        // expects. Passing attachToParent true with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
