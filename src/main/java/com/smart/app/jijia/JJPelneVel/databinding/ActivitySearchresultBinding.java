/*
 * Binds the search result screen layout, whose root is a LinearLayout, to typed fields for its
 * back button, error page, title, refresh container, list, empty-result text, top bar and a nested
 * search action bar. inflate or inflateAndAttach builds activity_searchresult and passes the root
 * to bind. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. The nested search bar is bound with its own binding class,
 * so its inner views are reached through searchActionbar rather than through this class.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ActivitySearchresultBinding implements ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final PageErrorView errorPage;

    @NonNull
    public final TextView hotTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Root of the bound tree, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a plain view, so the bar's own children are reached
     * through this object.
     */
    @NonNull
    public final SearchActionbarBinding searchActionbar;

    @NonNull
    public final TextView searchNoResult;

    @NonNull
    public final RelativeLayout topAction;

    /**
     * This parameter order differs from the field order above, and bind passes its arguments in
     * this order. The two TextView parameters could be swapped without a compile error.
     */
    private ActivitySearchresultBinding(@NonNull LinearLayout linearLayout, @NonNull PageErrorView pageErrorView, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull SearchActionbarBinding searchActionbarBinding, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.errorPage = pageErrorView;
        this.backButton = imageButton;
        this.hotTitle = textView;
        this.refreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchActionbar = searchActionbarBinding;
        this.searchNoResult = textView2;
        this.topAction = relativeLayout;
    }

    @NonNull
    public static ActivitySearchresultBinding bind(@NonNull View view) {
        View findChildViewById;
        // id is reassigned before each lookup, so when the chain breaks it still names the view
        // that was missing.
        int id = R.id.errorPage;
        PageErrorView pageErrorView = (PageErrorView) ViewBindings.findChildViewById(view, id);
        if (pageErrorView != null) {
            // The back button is looked up under gender_back, so the field name and the resource
            // ID differ.
            id = R.id.gender_back;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.hot_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        id = R.id.rv;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        // Because && short-circuits, id becomes search_bar only after recyclerView
                        // is found. If rv is missing, id still holds rv, and the exception names
                        // rv.
                        if (recyclerView != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.search_bar))) != null) {
                            // The search_bar view is bound by SearchActionbarBinding.bind before
                            // the remaining lookups run, so that nested bind happens before
                            // search_no_result is checked.
                            SearchActionbarBinding bind = SearchActionbarBinding.bind(findChildViewById);
                            id = R.id.search_no_result;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.top_action;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    // The root itself is cast to LinearLayout, so passing any
                                    // other kind of view throws ClassCastException.
                                    return new ActivitySearchresultBinding((LinearLayout) view, pageErrorView, imageButton, textView, smartRefreshLayout, recyclerView, bind, textView2, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message uses the resource name of the ID left in
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySearchresultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySearchresultBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params, while attachToRoot stays false so that attaching is
        // decided by the flag below.
        View inflate = layoutInflater.inflate(R.layout.activity_searchresult, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        // The view is added before bind runs, so a missing child throws after the view is already
        // in the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
