/*
 * Binds the book-city screen: a RelativeLayout root holding top_action, history_img, history_text,
 * search_bar, a TabLayout and a ViewPager2. bind looks up the six child views by ID in order. On
 * the first one missing, it throws NullPointerException with that view's resource name; otherwise
 * it builds the binding. Callers supply the inflated root, since no inflate method is defined.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentBooksCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, because bind sets both from the one root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView historyImg;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topAction;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBooksCityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView historyImg,
      @NonNull TextView historyText, @NonNull LinearLayout searchBar, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topAction, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.historyImg = historyImg;
    this.historyText = historyText;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.topAction = topAction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooksCityBinding bind(@NonNull View rootView) {
    // id is still unassigned when the container cast runs, so every break below must come after id
    // is set. The code after the block reads id, so a break placed before the first lookup would
    // not compile under definite-assignment rules.
    int id;
    missingId: {
      // The root doubles as container without a lookup; a root that is not a RelativeLayout fails
      // here with ClassCastException before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.history_img;
      ImageView historyImg = ViewBindings.findChildViewById(rootView, id);
      if (historyImg == null) {
        break missingId;
      }

      id = R.id.history_text;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_action;
      RelativeLayout topAction = ViewBindings.findChildViewById(rootView, id);
      if (topAction == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBooksCityBinding((RelativeLayout) rootView, container, historyImg,
          historyText, searchBar, tabLayout, topAction, viewPager);
    }
    // getResourceName turns the failing ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
