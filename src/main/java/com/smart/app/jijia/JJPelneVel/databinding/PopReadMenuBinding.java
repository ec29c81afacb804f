/*
 * Binds the views of the pop_read_menu layout to typed fields, so callers can reach them without
 * doing their own lookups. There are two entry points. inflate creates the layout and hands the
 * new view to bind, or a caller passes an already inflated view straight to bind. bind looks up
 * each required child by id in a fixed order and builds the holder only when every one is found.
 * The first id that is absent ends the search with an exception naming that id. The root must be a
 * LinearLayout, because it is cast to one and also exposed as menuLayout.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind or inflate and never changes which views it points at.
 */
public final class PopReadMenuBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind makes it the same object as menuLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView fabNightTheme;

  @NonNull
  public final FloatingActionButton fabReadAloud;

  @NonNull
  public final FloatingActionButton fabReadAloudTimer;

  @NonNull
  public final FloatingActionButton fabReplaceRule;

  /**
   * Filled from the view with id hpb_read_progress, not from an id matching the field name.
   */
  @NonNull
  public final ATESeekBar readProgressBar;

  @NonNull
  public final LinearLayout catalogLayout;

  @NonNull
  public final LinearLayout floatingButtonLayout;

  @NonNull
  public final LinearLayout navigationBarLayout;

  @NonNull
  public final LinearLayout readAloudTimerLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout nightMenuLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView themeText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView preText;

  @NonNull
  public final TextView readAloudTimerText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View navigationBarView;

  private PopReadMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView fabNightTheme, @NonNull FloatingActionButton fabReadAloud,
      @NonNull FloatingActionButton fabReadAloudTimer,
      @NonNull FloatingActionButton fabReplaceRule, @NonNull ATESeekBar readProgressBar,
      @NonNull LinearLayout catalogLayout, @NonNull LinearLayout floatingButtonLayout,
      @NonNull LinearLayout navigationBarLayout, @NonNull LinearLayout readAloudTimerLayout,
      @NonNull LinearLayout settingLayout, @NonNull LinearLayout nightMenuLayout,
      @NonNull LinearLayout menuLayout, @NonNull TextView themeText, @NonNull TextView nextText,
      @NonNull TextView preText, @NonNull TextView readAloudTimerText,
      @NonNull View backgroundView, @NonNull View navigationBarView) {
    this.rootView = rootView;
    this.fabNightTheme = fabNightTheme;
    this.fabReadAloud = fabReadAloud;
    this.fabReadAloudTimer = fabReadAloudTimer;
    this.fabReplaceRule = fabReplaceRule;
    this.readProgressBar = readProgressBar;
    this.catalogLayout = catalogLayout;
    this.floatingButtonLayout = floatingButtonLayout;
    this.navigationBarLayout = navigationBarLayout;
    this.readAloudTimerLayout = readAloudTimerLayout;
    this.settingLayout = settingLayout;
    this.nightMenuLayout = nightMenuLayout;
    this.menuLayout = menuLayout;
    this.themeText = themeText;
    this.nextText = nextText;
    this.preText = preText;
    this.readAloudTimerText = readAloudTimerText;
    this.backgroundView = backgroundView;
    this.navigationBarView = navigationBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout's
    // own root (which bind needs) rather than the parent. When attachToParent is true, parent must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.pop_read_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures. Each lookup writes its id to id first, so a
    // break leaves id holding the one that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.fabNightTheme;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      AppCompatImageView fabNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (fabNightTheme == null) {
        break missingId;
      }

      id = R.id.fabReadAloud;
      FloatingActionButton fabReadAloud = ViewBindings.findChildViewById(rootView, id);
      if (fabReadAloud == null) {
        break missingId;
      }

      id = R.id.fab_read_aloud_timer;
      FloatingActionButton fabReadAloudTimer = ViewBindings.findChildViewById(rootView, id);
      if (fabReadAloudTimer == null) {
        break missingId;
      }

      id = R.id.fabReplaceRule;
      FloatingActionButton fabReplaceRule = ViewBindings.findChildViewById(rootView, id);
      if (fabReplaceRule == null) {
        break missingId;
      }

      id = R.id.hpb_read_progress;
      ATESeekBar readProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (readProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_catalog;
      LinearLayout catalogLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogLayout == null) {
        break missingId;
      }

      id = R.id.ll_floating_button;
      LinearLayout floatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonLayout == null) {
        break missingId;
      }

      id = R.id.llNavigationBar;
      LinearLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_aloud_timer;
      LinearLayout readAloudTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (readAloudTimerLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.reading_ll_menu_night;
      LinearLayout nightMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightMenuLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: id is not updated here. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout menuLayout = (LinearLayout) rootView;

      id = R.id.reading_menu_tv_theme;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView preText = ViewBindings.findChildViewById(rootView, id);
      if (preText == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_timer;
      TextView readAloudTimerText = ViewBindings.findChildViewById(rootView, id);
      if (readAloudTimerText == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.vwNavigationBar;
      View navigationBarView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView is cast again for the private
      // field, so it and menuLayout are one object.
      return new PopReadMenuBinding((LinearLayout) rootView, fabNightTheme, fabReadAloud,
          fabReadAloudTimer, fabReplaceRule, readProgressBar, catalogLayout, floatingButtonLayout,
          navigationBarLayout, readAloudTimerLayout, settingLayout, nightMenuLayout, menuLayout,
          themeText, nextText, preText, readAloudTimerText, backgroundView, navigationBarView);
    }
    // Example: if fab_read_aloud_timer is absent, the break after it leaves id at
    // R.id.fab_read_aloud_timer and none of the later lookups run. getResourceName turns id into a
    // name ending in id/fab_read_aloud_timer, and the message carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
