/*
 * Maps each drawable name to a fixed int and has no methods and no mutable state. The values form
 * one unbroken run from 0x7f080277 to 0x7f0803f0. Each entry is exactly one above the entry before
 * it, and the names rise in character order, so an entry's position and its value track each
 * other. Every field is a compile-time constant, so the compiler copies the number into any class
 * that reads it, and such code can use these names as switch case labels. Variants such as a night
 * form or an _n form are separate constants with their own values, and nothing here links them.
 */
package com.smart.app.jijia.JJPelneVel;

// This file shows one part of the R$drawable class: a run of public static final int
// constants that hold drawable resource identifiers. The rest of the class is in other files.
public final class R$drawable {
    /**
     * The first value in this run is 0x7f080277, which is 2131231351 in decimal (0x7f000000 is
     * 2130706432, 0x080000 is 524288, and 0x0277 is 631). The top hex digits are 7f, which is
     * below 80, so the sign bit is clear and every value in this run is a positive int. If this
     * number changes, any class compiled against the old value keeps the old number until that
     * class is recompiled, because static final int fields are inlined.
     */
    public static final int bdreader_retry_button_background_night=0x7f080277;
    /**
     * The value is 0x7f080278, exactly one above the line before it. Across all 378 entries here,
     * the last value minus the first is 0x3f0 minus 0x277, which is 377. That proves there is no
     * gap and no repeat in the run, so no two names here can share a value.
     */
    public static final int bdreader_sdk_ad_bottom_default=0x7f080278;
    public static final int bdreader_seekbar_progress_selector=0x7f080279;
    /**
     * The night entry has its own value, 0x7f08027a, which differs from the day selector's
     * 0x7f080279. Code that wants the night look must name this constant directly. No field or
     * method in the class derives one value from the other.
     */
    public static final int bdreader_seekbar_progress_selector_night=0x7f08027a;
    public static final int bdreader_seekbar_thumb=0x7f08027b;
    /**
     * The _n suffix is part of the name and nothing more. This entry, 0x7f08027c, is an ordinary
     * constant one above bdreader_seekbar_thumb. Only the name separates the two, so a typo that
     * drops the suffix still compiles and silently selects the other drawable.
     */
    public static final int bdreader_seekbar_thumb_n=0x7f08027c;
    public static final int bdreader_seekbar_thumb_night=0x7f08027d;
    public static final int bdreader_setting_checkbox_private=0x7f08027e;
    public static final int bdreader_setting_new_bg=0x7f08027f;
    public static final int bdreader_setting_new_dot=0x7f080280;
    public static final int bdreader_switch_button_turn_off=0x7f080281;
    public static final int bdreader_switch_button_turn_off_n=0x7f080282;
    public static final int bdreader_switch_button_turn_on=0x7f080283;
    public static final int bdreader_switch_button_turn_on_n=0x7f080284;
    public static final int bdreader_timepicker_arrow=0x7f080285;
    public static final int bdreader_timepicker_border_line=0x7f080286;
    public static final int bdreader_txt_cover=0x7f080287;
    public static final int bdreader_vip_toast_icon=0x7f080288;
    public static final int bdreader_wheel_val=0x7f080289;
    /**
     * The name prefix changes here, but the numbering does not restart. bdreader_wheel_val ends at
     * 0x7f080289, and this entry carries on at 0x7f08028a. The values depend only on the entry's
     * place in the sorted list, not on any name group.
     */
    public static final int bg_chapter_item_divider=0x7f08028a;
    public static final int bg_charge_vip=0x7f08028b;
    public static final int bg_dark_rounded_rectangle=0x7f08028c;
    public static final int bg_ib_pre_round=0x7f08028d;
    public static final int bg_round_buttong=0x7f08028e;
    public static final int bg_shadow_bottom=0x7f08028f;
    public static final int bg_shadow_bottom_night=0x7f080290;
    public static final int bg_shadow_top=0x7f080291;
    public static final int bg_shadow_top_night=0x7f080292;
    /**
     * black_shimmer_loading comes after the bg_ names because the second characters compare as g
     * before l. It takes 0x7f080293, the next value in the run.
     */
    public static final int black_shimmer_loading=0x7f080293;
    public static final int bookshelf_ic_add=0x7f080294;
    public static final int bookshelf_ic_book_checked=0x7f080295;
    public static final int bookshelf_ic_book_unchecked=0x7f080296;
    public static final int bookshelf_ic_close=0x7f080297;
    public static final int bookshelf_ic_history=0x7f080298;
    public static final int bookshelf_ic_management=0x7f080299;
    public static final int bookshelf_ic_more=0x7f08029a;
    public static final int bookshelf_ic_recommendation=0x7f08029b;
    public static final int bookshelf_ic_search=0x7f08029c;
    /**
     * The name bookshelf_put_in_background sorts before bookshelf_put_in_bookshelf_background
     * because, after the shared text, a comes before o. That gives this entry 0x7f08029d and the
     * longer name 0x7f08029e.
     */
    public static final int bookshelf_put_in_background=0x7f08029d;
    public static final int bookshelf_put_in_bookshelf_background=0x7f08029e;
    public static final int bookshelf_title_bar_background=0x7f08029f;
    public static final int bottom_list_menu_item_bg=0x7f0802a0;
    public static final int bottom_list_menu_item_bg_n=0x7f0802a1;
    public static final int browser_error=0x7f0802a2;
    public static final int btn_agree=0x7f0802a3;
    public static final int btn_agree_normal=0x7f0802a4;
    public static final int btn_agree_pressed=0x7f0802a5;
    public static final int btn_back_white=0x7f0802a6;
    /**
     * btn_bg, at 0x7f0802a7, sorts ahead of btn_bg_blue and the other btn_bg_ names. A name that
     * is a prefix of another comes first, so each longer variant below takes a higher value.
     */
    public static final int btn_bg=0x7f0802a7;
    public static final int btn_bg_blue=0x7f0802a8;
    public static final int btn_bg_creative=0x7f0802a9;
    public static final int btn_bg_download_dark=0x7f0802aa;
    public static final int btn_bg_download_light=0x7f0802ab;
    public static final int btn_bg_gray=0x7f0802ac;
    public static final int btn_bg_red=0x7f0802ad;
    public static final int btn_bg_white=0x7f0802ae;
    public static final int btn_bg_white_shandow=0x7f0802af;
    /**
     * The four checkbox entries from 0x7f0802b0 to 0x7f0802b3 are ordered by their names, not by
     * state. The checked image, the checked-to-unchecked animation, the unchecked image and the
     * unchecked-to-checked animation each get their own int. Reading the values gives no clue
     * which entry is an animation.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f0802b0;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0802b1;
    public static final int btn_checkbox_unchecked_mtrl=0x7f0802b2;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0802b3;
    public static final int btn_disagree=0x7f0802b4;
    public static final int btn_disagree_normal=0x7f0802b5;
    public static final int btn_disagree_pressed=0x7f0802b6;
    public static final int btn_gray_small_corner=0x7f0802b7;
    public static final int btn_left_rignt_radius_gray=0x7f0802b8;
    public static final int btn_left_rignt_radius_origion=0x7f0802b9;
    public static final int btn_left_rignt_radius_red=0x7f0802ba;
    public static final int btn_left_rignt_radius_yellow=0x7f0802bb;
    /**
     * The radio entries follow the same pattern as the checkbox entries above, from 0x7f0802bc
     * through 0x7f0802bf. off comes before off_to_on, and that comes before on and on_to_off,
     * because the shorter name that matches a prefix sorts first.
     */
    public static final int btn_radio_off_mtrl=0x7f0802bc;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f0802bd;
    public static final int btn_radio_on_mtrl=0x7f0802be;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f0802bf;
    public static final int btn_read=0x7f0802c0;
    public static final int btn_read_small_corner=0x7f0802c1;
    public static final int btn_red=0x7f0802c2;
    public static final int btn_refresh=0x7f0802c3;
    public static final int btn_search_history=0x7f0802c4;
    public static final int btn_set_novel_page_bg_ok=0x7f0802c5;
    public static final int btn_set_novel_page_bg_white=0x7f0802c6;
    public static final int btn_shutter_background=0x7f0802c7;
    public static final int btn_video=0x7f0802c8;
    public static final int bubble_bg_d20_drawable=0x7f0802c9;
    public static final int bubble_bg_drawable=0x7f0802ca;
    /**
     * The category_image_ group holds 20 consecutive entries, from 0x7f0802cb here to 0x7f0802de
     * at category_image_youxi. The gap between those two values is 0x13, which is 19, and that
     * agrees with 20 entries in the group.
     */
    public static final int category_image_chongsheng=0x7f0802cb;
    public static final int category_image_chuanyue=0x7f0802cc;
    public static final int category_image_dushi=0x7f0802cd;
    public static final int category_image_gudaiyanqing=0x7f0802ce;
    public static final int category_image_haomenzongcai=0x7f0802cf;
    public static final int category_image_huanlianqinggan=0x7f0802d0;
    public static final int category_image_kehuanmoshi=0x7f0802d1;
    public static final int category_image_lishi=0x7f0802d2;
    public static final int category_image_qihuanxianxia=0x7f0802d3;
    public static final int category_image_qingchunxiaoyuan=0x7f0802d4;
    public static final int category_image_qingchunxiaoyuan_femal=0x7f0802d5;
    public static final int category_image_qita=0x7f0802d6;
    /**
     * The name wenxuezuopiin sorts ahead of wenxuezuopin_femal. At their first difference the
     * characters are i and n, and i is lower. That is why this entry is 0x7f0802d7 and the _femal
     * entry below is 0x7f0802d8.
     */
    public static final int category_image_wenxuezuopiin=0x7f0802d7;
    public static final int category_image_wenxuezuopin_femal=0x7f0802d8;
    public static final int category_image_wuxia=0x7f0802d9;
    public static final int category_image_xiandaiyanqing=0x7f0802da;
    public static final int category_image_xuanhuan=0x7f0802db;
    public static final int category_image_xuanyilingyi=0x7f0802dc;
    public static final int category_image_yineng=0x7f0802dd;
    public static final int category_image_youxi=0x7f0802de;
    public static final int category_subcategories_radio_button_background=0x7f0802df;
    public static final int chapter_area_background_book_profile=0x7f0802e0;
    public static final int checkbox_checked=0x7f0802e1;
    public static final int checkbox_checked_disable=0x7f0802e2;
    public static final int checkbox_checked_disable_n=0x7f0802e3;
    public static final int checkbox_checked_n=0x7f0802e4;
    public static final int checkbox_normal=0x7f0802e5;
    public static final int checkbox_normal_disable=0x7f0802e6;
    public static final int checkbox_normal_disable_n=0x7f0802e7;
    public static final int checkbox_normal_n=0x7f0802e8;
    public static final int clickable_toast_icon=0x7f0802e9;
    public static final int clickable_toast_view_bg=0x7f0802ea;
    public static final int color_cursor_black=0x7f0802eb;
    public static final int comment_praise_handle=0x7f0802ec;
    public static final int comment_praise_handle_anim=0x7f0802ed;
    public static final int comment_praise_number=0x7f0802ee;
    public static final int comment_praise_number_bg_selector=0x7f0802ef;
    public static final int comment_praise_number_forbid_bg=0x7f0802f0;
    public static final int comment_praise_number_pressed=0x7f0802f1;
    public static final int comment_text_num_background=0x7f0802f2;
    public static final int common_badge=0x7f0802f3;
    public static final int common_icon_closedialog=0x7f0802f4;
    public static final int common_item_delete_selector=0x7f0802f5;
    public static final int common_menu_content_bg=0x7f0802f6;
    public static final int common_menu_content_bg_n=0x7f0802f7;
    public static final int common_menu_content_bg_photos=0x7f0802f8;
    public static final int common_menu_content_bg_photos_n=0x7f0802f9;
    public static final int common_menu_slide_indicator_normal=0x7f0802fa;
    public static final int common_menu_slide_indicator_selected=0x7f0802fb;
    public static final int common_scrollbar_horizontal=0x7f0802fc;
    public static final int common_scrollbar_vertical=0x7f0802fd;
    public static final int common_title_background=0x7f0802fe;
    /**
     * At this point the low digits roll from 0x7f0802ff to 0x7f080300. This confirms that the run
     * is counted as numbers: the third hex digit carries over, just as any integer would, rather
     * than the digits being set by hand.
     */
    public static final int common_tool_bar_bg_normal=0x7f0802ff;
    public static final int common_tool_bar_bg_normal_n=0x7f080300;
    public static final int common_tool_bar_bg_photo=0x7f080301;
    public static final int common_tool_bar_bg_photo_n=0x7f080302;
    public static final int common_tool_bar_item_back_normal=0x7f080303;
    public static final int common_tool_bar_item_back_normal_n=0x7f080304;
    public static final int common_tool_bar_item_back_normal_photos=0x7f080305;
    public static final int common_tool_bar_item_close_btn_normal=0x7f080306;
    public static final int common_tool_bar_item_close_btn_normal_n=0x7f080307;
    public static final int common_tool_bar_item_comment_close=0x7f080308;
    public static final int common_tool_bar_item_comment_close_n=0x7f080309;
    public static final int common_tool_bar_item_comment_close_photos=0x7f08030a;
    public static final int common_tool_bar_item_comment_close_photos_n=0x7f08030b;
    public static final int common_tool_bar_item_comment_emotion=0x7f08030c;
    public static final int common_tool_bar_item_comment_emotion_n=0x7f08030d;
    public static final int common_tool_bar_item_comment_image=0x7f08030e;
    public static final int common_tool_bar_item_comment_image_n=0x7f08030f;
    public static final int common_tool_bar_item_more_normal=0x7f080310;
    public static final int common_tool_bar_item_more_normal_n=0x7f080311;
    public static final int common_tool_bar_item_share_arrow=0x7f080312;
    public static final int common_tool_bar_item_share_arrow_n=0x7f080313;
    public static final int common_tool_bar_item_share_arrow_photos=0x7f080314;
    public static final int common_tool_bar_item_stared=0x7f080315;
    public static final int common_tool_bar_item_stared_n=0x7f080316;
    /**
     * common_toolbar_menu_new_dot follows every common_tool_bar_ entry. At the first difference
     * the underscore is 0x5f and b is 0x62, so the names with an underscore after tool sort first
     * and take the lower values.
     */
    public static final int common_toolbar_menu_new_dot=0x7f080317;
    public static final int context_menu_round_corner_selector=0x7f080318;
    public static final int context_menu_top_corner_selector=0x7f080319;
    public static final int cpu_drama_video=0x7f08031a;
    public static final int cpv_alpha=0x7f08031b;
    public static final int cpv_btn_background=0x7f08031c;
    public static final int cpv_btn_background_pressed=0x7f08031d;
    public static final int cpv_ic_arrow_right_black_24dp=0x7f08031e;
    public static final int cpv_preset_checked=0x7f08031f;
    /**
     * The custom_dialog_ entries come before customs_bubble_tip_btn_bg. This is again because the
     * underscore sorts below a lowercase letter, here s, so 0x7f080320 through 0x7f080326 come
     * ahead of 0x7f080327.
     */
    public static final int custom_dialog_btn_corner_bg=0x7f080320;
    public static final int custom_dialog_btn_corner_bg_selector=0x7f080321;
    public static final int custom_dialog_btn_left_corner_bg=0x7f080322;
    public static final int custom_dialog_btn_left_corner_bg_selector=0x7f080323;
    public static final int custom_dialog_btn_right_corner_bg=0x7f080324;
    public static final int custom_dialog_btn_right_corner_bg_selector=0x7f080325;
    public static final int custom_dialog_corner_bg=0x7f080326;
    public static final int customs_bubble_tip_btn_bg=0x7f080327;
    /**
     * custorm_header_refresh_bg sorts after the customs_ name because r is above m at the first
     * difference. It takes 0x7f080328, the next value in the run.
     */
    public static final int custorm_header_refresh_bg=0x7f080328;
    public static final int day_selected=0x7f080329;
    public static final int default_paper=0x7f08032a;
    public static final int design_fab_background=0x7f08032b;
    public static final int design_ic_visibility=0x7f08032c;
    public static final int design_ic_visibility_off=0x7f08032d;
    public static final int design_password_eye=0x7f08032e;
    public static final int design_snackbar_background=0x7f08032f;
    public static final int detail_book_category_background=0x7f080330;
    public static final int detail_book_preview_gradient=0x7f080331;
    public static final int detail_close_normal=0x7f080332;
    public static final int detail_close_pressed=0x7f080333;
    public static final int detail_ic_add_shelf=0x7f080334;
    public static final int detail_ic_add_shelf_disable=0x7f080335;
    public static final int detail_ic_collapse=0x7f080336;
    public static final int detail_ic_detail=0x7f080337;
    public static final int detail_ic_expand=0x7f080338;
    public static final int detail_logo=0x7f080339;
    public static final int detail_reader_book_category_background=0x7f08033a;
    public static final int detail_reader_ic_slide_left=0x7f08033b;
    public static final int detail_reader_ic_slide_up=0x7f08033c;
    public static final int dialog_bg_white=0x7f08033d;
    /**
     * The dialog_bottom_close_ group gives the plain form, the _n form, the pressed form and the
     * pressed _n form separate values, 0x7f08033e to 0x7f080341. Choosing among the four is left
     * entirely to the code that reads these constants.
     */
    public static final int dialog_bottom_close_bg_bt=0x7f08033e;
    public static final int dialog_bottom_close_bg_bt_n=0x7f08033f;
    public static final int dialog_bottom_close_bg_bt_pressed=0x7f080340;
    public static final int dialog_bottom_close_bg_bt_pressed_n=0x7f080341;
    public static final int dialog_btn_bg_day_all=0x7f080342;
    public static final int dialog_btn_bg_day_left=0x7f080343;
    public static final int dialog_btn_bg_day_right=0x7f080344;
    public static final int dialog_btn_bg_pressed_day=0x7f080345;
    public static final int dialog_close_white_bg_bt=0x7f080346;
    public static final int dialog_close_white_bg_bt_pressed=0x7f080347;
    public static final int dialog_waiting_background=0x7f080348;
    public static final int discovery_feedback_menu_bg=0x7f080349;
    public static final int discovery_home_menu_item_selector=0x7f08034a;
    public static final int dislike_icon=0x7f08034b;
    /**
     * download_finish_tip_ entries sort ahead of downloading_ entries because the underscore is
     * lower than i. The last download_finish_tip_ value is 0x7f080352, and the downloading_ group
     * then starts at 0x7f080353.
     */
    public static final int download_finish_tip_bg=0x7f08034c;
    public static final int download_finish_tip_cancel_btn=0x7f08034d;
    public static final int download_finish_tip_cancel_btn_pressed=0x7f08034e;
    public static final int download_finish_tip_cancel_btn_selector=0x7f08034f;
    public static final int download_finish_tip_visitbtn_bg=0x7f080350;
    public static final int download_finish_tip_visitbtn_press=0x7f080351;
    public static final int download_finish_tip_visitbtn_selector=0x7f080352;
    /**
     * Each downloading_item_action_ state (pause, resume and retry) has three entries: a base
     * image, a press image and a selector. That makes nine consecutive values, from 0x7f080353 to
     * 0x7f08035b.
     */
    public static final int downloading_item_action_pause=0x7f080353;
    public static final int downloading_item_action_pause_presse=0x7f080354;
    public static final int downloading_item_action_pause_selector=0x7f080355;
    public static final int downloading_item_action_resume=0x7f080356;
    public static final int downloading_item_action_resume_press=0x7f080357;
    public static final int downloading_item_action_resume_selector=0x7f080358;
    public static final int downloading_item_action_retry=0x7f080359;
    public static final int downloading_item_action_retry_press=0x7f08035a;
    public static final int downloading_item_action_retry_selector=0x7f08035b;
    public static final int downloading_run_progress=0x7f08035c;
    /**
     * This name and the next start with a letter, so they are valid Java identifiers despite the
     * hex-like text after the prefix. They hold 0x7f08035d and 0x7f08035e, and they sort like
     * every other name here.
     */
    public static final int dra_00ffffff=0x7f08035d;
    public static final int dra_4b000000=0x7f08035e;
    public static final int edittext_cusor_bg=0x7f08035f;
    public static final int empty_icon_network=0x7f080360;
    public static final int empty_icon_network_n=0x7f080361;
    public static final int emptyview_btn_bg=0x7f080362;
    public static final int emptyview_btn_bg_default=0x7f080363;
    public static final int emptyview_btn_bg_default_n=0x7f080364;
    public static final int emptyview_btn_bg_n=0x7f080365;
    public static final int emptyview_btn_bg_pressed=0x7f080366;
    public static final int emptyview_btn_bg_pressed_n=0x7f080367;
    public static final int emptyview_btn_blue_bg=0x7f080368;
    public static final int emptyview_btn_blue_bg_n=0x7f080369;
    /**
     * f2f2f2 is a legal field name because its first character is a letter. It sorts ahead of
     * face_bottom because the digit 2 is 0x32, below a at 0x61. It is still just the constant
     * 0x7f08036a.
     */
    public static final int f2f2f2=0x7f08036a;
    public static final int face_bottom=0x7f08036b;
    public static final int fastscroll_bubble=0x7f08036c;
    public static final int fastscroll_handle=0x7f08036d;
    public static final int fastscroll_track=0x7f08036e;
    public static final int feed_header_refresh_result=0x7f08036f;
    public static final int feed_refresh_indicator_bg=0x7f080370;
    public static final int femal_book=0x7f080371;
    /**
     * ff191919 follows femal_book, since e is lower than f at the second character. The later name
     * ffffff, at 0x7f080374, sorts after ff242424 because f is higher than any digit.
     */
    public static final int ff191919=0x7f080372;
    public static final int ff242424=0x7f080373;
    public static final int ffffff=0x7f080374;
    public static final int fillet_eight_white=0x7f080375;
    public static final int float_close=0x7f080376;
    /**
     * The gdt_ic_ group spans 25 entries, from 0x7f080377 here to 0x7f08038f at gdt_ic_volume_on.
     * The gap between those values is 24, so no entry in the group is skipped.
     */
    public static final int gdt_ic_back=0x7f080377;
    public static final int gdt_ic_browse=0x7f080378;
    public static final int gdt_ic_download=0x7f080379;
    public static final int gdt_ic_enter_fullscreen=0x7f08037a;
    public static final int gdt_ic_exit_fullscreen=0x7f08037b;
    public static final int gdt_ic_express_back_to_port=0x7f08037c;
    public static final int gdt_ic_express_close=0x7f08037d;
    public static final int gdt_ic_express_enter_fullscreen=0x7f08037e;
    public static final int gdt_ic_express_pause=0x7f08037f;
    public static final int gdt_ic_express_play=0x7f080380;
    public static final int gdt_ic_express_volume_off=0x7f080381;
    public static final int gdt_ic_express_volume_on=0x7f080382;
    public static final int gdt_ic_native_back=0x7f080383;
    public static final int gdt_ic_native_download=0x7f080384;
    public static final int gdt_ic_native_volume_off=0x7f080385;
    public static final int gdt_ic_native_volume_on=0x7f080386;
    public static final int gdt_ic_pause=0x7f080387;
    public static final int gdt_ic_play=0x7f080388;
    public static final int gdt_ic_progress_thumb_normal=0x7f080389;
    public static final int gdt_ic_replay=0x7f08038a;
    public static final int gdt_ic_seekbar_background=0x7f08038b;
    public static final int gdt_ic_seekbar_progress=0x7f08038c;
    public static final int gdt_ic_video_detail_close=0x7f08038d;
    public static final int gdt_ic_volume_off=0x7f08038e;
    public static final int gdt_ic_volume_on=0x7f08038f;
    public static final int global_tts_dialog_close=0x7f080390;
    public static final int global_tts_dialog_close_n=0x7f080391;
    public static final int global_tts_read_current_position_view_bg=0x7f080392;
    public static final int gradient_fillet_botton_bg=0x7f080393;
    public static final int hot_apps_close_btn_normal=0x7f080394;
    public static final int hot_apps_close_btn_pressed=0x7f080395;
    public static final int hover_close=0x7f080396;
    public static final int hover_smallvideo=0x7f080397;
    /**
     * The ic_ group is the largest run in this part, with 82 entries from 0x7f080398 here to
     * 0x7f0803e9 at ic_volume_up. The gap between those values is 0x51, which is 81, matching the
     * count.
     */
    public static final int ic_add=0x7f080398;
    public static final int ic_app_launcher=0x7f080399;
    public static final int ic_arrow_down_24dp=0x7f08039a;
    public static final int ic_arrow_drop_down=0x7f08039b;
    public static final int ic_arrow_drop_up=0x7f08039c;
    public static final int ic_board_collapse=0x7f08039d;
    public static final int ic_board_expand=0x7f08039e;
    public static final int ic_bold_normal=0x7f08039f;
    public static final int ic_bold_selected=0x7f0803a0;
    public static final int ic_category=0x7f0803a1;
    public static final int ic_chapter=0x7f0803a2;
    public static final int ic_chapter_list=0x7f0803a3;
    public static final int ic_check=0x7f0803a4;
    public static final int ic_checked=0x7f0803a5;
    public static final int ic_clear=0x7f0803a6;
    public static final int ic_clock_black_24dp=0x7f0803a7;
    public static final int ic_close=0x7f0803a8;
    public static final int ic_close_adremove=0x7f0803a9;
    public static final int ic_cursor_left=0x7f0803aa;
    public static final int ic_cursor_right=0x7f0803ab;
    public static final int ic_delete_history=0x7f0803ac;
    public static final int ic_detail=0x7f0803ad;
    public static final int ic_dustbin=0x7f0803ae;
    public static final int ic_edit_disable=0x7f0803af;
    public static final int ic_edit_nomal=0x7f0803b0;
    public static final int ic_feedback=0x7f0803b1;
    public static final int ic_fill=0x7f0803b2;
    public static final int ic_find_replace=0x7f0803b3;
    public static final int ic_findbook=0x7f0803b4;
    public static final int ic_fontsize=0x7f0803b5;
    public static final int ic_hand=0x7f0803b6;
    public static final int ic_history_delete=0x7f0803b7;
    public static final int ic_key_add=0x7f0803b8;
    public static final int ic_key_back=0x7f0803b9;
    public static final int ic_key_del=0x7f0803ba;
    public static final int ic_keyboard_black_24dp=0x7f0803bb;
    public static final int ic_launcher=0x7f0803bc;
    public static final int ic_launcher_foreground=0x7f0803bd;
    public static final int ic_list_empty=0x7f0803be;
    public static final int ic_lock=0x7f0803bf;
    /**
     * ic_m3_chip_check sorts before ic_menu_add_bookmark because the digit 3 is below the letter
     * e. That places the three ic_m3_ entries at 0x7f0803c0 to 0x7f0803c2, ahead of the menu and
     * mtrl names.
     */
    public static final int ic_m3_chip_check=0x7f0803c0;
    public static final int ic_m3_chip_checked_circle=0x7f0803c1;
    public static final int ic_m3_chip_close=0x7f0803c2;
    public static final int ic_menu_add_bookmark=0x7f0803c3;
    public static final int ic_menu_add_bookmarkdir=0x7f0803c4;
    public static final int ic_menu_add_bookmarkdir_pressed=0x7f0803c5;
    public static final int ic_mtrl_checked_circle=0x7f0803c6;
    public static final int ic_mtrl_chip_checked_black=0x7f0803c7;
    public static final int ic_mtrl_chip_checked_circle=0x7f0803c8;
    public static final int ic_mtrl_chip_close_circle=0x7f0803c9;
    public static final int ic_my_history=0x7f0803ca;
    public static final int ic_nofile=0x7f0803cb;
    public static final int ic_over=0x7f0803cc;
    /**
     * ic_pause_24dp comes before ic_pause_outline_24dp, and likewise for play, since the digit 2
     * sorts below o. Each variant is a separate constant, and nothing in the value tells an
     * outline form from a filled one.
     */
    public static final int ic_pause_24dp=0x7f0803cd;
    public static final int ic_pause_outline_24dp=0x7f0803ce;
    public static final int ic_play_24dp=0x7f0803cf;
    public static final int ic_play_outline_24dp=0x7f0803d0;
    public static final int ic_pop_close=0x7f0803d1;
    public static final int ic_preference=0x7f0803d2;
    public static final int ic_rank=0x7f0803d3;
    public static final int ic_read=0x7f0803d4;
    public static final int ic_read_aloud=0x7f0803d5;
    public static final int ic_read_book=0x7f0803d6;
    public static final int ic_rec=0x7f0803d7;
    public static final int ic_recent_close=0x7f0803d8;
    public static final int ic_remove=0x7f0803d9;
    public static final int ic_search=0x7f0803da;
    public static final int ic_setting=0x7f0803db;
    public static final int ic_skip_next=0x7f0803dc;
    public static final int ic_skip_previous=0x7f0803dd;
    public static final int ic_slider=0x7f0803de;
    /**
     * ic_stat_bd_notif_download sorts before ic_stop_black_24dp because a is below o at the first
     * difference. It takes 0x7f0803df, and the stop entry takes 0x7f0803e0.
     */
    public static final int ic_stat_bd_notif_download=0x7f0803df;
    public static final int ic_stop_black_24dp=0x7f0803e0;
    public static final int ic_tab_rec=0x7f0803e1;
    public static final int ic_tab_rec_select=0x7f0803e2;
    public static final int ic_time_add_24dp=0x7f0803e3;
    public static final int ic_timer_black_24dp=0x7f0803e4;
    public static final int ic_title_news=0x7f0803e5;
    public static final int ic_title_novel=0x7f0803e6;
    public static final int ic_unchecked=0x7f0803e7;
    public static final int ic_video=0x7f0803e8;
    public static final int ic_volume_up=0x7f0803e9;
    /**
     * The icon_ names come after every ic_ name because o is higher than the underscore that
     * follows ic in those names. The icon_ group starts here at 0x7f0803ea.
     */
    public static final int icon_close_light=0x7f0803ea;
    public static final int icon_download_gray=0x7f0803eb;
    public static final int icon_link=0x7f0803ec;
    public static final int icon_novel=0x7f0803ed;
    public static final int icon_to_link=0x7f0803ee;
    public static final int image_cover_default=0x7f0803ef;
    /**
     * This is the last value in the run, 0x7f0803f0, or 2131231728 in decimal. Counted from
     * 0x7f080277, it is the 378th constant. Like every entry above, it can serve as a switch case
     * label because it is a compile-time constant and no other name here shares its value.
     */
    public static final int image_holder_light=0x7f0803f0;
}
