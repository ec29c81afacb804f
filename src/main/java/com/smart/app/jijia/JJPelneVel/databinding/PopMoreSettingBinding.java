/*
 * Builds and holds typed references to the views of the pop_more_setting layout, a LinearLayout
 * root with colour circles, switches, seek bars and option rows. inflate creates the view tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds each child by id in a fixed order and stops at the first one that is missing, naming that
 * id in a NullPointerException. If every lookup succeeds, the private constructor stores all the
 * references in final fields, and callers read them directly or take the root through getRoot.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.pelnevel.reader.setting.CustomizedSettingsSeekBar;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATEStrokeTextView;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESwitch;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopMoreSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it and the public container field to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civBgBlack;

  @NonNull
  public final CircleImageView civBgBlue;

  @NonNull
  public final CircleImageView civBgGreen;

  @NonNull
  public final CircleImageView civBgWhite;

  @NonNull
  public final CircleImageView civBgYellow;

  @NonNull
  public final LinearLayout fabAutoPage;

  @NonNull
  public final ATEStrokeTextView flIndent;

  @NonNull
  public final ATEStrokeTextView flTextBold;

  @NonNull
  public final ATEStrokeTextView flTextFont;

  @NonNull
  public final LinearLayout llClickAllNext;

  @NonNull
  public final LinearLayout llClickKeyCode;

  @NonNull
  public final LinearLayout llFollowSys;

  @NonNull
  public final LinearLayout llImmersionStatusBar;

  @NonNull
  public final LinearLayout llNavigationBarColor;

  @NonNull
  public final LinearLayout llReadAloudKey;

  @NonNull
  public final LinearLayout llSelectText;

  @NonNull
  public final LinearLayout llShowTimeBattery;

  @NonNull
  public final LinearLayout llToLh;

  @NonNull
  public final TextView reNavBarColor;

  @NonNull
  public final TextView reNavBarColorVal;

  @NonNull
  public final CircleImageView readingSettingsCivBg6;

  /**
   * Unlike the other public fields, this is not found by id: bind casts the root itself into it,
   * so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomizedSettingsSeekBar readingSettingsSbBrightness;

  @NonNull
  public final CustomizedSettingsSeekBar readingSettingsSbTextSize;

  @NonNull
  public final ATESwitch sbClickAllNext;

  /**
   * Its type is TextView, unlike the ATESwitch fields beside it, so callers get only TextView
   * methods here; the field type follows the class of the view with this id in the layout.
   */
  @NonNull
  public final TextView sbClickKeyCode;

  @NonNull
  public final ATESwitch sbImmersionStatusBar;

  @NonNull
  public final ATESwitch sbLightNovelParagraph;

  @NonNull
  public final ATESwitch sbSelectText;

  @NonNull
  public final ATESwitch sbShowLine;

  @NonNull
  public final ATESwitch sbShowTimeBattery;

  @NonNull
  public final ATESwitch sbShowTitle;

  @NonNull
  public final ATESwitch sbToLh;

  /**
   * A plain android CheckBox, not one of the ATE widget classes used by the switch fields.
   */
  @NonNull
  public final CheckBox scbFollowSys;

  @NonNull
  public final LinearLayout settingsLlSettings;

  @NonNull
  public final ATESwitch swReadAloudKey;

  /**
   * Only bind calls this, and only once every required lookup has returned non-null, so no public
   * field is ever null after construction.
   */
  private PopMoreSettingBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civBgBlack,
      @NonNull CircleImageView civBgBlue, @NonNull CircleImageView civBgGreen,
      @NonNull CircleImageView civBgWhite, @NonNull CircleImageView civBgYellow,
      @NonNull LinearLayout fabAutoPage, @NonNull ATEStrokeTextView flIndent,
      @NonNull ATEStrokeTextView flTextBold, @NonNull ATEStrokeTextView flTextFont,
      @NonNull LinearLayout llClickAllNext, @NonNull LinearLayout llClickKeyCode,
      @NonNull LinearLayout llFollowSys, @NonNull LinearLayout llImmersionStatusBar,
      @NonNull LinearLayout llNavigationBarColor, @NonNull LinearLayout llReadAloudKey,
      @NonNull LinearLayout llSelectText, @NonNull LinearLayout llShowTimeBattery,
      @NonNull LinearLayout llToLh, @NonNull TextView reNavBarColor,
      @NonNull TextView reNavBarColorVal, @NonNull CircleImageView readingSettingsCivBg6,
      @NonNull LinearLayout container,
      @NonNull CustomizedSettingsSeekBar readingSettingsSbBrightness,
      @NonNull CustomizedSettingsSeekBar readingSettingsSbTextSize,
      @NonNull ATESwitch sbClickAllNext, @NonNull TextView sbClickKeyCode,
      @NonNull ATESwitch sbImmersionStatusBar, @NonNull ATESwitch sbLightNovelParagraph,
      @NonNull ATESwitch sbSelectText, @NonNull ATESwitch sbShowLine,
      @NonNull ATESwitch sbShowTimeBattery, @NonNull ATESwitch sbShowTitle,
      @NonNull ATESwitch sbToLh, @NonNull CheckBox scbFollowSys,
      @NonNull LinearLayout settingsLlSettings, @NonNull ATESwitch swReadAloudKey) {
    // Each argument is stored as given; the binding holds references into the view tree, and the
    // views stay children of the inflated hierarchy.
    this.rootView = rootView;
    this.civBgBlack = civBgBlack;
    this.civBgBlue = civBgBlue;
    this.civBgGreen = civBgGreen;
    this.civBgWhite = civBgWhite;
    this.civBgYellow = civBgYellow;
    this.fabAutoPage = fabAutoPage;
    this.flIndent = flIndent;
    this.flTextBold = flTextBold;
    this.flTextFont = flTextFont;
    this.llClickAllNext = llClickAllNext;
    this.llClickKeyCode = llClickKeyCode;
    this.llFollowSys = llFollowSys;
    this.llImmersionStatusBar = llImmersionStatusBar;
    this.llNavigationBarColor = llNavigationBarColor;
    this.llReadAloudKey = llReadAloudKey;
    this.llSelectText = llSelectText;
    this.llShowTimeBattery = llShowTimeBattery;
    this.llToLh = llToLh;
    this.reNavBarColor = reNavBarColor;
    this.reNavBarColorVal = reNavBarColorVal;
    this.readingSettingsCivBg6 = readingSettingsCivBg6;
    this.container = container;
    this.readingSettingsSbBrightness = readingSettingsSbBrightness;
    this.readingSettingsSbTextSize = readingSettingsSbTextSize;
    this.sbClickAllNext = sbClickAllNext;
    this.sbClickKeyCode = sbClickKeyCode;
    this.sbImmersionStatusBar = sbImmersionStatusBar;
    this.sbLightNovelParagraph = sbLightNovelParagraph;
    this.sbSelectText = sbSelectText;
    this.sbShowLine = sbShowLine;
    this.sbShowTimeBattery = sbShowTimeBattery;
    this.sbShowTitle = sbShowTitle;
    this.sbToLh = sbToLh;
    this.scbFollowSys = scbFollowSys;
    this.settingsLlSettings = settingsLlSettings;
    this.swReadAloudKey = swReadAloudKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Every binding made by bind has a LinearLayout root, because bind casts rootView to
    // LinearLayout before building the binding.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; any missing view makes the NullPointerException
   * from bind propagate out of here.
   */
  @NonNull
  public static PopMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it for layout
    // parameters without attaching; attaching is decided just below.
    View root = inflater.inflate(R.layout.pop_more_setting, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been added, so bind sees the same tree whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Takes a root that is already inflated, for example one inflated elsewhere, and looks up every
   * required child beneath it.
   */
  @NonNull
  public static PopMoreSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A labelled block, not a loop: any break jumps straight past the return to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing;
      // only the first missing one in this sequence is named.
      id = R.id.civ_bg_black;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but an unrelated class fails with ClassCastException instead of the missing-view
      // error.
      CircleImageView civBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (civBgBlack == null) {
        // Leaves the block at once, so no later lookups run and the constructor is never reached.
        break missingId;
      }

      id = R.id.civ_bg_blue;
      CircleImageView civBgBlue = ViewBindings.findChildViewById(rootView, id);
      if (civBgBlue == null) {
        break missingId;
      }

      id = R.id.civ_bg_green;
      CircleImageView civBgGreen = ViewBindings.findChildViewById(rootView, id);
      if (civBgGreen == null) {
        break missingId;
      }

      id = R.id.civ_bg_white;
      CircleImageView civBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (civBgWhite == null) {
        break missingId;
      }

      id = R.id.civ_bg_yellow;
      CircleImageView civBgYellow = ViewBindings.findChildViewById(rootView, id);
      if (civBgYellow == null) {
        break missingId;
      }

      id = R.id.fabAutoPage;
      LinearLayout fabAutoPage = ViewBindings.findChildViewById(rootView, id);
      if (fabAutoPage == null) {
        break missingId;
      }

      id = R.id.fl_indent;
      ATEStrokeTextView flIndent = ViewBindings.findChildViewById(rootView, id);
      if (flIndent == null) {
        break missingId;
      }

      id = R.id.fl_text_Bold;
      ATEStrokeTextView flTextBold = ViewBindings.findChildViewById(rootView, id);
      if (flTextBold == null) {
        break missingId;
      }

      id = R.id.fl_text_font;
      ATEStrokeTextView flTextFont = ViewBindings.findChildViewById(rootView, id);
      if (flTextFont == null) {
        break missingId;
      }

      id = R.id.ll_click_all_next;
      LinearLayout llClickAllNext = ViewBindings.findChildViewById(rootView, id);
      if (llClickAllNext == null) {
        break missingId;
      }

      id = R.id.ll_click_key_code;
      LinearLayout llClickKeyCode = ViewBindings.findChildViewById(rootView, id);
      if (llClickKeyCode == null) {
        break missingId;
      }

      id = R.id.ll_follow_sys;
      LinearLayout llFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (llFollowSys == null) {
        break missingId;
      }

      id = R.id.llImmersionStatusBar;
      LinearLayout llImmersionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llImmersionStatusBar == null) {
        break missingId;
      }

      id = R.id.llNavigationBarColor;
      LinearLayout llNavigationBarColor = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationBarColor == null) {
        break missingId;
      }

      id = R.id.ll_read_aloud_key;
      LinearLayout llReadAloudKey = ViewBindings.findChildViewById(rootView, id);
      if (llReadAloudKey == null) {
        break missingId;
      }

      id = R.id.ll_select_text;
      LinearLayout llSelectText = ViewBindings.findChildViewById(rootView, id);
      if (llSelectText == null) {
        break missingId;
      }

      id = R.id.ll_showTimeBattery;
      LinearLayout llShowTimeBattery = ViewBindings.findChildViewById(rootView, id);
      if (llShowTimeBattery == null) {
        break missingId;
      }

      id = R.id.ll_to_lh;
      LinearLayout llToLh = ViewBindings.findChildViewById(rootView, id);
      if (llToLh == null) {
        break missingId;
      }

      id = R.id.reNavBarColor;
      TextView reNavBarColor = ViewBindings.findChildViewById(rootView, id);
      if (reNavBarColor == null) {
        break missingId;
      }

      id = R.id.reNavBarColor_val;
      TextView reNavBarColorVal = ViewBindings.findChildViewById(rootView, id);
      if (reNavBarColorVal == null) {
        break missingId;
      }

      id = R.id.reading_settings_civ_bg_6;
      CircleImageView readingSettingsCivBg6 = ViewBindings.findChildViewById(rootView, id);
      if (readingSettingsCivBg6 == null) {
        break missingId;
      }

      // The root itself is cast, with no id lookup and no null check; a root that is not a
      // LinearLayout throws ClassCastException here, after the twenty-one lookups above have
      // already succeeded.
      LinearLayout container = (LinearLayout) rootView;

      // The long generic call is wrapped over two lines, but it works like the other lookups: on
      // null it breaks out to the throw.
      id = R.id.reading_settings_sb_brightness;
      CustomizedSettingsSeekBar readingSettingsSbBrightness = ViewBindings.findChildViewById(
          rootView, id);
      if (readingSettingsSbBrightness == null) {
        break missingId;
      }

      id = R.id.reading_settings_sb_text_size;
      CustomizedSettingsSeekBar readingSettingsSbTextSize = ViewBindings.findChildViewById(
          rootView, id);
      if (readingSettingsSbTextSize == null) {
        break missingId;
      }

      id = R.id.sb_click_all_next;
      ATESwitch sbClickAllNext = ViewBindings.findChildViewById(rootView, id);
      if (sbClickAllNext == null) {
        break missingId;
      }

      id = R.id.sb_click_key_code;
      TextView sbClickKeyCode = ViewBindings.findChildViewById(rootView, id);
      if (sbClickKeyCode == null) {
        break missingId;
      }

      id = R.id.sbImmersionStatusBar;
      ATESwitch sbImmersionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (sbImmersionStatusBar == null) {
        break missingId;
      }

      id = R.id.sb_light_novel_paragraph;
      ATESwitch sbLightNovelParagraph = ViewBindings.findChildViewById(rootView, id);
      if (sbLightNovelParagraph == null) {
        break missingId;
      }

      id = R.id.sb_select_text;
      ATESwitch sbSelectText = ViewBindings.findChildViewById(rootView, id);
      if (sbSelectText == null) {
        break missingId;
      }

      id = R.id.sb_showLine;
      ATESwitch sbShowLine = ViewBindings.findChildViewById(rootView, id);
      if (sbShowLine == null) {
        break missingId;
      }

      id = R.id.sb_showTimeBattery;
      ATESwitch sbShowTimeBattery = ViewBindings.findChildViewById(rootView, id);
      if (sbShowTimeBattery == null) {
        break missingId;
      }

      id = R.id.sb_show_title;
      ATESwitch sbShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sbShowTitle == null) {
        break missingId;
      }

      id = R.id.sb_to_lh;
      ATESwitch sbToLh = ViewBindings.findChildViewById(rootView, id);
      if (sbToLh == null) {
        break missingId;
      }

      id = R.id.scb_follow_sys;
      CheckBox scbFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (scbFollowSys == null) {
        break missingId;
      }

      id = R.id.settings_ll_settings;
      LinearLayout settingsLlSettings = ViewBindings.findChildViewById(rootView, id);
      if (settingsLlSettings == null) {
        break missingId;
      }

      id = R.id.sw_read_aloud_key;
      ATESwitch swReadAloudKey = ViewBindings.findChildViewById(rootView, id);
      if (swReadAloudKey == null) {
        break missingId;
      }

      // Reached only when all 35 id lookups found a view; the root is cast again for the rootView
      // parameter and the same cast value goes in as container.
      return new PopMoreSettingBinding((LinearLayout) rootView, civBgBlack, civBgBlue, civBgGreen,
          civBgWhite, civBgYellow, fabAutoPage, flIndent, flTextBold, flTextFont, llClickAllNext,
          llClickKeyCode, llFollowSys, llImmersionStatusBar, llNavigationBarColor, llReadAloudKey,
          llSelectText, llShowTimeBattery, llToLh, reNavBarColor, reNavBarColorVal,
          readingSettingsCivBg6, container, readingSettingsSbBrightness, readingSettingsSbTextSize,
          sbClickAllNext, sbClickKeyCode, sbImmersionStatusBar, sbLightNovelParagraph,
          sbSelectText, sbShowLine, sbShowTimeBattery, sbShowTitle, sbToLh, scbFollowSys,
          settingsLlSettings, swReadAloudKey);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name; the message is the fixed prefix
    // joined to that name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
