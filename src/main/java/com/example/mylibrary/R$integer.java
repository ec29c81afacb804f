/*
 * Lists the IDs of integer resources in the same packed layout, with type byte 0x0a and entry
 * numbers rising in ASCII name order from 0x0000 to 0x0037. Each value identifies a resource, not
 * the integer it holds: abc_config_activityDefaultDur is 0x7f0a0000, which is simply entry 0 and
 * carries no duration.
 */
package com.example.mylibrary;

/**
 * Each field is a compile-time constant, so a class that reads one keeps a copied number until it
 * is recompiled.
 */
public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0002;

  public static final int bottom_sheet_slide_duration = 0x7f0a0004;

  /**
   * Entries skip here: bottom_sheet_slide_duration is 0x0004 and cancel_button_image_alpha is
   * 0x0005, and no constant in this class has entry 0x0003.
   */
  public static final int cancel_button_image_alpha = 0x7f0a0005;

  public static final int config_tooltipAnimTime = 0x7f0a0008;

  public static final int design_snackbar_text_max_lines = 0x7f0a0009;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a000a;

  public static final int hide_password_duration = 0x7f0a000d;

  /**
   * The m3_ names come before the material_ names because '3' sorts below 'a' in ASCII. Their
   * entries run consecutively from 0x0e to 0x1c.
   */
  public static final int m3_btn_anim_delay_ms = 0x7f0a000e;

  public static final int m3_btn_anim_duration_ms = 0x7f0a000f;

  public static final int m3_card_anim_delay_ms = 0x7f0a0010;

  public static final int m3_card_anim_duration_ms = 0x7f0a0011;

  public static final int m3_chip_anim_duration = 0x7f0a0012;

  public static final int m3_sys_motion_duration_long1 = 0x7f0a0013;

  public static final int m3_sys_motion_duration_long2 = 0x7f0a0014;

  public static final int m3_sys_motion_duration_medium1 = 0x7f0a0015;

  public static final int m3_sys_motion_duration_medium2 = 0x7f0a0016;

  public static final int m3_sys_motion_duration_short1 = 0x7f0a0017;

  public static final int m3_sys_motion_duration_short2 = 0x7f0a0018;

  public static final int m3_sys_motion_path = 0x7f0a0019;

  public static final int m3_sys_shape_large_corner_family = 0x7f0a001a;

  public static final int m3_sys_shape_medium_corner_family = 0x7f0a001b;

  public static final int m3_sys_shape_small_corner_family = 0x7f0a001c;

  public static final int material_motion_duration_long_1 = 0x7f0a001d;

  public static final int material_motion_duration_long_2 = 0x7f0a001e;

  public static final int material_motion_duration_medium_1 = 0x7f0a001f;

  public static final int material_motion_duration_medium_2 = 0x7f0a0020;

  public static final int material_motion_duration_short_1 = 0x7f0a0021;

  public static final int material_motion_duration_short_2 = 0x7f0a0022;

  public static final int material_motion_path = 0x7f0a0023;

  public static final int mtrl_badge_max_character_count = 0x7f0a0025;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0a0026;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0a0027;

  public static final int mtrl_calendar_header_orientation = 0x7f0a0028;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0a0029;

  public static final int mtrl_calendar_year_selector_span = 0x7f0a002a;

  public static final int mtrl_card_anim_delay_ms = 0x7f0a002b;

  public static final int mtrl_card_anim_duration_ms = 0x7f0a002c;

  public static final int mtrl_chip_anim_duration = 0x7f0a002d;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a002e;

  public static final int mtrl_view_gone = 0x7f0a002f;

  public static final int mtrl_view_invisible = 0x7f0a0030;

  public static final int mtrl_view_visible = 0x7f0a0031;

  public static final int show_password_duration = 0x7f0a0035;

  /**
   * As the last name in sort order, this holds the highest value in the class, 0x7f0a0037.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0a0037;

  /**
   * The private constructor prevents instances, so the class only supplies static constants.
   */
  private R$integer() {
  }
}
