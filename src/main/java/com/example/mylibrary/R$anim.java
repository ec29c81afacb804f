/*
 * Maps animation resource names to the int IDs that Android resource lookups take, so callers pass
 * a named constant instead of a literal number. The class holds only static final int constants
 * and a private constructor, so it keeps no state and needs no call order. Each field is a
 * compile-time constant, so Java inlines its value into every class that reads it, and a changed
 * value only reaches callers once they are recompiled.
 */
package com.example.mylibrary;

public final class R$anim {
  /**
   * Every ID in this class starts with 0x7f01, and successive constants differ only in the low 16
   * bits, the entry index under Android's resource ID layout.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  /**
   * The entry index jumps here from 0x0002 to 0x001a, so IDs are not contiguous and none can be
   * derived from another by adding an offset.
   */
  public static final int abc_popup_enter = 0x7f01001a;

  public static final int abc_popup_exit = 0x7f01001b;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f01001c;

  public static final int abc_slide_in_bottom = 0x7f01001d;

  public static final int abc_slide_in_top = 0x7f01001e;

  public static final int abc_slide_out_bottom = 0x7f01001f;

  public static final int abc_slide_out_top = 0x7f010020;

  public static final int abc_tooltip_enter = 0x7f010021;

  public static final int abc_tooltip_exit = 0x7f010022;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010036;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010037;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010038;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010039;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01003a;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01003b;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01003c;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01003d;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01003e;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01003f;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010040;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010041;

  public static final int design_bottom_sheet_slide_in = 0x7f010053;

  public static final int design_bottom_sheet_slide_out = 0x7f010054;

  public static final int design_snackbar_in = 0x7f010055;

  public static final int design_snackbar_out = 0x7f010056;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010068;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010073;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010074;

  public static final int mtrl_card_lowers_interpolator = 0x7f010075;

  /**
   * Private so that no instance can be created; the class is used only through its static fields.
   */
  private R$anim() {
  }
}
