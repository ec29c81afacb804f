/*
 * Maps boolean resource names to int IDs that Android resource lookups take. The fields are the
 * IDs only, not the boolean values, which are read through a resource lookup. All constants share
 * the 0x7f05 prefix and are compile-time constants inlined into callers.
 */
package com.example.mylibrary;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  /**
   * Index 0x0002 is skipped between the two previous constants and this one, so the list is
   * ordered but not gap-free.
   */
  public static final int m3_sys_typescale_body_large_text_all_caps = 0x7f050003;

  public static final int m3_sys_typescale_body_medium_text_all_caps = 0x7f050004;

  public static final int m3_sys_typescale_body_small_text_all_caps = 0x7f050005;

  public static final int m3_sys_typescale_display_large_text_all_caps = 0x7f050006;

  public static final int m3_sys_typescale_display_medium_text_all_caps = 0x7f050007;

  public static final int m3_sys_typescale_display_small_text_all_caps = 0x7f050008;

  public static final int m3_sys_typescale_headline_large_text_all_caps = 0x7f050009;

  public static final int m3_sys_typescale_headline_medium_text_all_caps = 0x7f05000a;

  public static final int m3_sys_typescale_headline_small_text_all_caps = 0x7f05000b;

  public static final int m3_sys_typescale_label_large_text_all_caps = 0x7f05000c;

  public static final int m3_sys_typescale_label_medium_text_all_caps = 0x7f05000d;

  public static final int m3_sys_typescale_label_small_text_all_caps = 0x7f05000e;

  public static final int m3_sys_typescale_title_large_text_all_caps = 0x7f05000f;

  public static final int m3_sys_typescale_title_medium_text_all_caps = 0x7f050010;

  public static final int m3_sys_typescale_title_small_text_all_caps = 0x7f050011;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050012;

  /**
   * Private constructor; the class only carries constants.
   */
  private R$bool() {
  }
}
