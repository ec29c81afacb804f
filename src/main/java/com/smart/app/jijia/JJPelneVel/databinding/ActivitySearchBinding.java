/*
 * Binds the search screen layout to typed fields so callers can reach its views without repeated
 * lookups. inflate or inflateAndAttach builds the activity_search view tree and passes its root to
 * bind. bind looks up six required children by ID and stores them, with the root, in one instance
 * whose fields are final. bind throws a NullPointerException naming the first missing ID, so no
 * instance ever holds a null view. getRoot returns the RelativeLayout root.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.pelnevel.search.view.FlowListView;
import com.smart.app.jijia.pelnevel.search.view.SearchBarView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ActivitySearchBinding implements ViewBinding {

    /**
     * Root of the bound tree; it is private and reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView clearHistory;

    @NonNull
    public final FlowListView historyData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout searchHisZone;

    @NonNull
    public final SearchBarView searchingBar;

    @NonNull
    public final TextView txtHistory;

    /**
     * The argument order in bind must match this parameter order. Two parameters are
     * RelativeLayouts, so swapping them would still compile.
     */
    private ActivitySearchBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull FlowListView flowListView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull SearchBarView searchBarView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.clearHistory = imageView;
        this.historyData = flowListView;
        this.recyclerView = recyclerView;
        this.searchHisZone = relativeLayout2;
        this.searchingBar = searchBarView;
        this.txtHistory = textView;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it still holds the ID that was not
        // found. For example, if clear_history exists but history_data does not, the exception
        // names history_data.
        int id = R.id.clear_history;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.history_data;
            FlowListView flowListView = (FlowListView) ViewBindings.findChildViewById(view, id);
            if (flowListView != null) {
                id = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.search_his_zone_txt;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = R.id.searching_bar;
                        SearchBarView searchBarView = (SearchBarView) ViewBindings.findChildViewById(view, id);
                        if (searchBarView != null) {
                            id = R.id.txt_history;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // The root itself is cast to RelativeLayout, so passing any other
                                // kind of view throws ClassCastException.
                                return new ActivitySearchBinding((RelativeLayout) view, imageView, flowListView, recyclerView, relativeLayout, searchBarView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, while attachToRoot
        // stays false so that attaching is decided below.
        View inflate = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so if a child is missing the view is already in the parent
        // when the exception is thrown.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
