/*
 * Maps identifier names to fixed int values, one public static final int per field, each set from
 * a literal, with no methods, no mutable state and no order of calls to respect. Across all 372
 * fields the values rise by exactly one from each field to the next, from 0x7f090742 up to
 * 0x7f0908b5. The names are sorted by character code, so a field's value follows from its position
 * in the list.
 */
package com.smart.app.jijia.JJPelneVel;

/**
 * Being final, the class cannot be subclassed. Every member is static, so callers read the values
 * through the class name and never need an instance.
 */
public final class R$id {

    /**
     * Every initialiser here is a constant expression, so Java treats each field as a constant
     * variable. Classes that read one get the literal copied into their own compiled code, so a
     * changed value reaches them only when they are recompiled as well. The same rule lets any of
     * these names be used as a case label in a switch on an int. The ksad_ run starts here and
     * ends at ksad_web_video_seek_bar (0x7f0907f5); 0x7f5 minus 0x742 is 0xb3, or 179, so the run
     * holds 180 fields.
     */
    public static final int ksad_reward_order_kwai_logo = 0x7f090742;

    public static final int ksad_reward_order_price = 0x7f090743;

    public static final int ksad_reward_order_root = 0x7f090744;

    public static final int ksad_reward_order_text_area = 0x7f090745;

    public static final int ksad_reward_order_title = 0x7f090746;

    public static final int ksad_reward_origin_live_base1 = 0x7f090747;

    public static final int ksad_reward_origin_live_base_stub = 0x7f090748;

    public static final int ksad_reward_origin_live_end_page_stub = 0x7f090749;

    public static final int ksad_reward_origin_live_relative = 0x7f09074a;

    public static final int ksad_reward_origin_live_root = 0x7f09074b;

    public static final int ksad_reward_origin_live_shop_stub = 0x7f09074c;

    public static final int ksad_reward_play_layout = 0x7f09074d;

    public static final int ksad_reward_preview_hand_slide = 0x7f09074e;

    public static final int ksad_reward_preview_hand_slide_container = 0x7f09074f;

    public static final int ksad_reward_preview_logo = 0x7f090750;

    public static final int ksad_reward_preview_topbar = 0x7f090751;

    public static final int ksad_reward_right_arrow = 0x7f090752;

    public static final int ksad_reward_task_dialog_abandon = 0x7f090753;

    public static final int ksad_reward_task_dialog_continue = 0x7f090754;

    public static final int ksad_reward_task_dialog_icon = 0x7f090755;

    public static final int ksad_reward_task_dialog_steps = 0x7f090756;

    public static final int ksad_reward_task_dialog_title = 0x7f090757;

    public static final int ksad_reward_task_step_item_icon = 0x7f090758;

    public static final int ksad_reward_task_step_item_icon_text = 0x7f090759;

    public static final int ksad_reward_task_step_item_text = 0x7f09075a;

    /**
     * Keep this spelling exactly as written, since any reference must match the field name
     * character for character.
     */
    public static final int ksad_reward_text_aera = 0x7f09075b;

    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f09075c;

    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f09075d;

    public static final int ksad_reward_time_close_dialog_desc = 0x7f09075e;

    public static final int ksad_reward_time_close_dialog_detail = 0x7f09075f;

    public static final int ksad_reward_time_close_dialog_icon = 0x7f090760;

    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f090761;

    public static final int ksad_reward_time_close_dialog_title = 0x7f090762;

    public static final int ksad_right_area_webview = 0x7f090763;

    public static final int ksad_right_area_webview_container = 0x7f090764;

    public static final int ksad_right_close = 0x7f090765;

    public static final int ksad_right_slide = 0x7f090766;

    public static final int ksad_root_container = 0x7f090767;

    public static final int ksad_rotate_action = 0x7f090768;

    public static final int ksad_rotate_layout = 0x7f090769;

    public static final int ksad_rotate_root = 0x7f09076a;

    public static final int ksad_rotate_text = 0x7f09076b;

    public static final int ksad_rotate_view = 0x7f09076c;

    /**
     * Names are compared letter by letter, not by meaning: "fi" sorts before "fo", so
     * ksad_score_fifth takes 0x7f09076d and ksad_score_fourth takes 0x7f09076e.
     */
    public static final int ksad_score_fifth = 0x7f09076d;

    public static final int ksad_score_fourth = 0x7f09076e;

    public static final int ksad_shake_action = 0x7f09076f;

    public static final int ksad_shake_center_circle_area = 0x7f090770;

    public static final int ksad_shake_center_circle_area_bg = 0x7f090771;

    public static final int ksad_shake_center_icon = 0x7f090772;

    public static final int ksad_shake_center_root = 0x7f090773;

    public static final int ksad_shake_center_sub_title = 0x7f090774;

    public static final int ksad_shake_center_title = 0x7f090775;

    public static final int ksad_shake_layout = 0x7f090776;

    public static final int ksad_shake_root = 0x7f090777;

    public static final int ksad_shake_text = 0x7f090778;

    public static final int ksad_shake_tips_label = 0x7f090779;

    public static final int ksad_shake_view = 0x7f09077a;

    public static final int ksad_skip_icon = 0x7f09077b;

    public static final int ksad_skip_view_area = 0x7f09077c;

    public static final int ksad_skip_view_divider = 0x7f09077d;

    public static final int ksad_skip_view_skip = 0x7f09077e;

    public static final int ksad_skip_view_timer = 0x7f09077f;

    public static final int ksad_slide_layout = 0x7f090780;

    public static final int ksad_space = 0x7f090781;

    public static final int ksad_splash_actionbar_full_screen = 0x7f090782;

    public static final int ksad_splash_actionbar_native = 0x7f090783;

    public static final int ksad_splash_actionbar_native_root = 0x7f090784;

    public static final int ksad_splash_actionbar_native_stub = 0x7f090785;

    public static final int ksad_splash_actionbar_text = 0x7f090786;

    public static final int ksad_splash_background = 0x7f090787;

    public static final int ksad_splash_circle_skip_left_view = 0x7f090788;

    public static final int ksad_splash_circle_skip_right_view = 0x7f090789;

    public static final int ksad_splash_default_desc = 0x7f09078a;

    public static final int ksad_splash_default_icon = 0x7f09078b;

    public static final int ksad_splash_default_image_view = 0x7f09078c;

    public static final int ksad_splash_default_title = 0x7f09078d;

    /**
     * Every end_card_ name comes before the endcard_ names. At the fourth character the underscore
     * (0x5F) is lower than 'c' (0x63), so the five end_card_ fields take 0x7f09078e to 0x7f090792
     * and endcard_ begins at 0x7f090793.
     */
    public static final int ksad_splash_end_card_giftbox_view = 0x7f09078e;

    public static final int ksad_splash_end_card_native_bg = 0x7f09078f;

    public static final int ksad_splash_end_card_native_dialog_root = 0x7f090790;

    public static final int ksad_splash_end_card_native_root = 0x7f090791;

    public static final int ksad_splash_end_card_native_view = 0x7f090792;

    public static final int ksad_splash_endcard_actionbar = 0x7f090793;

    public static final int ksad_splash_endcard_close_img = 0x7f090794;

    public static final int ksad_splash_endcard_view_stub = 0x7f090795;

    public static final int ksad_splash_foreground = 0x7f090796;

    public static final int ksad_splash_left_top_root = 0x7f090797;

    public static final int ksad_splash_logo_container = 0x7f090798;

    public static final int ksad_splash_preload_left_tips = 0x7f090799;

    public static final int ksad_splash_preload_right_tips = 0x7f09079a;

    public static final int ksad_splash_right_top_root = 0x7f09079b;

    public static final int ksad_splash_root_container = 0x7f09079c;

    public static final int ksad_splash_skip_left_view = 0x7f09079d;

    public static final int ksad_splash_skip_right_view = 0x7f09079e;

    /**
     * The sort is by character code, so uppercase letters (T is 0x54, V is 0x56) come before the
     * underscore (0x5F). That gives ksad_splash_slideTouchView 0x7f09079f, ksad_splash_slideView
     * 0x7f0907a0 and ksad_splash_slide_actiontext 0x7f0907a1.
     */
    public static final int ksad_splash_slideTouchView = 0x7f09079f;

    public static final int ksad_splash_slideView = 0x7f0907a0;

    public static final int ksad_splash_slide_actiontext = 0x7f0907a1;

    public static final int ksad_splash_slide_title = 0x7f0907a2;

    public static final int ksad_splash_sound = 0x7f0907a3;

    public static final int ksad_splash_video_player = 0x7f0907a4;

    public static final int ksad_splash_webview_container = 0x7f0907a5;

    public static final int ksad_split_land_ad_feed_video = 0x7f0907a6;

    public static final int ksad_split_mini_close_btn = 0x7f0907a7;

    public static final int ksad_split_texture = 0x7f0907a8;

    public static final int ksad_status_tv = 0x7f0907a9;

    public static final int ksad_tf_h5_ad_desc = 0x7f0907aa;

    public static final int ksad_tf_h5_open_btn = 0x7f0907ab;

    public static final int ksad_title = 0x7f0907ac;

    public static final int ksad_tk_dialog_container = 0x7f0907ad;

    public static final int ksad_tk_root_container = 0x7f0907ae;

    public static final int ksad_tk_view = 0x7f0907af;

    public static final int ksad_toast_view = 0x7f0907b0;

    public static final int ksad_top_flag_layout = 0x7f0907b1;

    public static final int ksad_top_layout = 0x7f0907b2;

    public static final int ksad_top_left = 0x7f0907b3;

    public static final int ksad_top_toolbar_close_tip = 0x7f0907b4;

    public static final int ksad_total_count_down_text = 0x7f0907b5;

    public static final int ksad_video_app_tail_frame = 0x7f0907b6;

    public static final int ksad_video_blur_bg = 0x7f0907b7;

    public static final int ksad_video_complete_app_container = 0x7f0907b8;

    public static final int ksad_video_complete_app_icon = 0x7f0907b9;

    public static final int ksad_video_complete_h5_container = 0x7f0907ba;

    public static final int ksad_video_container = 0x7f0907bb;

    public static final int ksad_video_control_button = 0x7f0907bc;

    public static final int ksad_video_control_container = 0x7f0907bd;

    public static final int ksad_video_control_fullscreen = 0x7f0907be;

    public static final int ksad_video_control_fullscreen_container = 0x7f0907bf;

    public static final int ksad_video_control_fullscreen_title = 0x7f0907c0;

    public static final int ksad_video_control_play_button = 0x7f0907c1;

    public static final int ksad_video_control_play_duration = 0x7f0907c2;

    public static final int ksad_video_control_play_status = 0x7f0907c3;

    public static final int ksad_video_control_play_total = 0x7f0907c4;

    public static final int ksad_video_count_down = 0x7f0907c5;

    public static final int ksad_video_cover = 0x7f0907c6;

    public static final int ksad_video_cover_image = 0x7f0907c7;

    public static final int ksad_video_error_container = 0x7f0907c8;

    public static final int ksad_video_fail_tip = 0x7f0907c9;

    public static final int ksad_video_first_frame = 0x7f0907ca;

    public static final int ksad_video_first_frame_container = 0x7f0907cb;

    public static final int ksad_video_h5_tail_frame = 0x7f0907cc;

    public static final int ksad_video_immerse_text = 0x7f0907cd;

    public static final int ksad_video_immerse_text_container = 0x7f0907ce;

    public static final int ksad_video_network_unavailable = 0x7f0907cf;

    public static final int ksad_video_play_bar_app_landscape = 0x7f0907d0;

    public static final int ksad_video_play_bar_app_portrait = 0x7f0907d1;

    public static final int ksad_video_play_bar_h5 = 0x7f0907d2;

    public static final int ksad_video_player = 0x7f0907d3;

    public static final int ksad_video_progress = 0x7f0907d4;

    public static final int ksad_video_root_container = 0x7f0907d5;

    public static final int ksad_video_sound_switch = 0x7f0907d6;

    public static final int ksad_video_tail_frame = 0x7f0907d7;

    public static final int ksad_video_tail_frame_container = 0x7f0907d8;

    public static final int ksad_video_text_below = 0x7f0907d9;

    public static final int ksad_video_text_below_action_bar = 0x7f0907da;

    public static final int ksad_video_text_below_action_icon = 0x7f0907db;

    public static final int ksad_video_text_below_action_icon_layout = 0x7f0907dc;

    public static final int ksad_video_text_below_action_title = 0x7f0907dd;

    public static final int ksad_video_tf_logo = 0x7f0907de;

    public static final int ksad_video_thumb_container = 0x7f0907df;

    /**
     * thumb_image comes before thumb_img because after the shared "im" the letter 'a' is lower
     * than 'g', so the two get 0x7f0907e0 and 0x7f0907e1.
     */
    public static final int ksad_video_thumb_image = 0x7f0907e0;

    public static final int ksad_video_thumb_img = 0x7f0907e1;

    public static final int ksad_video_thumb_left = 0x7f0907e2;

    public static final int ksad_video_thumb_mid = 0x7f0907e3;

    public static final int ksad_video_thumb_right = 0x7f0907e4;

    /**
     * ksad_video_webView and the next field, ksad_video_webview, differ only in the case of one
     * letter. Java names are case-sensitive, so these are two separate fields with values
     * 0x7f0907e5 and 0x7f0907e6. Code that uses the wrong spelling gets the other value with no
     * compile error. The uppercase V sorts first because 0x56 is lower than 0x76.
     */
    public static final int ksad_video_webView = 0x7f0907e5;

    public static final int ksad_video_webview = 0x7f0907e6;

    public static final int ksad_web_bottom_card_webView = 0x7f0907e7;

    public static final int ksad_web_card_container = 0x7f0907e8;

    public static final int ksad_web_card_frame = 0x7f0907e9;

    public static final int ksad_web_card_webView = 0x7f0907ea;

    public static final int ksad_web_default_bottom_card_webView = 0x7f0907eb;

    public static final int ksad_web_download_container = 0x7f0907ec;

    public static final int ksad_web_download_progress = 0x7f0907ed;

    public static final int ksad_web_exit_intercept_negative_btn = 0x7f0907ee;

    public static final int ksad_web_exit_intercept_positive_btn = 0x7f0907ef;

    public static final int ksad_web_reward_task_layout = 0x7f0907f0;

    public static final int ksad_web_reward_task_text = 0x7f0907f1;

    public static final int ksad_web_tip_bar = 0x7f0907f2;

    public static final int ksad_web_tip_bar_textview = 0x7f0907f3;

    public static final int ksad_web_tip_close_btn = 0x7f0907f4;

    public static final int ksad_web_video_seek_bar = 0x7f0907f5;

    /**
     * The two kwad_ fields follow straight after the ksad_ run, because 's' is lower than 'w'.
     * They take 0x7f0907f6 and 0x7f0907f7.
     */
    public static final int kwad_actionbar_des_text = 0x7f0907f6;

    public static final int kwad_actionbar_title = 0x7f0907f7;

    /**
     * From here the names share no common prefix. The count carries on from 0x7f0907f7 with no
     * gap, so label takes 0x7f0907f8. This stretch runs to lite_error_container at 0x7f090830,
     * which is 57 fields.
     */
    public static final int label = 0x7f0907f8;

    public static final int labeled = 0x7f0907f9;

    public static final int large = 0x7f0907fa;

    public static final int last_page_prompt_update_button = 0x7f0907fb;

    public static final int layout = 0x7f0907fc;

    /**
     * layoutLoadingContainer and layoutSearchBox come before every layout_ name because uppercase
     * letters sort below the underscore. 'L' (0x4C) and 'S' (0x53) are both lower than 0x5F.
     */
    public static final int layoutLoadingContainer = 0x7f0907fd;

    public static final int layoutSearchBox = 0x7f0907fe;

    public static final int layout_ad_root_view = 0x7f0907ff;

    public static final int layout_ad_video_root = 0x7f090800;

    public static final int layout_charge_vip = 0x7f090801;

    public static final int layout_content = 0x7f090802;

    public static final int layout_cover = 0x7f090803;

    /**
     * The numbered covers sit right after layout_cover, so layout_cover_n equals 0x7f090803 plus n
     * for n from 1 to 4. For example, layout_cover_3 is 0x7f090806.
     */
    public static final int layout_cover_1 = 0x7f090804;

    public static final int layout_cover_2 = 0x7f090805;

    public static final int layout_cover_3 = 0x7f090806;

    public static final int layout_cover_4 = 0x7f090807;

    public static final int layout_feed_ad_container = 0x7f090808;

    public static final int layout_feed_ad_root = 0x7f090809;

    public static final int layout_image_group = 0x7f09080a;

    public static final int layout_mrt_root = 0x7f09080b;

    public static final int layout_multy_tts = 0x7f09080c;

    public static final int layout_native_ad_container = 0x7f09080d;

    public static final int layout_night_mask = 0x7f09080e;

    public static final int layout_player = 0x7f09080f;

    public static final int layout_root = 0x7f090810;

    public static final int layout_title = 0x7f090811;

    public static final int left = 0x7f090812;

    /**
     * leftToRight sorts before left_btn for the same reason, since 'T' is lower than the
     * underscore. left_btn then takes the next value, 0x7f090814.
     */
    public static final int leftToRight = 0x7f090813;

    public static final int left_btn = 0x7f090814;

    public static final int left_button = 0x7f090815;

    public static final int left_button_text = 0x7f090816;

    public static final int left_first_view = 0x7f090817;

    public static final int left_guideline = 0x7f090818;

    public static final int left_icon = 0x7f090819;

    public static final int left_icon_fresco = 0x7f09081a;

    public static final int left_img = 0x7f09081b;

    /**
     * left_logo1 and left_logo2 are only one apart, 0x7f09081c and 0x7f09081d, because no other
     * name falls between them in sorted order.
     */
    public static final int left_logo1 = 0x7f09081c;

    public static final int left_logo2 = 0x7f09081d;

    public static final int left_order_img = 0x7f09081e;

    public static final int left_second_view = 0x7f09081f;

    public static final int left_separater = 0x7f090820;

    public static final int left_toast_info_view = 0x7f090821;

    public static final int left_zone = 0x7f090822;

    /**
     * Placed after left_zone because the second character 'f' is higher than 'e'. The value simply
     * continues the sequence at 0x7f090823.
     */
    public static final int lfet = 0x7f090823;

    public static final int line = 0x7f090824;

    /**
     * Values follow the names that are present, not the digits inside them. line1 is 0x7f090825
     * and line3 is the very next value, 0x7f090826, because there is no line2 field between them.
     */
    public static final int line1 = 0x7f090825;

    public static final int line3 = 0x7f090826;

    public static final int linear = 0x7f090827;

    public static final int listMode = 0x7f090828;

    public static final int list_item = 0x7f090829;

    public static final int list_top = 0x7f09082a;

    public static final int listview_group = 0x7f09082b;

    public static final int lite_bottom_menu_divider = 0x7f09082c;

    public static final int lite_bottom_menu_view = 0x7f09082d;

    public static final int lite_bottom_tts_menu_panel = 0x7f09082e;

    public static final int lite_bubble_view = 0x7f09082f;

    public static final int lite_error_container = 0x7f090830;

    /**
     * ll sorts first among its group because it is a prefix of every name that follows. The ll run
     * goes from 0x7f090831 to ll_video_force_time_layout at 0x7f090880; 0x880 minus 0x831 is 0x4f,
     * or 79, so the run holds 80 fields.
     */
    public static final int ll = 0x7f090831;

    /**
     * llEdit, llImmersionStatusBar and the llNavigationBar pair come before
     * ll_ad_shelf_download_layout because their uppercase third letters are lower than the
     * underscore. llNavigationBar comes before llNavigationBarColor because it is a prefix of it.
     */
    public static final int llEdit = 0x7f090832;

    public static final int llImmersionStatusBar = 0x7f090833;

    public static final int llNavigationBar = 0x7f090834;

    public static final int llNavigationBarColor = 0x7f090835;

    public static final int ll_ad_shelf_download_layout = 0x7f090836;

    public static final int ll_auto_buy_contrainer = 0x7f090837;

    public static final int ll_auto_buy_more_container = 0x7f090838;

    public static final int ll_book_area = 0x7f090839;

    public static final int ll_book_area_container = 0x7f09083a;

    /**
     * ll_buy_muti_chapters_ names sort before ll_buy_mutichapters_ names because, after "muti",
     * the underscore is lower than 'c'.
     */
    public static final int ll_buy_muti_chapters_back = 0x7f09083b;

    /**
     * The six cells run in order, so ll_buy_muti_chapters_cell_n equals 0x7f09083c plus n for n
     * from 0 to 5. For example, cell_3 is 0x7f09083f.
     */
    public static final int ll_buy_muti_chapters_cell_0 = 0x7f09083c;

    public static final int ll_buy_muti_chapters_cell_1 = 0x7f09083d;

    public static final int ll_buy_muti_chapters_cell_2 = 0x7f09083e;

    public static final int ll_buy_muti_chapters_cell_3 = 0x7f09083f;

    public static final int ll_buy_muti_chapters_cell_4 = 0x7f090840;

    public static final int ll_buy_muti_chapters_cell_5 = 0x7f090841;

    public static final int ll_buy_mutichapters_pricearea = 0x7f090842;

    public static final int ll_buy_mutichapters_selected_item_area = 0x7f090843;

    public static final int ll_buy_mutichapters_self_bean_area = 0x7f090844;

    public static final int ll_catalog = 0x7f090845;

    public static final int ll_chapter_base_info = 0x7f090846;

    public static final int ll_chapter_finish = 0x7f090847;

    public static final int ll_click_all_next = 0x7f090848;

    public static final int ll_click_key_code = 0x7f090849;

    public static final int ll_close = 0x7f09084a;

    public static final int ll_container = 0x7f09084b;

    public static final int ll_content = 0x7f09084c;

    public static final int ll_download = 0x7f09084d;

    public static final int ll_expand_arrow = 0x7f09084e;

    public static final int ll_floating_button = 0x7f09084f;

    public static final int ll_follow_sys = 0x7f090850;

    public static final int ll_go_back_to_bookstore_home = 0x7f090851;

    public static final int ll_goto_next_page_layout = 0x7f090852;

    public static final int ll_grade = 0x7f090853;

    public static final int ll_group_name_edit_lay = 0x7f090854;

    public static final int ll_half_buy_back = 0x7f090855;

    public static final int ll_half_buy_bottom_operation_container = 0x7f090856;

    public static final int ll_half_buy_selected_item_area = 0x7f090857;

    public static final int ll_half_buy_top_operation = 0x7f090858;

    public static final int ll_img = 0x7f090859;

    public static final int ll_lite_reader_top_menu = 0x7f09085a;

    public static final int ll_litereader_bookrecommend_book_class1 = 0x7f09085b;

    public static final int ll_litereader_bookrecommend_book_class2 = 0x7f09085c;

    public static final int ll_litereader_bookrecommend_top_contrainer = 0x7f09085d;

    public static final int ll_loadmore = 0x7f09085e;

    public static final int ll_menu_top = 0x7f09085f;

    /**
     * Digits are compared one character at a time, not as numbers. ll_minutes_120 therefore comes
     * before ll_minutes_15 because '2' is lower than '5', and ll_minutes_no comes after all the
     * digit names because digits sort below letters.
     */
    public static final int ll_minutes_120 = 0x7f090860;

    public static final int ll_minutes_15 = 0x7f090861;

    public static final int ll_minutes_30 = 0x7f090862;

    public static final int ll_minutes_60 = 0x7f090863;

    public static final int ll_minutes_no = 0x7f090864;

    public static final int ll_na_novel_chapter_list_item_bg = 0x7f090865;

    public static final int ll_na_to_start_tts_button = 0x7f090866;

    public static final int ll_name = 0x7f090867;

    public static final int ll_nobook_layout = 0x7f090868;

    public static final int ll_pay_preview_bottom_banner_contrainer = 0x7f090869;

    public static final int ll_pay_preview_buy_more = 0x7f09086a;

    public static final int ll_read_aloud_key = 0x7f09086b;

    public static final int ll_read_aloud_timer = 0x7f09086c;

    public static final int ll_recommend_group = 0x7f09086d;

    public static final int ll_remain_play_time_layout = 0x7f09086e;

    public static final int ll_root_container = 0x7f09086f;

    public static final int ll_select_text = 0x7f090870;

    public static final int ll_send_layout = 0x7f090871;

    public static final int ll_setting = 0x7f090872;

    public static final int ll_showTimeBattery = 0x7f090873;

    public static final int ll_speech_quality_high = 0x7f090874;

    public static final int ll_speech_quality_normal = 0x7f090875;

    /**
     * ll_speech_tune_n equals 0x7f090875 plus n for n from 1 to 4, so tune_1 is 0x7f090876 and
     * tune_4 is 0x7f090879.
     */
    public static final int ll_speech_tune_1 = 0x7f090876;

    public static final int ll_speech_tune_2 = 0x7f090877;

    public static final int ll_speech_tune_3 = 0x7f090878;

    public static final int ll_speech_tune_4 = 0x7f090879;

    public static final int ll_speed_container = 0x7f09087a;

    public static final int ll_third_img = 0x7f09087b;

    public static final int ll_time_2_layout = 0x7f09087c;

    public static final int ll_to_lh = 0x7f09087d;

    public static final int ll_tts_SpeechRate = 0x7f09087e;

    public static final int ll_version = 0x7f09087f;

    public static final int ll_video_force_time_layout = 0x7f090880;

    /**
     * The eleven fields from load_fail_img to lv_group_novel_list fill the gap between the ll run
     * and the m run, taking 0x7f090881 through 0x7f09088b.
     */
    public static final int load_fail_img = 0x7f090881;

    public static final int loadding_pb = 0x7f090882;

    public static final int loading = 0x7f090883;

    public static final int loading_bar = 0x7f090884;

    public static final int loading_or_fail_tv = 0x7f090885;

    public static final int locale = 0x7f090886;

    public static final int lottie_layer_name = 0x7f090887;

    public static final int low_precision = 0x7f090888;

    public static final int ltr = 0x7f090889;

    public static final int lv_dislike_custom = 0x7f09088a;

    public static final int lv_group_novel_list = 0x7f09088b;

    /**
     * The m-prefixed names from mAni to mWarm all have an uppercase second letter. They therefore
     * sort before main_menu_back_button, since 'W' (0x57) is lower than 'a' (0x61). The run covers
     * 0x7f09088c to 0x7f0908a1, which is 22 fields.
     */
    public static final int mAni = 0x7f09088c;

    public static final int mBlur = 0x7f09088d;

    public static final int mBtn = 0x7f09088e;

    public static final int mCameraView = 0x7f09088f;

    public static final int mChange = 0x7f090890;

    public static final int mContainer = 0x7f090891;

    public static final int mCool = 0x7f090892;

    public static final int mDeal = 0x7f090893;

    public static final int mDefault = 0x7f090894;

    public static final int mDstParam = 0x7f090895;

    public static final int mEqua = 0x7f090896;

    public static final int mGLView = 0x7f090897;

    public static final int mGray = 0x7f090898;

    public static final int mImage = 0x7f090899;

    public static final int mList = 0x7f09089a;

    public static final int mMagn = 0x7f09089b;

    public static final int mName = 0x7f09089c;

    public static final int mSeek = 0x7f09089d;

    public static final int mShutter = 0x7f09089e;

    public static final int mSrcParam = 0x7f09089f;

    public static final int mSurface = 0x7f0908a0;

    public static final int mWarm = 0x7f0908a1;

    /**
     * The remaining 20 fields run from 0x7f0908a2 to the end of the class. All of them start with
     * a lowercase "ma".
     */
    public static final int main_menu_back_button = 0x7f0908a2;

    public static final int main_menu_background_button = 0x7f0908a3;

    public static final int main_menu_brightness_button = 0x7f0908a4;

    public static final int main_menu_day_night_button = 0x7f0908a5;

    public static final int main_menu_paragraph_button = 0x7f0908a6;

    public static final int main_menu_root_view = 0x7f0908a7;

    public static final int main_view = 0x7f0908a8;

    public static final int male_check = 0x7f0908a9;

    public static final int male_view = 0x7f0908aa;

    public static final int markwon_drawables_scheduler = 0x7f0908ab;

    public static final int mask = 0x7f0908ac;

    public static final int mask_bottom_card = 0x7f0908ad;

    public static final int mask_bottom_card_layout = 0x7f0908ae;

    public static final int mask_bottom_view = 0x7f0908af;

    public static final int mask_bottom_view_bitmap = 0x7f0908b0;

    /**
     * masked comes after all the mask_ names because, after "mask", the underscore is lower than
     * 'e'. It takes the value after mask_bottom_view_bitmap, 0x7f0908b1.
     */
    public static final int masked = 0x7f0908b1;

    public static final int match_constraint = 0x7f0908b2;

    public static final int match_parent = 0x7f0908b3;

    public static final int material_clock_display = 0x7f0908b4;

    /**
     * This is the last field. Its value is the first value, 0x7f090742, plus 371, which matches
     * 372 fields with no gap or repeat. Every value from 0x7f090742 to 0x7f0908b5 therefore
     * belongs to exactly one field, and a new field cannot take a value inside that range without
     * clashing with an existing one.
     */
    public static final int material_clock_face = 0x7f0908b5;

}
