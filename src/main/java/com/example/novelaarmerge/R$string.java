/*
 * Maps each name to one fixed int in a single final class with no methods. Every field is a static
 * final int set from a literal, so each is a compile-time constant that other classes read
 * directly. Going down the listing, names run in character-code order and the values rise strictly
 * with them, so no two fields share a value. The values often run in unbroken blocks, but several
 * places jump ahead, so neighbouring names do not always mean neighbouring numbers. The class has
 * no state that changes and needs no setup or call order.
 */
package com.example.novelaarmerge;

/**
 * Being final and having only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so callers can only read its static fields.
 */
public final class R$string {
    /**
     * Fields here are constant variables, so javac copies each literal into every class that reads
     * it instead of loading it from this class at run time. Changing a number here does not reach
     * readers that were already compiled; they keep the old value until they are rebuilt. This
     * first block runs without a break from 2131820545 to 2131820571, one step per name. For
     * example, abc_search_hint is 18 names below this one and holds 2131820545 + 18 = 2131820563.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    /**
     * abc_prepend_shortcut_label sorts after the abc_menu_ names because 'p' follows 'm', and its
     * value 2131820562 follows theirs to match.
     */
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * The run breaks here: the previous value is 2131820571 and this one is 2131820578, a jump of
     * 7. Code must never compute one field from another by adding an offset across such a break.
     */
    public static final int activity_not_found = 2131820578;
    public static final int ad_sign_txt = 2131820580;
    public static final int androidn_multiwindow_user_toast = 2131820597;
    /**
     * This value jumps by 119, from 2131820597 to 2131820716, which is the widest gap among these
     * early names.
     */
    public static final int app_name = 2131820716;
    /**
     * These four bdbox_ names are consecutive, from 2131820736 to 2131820739, and the bdreader_
     * block that follows carries on from 2131820740 with no gap.
     */
    public static final int bdbox_scheme_version_not_match = 2131820736;
    public static final int bdbox_scheme_version_not_match_cancel = 2131820737;
    public static final int bdbox_scheme_version_not_match_tip = 2131820738;
    public static final int bdbox_scheme_version_not_match_update = 2131820739;
    /**
     * bdreader_ names, from here to bdreader_webnovel_load_content_subtext, form one unbroken
     * block of 99 values, 2131820740 to 2131820838. For example, bdreader_more_setting is 70 names
     * below this one and holds 2131820740 + 70 = 2131820810.
     */
    public static final int bdreader_action_bar_left_text = 2131820740;
    public static final int bdreader_add_bookmark_not_pay = 2131820741;
    public static final int bdreader_add_shelf = 2131820742;
    public static final int bdreader_author = 2131820743;
    public static final int bdreader_auto_buy_auto_scroll = 2131820744;
    public static final int bdreader_auto_buy_guide = 2131820745;
    public static final int bdreader_auto_scroll = 2131820746;
    public static final int bdreader_auto_scroll_exit = 2131820747;
    public static final int bdreader_auto_scroll_start = 2131820748;
    public static final int bdreader_auto_scroll_start_first = 2131820749;
    public static final int bdreader_auto_scroll_stop = 2131820750;
    public static final int bdreader_auto_scroll_volume = 2131820751;
    public static final int bdreader_background_color_default = 2131820752;
    public static final int bdreader_background_color_yellow = 2131820753;
    public static final int bdreader_book_limit_free = 2131820754;
    public static final int bdreader_brightness_follow_sys = 2131820755;
    public static final int bdreader_chapter_free = 2131820756;
    public static final int bdreader_chapter_menu_empty = 2131820757;
    public static final int bdreader_chapter_menu_empty_remind = 2131820758;
    public static final int bdreader_chapter_offline = 2131820759;
    public static final int bdreader_chapter_unoffline = 2131820760;
    public static final int bdreader_comment_count_unit = 2131820761;
    public static final int bdreader_copy_link_tip = 2131820762;
    /**
     * Because names sort by character code and not by number, bdreader_count_down_120min comes
     * before bdreader_count_down_15min, since the character '2' is lower than '5'. The values
     * follow that sorted order, so 120min gets 2131820764 and 15min gets 2131820765.
     */
    public static final int bdreader_count_down_0min = 2131820763;
    public static final int bdreader_count_down_120min = 2131820764;
    public static final int bdreader_count_down_15min = 2131820765;
    public static final int bdreader_count_down_30min = 2131820766;
    public static final int bdreader_count_down_60min = 2131820767;
    public static final int bdreader_count_down_chapter_finish = 2131820768;
    public static final int bdreader_count_down_time120 = 2131820769;
    public static final int bdreader_count_down_time15 = 2131820770;
    public static final int bdreader_count_down_time30 = 2131820771;
    public static final int bdreader_count_down_time60 = 2131820772;
    public static final int bdreader_current_read = 2131820773;
    public static final int bdreader_danmu_closed_guide = 2131820774;
    public static final int bdreader_danmu_opened_guide = 2131820775;
    public static final int bdreader_detail_guide = 2131820776;
    public static final int bdreader_empty_bookmark_text = 2131820777;
    public static final int bdreader_emptyview_detail_text = 2131820778;
    public static final int bdreader_emptyview_footer_text = 2131820779;
    public static final int bdreader_emptyview_reload = 2131820780;
    public static final int bdreader_emptyview_retry_text = 2131820781;
    public static final int bdreader_exit_auto_scroll = 2131820782;
    public static final int bdreader_failed_site_change_button_text = 2131820783;
    public static final int bdreader_failed_site_report_button_success_text = 2131820784;
    public static final int bdreader_failed_site_report_button_text = 2131820785;
    public static final int bdreader_follow_sys_brightness_guide = 2131820786;
    public static final int bdreader_free_doc_day = 2131820787;
    public static final int bdreader_free_doc_hour = 2131820788;
    public static final int bdreader_free_doc_minute = 2131820789;
    public static final int bdreader_free_doc_prefix = 2131820790;
    public static final int bdreader_go_shelf = 2131820791;
    public static final int bdreader_image_loading = 2131820792;
    public static final int bdreader_interface_chapter_menu_empty = 2131820793;
    public static final int bdreader_interface_chapter_menu_empty_remind = 2131820794;
    public static final int bdreader_interface_empty_bookmark_text = 2131820795;
    public static final int bdreader_interface_emptyview_detail_text = 2131820796;
    public static final int bdreader_interface_emptyview_reload = 2131820797;
    /**
     * The bdreader_interface_ names sort between bdreader_image_loading and bdreader_menu_ because
     * 'n' follows 'm' in "image" versus "interface". Their values stay inside the same unbroken
     * run.
     */
    public static final int bdreader_interface_pager_chapter_size = 2131820798;
    public static final int bdreader_interface_pager_tab_bookmark = 2131820799;
    public static final int bdreader_interface_pager_tab_dirctory = 2131820800;
    public static final int bdreader_interface_pager_tab_order = 2131820801;
    public static final int bdreader_interface_pager_tab_order_tip = 2131820802;
    public static final int bdreader_menu_introduction_button_text = 2131820803;
    public static final int bdreader_menu_introduction_text_tip = 2131820804;
    public static final int bdreader_menu_introduction_text_tip1 = 2131820805;
    public static final int bdreader_menu_seekbar_last_page = 2131820806;
    public static final int bdreader_menu_seekbar_next_page = 2131820807;
    public static final int bdreader_menu_speech_quality_high = 2131820808;
    public static final int bdreader_menu_speech_quality_normal = 2131820809;
    public static final int bdreader_more_setting = 2131820810;
    public static final int bdreader_offline = 2131820811;
    public static final int bdreader_pager_tab_bookmark = 2131820812;
    public static final int bdreader_pager_tab_dirctory = 2131820813;
    public static final int bdreader_pager_tab_goback = 2131820814;
    public static final int bdreader_pager_tab_order = 2131820815;
    public static final int bdreader_pager_tab_order_tip = 2131820816;
    public static final int bdreader_real_time_read_flow_str = 2131820817;
    public static final int bdreader_real_time_read_flow_str2 = 2131820818;
    public static final int bdreader_rest_text1 = 2131820819;
    public static final int bdreader_speech_border_open_vip = 2131820820;
    public static final int bdreader_speech_border_vip_title = 2131820821;
    public static final int bdreader_speech_button = 2131820822;
    public static final int bdreader_speech_count_down_end_text = 2131820823;
    public static final int bdreader_speech_quality = 2131820824;
    public static final int bdreader_speech_speed = 2131820825;
    public static final int bdreader_speech_timbre = 2131820826;
    public static final int bdreader_speech_timer = 2131820827;
    public static final int bdreader_speed_tip = 2131820828;
    public static final int bdreader_tts_guide = 2131820829;
    public static final int bdreader_txt_author = 2131820830;
    public static final int bdreader_update_day = 2131820831;
    public static final int bdreader_update_hour = 2131820832;
    public static final int bdreader_update_minute = 2131820833;
    public static final int bdreader_update_month = 2131820834;
    public static final int bdreader_update_now = 2131820835;
    public static final int bdreader_volume_turn_page = 2131820836;
    public static final int bdreader_webnovel_load_content_error = 2131820837;
    public static final int bdreader_webnovel_load_content_subtext = 2131820838;
    /**
     * The block before ends at 2131820838, and this value starts again at 2131820842, a jump of 4.
     */
    public static final int big_pic_toast_btn_text = 2131820842;
    public static final int big_pic_toast_title = 2131820843;
    public static final int browser_loading_video = 2131820877;
    public static final int btn_ding_manager_title_bar_refresh = 2131820878;
    public static final int button_toast_btn_text = 2131820881;
    public static final int button_toast_info_text = 2131820882;
    /**
     * cancel is 2131820890 and click_no is 2131820932, a jump of 42, so this single name stands
     * alone between two separate runs.
     */
    public static final int cancel = 2131820890;
    public static final int click_no = 2131820932;
    public static final int click_ok = 2131820933;
    /**
     * clickable_toast_check_text comes after click_ok because '_' sorts before 'a'. In the same
     * way, click_no and click_ok come before it.
     */
    public static final int clickable_toast_check_text = 2131820939;
    public static final int close = 2131820940;
    /**
     * From comment_detail_liked through common_toolbar_drafthead the values are unbroken,
     * 2131820941 to 2131820982, which is 42 names at one step each.
     */
    public static final int comment_detail_liked = 2131820941;
    public static final int comment_sofa = 2131820942;
    public static final int common_comment_like = 2131820943;
    public static final int common_comment_ten_thousand = 2131820944;
    public static final int common_emptyview_detail_text = 2131820945;
    public static final int common_menu_about = 2131820946;
    public static final int common_menu_add_launcher = 2131820947;
    public static final int common_menu_ai_apps_home_page = 2131820948;
    public static final int common_menu_authority_management = 2131820949;
    public static final int common_menu_dislike = 2131820950;
    public static final int common_menu_float_window_add = 2131820951;
    public static final int common_menu_notification_message = 2131820952;
    public static final int common_menu_save_traffic_mode = 2131820953;
    public static final int common_menu_search_result_add_to_launcher = 2131820954;
    public static final int common_menu_text_cancel = 2131820955;
    public static final int common_menu_text_close = 2131820956;
    public static final int common_menu_text_copy_url = 2131820957;
    public static final int common_menu_text_download = 2131820958;
    public static final int common_menu_text_exit = 2131820959;
    public static final int common_menu_text_feedback = 2131820960;
    public static final int common_menu_text_font = 2131820961;
    public static final int common_menu_text_forward = 2131820962;
    public static final int common_menu_text_full_screen = 2131820963;
    public static final int common_menu_text_home = 2131820964;
    public static final int common_menu_text_message = 2131820965;
    public static final int common_menu_text_night_mode = 2131820966;
    public static final int common_menu_text_private = 2131820967;
    public static final int common_menu_text_refresh = 2131820968;
    public static final int common_menu_text_settings = 2131820969;
    public static final int common_menu_text_share = 2131820970;
    public static final int common_menu_text_star = 2131820971;
    public static final int common_menu_text_star_center = 2131820972;
    public static final int common_menu_text_view_history = 2131820973;
    public static final int common_tool_bar_item_comment_input_text = 2131820974;
    public static final int common_tool_item_back_text = 2131820975;
    public static final int common_tool_item_close_text = 2131820976;
    public static final int common_tool_item_home_text = 2131820977;
    public static final int common_tool_item_more_text = 2131820978;
    public static final int common_tool_item_share_text = 2131820979;
    public static final int common_tool_item_star_text = 2131820980;
    public static final int common_tool_item_voice = 2131820981;
    public static final int common_toolbar_drafthead = 2131820982;
    /**
     * core_permission_ names run from 2131820995 to 2131821005, and coupon_reset_reminder
     * continues the run at 2131821006.
     */
    public static final int core_permission_go_setting = 2131820995;
    public static final int core_permission_go_setting_cancel = 2131820996;
    public static final int core_permission_go_setting_message = 2131820997;
    public static final int core_permission_go_setting_title = 2131820998;
    public static final int core_permission_guide_info = 2131820999;
    public static final int core_permission_guide_next_step = 2131821000;
    public static final int core_permission_guide_title = 2131821001;
    public static final int core_permission_location_text = 2131821002;
    public static final int core_permission_phone_text = 2131821003;
    public static final int core_permission_show_permission_cycle = 2131821004;
    public static final int core_permission_storage_text = 2131821005;
    public static final int coupon_reset_reminder = 2131821006;
    /**
     * delete is 2131821045 and the dialog_ names start at 2131821051. The six dialog_ values after
     * that are consecutive.
     */
    public static final int delete = 2131821045;
    public static final int dialog_delete_selected_novel_items = 2131821051;
    public static final int dialog_media_not_found = 2131821052;
    public static final int dialog_nagtive_button_text = 2131821053;
    public static final int dialog_negative_title_cancel = 2131821054;
    public static final int dialog_positive_button_text = 2131821055;
    public static final int dialog_positive_title_ok = 2131821056;
    /**
     * download_ values are not one run: download_begin is 2131821067, and the next name is
     * 2131821075.
     */
    public static final int download_begin = 2131821067;
    public static final int download_finish_tip_novel_end = 2131821075;
    public static final int download_finish_visit_btn = 2131821076;
    public static final int download_has_pause = 2131821077;
    public static final int download_no_sdcard_dlg_title = 2131821085;
    public static final int download_noenough_space = 2131821086;
    public static final int download_select_all = 2131821096;
    public static final int download_story_string = 2131821098;
    public static final int download_unknown_title = 2131821099;
    public static final int edittext_wraper_clean = 2131821125;
    /**
     * err_ names run unbroken from 2131821126 to 2131821133. edittext_wraper_clean sits just
     * before them at 2131821125.
     */
    public static final int err_cant_open_txt = 2131821126;
    public static final int err_disconnect_server_desc_txt = 2131821127;
    public static final int err_disconnect_txt = 2131821128;
    public static final int err_host_lookup_desc_txt = 2131821129;
    public static final int err_not_found_desc_txt = 2131821130;
    public static final int err_proxy_auth_desc_txt = 2131821131;
    public static final int err_server_txt = 2131821132;
    public static final int err_timeout_txt = 2131821133;
    public static final int feed_back_tip = 2131821155;
    public static final int feed_close_tab = 2131821156;
    public static final int feed_pull_to_refresh_header_hint_loading = 2131821157;
    public static final int font_setting_default_title = 2131821168;
    public static final int go_novel_book_store_homepage = 2131821180;
    public static final int home_tab_novel_hot = 2131821188;
    public static final int home_tab_novel_new = 2131821189;
    public static final int input_file_no_permission_note_text = 2131821225;
    public static final int magicbox_on_empty_reload = 2131821327;
    public static final int new_user_task_bonus = 2131821403;
    public static final int new_user_task_left = 2131821404;
    public static final int new_user_task_next = 2131821405;
    public static final int new_user_task_right = 2131821406;
    public static final int new_user_task_title = 2131821407;
    public static final int no_net_no_tts = 2131821421;
    /**
     * From notification_download_complete down to offline_pay_dialog_toast_text, the values rise
     * by one per name with no break, 2131821425 to 2131821908, which makes 484 names. The previous
     * value, 2131821421, is four lower, so the run starts fresh here.
     */
    public static final int notification_download_complete = 2131821425;
    public static final int notification_download_failed = 2131821426;
    /**
     * Counting within this unbroken run works from here. For example, novel_later is 254 names
     * below this one and holds 2131821427 + 254 = 2131821681.
     */
    public static final int novel_1day_free_prefix = 2131821427;
    public static final int novel_activity_util_not_found = 2131821428;
    public static final int novel_ad_bottom_banner_btn = 2131821429;
    public static final int novel_ad_brand = 2131821430;
    public static final int novel_ad_close = 2131821431;
    public static final int novel_ad_close_tips = 2131821432;
    public static final int novel_ad_comment_num = 2131821433;
    /**
     * Within one prefix, names ending in digits, capitals and lowercase are ordered by character
     * code. So novel_ad_comment_num_10W (2131821434) precedes novel_ad_comment_num_K (2131821435),
     * which precedes novel_ad_comment_num_W (2131821436).
     */
    public static final int novel_ad_comment_num_10W = 2131821434;
    public static final int novel_ad_comment_num_K = 2131821435;
    public static final int novel_ad_comment_num_W = 2131821436;
    public static final int novel_ad_comment_symbol = 2131821437;
    public static final int novel_ad_continue = 2131821438;
    public static final int novel_ad_go_download = 2131821439;
    public static final int novel_ad_jili_comment_num = 2131821440;
    public static final int novel_ad_jili_comment_num_10W = 2131821441;
    public static final int novel_ad_jili_comment_num_K = 2131821442;
    public static final int novel_ad_jili_comment_num_W = 2131821443;
    public static final int novel_ad_jili_video_close = 2131821444;
    public static final int novel_ad_reward_dig_btn = 2131821445;
    public static final int novel_ad_reward_dig_content_freechapter = 2131821446;
    public static final int novel_ad_reward_dig_content_freetime = 2131821447;
    public static final int novel_ad_reward_dig_title = 2131821448;
    public static final int novel_ad_reward_success_content_freechapter = 2131821449;
    public static final int novel_ad_reward_success_content_freetime = 2131821450;
    public static final int novel_ad_reward_success_title = 2131821451;
    public static final int novel_ad_reward_watch_video_btn = 2131821452;
    public static final int novel_ad_sign = 2131821453;
    public static final int novel_ad_video_fail = 2131821454;
    public static final int novel_ad_video_parse_fail = 2131821455;
    public static final int novel_add_book_toshelf_tip = 2131821456;
    public static final int novel_add_to_shelf = 2131821457;
    public static final int novel_add_to_shelf_hint = 2131821458;
    public static final int novel_add_to_shelf_shortcut = 2131821459;
    public static final int novel_add_to_shelf_title = 2131821460;
    public static final int novel_all_comment = 2131821461;
    public static final int novel_assistant_fast_click_hint = 2131821462;
    public static final int novel_assistant_no_network_click_hint = 2131821463;
    public static final int novel_assistant_no_network_hint = 2131821464;
    public static final int novel_bdreader_bookmark_add_mark = 2131821465;
    public static final int novel_bdreader_bookmark_comment = 2131821466;
    public static final int novel_bdreader_bookmark_detail = 2131821467;
    public static final int novel_bdreader_multy_user_sub_title = 2131821468;
    public static final int novel_bdreader_multy_user_title = 2131821469;
    public static final int novel_bdreader_multy_user_try_listen = 2131821470;
    public static final int novel_bookshelf = 2131821471;
    public static final int novel_bookshelf_no_book = 2131821472;
    /**
     * novel_bookshelf_selected_... comes before novel_bookshelf_slected_... because 'e' sorts
     * before 'l'. The names are kept exactly as spelled, and the order follows that spelling.
     */
    public static final int novel_bookshelf_selected_book_recommend_no_illegal = 2131821473;
    public static final int novel_bookshelf_slected_book_recommend_no_web = 2131821474;
    public static final int novel_buy_error_msg_for_balance_is_not_enough = 2131821475;
    public static final int novel_buy_free_ad_auth_dialog_btn = 2131821476;
    public static final int novel_buy_free_ad_auth_dialog_btn_desc = 2131821477;
    public static final int novel_buy_free_ad_auth_dialog_btn_rebuy = 2131821478;
    public static final int novel_buy_free_ad_auth_dialog_desc = 2131821479;
    public static final int novel_buy_free_ad_auth_dialog_rule_desc = 2131821480;
    public static final int novel_buy_free_ad_auth_dialog_rule_title = 2131821481;
    public static final int novel_buy_free_ad_auth_dialog_title = 2131821482;
    public static final int novel_buy_free_ad_auth_remind_time_postfix = 2131821483;
    public static final int novel_buy_free_ad_auth_remind_time_prefix = 2131821484;
    public static final int novel_buy_free_ad_auth_remind_time_prefix_1 = 2131821485;
    public static final int novel_buy_free_ad_auth_remind_time_prefix_new = 2131821486;
    public static final int novel_buy_free_ad_auth_rule_dialog_title = 2131821487;
    public static final int novel_buy_login_cancel_msg = 2131821488;
    public static final int novel_buy_muti_chapters_tag_text_6_8 = 2131821489;
    public static final int novel_buy_muti_chapters_tag_text_7 = 2131821490;
    public static final int novel_buy_muti_chapters_title = 2131821491;
    public static final int novel_buy_success_msg_for_free_ad = 2131821492;
    public static final int novel_buy_successed_add_to_shelf = 2131821493;
    public static final int novel_buy_title = 2131821494;
    public static final int novel_buy_vip_enjoy = 2131821495;
    public static final int novel_buy_vip_overdue = 2131821496;
    public static final int novel_buy_vip_remind_time_prefix = 2131821497;
    public static final int novel_category = 2131821498;
    public static final int novel_chapter = 2131821499;
    public static final int novel_chapter_exception = 2131821500;
    public static final int novel_chapter_free = 2131821501;
    public static final int novel_chapter_limit_free = 2131821502;
    public static final int novel_chapter_no_update = 2131821503;
    public static final int novel_chapter_offline = 2131821504;
    public static final int novel_chapter_unoffline = 2131821505;
    public static final int novel_check_pay_status = 2131821506;
    public static final int novel_choose_favorite_book = 2131821507;
    public static final int novel_chose_right_clickable_template_header_tag = 2131821508;
    public static final int novel_chose_right_clickable_template_header_title = 2131821509;
    public static final int novel_close_ad_video = 2131821510;
    public static final int novel_close_cancel_btn = 2131821511;
    public static final int novel_close_confirm_btn = 2131821512;
    public static final int novel_close_hint = 2131821513;
    public static final int novel_close_hint_title = 2131821514;
    public static final int novel_close_pirated_btn = 2131821515;
    public static final int novel_cloud_sync_guide_bind_phone = 2131821516;
    public static final int novel_cloud_sync_guide_login = 2131821517;
    public static final int novel_cloud_sync_success_tip = 2131821518;
    public static final int novel_comment = 2131821519;
    public static final int novel_comment_content_is_null = 2131821520;
    public static final int novel_comment_content_too_much = 2131821521;
    public static final int novel_comment_follow_num_suffix = 2131821522;
    public static final int novel_comment_goto_tieba = 2131821523;
    public static final int novel_comment_menu_empty = 2131821524;
    public static final int novel_comment_more = 2131821525;
    public static final int novel_comment_pushing = 2131821526;
    public static final int novel_comment_send_suc = 2131821527;
    public static final int novel_comment_text_num = 2131821528;
    public static final int novel_comment_time_five_minutes = 2131821529;
    public static final int novel_comment_time_one_hour = 2131821530;
    public static final int novel_comment_time_one_minute = 2131821531;
    public static final int novel_comment_time_ten_minutes = 2131821532;
    public static final int novel_comment_time_thirty_minutes = 2131821533;
    public static final int novel_comment_time_today = 2131821534;
    public static final int novel_comment_time_two_hours = 2131821535;
    public static final int novel_comment_time_yesterday = 2131821536;
    public static final int novel_comment_tip = 2131821537;
    public static final int novel_comment_tip_error = 2131821538;
    public static final int novel_comment_tip_name_error = 2131821539;
    public static final int novel_comment_tip_repeat = 2131821540;
    public static final int novel_comment_tip_too_long = 2131821541;
    public static final int novel_comment_tip_yellow = 2131821542;
    public static final int novel_comment_title_searchbox = 2131821543;
    public static final int novel_comment_title_tieba = 2131821544;
    public static final int novel_comment_total_num_suffix = 2131821545;
    public static final int novel_comment_web_more = 2131821546;
    public static final int novel_comment_write = 2131821547;
    public static final int novel_common_cancel = 2131821548;
    public static final int novel_common_delete = 2131821549;
    public static final int novel_common_net_error = 2131821550;
    public static final int novel_common_no_sdcard = 2131821551;
    public static final int novel_common_select_all = 2131821552;
    /**
     * The novel_count_down_time names are ordered 120, 15, 30, 60 by character code, and their
     * values 2131821553 to 2131821556 follow that order rather than the number of minutes.
     */
    public static final int novel_count_down_time120 = 2131821553;
    public static final int novel_count_down_time15 = 2131821554;
    public static final int novel_count_down_time30 = 2131821555;
    public static final int novel_count_down_time60 = 2131821556;
    public static final int novel_data_update_fail = 2131821557;
    public static final int novel_debug_url_switch_confirm = 2131821558;
    public static final int novel_debug_url_switch_edit_hint = 2131821559;
    public static final int novel_debug_url_switch_fe_hint = 2131821560;
    public static final int novel_debug_url_switch_hint = 2131821561;
    public static final int novel_debug_url_switch_server_hint = 2131821562;
    public static final int novel_dec_add_confirm_btn = 2131821563;
    public static final int novel_dec_add_shelf_hint = 2131821564;
    public static final int novel_dec_cancel_btn = 2131821565;
    public static final int novel_dec_del_confirm_btn = 2131821566;
    public static final int novel_dec_del_shelf_hint = 2131821567;
    public static final int novel_dec_del_shelf_title = 2131821568;
    public static final int novel_del_from_shelf = 2131821569;
    public static final int novel_delete_novel_message = 2131821570;
    public static final int novel_desc_book_name = 2131821571;
    public static final int novel_desc_book_num = 2131821572;
    public static final int novel_desktop_shortcut_title = 2131821573;
    public static final int novel_detail = 2131821574;
    public static final int novel_dialog_confirm_buy = 2131821575;
    public static final int novel_dialog_confirm_buy_continue = 2131821576;
    public static final int novel_dialog_rule_content_merge = 2131821577;
    public static final int novel_dialog_title_expire = 2131821578;
    public static final int novel_dialog_title_open = 2131821579;
    public static final int novel_disallow_offline_confirm = 2131821580;
    public static final int novel_disallow_offline_desc = 2131821581;
    public static final int novel_disallow_offline_title = 2131821582;
    public static final int novel_download_cancel = 2131821583;
    public static final int novel_download_chapter_open_reader_toast = 2131821584;
    public static final int novel_download_complete = 2131821585;
    public static final int novel_download_continue = 2131821586;
    public static final int novel_download_downloading = 2131821587;
    public static final int novel_download_install = 2131821588;
    public static final int novel_download_list_chapter_cell_title = 2131821589;
    public static final int novel_download_list_interval_cell_duration = 2131821590;
    public static final int novel_download_list_process = 2131821591;
    public static final int novel_download_list_title = 2131821592;
    public static final int novel_download_list_title_all_select = 2131821593;
    public static final int novel_download_list_title_close = 2131821594;
    public static final int novel_download_list_toast_charge = 2131821595;
    public static final int novel_download_list_toast_failed = 2131821596;
    public static final int novel_download_list_toast_failed_network = 2131821597;
    public static final int novel_download_list_toast_failed_try = 2131821598;
    public static final int novel_download_list_toast_finish = 2131821599;
    public static final int novel_download_list_toast_part_failed_try = 2131821600;
    public static final int novel_download_list_toast_select = 2131821601;
    public static final int novel_download_list_toast_try = 2131821602;
    public static final int novel_download_list_toast_uncheck = 2131821603;
    public static final int novel_download_list_vip_balance = 2131821604;
    public static final int novel_download_list_vip_balance_default = 2131821605;
    public static final int novel_download_list_vip_btn_charge_pay_download = 2131821606;
    public static final int novel_download_list_vip_btn_charge_pay_download_whole = 2131821607;
    public static final int novel_download_list_vip_btn_continue_download = 2131821608;
    public static final int novel_download_list_vip_btn_free_download = 2131821609;
    public static final int novel_download_list_vip_btn_loading = 2131821610;
    public static final int novel_download_list_vip_btn_no_chapters = 2131821611;
    public static final int novel_download_list_vip_btn_pay_download = 2131821612;
    public static final int novel_download_list_vip_btn_pay_download_whole = 2131821613;
    public static final int novel_download_list_vip_chapters_select = 2131821614;
    public static final int novel_download_list_vip_chapters_select_default = 2131821615;
    public static final int novel_download_list_vip_coupon_baidu_loading = 2131821616;
    public static final int novel_download_list_vip_coupon_baidu_price = 2131821617;
    public static final int novel_download_list_vip_coupon_free_loading = 2131821618;
    public static final int novel_download_list_vip_coupon_vip_loading = 2131821619;
    public static final int novel_download_list_vip_coupon_vip_price = 2131821620;
    public static final int novel_download_list_vip_pay_diff = 2131821621;
    public static final int novel_download_list_vip_price = 2131821622;
    public static final int novel_download_list_vip_price_default = 2131821623;
    public static final int novel_download_open = 2131821624;
    public static final int novel_download_pause = 2131821625;
    public static final int novel_download_resume = 2131821626;
    public static final int novel_download_retry = 2131821627;
    public static final int novel_download_select_need_pay_for_whole_buy = 2131821628;
    public static final int novel_download_speech_lib_dialog_message = 2131821629;
    public static final int novel_download_speech_lib_dialog_title = 2131821630;
    public static final int novel_download_speech_lib_fail_msg = 2131821631;
    public static final int novel_download_speech_lib_finish_msg = 2131821632;
    public static final int novel_download_speech_lib_is_downloading = 2131821633;
    public static final int novel_download_speech_lib_is_installing = 2131821634;
    public static final int novel_download_speech_lib_pause_download_continue = 2131821635;
    public static final int novel_download_speech_lib_pause_download_msg = 2131821636;
    public static final int novel_download_speech_lib_pause_download_stop = 2131821637;
    public static final int novel_download_speech_lib_start_download = 2131821638;
    public static final int novel_download_try_again = 2131821639;
    public static final int novel_downloading_toast_string = 2131821640;
    public static final int novel_error_report_sent = 2131821641;
    public static final int novel_explore_back = 2131821642;
    public static final int novel_explore_clear_tags = 2131821643;
    public static final int novel_explore_select_tags = 2131821644;
    public static final int novel_feed_tab_shelf_from_third = 2131821645;
    public static final int novel_feed_tab_shelf_go_content = 2131821646;
    public static final int novel_feed_tab_shelf_go_third = 2131821647;
    public static final int novel_feed_tab_shelf_hasread = 2131821648;
    public static final int novel_feed_tab_shelf_noread = 2131821649;
    public static final int novel_female = 2131821650;
    public static final int novel_female_love = 2131821651;
    public static final int novel_free_ad_now = 2131821652;
    public static final int novel_global_tts_guide_dialog_message_downgrade = 2131821653;
    public static final int novel_global_tts_guide_dialog_message_downgrade_bookshelf = 2131821654;
    public static final int novel_global_tts_guide_dialog_message_upgrade = 2131821655;
    public static final int novel_global_tts_guide_dialog_title_downgrade = 2131821656;
    public static final int novel_global_tts_guide_dialog_title_upgrade = 2131821657;
    public static final int novel_global_tts_jili_video_dialog_button1 = 2131821658;
    public static final int novel_global_tts_jili_video_dialog_message = 2131821659;
    public static final int novel_global_tts_jili_video_dialog_title = 2131821660;
    public static final int novel_global_tts_mobile_network_dialog_button1 = 2131821661;
    public static final int novel_global_tts_mobile_network_dialog_button2 = 2131821662;
    public static final int novel_global_tts_mobile_network_dialog_checkbox_tips = 2131821663;
    public static final int novel_global_tts_mobile_network_dialog_message = 2131821664;
    public static final int novel_global_tts_mobile_network_dialog_title = 2131821665;
    public static final int novel_global_tts_multi_roles_trail_dialog_button1 = 2131821666;
    public static final int novel_global_tts_multi_roles_trail_dialog_message = 2131821667;
    public static final int novel_global_tts_multi_roles_trail_dialog_message_ad = 2131821668;
    public static final int novel_global_tts_multi_roles_trail_dialog_title = 2131821669;
    public static final int novel_global_tts_not_support_button = 2131821670;
    public static final int novel_global_tts_open_vip_dialog_button = 2131821671;
    public static final int novel_global_tts_trail_now_button = 2131821672;
    public static final int novel_group_book_desc = 2131821673;
    public static final int novel_group_recommend = 2131821674;
    public static final int novel_group_selected = 2131821675;
    public static final int novel_have_no_data = 2131821676;
    public static final int novel_have_update = 2131821677;
    public static final int novel_hot_rank = 2131821678;
    public static final int novel_init_fail = 2131821679;
    public static final int novel_input_name = 2131821680;
    public static final int novel_later = 2131821681;
    public static final int novel_layout_ad_video_force_time_default = 2131821682;
    public static final int novel_layout_ad_video_force_time_desc = 2131821683;
    public static final int novel_layout_ad_video_layer_default_time = 2131821684;
    public static final int novel_layout_buy_free_ad_auth_remind_time_1 = 2131821685;
    public static final int novel_layout_buy_free_ad_auth_remind_time_2 = 2131821686;
    public static final int novel_layout_buy_free_ad_auth_remind_time_unit_1 = 2131821687;
    public static final int novel_layout_buy_free_ad_auth_remind_time_unit_2 = 2131821688;
    public static final int novel_left_book_name_mark = 2131821689;
    public static final int novel_litereader_bookrecommend_item_hasread_allbook = 2131821690;
    public static final int novel_litereader_bookrecommend_item_hasread_allupdate = 2131821691;
    public static final int novel_litereader_bookrecommend_item_title = 2131821692;
    public static final int novel_load_offline_file_error = 2131821693;
    public static final int novel_loading = 2131821694;
    public static final int novel_loading_error_down = 2131821695;
    public static final int novel_loading_error_up = 2131821696;
    public static final int novel_magicbox_on_empty_wait = 2131821697;
    public static final int novel_male = 2131821698;
    public static final int novel_male_love = 2131821699;
    public static final int novel_native_back2fe_jump_text = 2131821700;
    public static final int novel_native_bc_jump_text = 2131821701;
    public static final int novel_native_bg_green_color = 2131821702;
    public static final int novel_native_bg_pink_color = 2131821703;
    public static final int novel_native_book_error = 2131821704;
    public static final int novel_native_chapter_error = 2131821705;
    public static final int novel_native_indicator = 2131821706;
    public static final int novel_native_moon_mode = 2131821707;
    public static final int novel_native_more_settings_button = 2131821708;
    public static final int novel_native_network_error = 2131821709;
    public static final int novel_native_refresh_jump_text = 2131821710;
    public static final int novel_native_source_website_button = 2131821711;
    public static final int novel_native_sun_mode = 2131821712;
    public static final int novel_net_error = 2131821713;
    public static final int novel_new_act_adopt_bonus = 2131821714;
    public static final int novel_new_act_countdown_day = 2131821715;
    public static final int novel_new_act_countdown_day_hour = 2131821716;
    public static final int novel_new_act_countdown_week = 2131821717;
    public static final int novel_new_act_countdown_week_hour = 2131821718;
    public static final int novel_new_user_bonus_congratulations = 2131821719;
    public static final int novel_new_user_bonus_roll_back = 2131821720;
    public static final int novel_newest = 2131821721;
    public static final int novel_newest_update_time = 2131821722;
    public static final int novel_next_page = 2131821723;
    public static final int novel_no_ad_encourage_video_close_tips = 2131821724;
    public static final int novel_no_ad_encourage_video_not_complete = 2131821725;
    public static final int novel_no_comment_tip = 2131821726;
    public static final int novel_no_update = 2131821727;
    public static final int novel_no_updatetime = 2131821728;
    public static final int novel_not_read = 2131821729;
    public static final int novel_num_unit_hundred_million = 2131821730;
    public static final int novel_num_unit_ten_million = 2131821731;
    public static final int novel_num_unit_ten_thousand = 2131821732;
    public static final int novel_offline_pay_remain_title = 2131821733;
    public static final int novel_offline_pay_tip_msg = 2131821734;
    public static final int novel_offline_pay_total_title = 2131821735;
    public static final int novel_offline_remain_title = 2131821736;
    public static final int novel_offline_total_title = 2131821737;
    public static final int novel_open_pirated_mode = 2131821738;
    public static final int novel_pay_autopay_failed = 2131821739;
    public static final int novel_pay_preview_autobuy_tip_new = 2131821740;
    public static final int novel_pay_preview_book_sale_bonus_dialog_submit_text = 2131821741;
    public static final int novel_pay_preview_buy_failed = 2131821742;
    public static final int novel_pay_preview_buy_more = 2131821743;
    public static final int novel_pay_preview_buy_successed = 2131821744;
    public static final int novel_pay_preview_chapter_pay = 2131821745;
    public static final int novel_pay_preview_coupon_detail_tip = 2131821746;
    public static final int novel_pay_preview_half_buy_account_balance = 2131821747;
    public static final int novel_pay_preview_half_buy_account_pay = 2131821748;
    public static final int novel_pay_preview_half_buy_balance_bean = 2131821749;
    public static final int novel_pay_preview_half_buy_balance_coupon = 2131821750;
    /**
     * Digit strings sort by character, so 1800 and 19800 come before 3000, 600, 800 and 9800. The
     * RMB_ variants follow all six because the character 'R' is higher than every digit. Their
     * values, 2131821751 to 2131821762, rise in exactly that order.
     */
    public static final int novel_pay_preview_half_buy_cell_text_1800 = 2131821751;
    public static final int novel_pay_preview_half_buy_cell_text_19800 = 2131821752;
    public static final int novel_pay_preview_half_buy_cell_text_3000 = 2131821753;
    public static final int novel_pay_preview_half_buy_cell_text_600 = 2131821754;
    public static final int novel_pay_preview_half_buy_cell_text_800 = 2131821755;
    public static final int novel_pay_preview_half_buy_cell_text_9800 = 2131821756;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_18 = 2131821757;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_198 = 2131821758;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_30 = 2131821759;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_6 = 2131821760;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_8 = 2131821761;
    public static final int novel_pay_preview_half_buy_cell_text_RMB_98 = 2131821762;
    /**
     * novel_pay_preview_half_buy_operation_text comes after the ..._cell_text_RMB_ names because
     * the lowercase 'o' sorts after the uppercase 'R'.
     */
    public static final int novel_pay_preview_half_buy_operation_text = 2131821763;
    public static final int novel_pay_preview_half_buy_pay = 2131821764;
    public static final int novel_pay_preview_half_buy_price = 2131821765;
    public static final int novel_pay_preview_half_buy_top_operation = 2131821766;
    public static final int novel_pay_preview_half_buy_top_operation_default = 2131821767;
    public static final int novel_pay_preview_loading_text = 2131821768;
    public static final int novel_pay_preview_login_btn_text = 2131821769;
    public static final int novel_pay_preview_login_sub_tip = 2131821770;
    public static final int novel_pay_preview_login_tip = 2131821771;
    public static final int novel_pay_preview_muti_chapter_buy_chapter_loading = 2131821772;
    public static final int novel_pay_preview_muti_chapter_buy_chapters_beans_affordable = 2131821773;
    public static final int novel_pay_preview_muti_chapter_buy_chapters_selfcount = 2131821774;
    public static final int novel_pay_preview_muti_chapter_buy_chargesubmit = 2131821775;
    public static final int novel_pay_preview_muti_chapter_buy_submit = 2131821776;
    public static final int novel_pay_preview_muti_chapter_self_recharge_bean = 2131821777;
    public static final int novel_pay_preview_muti_chapter_self_total_bean = 2131821778;
    public static final int novel_pay_preview_pay_button_coupon = 2131821779;
    public static final int novel_pay_preview_total_pay_count = 2131821780;
    public static final int novel_pay_preview_total_pay_evavideo_text_tip = 2131821781;
    public static final int novel_pay_preview_total_pay_rechage_siglechapter = 2131821782;
    public static final int novel_pay_preview_total_pay_rechage_wholebook = 2131821783;
    public static final int novel_pay_preview_total_pay_siglechapter = 2131821784;
    public static final int novel_pay_preview_total_pay_whole_book_cancel = 2131821785;
    public static final int novel_pay_preview_total_pay_wholebook = 2131821786;
    public static final int novel_pay_vip_bai_du_du_desc = 2131821787;
    public static final int novel_percent = 2131821788;
    public static final int novel_positive_button_text = 2131821789;
    public static final int novel_processing = 2131821790;
    public static final int novel_prompt_normal_num = 2131821791;
    public static final int novel_prompt_over_num = 2131821792;
    public static final int novel_prompt_serious_over_num = 2131821793;
    public static final int novel_prompt_update = 2131821794;
    public static final int novel_rank = 2131821795;
    public static final int novel_read_task_adopt_fail = 2131821796;
    public static final int novel_read_task_done = 2131821797;
    public static final int novel_read_task_known = 2131821798;
    public static final int novel_read_task_more = 2131821799;
    public static final int novel_readed = 2131821800;
    public static final int novel_recommand_title = 2131821801;
    public static final int novel_recommend = 2131821802;
    public static final int novel_recommend_book_list = 2131821803;
    public static final int novel_recommend_book_list_count = 2131821804;
    public static final int novel_recommend_book_list_desc = 2131821805;
    public static final int novel_recommend_book_list_prefix = 2131821806;
    public static final int novel_recommend_book_list_title = 2131821807;
    public static final int novel_recommend_group_book_count = 2131821808;
    public static final int novel_recommend_group_book_list_desc = 2131821809;
    public static final int novel_recommend_mark = 2131821810;
    public static final int novel_recommend_refresh_tip = 2131821811;
    public static final int novel_replay = 2131821812;
    public static final int novel_reward = 2131821813;
    public static final int novel_right_book_name_mark = 2131821814;
    public static final int novel_sd_unmount = 2131821815;
    public static final int novel_search = 2131821816;
    public static final int novel_seekbar_invalid = 2131821817;
    public static final int novel_send = 2131821818;
    public static final int novel_shelf_edit_delete_number = 2131821819;
    public static final int novel_shelf_group_book_count = 2131821820;
    public static final int novel_shelf_group_create_success = 2131821821;
    public static final int novel_shelf_group_create_title = 2131821822;
    public static final int novel_shelf_group_delete = 2131821823;
    public static final int novel_shelf_group_desc_hint = 2131821824;
    public static final int novel_shelf_group_desc_word_count = 2131821825;
    public static final int novel_shelf_group_desc_word_zero = 2131821826;
    public static final int novel_shelf_group_edit = 2131821827;
    public static final int novel_shelf_group_edit_cancel = 2131821828;
    public static final int novel_shelf_group_edit_description = 2131821829;
    public static final int novel_shelf_group_edit_name = 2131821830;
    public static final int novel_shelf_group_edit_save = 2131821831;
    public static final int novel_shelf_group_edit_title = 2131821832;
    public static final int novel_shelf_group_empty_desc = 2131821833;
    public static final int novel_shelf_group_finished = 2131821834;
    public static final int novel_shelf_group_guide_hint = 2131821835;
    public static final int novel_shelf_group_guide_title = 2131821836;
    public static final int novel_shelf_group_modify_success = 2131821837;
    public static final int novel_shelf_group_move_success = 2131821838;
    public static final int novel_shelf_group_move_to = 2131821839;
    public static final int novel_shelf_group_name_exists = 2131821840;
    public static final int novel_shelf_group_name_hint = 2131821841;
    public static final int novel_shelf_group_no_book = 2131821842;
    public static final int novel_shelf_group_recom_desc = 2131821843;
    public static final int novel_shelf_group_recom_desc_baidu = 2131821844;
    public static final int novel_shelf_group_recom_name = 2131821845;
    public static final int novel_shelf_group_remove_success = 2131821846;
    public static final int novel_shelf_group_select_title = 2131821847;
    public static final int novel_shelf_list = 2131821848;
    public static final int novel_shelf_pop_menu_add_group = 2131821849;
    public static final int novel_shelf_pop_menu_desktop_shortcut = 2131821850;
    public static final int novel_shelf_pop_menu_edit = 2131821851;
    public static final int novel_shelf_pop_menu_grid_mode = 2131821852;
    public static final int novel_shelf_pop_menu_list_mode = 2131821853;
    public static final int novel_shelf_pop_menu_read_history = 2131821854;
    public static final int novel_shelf_pos_guide_done = 2131821855;
    public static final int novel_shelf_pos_guide_hint = 2131821856;
    public static final int novel_shelf_pos_guide_title = 2131821857;
    public static final int novel_shelf_shortcut_add_confirm = 2131821858;
    public static final int novel_shelf_shortcut_add_success_hint = 2131821859;
    public static final int novel_shelf_shortcut_add_success_title = 2131821860;
    public static final int novel_shelf_shortcut_add_unknown_reason = 2131821861;
    public static final int novel_shelf_shortcut_add_unknown_title = 2131821862;
    public static final int novel_shelf_title = 2131821863;
    public static final int novel_signin_done = 2131821864;
    public static final int novel_sort = 2131821865;
    public static final int novel_speech_fail_unknown = 2131821866;
    public static final int novel_task_read = 2131821867;
    public static final int novel_task_roll_back_tip = 2131821868;
    public static final int novel_task_tts = 2131821869;
    public static final int novel_temp_free_day = 2131821870;
    public static final int novel_temp_free_hour = 2131821871;
    public static final int novel_temp_free_minute = 2131821872;
    public static final int novel_temp_free_prefix = 2131821873;
    public static final int novel_template_import_recommand = 2131821874;
    public static final int novel_text_free_chapter = 2131821875;
    public static final int novel_text_free_time = 2131821876;
    public static final int novel_tieba_comment = 2131821877;
    public static final int novel_tieba_plugin_version_tip = 2131821878;
    public static final int novel_tts_change_to_online_better = 2131821879;
    public static final int novel_tts_forbid_dialog_button = 2131821880;
    public static final int novel_tts_forbid_dialog_message_default = 2131821881;
    public static final int novel_tts_forbid_dialog_title = 2131821882;
    public static final int novel_tts_no_net_cannot_change_mode = 2131821883;
    public static final int novel_tts_tag_tone_click = 2131821884;
    public static final int novel_txt_file_no_exists_tips = 2131821885;
    public static final int novel_under_shelf = 2131821886;
    public static final int novel_update_catalog = 2131821887;
    public static final int novel_update_day = 2131821888;
    public static final int novel_update_fail = 2131821889;
    public static final int novel_update_hour = 2131821890;
    public static final int novel_update_minute = 2131821891;
    public static final int novel_update_month = 2131821892;
    public static final int novel_update_n_days = 2131821893;
    public static final int novel_update_now = 2131821894;
    public static final int novel_update_year = 2131821895;
    public static final int novel_video_arc_warning = 2131821896;
    public static final int novel_video_complete = 2131821897;
    public static final int novel_video_next_chapter = 2131821898;
    public static final int novel_video_no_network = 2131821899;
    public static final int novel_video_not_complete = 2131821900;
    public static final int novel_video_pause_tips = 2131821901;
    public static final int novel_view_shelf_cloud_sync_guide = 2131821902;
    public static final int novel_vip = 2131821903;
    public static final int novel_vip_disallow_offline_desc = 2131821904;
    public static final int novel_wait_next = 2131821905;
    public static final int novel_write_comment = 2131821906;
    public static final int novel_write_comment_tip = 2131821907;
    /**
     * This is the last value of the run of 484. The next name, op_js_location_name, is 2131821912,
     * so the sequence jumps by 4 here.
     */
    public static final int offline_pay_dialog_toast_text = 2131821908;
    public static final int op_js_location_name = 2131821912;
    public static final int open_histroy_private_mode = 2131821914;
    public static final int pay_dialog_positive_button_text = 2131821940;
    public static final int pay_dialog_title = 2131821941;
    /**
     * permission_ names run unbroken from 2131821943 to 2131821967, 25 names in all. Of these,
     * permission_grant_ (2131821944 to 2131821953) sorts before permission_location because 'g'
     * comes before 'l'.
     */
    public static final int permission_camera = 2131821943;
    public static final int permission_grant_confirm = 2131821944;
    public static final int permission_grant_deny = 2131821945;
    public static final int permission_grant_message_camera = 2131821946;
    public static final int permission_grant_message_location = 2131821947;
    public static final int permission_grant_message_microphone = 2131821948;
    public static final int permission_grant_message_read_contacts = 2131821949;
    public static final int permission_grant_message_read_phone_state = 2131821950;
    public static final int permission_grant_message_read_sms = 2131821951;
    public static final int permission_grant_message_write_external_storage = 2131821952;
    public static final int permission_grant_title = 2131821953;
    public static final int permission_location = 2131821954;
    public static final int permission_message_camera = 2131821955;
    public static final int permission_message_location = 2131821956;
    public static final int permission_message_microphone = 2131821957;
    public static final int permission_message_read_contacts = 2131821958;
    public static final int permission_message_read_phone_state = 2131821959;
    public static final int permission_message_read_sms = 2131821960;
    public static final int permission_message_write_external_storage = 2131821961;
    public static final int permission_microphone = 2131821962;
    public static final int permission_read_contacts = 2131821963;
    public static final int permission_read_phone_state = 2131821964;
    public static final int permission_read_sms = 2131821965;
    public static final int permission_title_pre = 2131821966;
    public static final int permission_write_external_storage = 2131821967;
    public static final int picture_image_loading = 2131821970;
    public static final int plugin_update = 2131821985;
    public static final int plugin_update_hint_doc = 2131821986;
    public static final int progress_deleting = 2131821992;
    /**
     * pull_down_refresh_success is 2131822008, but the pull_to_refresh_header_ names start at
     * 2131822010, one value higher than the next step in a run would give.
     */
    public static final int pull_down_refresh_success = 2131822008;
    public static final int pull_to_refresh_header_hint_go_home = 2131822010;
    public static final int pull_to_refresh_header_hint_loading = 2131822011;
    public static final int pull_to_refresh_header_hint_normal = 2131822012;
    public static final int pull_to_refresh_header_hint_ready = 2131822013;
    public static final int pull_to_refresh_header_last_time = 2131822014;
    public static final int pull_to_refresh_header_no_more_msg = 2131822015;
    public static final int pull_to_refresh_header_updateing = 2131822016;
    public static final int read_flow_dialog_cancel = 2131822034;
    public static final int read_flow_dialog_confirm = 2131822035;
    public static final int read_flow_dialog_main = 2131822036;
    public static final int read_flow_dialog_title = 2131822037;
    public static final int read_novel_float_tip = 2131822038;
    public static final int reader_cloud_progress_jump = 2131822043;
    public static final int reader_cloud_progress_notification = 2131822044;
    public static final int reader_cloud_progress_title = 2131822045;
    public static final int reader_setting_auto_night_mode = 2131822047;
    public static final int reader_setting_auto_switch_day = 2131822048;
    public static final int reader_setting_auto_switch_night = 2131822049;
    public static final int reader_setting_autobuy = 2131822050;
    public static final int reader_setting_feedback = 2131822051;
    public static final int reader_setting_left_hand_mode = 2131822052;
    public static final int reader_setting_page_animation = 2131822053;
    public static final int reader_setting_prefetch = 2131822054;
    public static final int reader_setting_reader_jianju = 2131822055;
    public static final int reader_setting_rest_timeout = 2131822056;
    public static final int reader_setting_screen_direction = 2131822057;
    public static final int reader_setting_screen_timeout = 2131822058;
    public static final int reader_setting_volume_key = 2131822059;
    public static final int search_menu_title = 2131822145;
    public static final int status_bar_notification_info_overflow = 2131822195;
    public static final int story_offline = 2131822197;
    public static final int story_read_progress = 2131822198;
    public static final int story_unread = 2131822199;
    /**
     * The four time_liveshow_teletext_ names sort by unit: day, hour, min, sec. They hold the
     * consecutive values 2131822222 to 2131822225.
     */
    public static final int time_liveshow_teletext_time_day_before = 2131822222;
    public static final int time_liveshow_teletext_time_hour_before = 2131822223;
    public static final int time_liveshow_teletext_time_min_before = 2131822224;
    public static final int time_liveshow_teletext_time_sec_before = 2131822225;
    public static final int tips_new = 2131822229;
    public static final int txt_viewer = 2131822288;
    /**
     * united_scheme_ names run from 2131822299 to 2131822309 with no break, 11 values in all.
     */
    public static final int united_scheme_confirm_content = 2131822299;
    public static final int united_scheme_confirm_title = 2131822300;
    public static final int united_scheme_err_message_action_acl_check_fail = 2131822301;
    public static final int united_scheme_err_message_action_allow_close = 2131822302;
    public static final int united_scheme_err_message_action_notfound = 2131822303;
    public static final int united_scheme_err_message_action_sec_check_fail = 2131822304;
    public static final int united_scheme_err_message_module_notfound = 2131822305;
    public static final int united_scheme_err_message_not_support = 2131822306;
    public static final int united_scheme_err_message_ok = 2131822307;
    public static final int united_scheme_err_message_params_parse_fail = 2131822308;
    public static final int united_scheme_err_message_parse_fail = 2131822309;
    public static final int video_dlg_content = 2131822333;
    public static final int video_dlg_download = 2131822334;
    public static final int video_dlg_play = 2131822335;
    public static final int video_dlg_title = 2131822336;
    public static final int video_local_start_scan_text = 2131822337;
    public static final int weak_network_load_txt = 2131822345;
    /**
     * web_setting2 sorts before every webview_ name because '_' is lower than 'v'. Its value,
     * 2131822354, comes just before theirs.
     */
    public static final int web_setting2 = 2131822354;
    public static final int webview_block_btn_text = 2131822355;
    public static final int webview_block_content_text = 2131822356;
    public static final int webview_block_desc_title_text = 2131822357;
    public static final int webview_block_title_text = 2131822358;
    /**
     * This is the largest value in the class, 2131822359. The smallest is 2131820545, on the first
     * field.
     */
    public static final int webview_error_desc_sub_text = 2131822359;

    /**
     * Being private and empty, this constructor blocks instances from outside. The class is used
     * only through its static constants.
     */
    private R$string() {
    }
}
