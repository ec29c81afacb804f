/*
 * Maps drawable resource names to int IDs for Android resource lookups, so code refers to each
 * drawable by field name instead of a raw number. The class is a holder of public static final int
 * constants with a private constructor, with no methods, no state and no call order. Every value
 * carries the 0x7f08 prefix, which separates these IDs from the 0x7f01, 0x7f02 and 0x7f05 IDs in
 * the sibling classes of this package.
 */
package com.example.mylibrary;

public final class R$drawable {
  /**
   * The top byte 0x7f leaves the sign bit clear, so every ID is a positive int; this first one,
   * 0x7f080008, equals 2131230728 in decimal, and its low 16 bits give entry index 8.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;

  public static final int abc_action_bar_item_background_material = 0x7f080009;

  public static final int abc_btn_borderless_material = 0x7f08000a;

  public static final int abc_btn_check_material = 0x7f08000b;

  public static final int abc_btn_check_material_anim = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;

  public static final int abc_btn_colored_material = 0x7f08000f;

  public static final int abc_btn_default_mtrl_shape = 0x7f080010;

  public static final int abc_btn_radio_material = 0x7f080011;

  public static final int abc_btn_radio_material_anim = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;

  public static final int abc_cab_background_internal_bg = 0x7f080017;

  public static final int abc_cab_background_top_material = 0x7f080018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;

  public static final int abc_control_background_material = 0x7f08001a;

  public static final int abc_dialog_material_background = 0x7f08001b;

  public static final int abc_edit_text_material = 0x7f08001c;

  public static final int abc_ic_ab_back_material = 0x7f08001d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;

  public static final int abc_ic_clear_material = 0x7f08001f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;

  public static final int abc_ic_go_search_api_material = 0x7f080021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_menu_overflow_material = 0x7f080024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_search_api_material = 0x7f080028;

  public static final int abc_ic_voice_search_api_material = 0x7f080029;

  public static final int abc_item_background_holo_dark = 0x7f08002a;

  public static final int abc_item_background_holo_light = 0x7f08002b;

  public static final int abc_list_divider_material = 0x7f08002c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;

  public static final int abc_list_focused_holo = 0x7f08002e;

  public static final int abc_list_longpressed_holo = 0x7f08002f;

  public static final int abc_list_pressed_holo_dark = 0x7f080030;

  public static final int abc_list_pressed_holo_light = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080035;

  public static final int abc_list_selector_holo_dark = 0x7f080036;

  public static final int abc_list_selector_holo_light = 0x7f080037;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;

  /**
   * Entry indexes jump here from 0x0038 to 0x009c, a gap of 0x64 (100), so a field's number cannot
   * be worked out from its position in this list.
   */
  public static final int abc_popup_background_mtrl_mult = 0x7f08009c;

  public static final int abc_ratingbar_indicator_material = 0x7f08009d;

  public static final int abc_ratingbar_material = 0x7f08009e;

  public static final int abc_ratingbar_small_material = 0x7f08009f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800a0;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800a1;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800a2;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800a3;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a4;

  public static final int abc_seekbar_thumb_material = 0x7f0800a5;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800a6;

  public static final int abc_seekbar_track_material = 0x7f0800a7;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a8;

  public static final int abc_spinner_textfield_background_material = 0x7f0800a9;

  public static final int abc_star_black_48dp = 0x7f0800aa;

  public static final int abc_star_half_black_48dp = 0x7f0800ab;

  public static final int abc_switch_thumb_material = 0x7f0800ac;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800ad;

  public static final int abc_tab_indicator_material = 0x7f0800ae;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800af;

  public static final int abc_text_cursor_material = 0x7f0800b0;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800b1;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800b2;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800b3;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b4;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b5;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b6;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b7;

  public static final int abc_textfield_search_material = 0x7f0800b8;

  public static final int abc_vector_test = 0x7f0800b9;

  /**
   * Another jump, from 0x00b9 to 0x017f; lookups must go through the named field, never through
   * arithmetic on a neighbouring ID.
   */
  public static final int avd_hide_password = 0x7f08017f;

  public static final int avd_show_password = 0x7f080180;

  public static final int btn_bg = 0x7f0802a7;

  /**
   * These four btn_checkbox_ constants take consecutive indexes 0x02b0 to 0x02b3, and
   * btn_radio_off_mtrl then skips nine places to 0x02bc.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0802b0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0802b1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0802b2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0802b3;

  public static final int btn_radio_off_mtrl = 0x7f0802bc;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0802bd;

  public static final int btn_radio_on_mtrl = 0x7f0802be;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0802bf;

  public static final int btn_shutter_background = 0x7f0802c7;

  /**
   * The five design_ constants run without gaps from 0x032b to 0x032f, while the next one,
   * ic_clock_black_24dp, moves on to 0x03a7.
   */
  public static final int design_fab_background = 0x7f08032b;

  public static final int design_ic_visibility = 0x7f08032c;

  public static final int design_ic_visibility_off = 0x7f08032d;

  public static final int design_password_eye = 0x7f08032e;

  public static final int design_snackbar_background = 0x7f08032f;

  public static final int ic_clock_black_24dp = 0x7f0803a7;

  public static final int ic_keyboard_black_24dp = 0x7f0803bb;

  public static final int ic_m3_chip_check = 0x7f0803c0;

  public static final int ic_m3_chip_checked_circle = 0x7f0803c1;

  public static final int ic_m3_chip_close = 0x7f0803c2;

  public static final int ic_mtrl_checked_circle = 0x7f0803c6;

  public static final int ic_mtrl_chip_checked_black = 0x7f0803c7;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0803c8;

  public static final int ic_mtrl_chip_close_circle = 0x7f0803c9;

  /**
   * The m3_ group starts at index 0x04c8 and runs without gaps to 0x04cf; material_cursor_drawable
   * then skips 0x04d0.
   */
  public static final int m3_appbar_background = 0x7f0804c8;

  public static final int m3_popupmenu_background_overlay = 0x7f0804c9;

  public static final int m3_radiobutton_ripple = 0x7f0804ca;

  public static final int m3_selection_control_ripple = 0x7f0804cb;

  public static final int m3_tabs_background = 0x7f0804cc;

  public static final int m3_tabs_line_indicator = 0x7f0804cd;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0804ce;

  public static final int m3_tabs_transparent_background = 0x7f0804cf;

  public static final int material_cursor_drawable = 0x7f0804d1;

  public static final int material_ic_calendar_black_24dp = 0x7f0804d2;

  public static final int material_ic_clear_black_24dp = 0x7f0804d3;

  public static final int material_ic_edit_black_24dp = 0x7f0804d4;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0804d5;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0804d6;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0804d7;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0804d8;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0804d9;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0804da;

  public static final int mtrl_dialog_background = 0x7f0804de;

  public static final int mtrl_dropdown_arrow = 0x7f0804df;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0804e0;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0804e1;

  public static final int mtrl_ic_cancel = 0x7f0804e2;

  public static final int mtrl_ic_error = 0x7f0804e3;

  public static final int mtrl_navigation_bar_item_background = 0x7f0804e4;

  public static final int mtrl_popupmenu_background = 0x7f0804e5;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0804e6;

  public static final int mtrl_tabs_default_indicator = 0x7f0804e7;

  /**
   * The index jumps from 0x04e7 on the previous line to 0x0515, a gap of 0x2e (46).
   */
  public static final int navigation_empty_icon = 0x7f080515;

  public static final int notification_action_background = 0x7f08051f;

  public static final int notification_bg = 0x7f080520;

  public static final int notification_bg_low = 0x7f080521;

  public static final int notification_bg_low_normal = 0x7f080522;

  public static final int notification_bg_low_pressed = 0x7f080523;

  public static final int notification_bg_normal = 0x7f080524;

  public static final int notification_bg_normal_pressed = 0x7f080525;

  public static final int notification_icon_background = 0x7f080526;

  /**
   * Index 0x0527 sits between notification_icon_background at 0x0526 and this field at 0x0528, so
   * even neighbouring names can have a gap between their IDs.
   */
  public static final int notification_template_icon_bg = 0x7f080528;

  public static final int notification_template_icon_low_bg = 0x7f080529;

  public static final int notification_tile_bg = 0x7f08052a;

  public static final int notify_panel_notification_icon_bg = 0x7f08052b;

  /**
   * These last entries carry the highest indexes in the class; 0x08ae is entry 2222 in decimal,
   * and the values rise with the names all the way down the list.
   */
  public static final int test_custom_background = 0x7f0808ae;

  public static final int test_level_drawable = 0x7f0808af;

  public static final int tooltip_frame_dark = 0x7f0808c1;

  public static final int tooltip_frame_light = 0x7f0808c2;

  /**
   * Private constructor; the class exists only for its static fields and is never instantiated.
   */
  private R$drawable() {
  }
}
