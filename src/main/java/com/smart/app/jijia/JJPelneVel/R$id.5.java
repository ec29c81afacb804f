/*
 * Declares 358 int constants whose values run consecutively from 0x7f090d3c to 0x7f090ea1, one
 * step per field, in the same order as the field names. The names ascend by character code, so
 * uppercase letters and '_' sort before lowercase letters, and digits compare one character at a
 * time rather than as numbers. There is no logic, shared state or required call order. Every field
 * is a compile-time constant, so javac copies its value into each class that reads it, and the
 * private constructor leaves the static fields as the only way to use the class.
 */
package com.smart.app.jijia.JJPelneVel;

/**
 * Final with only static members, so it is neither subclassed nor instantiated. Any field's value
 * equals 0x7f090d3c plus the number of fields declared before it, since each value is exactly one
 * more than the previous one.
 */
public final class R$id {
  /**
   * Lowest value in the list, 0x7f090d3c, which is 2131299644 in decimal. All values here lie
   * below 0x80000000, so each is a positive int and none is zero. Because the field is static
   * final with a constant initializer, it can appear as a switch case label. Callers compiled
   * against it keep the inlined number until they are recompiled.
   */
  public static final int tv_api_title = 0x7f090d3c;

  public static final int tv_app_detail = 0x7f090d3d;

  public static final int tv_app_developer = 0x7f090d3e;

  public static final int tv_app_name = 0x7f090d3f;

  public static final int tv_app_privacy = 0x7f090d40;

  public static final int tv_app_version = 0x7f090d41;

  public static final int tv_auto_buy_check_tip = 0x7f090d42;

  public static final int tv_auto_buy_more = 0x7f090d43;

  public static final int tv_bcak_to_bookstore_home_text = 0x7f090d44;

  public static final int tv_book_count = 0x7f090d45;

  public static final int tv_book_list_name = 0x7f090d46;

  public static final int tv_btn = 0x7f090d47;

  public static final int tv_btn_1 = 0x7f090d48;

  public static final int tv_btn_2 = 0x7f090d49;

  public static final int tv_button = 0x7f090d4a;

  public static final int tv_buy_account_balance = 0x7f090d4b;

  public static final int tv_buy_account_pay = 0x7f090d4c;

  public static final int tv_buy_desc = 0x7f090d4d;

  public static final int tv_buy_free_ad_auth_desc = 0x7f090d4e;

  public static final int tv_buy_free_ad_auth_title = 0x7f090d4f;

  /**
   * The six tv_buy_muti_chapter_cell_N pairs alternate text and container, so cell N text is
   * 0x7f090d50 + 2N and its container is one more. For N = 3 that gives 0x7f090d56 and 0x7f090d57,
   * matching the fields below.
   */
  public static final int tv_buy_muti_chapter_cell_0_text = 0x7f090d50;

  public static final int tv_buy_muti_chapter_cell_0_text_container = 0x7f090d51;

  public static final int tv_buy_muti_chapter_cell_1_text = 0x7f090d52;

  public static final int tv_buy_muti_chapter_cell_1_text_container = 0x7f090d53;

  public static final int tv_buy_muti_chapter_cell_2_text = 0x7f090d54;

  public static final int tv_buy_muti_chapter_cell_2_text_container = 0x7f090d55;

  public static final int tv_buy_muti_chapter_cell_3_text = 0x7f090d56;

  public static final int tv_buy_muti_chapter_cell_3_text_container = 0x7f090d57;

  public static final int tv_buy_muti_chapter_cell_4_text = 0x7f090d58;

  public static final int tv_buy_muti_chapter_cell_4_text_container = 0x7f090d59;

  public static final int tv_buy_muti_chapter_cell_5_text = 0x7f090d5a;

  public static final int tv_buy_muti_chapter_cell_5_text_container = 0x7f090d5b;

  /**
   * In the vip series each cell takes two adjacent values, self_text first and then text, because
   * "self" sorts before "text". So vip cell N self_text is 0x7f090d5c + 2N. For N = 4 that is
   * 0x7f090d64, with vip_4_text at 0x7f090d65.
   */
  public static final int tv_buy_muti_chapter_cell_vip_0_self_text = 0x7f090d5c;

  public static final int tv_buy_muti_chapter_cell_vip_0_text = 0x7f090d5d;

  public static final int tv_buy_muti_chapter_cell_vip_1_self_text = 0x7f090d5e;

  public static final int tv_buy_muti_chapter_cell_vip_1_text = 0x7f090d5f;

  public static final int tv_buy_muti_chapter_cell_vip_2_self_text = 0x7f090d60;

  public static final int tv_buy_muti_chapter_cell_vip_2_text = 0x7f090d61;

  public static final int tv_buy_muti_chapter_cell_vip_3_self_text = 0x7f090d62;

  public static final int tv_buy_muti_chapter_cell_vip_3_text = 0x7f090d63;

  public static final int tv_buy_muti_chapter_cell_vip_4_self_text = 0x7f090d64;

  public static final int tv_buy_muti_chapter_cell_vip_4_text = 0x7f090d65;

  public static final int tv_buy_muti_chapter_cell_vip_5_self_text = 0x7f090d66;

  public static final int tv_buy_muti_chapter_cell_vip_5_text = 0x7f090d67;

  /**
   * This series comes after all the tv_buy_muti_chapter_cell fields because '_' (0x5F) sorts
   * before 's' (0x73) at the point where "chapter_" and "chapters" differ. Each cell here takes
   * three values in the order self_left, self_right, tag_text, so cell N self_left is 0x7f090d68 +
   * 3N. For N = 2 that gives 0x7f090d6e, 0x7f090d6f and 0x7f090d70.
   */
  public static final int tv_buy_muti_chapters_cell_0_self_left = 0x7f090d68;

  public static final int tv_buy_muti_chapters_cell_0_self_right = 0x7f090d69;

  public static final int tv_buy_muti_chapters_cell_0_tag_text = 0x7f090d6a;

  public static final int tv_buy_muti_chapters_cell_1_self_left = 0x7f090d6b;

  public static final int tv_buy_muti_chapters_cell_1_self_right = 0x7f090d6c;

  public static final int tv_buy_muti_chapters_cell_1_tag_text = 0x7f090d6d;

  public static final int tv_buy_muti_chapters_cell_2_self_left = 0x7f090d6e;

  public static final int tv_buy_muti_chapters_cell_2_self_right = 0x7f090d6f;

  public static final int tv_buy_muti_chapters_cell_2_tag_text = 0x7f090d70;

  public static final int tv_buy_muti_chapters_cell_3_self_left = 0x7f090d71;

  public static final int tv_buy_muti_chapters_cell_3_self_right = 0x7f090d72;

  public static final int tv_buy_muti_chapters_cell_3_tag_text = 0x7f090d73;

  public static final int tv_buy_muti_chapters_cell_4_self_left = 0x7f090d74;

  public static final int tv_buy_muti_chapters_cell_4_self_right = 0x7f090d75;

  public static final int tv_buy_muti_chapters_cell_4_tag_text = 0x7f090d76;

  public static final int tv_buy_muti_chapters_cell_5_self_left = 0x7f090d77;

  public static final int tv_buy_muti_chapters_cell_5_self_right = 0x7f090d78;

  public static final int tv_buy_muti_chapters_cell_5_tag_text = 0x7f090d79;

  /**
   * Follows every tv_buy_muti_chapters_cell field because 't' sorts after 'c'. Its value,
   * 0x7f090d7a, is one past cell 5's tag_text at 0x7f090d79.
   */
  public static final int tv_buy_muti_chapters_title = 0x7f090d7a;

  /**
   * The names without the underscore between "muti" and "chapters" come after the underscored
   * ones, because '_' sorts before 'c'. Two spellings that look alike therefore sit in separate
   * runs of values.
   */
  public static final int tv_buy_mutichapters_self_charge = 0x7f090d7b;

  public static final int tv_buy_mutichapters_self_total = 0x7f090d7c;

  public static final int tv_buy_mutichapters_total_price = 0x7f090d7d;

  public static final int tv_can_copy = 0x7f090d7e;

  public static final int tv_cancel = 0x7f090d7f;

  public static final int tv_chapter_finish = 0x7f090d80;

  public static final int tv_close = 0x7f090d81;

  public static final int tv_content = 0x7f090d82;

  public static final int tv_curr_count = 0x7f090d83;

  public static final int tv_current_chapter_info = 0x7f090d84;

  /**
   * tv_del and tv_delete are separate constants with the adjacent values 0x7f090d85 and
   * 0x7f090d86. Code comparing against one will not match the other.
   */
  public static final int tv_del = 0x7f090d85;

  public static final int tv_delete = 0x7f090d86;

  public static final int tv_desc = 0x7f090d87;

  public static final int tv_desc_scrollview = 0x7f090d88;

  public static final int tv_done = 0x7f090d89;

  public static final int tv_download = 0x7f090d8a;

  public static final int tv_download_desc = 0x7f090d8b;

  public static final int tv_dur_time = 0x7f090d8c;

  public static final int tv_empty = 0x7f090d8d;

  public static final int tv_error_msg = 0x7f090d8e;

  public static final int tv_font = 0x7f090d8f;

  public static final int tv_give_up = 0x7f090d90;

  public static final int tv_grade_text = 0x7f090d91;

  public static final int tv_group_book_desc = 0x7f090d92;

  public static final int tv_group_book_desc_detail = 0x7f090d93;

  public static final int tv_group_desc = 0x7f090d94;

  public static final int tv_half_buy_bottom_operation_icon = 0x7f090d95;

  public static final int tv_half_buy_bottom_operation_text = 0x7f090d96;

  /**
   * Each half-buy cell takes three consecutive values in the order price, tag_text, text, so cell
   * N price is 0x7f090d97 + 3N. For N = 3 that gives 0x7f090da0, 0x7f090da1 and 0x7f090da2, as
   * declared below.
   */
  public static final int tv_half_buy_cell_0_price = 0x7f090d97;

  public static final int tv_half_buy_cell_0_tag_text = 0x7f090d98;

  public static final int tv_half_buy_cell_0_text = 0x7f090d99;

  public static final int tv_half_buy_cell_1_price = 0x7f090d9a;

  public static final int tv_half_buy_cell_1_tag_text = 0x7f090d9b;

  public static final int tv_half_buy_cell_1_text = 0x7f090d9c;

  public static final int tv_half_buy_cell_2_price = 0x7f090d9d;

  public static final int tv_half_buy_cell_2_tag_text = 0x7f090d9e;

  public static final int tv_half_buy_cell_2_text = 0x7f090d9f;

  public static final int tv_half_buy_cell_3_price = 0x7f090da0;

  public static final int tv_half_buy_cell_3_tag_text = 0x7f090da1;

  public static final int tv_half_buy_cell_3_text = 0x7f090da2;

  public static final int tv_half_buy_cell_4_price = 0x7f090da3;

  public static final int tv_half_buy_cell_4_tag_text = 0x7f090da4;

  public static final int tv_half_buy_cell_4_text = 0x7f090da5;

  public static final int tv_half_buy_cell_5_price = 0x7f090da6;

  public static final int tv_half_buy_cell_5_tag_text = 0x7f090da7;

  public static final int tv_half_buy_cell_5_text = 0x7f090da8;

  public static final int tv_half_buy_title = 0x7f090da9;

  public static final int tv_half_buy_top_operation = 0x7f090daa;

  /**
   * Eleven tv_hpb_mr_ fields run from 0x7f090dab to 0x7f090db5 with no gap. Their suffixes sort
   * letter by letter, so the _t_ entries precede the _z_ entries.
   */
  public static final int tv_hpb_mr_dm = 0x7f090dab;

  public static final int tv_hpb_mr_f = 0x7f090dac;

  public static final int tv_hpb_mr_rm = 0x7f090dad;

  public static final int tv_hpb_mr_t_b = 0x7f090dae;

  public static final int tv_hpb_mr_t_l = 0x7f090daf;

  public static final int tv_hpb_mr_t_r = 0x7f090db0;

  public static final int tv_hpb_mr_t_t = 0x7f090db1;

  public static final int tv_hpb_mr_z_b = 0x7f090db2;

  public static final int tv_hpb_mr_z_l = 0x7f090db3;

  public static final int tv_hpb_mr_z_r = 0x7f090db4;

  public static final int tv_hpb_mr_z_t = 0x7f090db5;

  public static final int tv_jili_text = 0x7f090db6;

  public static final int tv_left = 0x7f090db7;

  public static final int tv_listitem_ad_desc = 0x7f090db8;

  public static final int tv_listitem_ad_source = 0x7f090db9;

  public static final int tv_listitem_ad_title = 0x7f090dba;

  public static final int tv_litereader_bookrecommend_book_autor = 0x7f090dbb;

  public static final int tv_litereader_bookrecommend_book_class1 = 0x7f090dbc;

  public static final int tv_litereader_bookrecommend_book_class2 = 0x7f090dbd;

  public static final int tv_litereader_bookrecommend_book_describe = 0x7f090dbe;

  public static final int tv_litereader_bookrecommend_book_title = 0x7f090dbf;

  public static final int tv_litereader_bookrecommend_item_title = 0x7f090dc0;

  public static final int tv_litereader_bookrecommend_item_toptitle = 0x7f090dc1;

  public static final int tv_loadmore = 0x7f090dc2;

  public static final int tv_login = 0x7f090dc3;

  public static final int tv_markdown = 0x7f090dc4;

  public static final int tv_mid_text = 0x7f090dc5;

  /**
   * The digits compare as characters, not numbers. "120" precedes "15" because '2' sorts before
   * '5', so tv_minutes_120 (0x7f090dc6) sits below tv_minutes_15 (0x7f090dc7). tv_minutes_no comes
   * last because 'n' sorts after every digit.
   */
  public static final int tv_minutes_120 = 0x7f090dc6;

  public static final int tv_minutes_15 = 0x7f090dc7;

  public static final int tv_minutes_30 = 0x7f090dc8;

  public static final int tv_minutes_60 = 0x7f090dc9;

  public static final int tv_minutes_no = 0x7f090dca;

  public static final int tv_move = 0x7f090dcb;

  public static final int tv_msg = 0x7f090dcc;

  public static final int tv_name = 0x7f090dcd;

  public static final int tv_native_ad_title = 0x7f090dce;

  public static final int tv_next = 0x7f090dcf;

  public static final int tv_next_page = 0x7f090dd0;

  public static final int tv_nobook = 0x7f090dd1;

  public static final int tv_novel_pay_preview_login_sub_tip = 0x7f090dd2;

  public static final int tv_novel_pay_preview_login_tip = 0x7f090dd3;

  public static final int tv_num_des = 0x7f090dd4;

  public static final int tv_number = 0x7f090dd5;

  public static final int tv_ok = 0x7f090dd6;

  public static final int tv_pay_preview_buy_bottom_tip_text = 0x7f090dd7;

  public static final int tv_pay_preview_buy_more = 0x7f090dd8;

  public static final int tv_pay_preview_buy_oprate_tip_text = 0x7f090dd9;

  public static final int tv_pay_preview_coupon_detail_tip = 0x7f090dda;

  public static final int tv_pay_preview_pay_button_coupon = 0x7f090ddb;

  public static final int tv_pay_preview_sigle_price_tip = 0x7f090ddc;

  public static final int tv_pay_preview_title_lite = 0x7f090ddd;

  public static final int tv_permission_description = 0x7f090dde;

  public static final int tv_permission_title = 0x7f090ddf;

  public static final int tv_personalize_prompt = 0x7f090de0;

  public static final int tv_pre = 0x7f090de1;

  public static final int tv_privacy_policy = 0x7f090de2;

  public static final int tv_read_aloud_timer = 0x7f090de3;

  public static final int tv_recommend = 0x7f090de4;

  public static final int tv_recommend_book_list = 0x7f090de5;

  public static final int tv_recommend_dialog_desc = 0x7f090de6;

  public static final int tv_recommend_dialog_title = 0x7f090de7;

  public static final int tv_recommend_group_tip = 0x7f090de8;

  public static final int tv_refresh_again = 0x7f090de9;

  public static final int tv_remain_time = 0x7f090dea;

  public static final int tv_remind_time_postfix = 0x7f090deb;

  public static final int tv_remind_time_prefix = 0x7f090dec;

  public static final int tv_replay_text = 0x7f090ded;

  public static final int tv_right = 0x7f090dee;

  public static final int tv_right_text = 0x7f090def;

  public static final int tv_rule_desc = 0x7f090df0;

  public static final int tv_rule_title = 0x7f090df1;

  public static final int tv_save = 0x7f090df2;

  public static final int tv_send = 0x7f090df3;

  public static final int tv_send_text = 0x7f090df4;

  public static final int tv_sgad_client = 0x7f090df5;

  public static final int tv_sgad_title = 0x7f090df6;

  public static final int tv_shelf_book_desc = 0x7f090df7;

  public static final int tv_shelf_book_name = 0x7f090df8;

  public static final int tv_shelf_user_btn = 0x7f090df9;

  public static final int tv_shelf_user_first_content = 0x7f090dfa;

  public static final int tv_shelf_user_second_content = 0x7f090dfb;

  public static final int tv_shelf_user_third_content = 0x7f090dfc;

  public static final int tv_sign = 0x7f090dfd;

  public static final int tv_source_desc_layout = 0x7f090dfe;

  public static final int tv_source_name = 0x7f090dff;

  public static final int tv_speech_quality_high = 0x7f090e00;

  public static final int tv_speech_quality_normal = 0x7f090e01;

  /**
   * tv_speech_tune_1_red_point sits between tune_1 and tune_2. That shifts tune_2 through tune_4
   * to 0x7f090e04 through 0x7f090e06. As a result tune_N is not tune_1 plus N minus 1: for N = 2
   * that sum would give 0x7f090e03, which belongs to the red_point field.
   */
  public static final int tv_speech_tune_1 = 0x7f090e02;

  public static final int tv_speech_tune_1_red_point = 0x7f090e03;

  public static final int tv_speech_tune_2 = 0x7f090e04;

  public static final int tv_speech_tune_3 = 0x7f090e05;

  public static final int tv_speech_tune_4 = 0x7f090e06;

  public static final int tv_text = 0x7f090e07;

  public static final int tv_time_1 = 0x7f090e08;

  public static final int tv_time_2 = 0x7f090e09;

  public static final int tv_title = 0x7f090e0a;

  public static final int tv_toast_text = 0x7f090e0b;

  public static final int tv_total_count = 0x7f090e0c;

  public static final int tv_unit_1 = 0x7f090e0d;

  public static final int tv_unit_2 = 0x7f090e0e;

  public static final int tv_user = 0x7f090e0f;

  public static final int tv_user_agreement = 0x7f090e10;

  public static final int tv_video_force_time = 0x7f090e11;

  public static final int tv_video_force_time_desc = 0x7f090e12;

  public static final int tv_video_time = 0x7f090e13;

  public static final int tv_word_current_count = 0x7f090e14;

  public static final int tv_word_max_count = 0x7f090e15;

  /**
   * Comes after every tv_ name because '_' (0x5F) sorts before 'l' (0x6C). Its value, 0x7f090e16,
   * is 218 steps above tv_api_title.
   */
  public static final int tvlink = 0x7f090e16;

  /**
   * txtRead_ names precede txtReader_ names because '_' sorts before 'e'. The style numbers
   * therefore do not follow value order: style3 here is 0x7f090e17, while txtReader_menu_style1
   * below is 0x7f090e21.
   */
  public static final int txtRead_menu_style3 = 0x7f090e17;

  public static final int txtRead_menu_textSetting1 = 0x7f090e18;

  public static final int txtRead_menu_textSetting1_bold = 0x7f090e19;

  public static final int txtRead_menu_textSetting2 = 0x7f090e1a;

  public static final int txtRead_menu_textSetting2_cover = 0x7f090e1b;

  public static final int txtRead_menu_textSetting2_shear = 0x7f090e1c;

  public static final int txtRead_menu_textSetting2_translate = 0x7f090e1d;

  public static final int txtRead_menu_textSize = 0x7f090e1e;

  public static final int txtRead_menu_textSize_add = 0x7f090e1f;

  /**
   * The lowercase 's' in "textsize" sorts after the uppercase 'S' in "textSize". So this field
   * follows textSize_add (0x7f090e1f) instead of sitting beside textSize, and textSize itself
   * keeps 0x7f090e1e.
   */
  public static final int txtRead_menu_textsize_del = 0x7f090e20;

  public static final int txtReader_menu_style1 = 0x7f090e21;

  public static final int txtReader_menu_style2 = 0x7f090e22;

  public static final int txtReader_menu_style4 = 0x7f090e23;

  public static final int txtReader_menu_style5 = 0x7f090e24;

  public static final int txtReader_menu_title = 0x7f090e25;

  /**
   * txtReadr_ names follow every txtReader_ name because 'r' sorts after 'e'. The first of them,
   * chapter_next, is 0x7f090e26, one past txtReader_menu_title.
   */
  public static final int txtReadr_menu_chapter_next = 0x7f090e26;

  public static final int txtReadr_menu_chapter_pre = 0x7f090e27;

  public static final int txtReadr_menu_seekbar = 0x7f090e28;

  public static final int txt_history = 0x7f090e29;

  public static final int ui_loading_bar = 0x7f090e2a;

  public static final int um_feed_lefttext = 0x7f090e2b;

  public static final int um_leftmage_banner = 0x7f090e2c;

  /**
   * From here on the names leave the "t" prefixes. The one-step spacing still holds: unchecked at
   * 0x7f090e2d is one past um_leftmage_banner at 0x7f090e2c.
   */
  public static final int unchecked = 0x7f090e2d;

  public static final int uniform = 0x7f090e2e;

  public static final int unlabeled = 0x7f090e2f;

  public static final int up = 0x7f090e30;

  public static final int useLogo = 0x7f090e31;

  public static final int user_agreement_view = 0x7f090e32;

  public static final int user_comment_title = 0x7f090e33;

  public static final int username = 0x7f090e34;

  public static final int v_bg = 0x7f090e35;

  public static final int v_divider = 0x7f090e36;

  public static final int v_line = 0x7f090e37;

  public static final int v_line_1 = 0x7f090e38;

  public static final int v_line_2 = 0x7f090e39;

  public static final int v_mask = 0x7f090e3a;

  public static final int v_menu_bg = 0x7f090e3b;

  public static final int v_night_mask = 0x7f090e3c;

  public static final int v_rule_title_postfix = 0x7f090e3d;

  public static final int v_rule_title_prefix = 0x7f090e3e;

  public static final int v_send_text_divider = 0x7f090e3f;

  public static final int v_shadow = 0x7f090e40;

  public static final int v_top_bg = 0x7f090e41;

  public static final int v_top_placeholder_view = 0x7f090e42;

  public static final int v_top_right_hot_area = 0x7f090e43;

  public static final int vertical = 0x7f090e44;

  public static final int vertical_ad_container = 0x7f090e45;

  public static final int vertical_container = 0x7f090e46;

  public static final int vertical_decor_view_one = 0x7f090e47;

  public static final int vertical_decor_view_two = 0x7f090e48;

  public static final int vertical_divider_1 = 0x7f090e49;

  public static final int vertical_divider_2 = 0x7f090e4a;

  public static final int vertical_img = 0x7f090e4b;

  public static final int vertical_img_bg = 0x7f090e4c;

  public static final int vertical_logo1 = 0x7f090e4d;

  public static final int vertical_only = 0x7f090e4e;

  public static final int vertical_title = 0x7f090e4f;

  public static final int video_bg = 0x7f090e50;

  public static final int video_container = 0x7f090e51;

  public static final int video_cover = 0x7f090e52;

  public static final int video_remain_time_view = 0x7f090e53;

  public static final int video_seekbar = 0x7f090e54;

  public static final int video_tab_container = 0x7f090e55;

  /**
   * viewPager (0x7f090e56) and viewpager (0x7f090e6a, below) are distinct fields, because Java
   * names are case-sensitive. They sit 20 values apart, since uppercase 'P' sorts before '_' while
   * lowercase 'p' sorts after it.
   */
  public static final int viewPager = 0x7f090e56;

  public static final int view_bottom_stub_view = 0x7f090e57;

  public static final int view_content_guide = 0x7f090e58;

  public static final int view_line = 0x7f090e59;

  public static final int view_litereader_bookrecommend_book_graydot1 = 0x7f090e5a;

  public static final int view_litereader_bookrecommend_book_graydot2 = 0x7f090e5b;

  public static final int view_litereader_bookrecommend_item_bottomdivider = 0x7f090e5c;

  public static final int view_litereader_bookrecommend_item_cover_filter = 0x7f090e5d;

  public static final int view_litereader_bookrecommend_item_topdivider = 0x7f090e5e;

  public static final int view_main = 0x7f090e5f;

  public static final int view_offset_helper = 0x7f090e60;

  public static final int view_stub_action_bar = 0x7f090e61;

  public static final int view_stub_action_bar_landscape = 0x7f090e62;

  /**
   * view_tag_expected_index and view_tag_rv_divider take adjacent values, 0x7f090e63 and
   * 0x7f090e64. 'e' sorts before 'r', so their order follows the names.
   */
  public static final int view_tag_expected_index = 0x7f090e63;

  public static final int view_tag_rv_divider = 0x7f090e64;

  public static final int view_top_stub_view = 0x7f090e65;

  public static final int view_transition = 0x7f090e66;

  /**
   * The three view_tree_ fields take 0x7f090e67 through 0x7f090e69 in name order: lifecycle,
   * saved, view.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090e67;

  public static final int view_tree_saved_state_registry_owner = 0x7f090e68;

  public static final int view_tree_view_model_store_owner = 0x7f090e69;

  /**
   * This value is 0x7f090e6a, not the value of viewPager above. A lookup using the wrong case of
   * the name gets a different id.
   */
  public static final int viewpager = 0x7f090e6a;

  public static final int vip_charge_bubble = 0x7f090e6b;

  public static final int vip_charge_close = 0x7f090e6c;

  public static final int vip_charge_container = 0x7f090e6d;

  public static final int vip_charge_content = 0x7f090e6e;

  public static final int visible = 0x7f090e6f;

  /**
   * visible_removing_fragment_view_tag follows visible by one (0x7f090e70 after 0x7f090e6f),
   * because a longer name that starts with a shorter one sorts after it.
   */
  public static final int visible_removing_fragment_view_tag = 0x7f090e70;

  public static final int voice_view = 0x7f090e71;

  public static final int vp_emotion_type = 0x7f090e72;

  public static final int vp_fullscreen_lock = 0x7f090e73;

  public static final int vp_small_window_view_id = 0x7f090e74;

  public static final int vp_video_bottom_controller_view = 0x7f090e75;

  public static final int vp_video_bottom_progress = 0x7f090e76;

  public static final int vp_video_brightness = 0x7f090e77;

  public static final int vp_video_brightness_icon = 0x7f090e78;

  public static final int vp_video_brightness_progressbar = 0x7f090e79;

  public static final int vp_video_change_progress_bar = 0x7f090e7a;

  public static final int vp_video_change_progress_current = 0x7f090e7b;

  public static final int vp_video_change_progress_icon = 0x7f090e7c;

  public static final int vp_video_change_progress_total = 0x7f090e7d;

  public static final int vp_video_change_progress_view = 0x7f090e7e;

  /**
   * vp_video_fullScreen_back precedes vp_video_fullscreen because 'S' sorts before 's'. The longer
   * name therefore gets the smaller value, 0x7f090e7f against 0x7f090e80.
   */
  public static final int vp_video_fullScreen_back = 0x7f090e7f;

  public static final int vp_video_fullscreen = 0x7f090e80;

  public static final int vp_video_loading = 0x7f090e81;

  public static final int vp_video_play = 0x7f090e82;

  public static final int vp_video_play_time = 0x7f090e83;

  public static final int vp_video_seek_progress = 0x7f090e84;

  public static final int vp_video_small_window_back = 0x7f090e85;

  public static final int vp_video_surface_container = 0x7f090e86;

  public static final int vp_video_title = 0x7f090e87;

  public static final int vp_video_total_time = 0x7f090e88;

  public static final int vp_video_volume = 0x7f090e89;

  public static final int vp_video_volume_icon = 0x7f090e8a;

  public static final int vp_video_volume_progressbar = 0x7f090e8b;

  /**
   * vwNavigationBar sorts before vw_bg because 'N' (0x4E) is below '_' (0x5F).
   */
  public static final int vwNavigationBar = 0x7f090e8c;

  public static final int vw_bg = 0x7f090e8d;

  public static final int waiting_iv_waiting_icon = 0x7f090e8e;

  public static final int webcontent_error_code = 0x7f090e8f;

  public static final int webview = 0x7f090e90;

  public static final int webview_error_page = 0x7f090e91;

  public static final int webview_progress_bar = 0x7f090e92;

  public static final int west = 0x7f090e93;

  /**
   * wheel_hour and wheel_minute are adjacent, at 0x7f090e94 and 0x7f090e95.
   */
  public static final int wheel_hour = 0x7f090e94;

  public static final int wheel_minute = 0x7f090e95;

  public static final int widget_frame = 0x7f090e96;

  /**
   * withText precedes withinBounds because 'T' sorts before 'i'. Uppercase letters inside a name,
   * and not only at its start, move it ahead of lowercase neighbours.
   */
  public static final int withText = 0x7f090e97;

  public static final int withinBounds = 0x7f090e98;

  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse run from 0x7f090e99 to
   * 0x7f090e9c. Each prefix sorts before the longer names built on it, and "content" sorts before
   * "reverse".
   */
  public static final int wrap = 0x7f090e99;

  public static final int wrap_content = 0x7f090e9a;

  public static final int wrap_content_constrained = 0x7f090e9b;

  public static final int wrap_reverse = 0x7f090e9c;

  public static final int write_comment_button = 0x7f090e9d;

  public static final int x_left = 0x7f090e9e;

  public static final int x_right = 0x7f090e9f;

  public static final int yes = 0x7f090ea0;

  /**
   * Highest value in the list, 0x7f090ea1, which is tv_api_title plus 357. Counting this field,
   * that makes 358 fields.
   */
  public static final int zero_corner_chip = 0x7f090ea1;

  /**
   * Private and empty, so nothing outside the class can create an instance. Together with the
   * final class, this leaves the static constants as the whole usable surface.
   */
  private R$id() {}
}
