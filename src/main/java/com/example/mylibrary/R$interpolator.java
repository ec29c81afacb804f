/*
 * Lists interpolator resource IDs with type byte 0x0b and entries from 0x0007 to 0x0011, rising in
 * name order. Like the classes above, it has only compile-time int constants and a private
 * constructor, so it holds no state and cannot be instantiated.
 */
package com.example.mylibrary;

public final class R$interpolator {
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0b0007;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0b0008;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0b0009;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0b000a;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0b000b;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0b000c;

  public static final int fast_out_slow_in = 0x7f0b000d;

  public static final int mtrl_fast_out_linear_in = 0x7f0b000e;

  public static final int mtrl_fast_out_slow_in = 0x7f0b000f;

  public static final int mtrl_linear = 0x7f0b0010;

  public static final int mtrl_linear_out_slow_in = 0x7f0b0011;

  private R$interpolator() {
  }
}
