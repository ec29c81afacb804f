/*
 * Holds direct references to the views of the reading settings screen: a ConstraintLayout root, a
 * title bar with a back icon and a title, and groups of TextView buttons for page-turning mode,
 * screen orientation and screen-off timeout. It also holds three buttons kept as btnPageStyle
 * fields, two SwitchCompat toggles with their labels, and a status-bar background view. Either
 * inflate overload builds the tree from reading_settings_activity_settings and passes its root to
 * bind. bind can also be called on a tree inflated elsewhere. bind finds all 25 views by id in a
 * fixed sequence and calls the private constructor only when every lookup succeeds, so the public
 * final fields are never null afterwards.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * View Binding 对象，对应的是 reading_settings_activity_settings.xml 中的视图组件。
 */
public final class ReadingSettingsActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each button field is a plain TextView bound to the snake_case id of the same name with a
   * reading_settings_ prefix. These four cover the page-turning ids none, simulation, translation
   * and up_down.
   */
  @NonNull
  public final TextView btnPageTurningNone;

  @NonNull
  public final TextView btnPageTurningSimulation;

  @NonNull
  public final TextView btnPageTurningTranslation;

  @NonNull
  public final TextView btnPageTurningUpDown;

  /**
   * The orientation choices (landscape, portrait) and the screen-off choices (not_turn_off and the
   * three minute ids) are interleaved in this field list. The constructor and bind use the same
   * interleaved order.
   */
  @NonNull
  public final TextView btnScreenLandscape;

  @NonNull
  public final TextView btnScreenNotTurnOff;

  @NonNull
  public final TextView btnScreenPortrait;

  /**
   * Declared and looked up in the order 10, 2, 5 rather than numerically. The numbers exist only
   * in the id names; no minute value is stored in this class.
   */
  @NonNull
  public final TextView btnScreenTurnOffMinutes10;

  @NonNull
  public final TextView btnScreenTurnOffMinutes2;

  @NonNull
  public final TextView btnScreenTurnOffMinutes5;

  /**
   * These three are filled from the ids reading_settings_btn_space_close, space_default and
   * space_far, mapping to One, Two and Three in that order. Search by those ids when tracing these
   * fields in the layout.
   */
  @NonNull
  public final TextView btnPageStyleOne;

  @NonNull
  public final TextView btnPageStyleTwo;

  @NonNull
  public final TextView btnPageStyleThree;

  /**
   * Typed as ImageView, so the layout must use ImageView or a subclass under
   * reading_settings_iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Both toggles are AppCompat SwitchCompat, not the platform Switch. The layout must declare that
   * class, or a subclass, for these ids.
   */
  @NonNull
  public final SwitchCompat tbClickTurnPage;

  @NonNull
  public final SwitchCompat tbVolumeButtonTurnPage;

  /**
   * Text labels bound from the tv_ ids. tvClickTurnPage and tvVolumeButtonTurnPage share their
   * names with the two switches above.
   */
  @NonNull
  public final TextView tvClickTurnPage;

  @NonNull
  public final TextView tvPageTurning;

  @NonNull
  public final TextView tvScreenOrientation;

  @NonNull
  public final TextView tvScreenTurnOff;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeButtonTurnPage;

  /**
   * Typed as plain View, so any view class under reading_settings_v_status_bar_background
   * satisfies bind.
   */
  @NonNull
  public final View vStatusBarBackground;

  /**
   * Private, so instances come only from bind. The parameters, field declarations, bind lookups
   * and final constructor call all follow one order, so adding a view means changing all four.
   */
  private ReadingSettingsActivitySettingsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnPageTurningNone, @NonNull TextView btnPageTurningSimulation,
      @NonNull TextView btnPageTurningTranslation, @NonNull TextView btnPageTurningUpDown,
      @NonNull TextView btnScreenLandscape, @NonNull TextView btnScreenNotTurnOff,
      @NonNull TextView btnScreenPortrait, @NonNull TextView btnScreenTurnOffMinutes10,
      @NonNull TextView btnScreenTurnOffMinutes2, @NonNull TextView btnScreenTurnOffMinutes5,
      @NonNull TextView btnPageStyleOne, @NonNull TextView btnPageStyleTwo,
      @NonNull TextView btnPageStyleThree, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitleBar, @NonNull SwitchCompat tbClickTurnPage,
      @NonNull SwitchCompat tbVolumeButtonTurnPage, @NonNull TextView tvClickTurnPage,
      @NonNull TextView tvPageTurning, @NonNull TextView tvScreenOrientation,
      @NonNull TextView tvScreenTurnOff, @NonNull TextView tvSpace, @NonNull TextView tvTitle,
      @NonNull TextView tvVolumeButtonTurnPage, @NonNull View vStatusBarBackground) {
    this.root = root;
    this.btnPageTurningNone = btnPageTurningNone;
    this.btnPageTurningSimulation = btnPageTurningSimulation;
    this.btnPageTurningTranslation = btnPageTurningTranslation;
    this.btnPageTurningUpDown = btnPageTurningUpDown;
    this.btnScreenLandscape = btnScreenLandscape;
    this.btnScreenNotTurnOff = btnScreenNotTurnOff;
    this.btnScreenPortrait = btnScreenPortrait;
    this.btnScreenTurnOffMinutes10 = btnScreenTurnOffMinutes10;
    this.btnScreenTurnOffMinutes2 = btnScreenTurnOffMinutes2;
    this.btnScreenTurnOffMinutes5 = btnScreenTurnOffMinutes5;
    this.btnPageStyleOne = btnPageStyleOne;
    this.btnPageStyleTwo = btnPageStyleTwo;
    this.btnPageStyleThree = btnPageStyleThree;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
    this.tbClickTurnPage = tbClickTurnPage;
    this.tbVolumeButtonTurnPage = tbVolumeButtonTurnPage;
    this.tvClickTurnPage = tvClickTurnPage;
    this.tvPageTurning = tvPageTurning;
    this.tvScreenOrientation = tvScreenOrientation;
    this.tvScreenTurnOff = tvScreenTurnOff;
    this.tvSpace = tvSpace;
    this.tvTitle = tvTitle;
    this.tvVolumeButtonTurnPage = tvVolumeButtonTurnPage;
    this.vStatusBarBackground = vStatusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater cannot build layout
   * params for the root, so layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static ReadingSettingsActivitySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingSettingsActivitySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent. If a parent
    // is present, it only supplies layout params here.
    View root = inflater.inflate(R.layout.reading_settings_activity_settings, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, whether it was inflated here or elsewhere. The root
   * passed in must itself be a ConstraintLayout.
   */
  @NonNull
  public static ReadingSettingsActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. The return at the
    // end of the block is reached only after all 25 lookups succeed.
    missingId: {
      id = R.id.reading_settings_btn_page_turning_none;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of the wrong class under the id throws ClassCastException instead of
      // breaking out.
      TextView btnPageTurningNone = ViewBindings.findChildViewById(rootView, id);
      if (btnPageTurningNone == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_page_turning_simulation;
      TextView btnPageTurningSimulation = ViewBindings.findChildViewById(rootView, id);
      if (btnPageTurningSimulation == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_page_turning_translation;
      TextView btnPageTurningTranslation = ViewBindings.findChildViewById(rootView, id);
      if (btnPageTurningTranslation == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_page_turning_up_down;
      TextView btnPageTurningUpDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPageTurningUpDown == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_landscape;
      TextView btnScreenLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenLandscape == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_not_turn_off;
      TextView btnScreenNotTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenNotTurnOff == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_portrait;
      TextView btnScreenPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenPortrait == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_turn_off_minutes_10;
      TextView btnScreenTurnOffMinutes10 = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenTurnOffMinutes10 == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_turn_off_minutes_2;
      TextView btnScreenTurnOffMinutes2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenTurnOffMinutes2 == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_screen_turn_off_minutes_5;
      TextView btnScreenTurnOffMinutes5 = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenTurnOffMinutes5 == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_space_close;
      TextView btnPageStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (btnPageStyleOne == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_space_default;
      TextView btnPageStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnPageStyleTwo == null) {
        break missingId;
      }

      id = R.id.reading_settings_btn_space_far;
      TextView btnPageStyleThree = ViewBindings.findChildViewById(rootView, id);
      if (btnPageStyleThree == null) {
        break missingId;
      }

      id = R.id.reading_settings_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reading_settings_rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.reading_settings_tb_click_turn_page;
      SwitchCompat tbClickTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (tbClickTurnPage == null) {
        break missingId;
      }

      id = R.id.reading_settings_tb_volume_button_turn_page;
      SwitchCompat tbVolumeButtonTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (tbVolumeButtonTurnPage == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_click_turn_page;
      TextView tvClickTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTurnPage == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_page_turning;
      TextView tvPageTurning = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTurning == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_screen_orientation;
      TextView tvScreenOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenOrientation == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_screen_turn_off;
      TextView tvScreenTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTurnOff == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.reading_settings_tv_volume_button_turn_page;
      TextView tvVolumeButtonTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeButtonTurnPage == null) {
        break missingId;
      }

      id = R.id.reading_settings_v_status_bar_background;
      View vStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The 25 arguments must stay in the
      // constructor's parameter order: many of them share the TextView type, so a swap would still
      // compile.
      return new ReadingSettingsActivitySettingsBinding((ConstraintLayout) rootView,
          btnPageTurningNone, btnPageTurningSimulation, btnPageTurningTranslation,
          btnPageTurningUpDown, btnScreenLandscape, btnScreenNotTurnOff, btnScreenPortrait,
          btnScreenTurnOffMinutes10, btnScreenTurnOffMinutes2, btnScreenTurnOffMinutes5,
          btnPageStyleOne, btnPageStyleTwo, btnPageStyleThree, ivBack, rlTitleBar, tbClickTurnPage,
          tbVolumeButtonTurnPage, tvClickTurnPage, tvPageTurning, tvScreenOrientation,
          tvScreenTurnOff, tvSpace, tvTitle, tvVolumeButtonTurnPage, vStatusBarBackground);
    }
    // Example: if reading_settings_tv_title is the first id not found, the 22 lookups before it
    // have succeeded. The last two lookups are never attempted, and the exception message names
    // the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
