/*
 * Maps each name to a fixed int identifier, and the class holds nothing else: no methods run, no
 * state changes and no instance is ever built. Callers read a constant by name, such as
 * R$layout.action_bar. Because each field is a static final int with a literal initializer, javac
 * copies the number into the calling class when that class is compiled. Reading one of these
 * fields does not trigger initialization of this class, so the numbers only take effect in callers
 * when those callers are compiled.
 */
package com.example.novelaarmerge;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside; it acts purely as a namespace for constants. '$' is a legal identifier character,
 * so R$layout is the real top-level name callers write, even though javac uses the same shape for
 * nested-class binary names. Down the listing, names follow character-code order, with '_' sorting
 * before letters, and each value is larger than the one above it. Every value is therefore
 * distinct, and any of these fields can share one switch without a duplicate-label error.
 */
public final class R$layout {
    /**
     * These are compile-time constants. If one value changes, every class that already read it
     * keeps the old number in its bytecode until it is recompiled, so edit values only together
     * with a full rebuild. action_bar sorts before actionbar_activity_layout because '_' (code 95)
     * comes before 'b' (code 98). Their values, 2131492892 and 2131492893, differ by one, the
     * smallest step the listing uses.
     */
    public static final int action_bar                               = 2131492892;
    public static final int actionbar_activity_layout                = 2131492893;
    /**
     * Values in this group are not consecutive. actionbar_activity_layout is 2131492893 and
     * activity_grant_permission is 2131492909, a jump of 16, and the group itself steps 909, 911,
     * 916, 917, 918, 926, 933. Numbers inside those gaps have no field here, so code that computes
     * an id by adding an offset to one of these values can land on a number that no name in this
     * class stands for.
     */
    public static final int activity_grant_permission                = 2131492909;
    public static final int activity_jili_video_player               = 2131492911;
    public static final int activity_novel_shelf_create_group        = 2131492916;
    public static final int activity_novel_shelf_group               = 2131492917;
    public static final int activity_novel_voice_player              = 2131492918;
    public static final int activity_reader_plugin_invoke_helper     = 2131492926;
    public static final int activity_video_player                    = 2131492933;
    /**
     * After activity_video_player at 2131492933, the next value, base_buddle_view, is 2131493044,
     * a gap of 111. Renaming a field breaks every caller that uses the old name at compile time,
     * while the value moves with the new name. A change of value, by contrast, compiles cleanly
     * everywhere but is only seen by classes that are rebuilt.
     */
    public static final int base_buddle_view                         = 2131493044;
    public static final int base_menu_layout                         = 2131493045;
    /**
     * bd_dialog_activity is 2131493047 and the next field is 2131493049, so 2131493048 has no name
     * here. 'bd_' sorts before 'bdreader' because '_' comes before 'r'.
     */
    public static final int bd_dialog_activity                       = 2131493047;
    /**
     * The bdreader_ run has no gap: 52 names, from bdreader_action_bar to
     * bdreader_vip_toast_layout, take every value from 2131493049 to 2131493100, each one more
     * than the field above. Worked check: 2131493100 - 2131493049 + 1 = 52, matching the count of
     * names in the run. Inserting a new name in the middle with a fresh number would break this
     * one-step pattern without any effect on behaviour.
     */
    public static final int bdreader_action_bar                      = 2131493049;
    public static final int bdreader_auto_scroll_menu_layout         = 2131493050;
    public static final int bdreader_book_tail_thanks_layout         = 2131493051;
    public static final int bdreader_bookmark_list_item              = 2131493052;
    public static final int bdreader_bookmark_menu_layout            = 2131493053;
    public static final int bdreader_brightness_menu_layout          = 2131493054;
    public static final int bdreader_catalog_menu_layout             = 2131493055;
    public static final int bdreader_changesrc_menu                  = 2131493056;
    public static final int bdreader_chapter_data_error_layout       = 2131493057;
    public static final int bdreader_chapter_empty_layout            = 2131493058;
    public static final int bdreader_chapter_list_footer             = 2131493059;
    public static final int bdreader_chapter_list_item               = 2131493060;
    public static final int bdreader_chapter_menu                    = 2131493061;
    public static final int bdreader_choice_menu_layout              = 2131493062;
    public static final int bdreader_danmu_close_guide               = 2131493063;
    public static final int bdreader_danmu_open_guide                = 2131493064;
    public static final int bdreader_danmu_setting_guide             = 2131493065;
    public static final int bdreader_hot_area_user_education_layout  = 2131493066;
    public static final int bdreader_itemview_content                = 2131493067;
    public static final int bdreader_listview_loading_footer         = 2131493068;
    public static final int bdreader_lite_activity                   = 2131493069;
    public static final int bdreader_lite_reader_book_recommend      = 2131493070;
    public static final int bdreader_lite_reader_view                = 2131493071;
    public static final int bdreader_loading_layout                  = 2131493072;
    /**
     * A name that is a prefix of a longer one sorts just before it, so bdreader_loading_layout at
     * 2131493072 is followed directly by bdreader_loading_layout_pirated at 2131493073. The two
     * are separate fields with separate values. Nothing in this class maps one to the other, so a
     * caller must name the field it wants.
     */
    public static final int bdreader_loading_layout_pirated          = 2131493073;
    public static final int bdreader_loading_up_layout               = 2131493074;
    public static final int bdreader_main                            = 2131493075;
    public static final int bdreader_main_failed_retry               = 2131493076;
    public static final int bdreader_main_loading_layout             = 2131493077;
    public static final int bdreader_main_loading_layout_pirated     = 2131493078;
    public static final int bdreader_main_menu                       = 2131493079;
    public static final int bdreader_main_menu_header                = 2131493080;
    /**
     * bdreader_novel_multy_user_tts at 2131493081 and bdreader_novel_multy_user_tts_land at
     * 2131493082 are likewise two independent constants, not an alias pair. Choosing between them
     * is left entirely to the caller.
     */
    public static final int bdreader_novel_multy_user_tts            = 2131493081;
    public static final int bdreader_novel_multy_user_tts_land       = 2131493082;
    public static final int bdreader_pager_tabhost                   = 2131493083;
    public static final int bdreader_rest_remind_layout              = 2131493084;
    public static final int bdreader_seekbar_in_control              = 2131493085;
    public static final int bdreader_setting_preference              = 2131493086;
    public static final int bdreader_setting_preference_category     = 2131493087;
    public static final int bdreader_setting_preference_list_fragment = 2131493088;
    public static final int bdreader_setting_preference_widget_checkbox = 2131493089;
    public static final int bdreader_special_bottom                  = 2131493090;
    public static final int bdreader_speech_menu_layout              = 2131493091;
    public static final int bdreader_src_list_item                   = 2131493092;
    public static final int bdreader_text_style_menu                 = 2131493093;
    public static final int bdreader_timepicker_layout               = 2131493094;
    public static final int bdreader_title_change_src                = 2131493095;
    public static final int bdreader_tone_menu_layout                = 2131493096;
    public static final int bdreader_tone_multi_role_layout          = 2131493097;
    public static final int bdreader_tone_select_layout              = 2131493098;
    public static final int bdreader_tone_vip_charge_layout          = 2131493099;
    public static final int bdreader_vip_toast_layout                = 2131493100;
    /**
     * bubble_tip at 2131493115 follows bdreader_vip_toast_layout at 2131493100, a jump of 15 that
     * ends the unbroken bdreader_ run.
     */
    public static final int bubble_tip                               = 2131493115;
    public static final int clickable_toast_view                     = 2131493123;
    /**
     * The common_ group breaks once: common_empty_view is 2131493125 and
     * common_menu_base_view_layout2 is 2131493127, so 2131493126 has no name here. Names ending in
     * 2 have no twin without the digit in this class; the 2 is part of the identifier and must be
     * written as shown.
     */
    public static final int common_comment_redtip_layout             = 2131493124;
    public static final int common_empty_view                        = 2131493125;
    public static final int common_menu_base_view_layout2            = 2131493127;
    public static final int common_menu_bg_icon_view2                = 2131493128;
    public static final int common_menu_item_view_layout2            = 2131493129;
    public static final int common_progressbar_layout                = 2131493130;
    public static final int common_tool_item_redtip_layout           = 2131493131;
    public static final int core_permission_go_setting               = 2131493132;
    public static final int custom_dialog_layout                     = 2131493142;
    /**
     * The eight discovery_novel_ names are consecutive, running from 2131493172 to 2131493179.
     * edit_delete_area sorts before edit_move_delete_area because 'd' precedes 'm'.
     */
    public static final int discovery_novel_comment_layout           = 2131493172;
    public static final int discovery_novel_detail_layout            = 2131493173;
    public static final int discovery_novel_edit_delete_area         = 2131493174;
    public static final int discovery_novel_edit_move_delete_area    = 2131493175;
    public static final int discovery_novel_prompt_update_button_view = 2131493176;
    public static final int discovery_novel_second_layout            = 2131493177;
    public static final int discovery_novel_write_comment_card       = 2131493178;
    public static final int discovery_novel_write_comment_layout     = 2131493179;
    /**
     * The name is spelled font_size_setting_munu_layout and callers must use that exact spelling.
     * Its value, 2131493187, sits 8 above discovery_novel_write_comment_layout.
     */
    public static final int font_size_setting_munu_layout            = 2131493187;
    public static final int global_tts_reader_current_position_view  = 2131493201;
    public static final int home_fragment_novel                      = 2131493223;
    public static final int item_bd_dialog                           = 2131493225;
    public static final int item_stress_button_dialog                = 2131493234;
    /**
     * item_stress_button_dialog at 2131493234 and layout_reader_bottom_ad_banner at 2131493389 are
     * 155 apart, the widest step between neighbouring fields in this listing.
     */
    public static final int layout_reader_bottom_ad_banner           = 2131493389;
    public static final int light_browser_activity                   = 2131493390;
    public static final int main_menu_change_page_seekbar            = 2131493404;
    public static final int menu_item_layout2                        = 2131493419;
    public static final int menu_scroll_view                         = 2131493420;
    public static final int menu_title_layout                        = 2131493421;
    /**
     * The ten na_ names are consecutive, from 2131493464 to 2131493473. After them,
     * no_actionbar_activity_layout jumps to 2131493477, leaving three numbers without a name.
     */
    public static final int na_bottom_menu_container                 = 2131493464;
    public static final int na_bottom_menu_view                      = 2131493465;
    public static final int na_more_settings_layout                  = 2131493466;
    public static final int na_novel_bottom_bar                      = 2131493467;
    public static final int na_novel_chapter_list_item               = 2131493468;
    public static final int na_novel_chapter_list_item_title         = 2131493469;
    public static final int na_novel_chapter_menu_list               = 2131493470;
    public static final int na_novel_seekbar_bubble                  = 2131493471;
    public static final int na_reader_error_page                     = 2131493472;
    public static final int na_top_search_view                       = 2131493473;
    public static final int no_actionbar_activity_layout             = 2131493477;
    public static final int normal_toast_view                        = 2131493478;
    /**
     * From this field down to novell_tts_base_dialog, each value is exactly one more than the one
     * above. These 292 names therefore fill 2131493494 to 2131493785 with no gap. Quick check: a
     * field's value minus 2131493494 equals how many fields come before it in the block, so
     * novel_ad_download_bottom_view, with 29 before it, is 2131493523.
     * novel_31_day_read_privilege_dialog leads the block because the digit '3' (code 51) sorts
     * before any letter.
     */
    public static final int novel_31_day_read_privilege_dialog       = 2131493494;
    /**
     * The novel_abc_ names form a 28-field stretch, 2131493495 to 2131493522. Inside it, a name
     * that is a prefix of another, such as novel_abc_activity_chooser_view, comes directly before
     * its longer form.
     */
    public static final int novel_abc_action_bar_title_item          = 2131493495;
    public static final int novel_abc_action_bar_up_container        = 2131493496;
    public static final int novel_abc_action_menu_item_layout        = 2131493497;
    public static final int novel_abc_action_menu_layout             = 2131493498;
    public static final int novel_abc_action_mode_bar                = 2131493499;
    public static final int novel_abc_action_mode_close_item_material = 2131493500;
    public static final int novel_abc_activity_chooser_view          = 2131493501;
    public static final int novel_abc_activity_chooser_view_list_item = 2131493502;
    public static final int novel_abc_alert_dialog_button_bar_material = 2131493503;
    public static final int novel_abc_alert_dialog_material          = 2131493504;
    public static final int novel_abc_alert_dialog_title_material    = 2131493505;
    public static final int novel_abc_cascading_menu_item_layout     = 2131493506;
    public static final int novel_abc_dialog_title_material          = 2131493507;
    public static final int novel_abc_expanded_menu_layout           = 2131493508;
    public static final int novel_abc_list_menu_item_checkbox        = 2131493509;
    public static final int novel_abc_list_menu_item_icon            = 2131493510;
    public static final int novel_abc_list_menu_item_layout          = 2131493511;
    public static final int novel_abc_list_menu_item_radio           = 2131493512;
    public static final int novel_abc_popup_menu_header_item_layout  = 2131493513;
    public static final int novel_abc_popup_menu_item_layout         = 2131493514;
    public static final int novel_abc_screen_content_include         = 2131493515;
    public static final int novel_abc_screen_simple                  = 2131493516;
    public static final int novel_abc_screen_simple_overlay_action_mode = 2131493517;
    public static final int novel_abc_screen_toolbar                 = 2131493518;
    public static final int novel_abc_search_dropdown_item_icons_2line = 2131493519;
    public static final int novel_abc_search_view                    = 2131493520;
    public static final int novel_abc_select_dialog_material         = 2131493521;
    public static final int novel_abc_tooltip                        = 2131493522;
    public static final int novel_ad_download_bottom_view            = 2131493523;
    public static final int novel_ad_empty_container                 = 2131493524;
    public static final int novel_ad_end_frame_horizonal             = 2131493525;
    public static final int novel_ad_end_frame_layout                = 2131493526;
    public static final int novel_ad_end_frame_vertical              = 2131493527;
    public static final int novel_ad_hv_mask_layer_layout            = 2131493528;
    public static final int novel_ad_jili_download_bottom_view       = 2131493529;
    public static final int novel_ad_jili_end_frame_download_info    = 2131493530;
    public static final int novel_ad_jili_end_frame_horizonal        = 2131493531;
    public static final int novel_ad_jili_end_frame_vertical         = 2131493532;
    public static final int novel_ad_jili_video_end_frame_element    = 2131493533;
    public static final int novel_ad_jili_video_layout               = 2131493534;
    public static final int novel_ad_video_download_layout           = 2131493535;
    public static final int novel_ad_video_end_frame_element         = 2131493536;
    public static final int novel_ad_video_layout                    = 2131493537;
    /**
     * novel_add_to_shelf_dlg comes after every novel_ad_ name because '_' sorts before 'd'. It and
     * novel_add_to_shelf_dlg_hor, at 2131493538 and 2131493539, are two unrelated constants as far
     * as this class is concerned.
     */
    public static final int novel_add_to_shelf_dlg                   = 2131493538;
    public static final int novel_add_to_shelf_dlg_hor               = 2131493539;
    public static final int novel_advertisement_jili_video_layer     = 2131493540;
    public static final int novel_advertisement_video_layer          = 2131493541;
    public static final int novel_alert_dialog                       = 2131493542;
    public static final int novel_assistant_bubble                   = 2131493543;
    public static final int novel_assistant_content                  = 2131493544;
    public static final int novel_assistant_image_stub               = 2131493545;
    public static final int novel_assistant_morepic                  = 2131493546;
    public static final int novel_assistant_single                   = 2131493547;
    public static final int novel_assistant_singlepic                = 2131493548;
    public static final int novel_assistant_summary                  = 2131493549;
    public static final int novel_base_menu_layout                   = 2131493550;
    public static final int novel_bd_emotion_panel                   = 2131493551;
    public static final int novel_book_shelf_economic_tips_dialog    = 2131493552;
    public static final int novel_bookshelf_ad_linear_layout         = 2131493553;
    public static final int novel_bookshelf_edit_menu_layout         = 2131493554;
    public static final int novel_bookshelf_grid_item_layout         = 2131493555;
    public static final int novel_bookshelf_group_edit_no_book       = 2131493556;
    public static final int novel_bookshelf_linear_item_layout       = 2131493557;
    public static final int novel_bookshelf_no_book                  = 2131493558;
    public static final int novel_bookshelf_select_group_item_layout = 2131493559;
    public static final int novel_buy_free_ad_auth_dialog            = 2131493560;
    public static final int novel_buy_free_ad_auth_dialog_hor        = 2131493561;
    public static final int novel_buy_free_ad_auth_rule_dialog       = 2131493562;
    public static final int novel_buy_free_ad_auth_rule_dialog_hor   = 2131493563;
    public static final int novel_cash_back_layout                   = 2131493564;
    public static final int novel_chapter_detail_header              = 2131493565;
    public static final int novel_chapter_empty_layout               = 2131493566;
    public static final int novel_chapter_list_item                  = 2131493567;
    public static final int novel_chapter_menu                       = 2131493568;
    /**
     * Several names run past the padding column. Alignment spaces mean nothing to javac: only the
     * literal after '=' sets the value, however the declaration is laid out.
     */
    public static final int novel_chosen_multi_novel_template_content_main = 2131493569;
    public static final int novel_chosen_multi_novel_template_content_sub = 2131493570;
    public static final int novel_chosen_right_clickable_template_header = 2131493571;
    public static final int novel_chosen_simple_template_header      = 2131493572;
    public static final int novel_close_ad_tips_dialog               = 2131493573;
    public static final int novel_comment_list_item                  = 2131493574;
    public static final int novel_commonmenu_common_menu_base_view_layout2 = 2131493575;
    public static final int novel_commonmenu_common_menu_bg_icon_view2 = 2131493576;
    public static final int novel_commonmenu_common_menu_item_view_layout2 = 2131493577;
    public static final int novel_custom_dialog                      = 2131493578;
    public static final int novel_customs_action_bar                 = 2131493579;
    public static final int novel_customs_clickable_toast_view       = 2131493580;
    public static final int novel_customs_custom_dialog_layout       = 2131493581;
    public static final int novel_customs_normal_toast_view          = 2131493582;
    public static final int novel_customs_right_button_toast_view    = 2131493583;
    public static final int novel_detail_bookmark_list_item          = 2131493584;
    public static final int novel_detail_chapter_menu                = 2131493585;
    public static final int novel_detail_title_catalog               = 2131493586;
    public static final int novel_dialog_danmu_input                 = 2131493587;
    public static final int novel_double_icon_double_text_clickable_toast_view = 2131493588;
    public static final int novel_download_bottom_empty_item         = 2131493589;
    public static final int novel_download_chapter_item              = 2131493590;
    public static final int novel_download_dlg                       = 2131493591;
    public static final int novel_download_finish_tip_layout_new     = 2131493592;
    public static final int novel_download_interval_item             = 2131493593;
    public static final int novel_download_list_activity             = 2131493594;
    public static final int novel_explore_toolbar                    = 2131493595;
    public static final int novel_global_tts_dialog                  = 2131493596;
    public static final int novel_group_grid_item_layout             = 2131493597;
    public static final int novel_group_linear_item_layout           = 2131493598;
    public static final int novel_home_fragment_tabs                 = 2131493599;
    public static final int novel_home_tab_badge_item                = 2131493600;
    public static final int novel_home_tab_item                      = 2131493601;
    public static final int novel_home_tab_item_layout_b             = 2131493602;
    public static final int novel_inner_ad_container_portrait_layout = 2131493603;
    public static final int novel_inner_ad_container_portrait_listview_layout = 2131493604;
    public static final int novel_inner_chapter_tail_ad_container_portrait_layout = 2131493605;
    public static final int novel_input_name                         = 2131493606;
    public static final int novel_lastpage_comments_layout           = 2131493607;
    public static final int novel_lastpage_header_layout             = 2131493608;
    public static final int novel_lastpage_layout                    = 2131493609;
    public static final int novel_lastpage_recommends_layout         = 2131493610;
    public static final int novel_lastpage_single_comment_layout     = 2131493611;
    public static final int novel_lastpage_single_recommend_layout   = 2131493612;
    public static final int novel_layout_ad_video_end_frame_layer    = 2131493613;
    public static final int novel_layout_ad_video_force_time         = 2131493614;
    public static final int novel_layout_ad_video_layer              = 2131493615;
    public static final int novel_layout_ad_video_remain_time        = 2131493616;
    public static final int novel_layout_buy_free_ad_auth_new_tips   = 2131493617;
    public static final int novel_layout_buy_free_ad_auth_remind_time = 2131493618;
    public static final int novel_layout_buy_free_ad_auth_tips       = 2131493619;
    public static final int novel_layout_vip_remind_time             = 2131493620;
    public static final int novel_loading_layout                     = 2131493621;
    public static final int novel_loading_novel_ui_loading_layout    = 2131493622;
    public static final int novel_new_act_adopt_dlg_item             = 2131493623;
    public static final int novel_new_act_adopt_dlg_layout           = 2131493624;
    public static final int novel_new_user_bonus_layout              = 2131493625;
    public static final int novel_new_user_task_complete             = 2131493626;
    public static final int novel_notification_action                = 2131493627;
    public static final int novel_notification_action_tombstone      = 2131493628;
    public static final int novel_notification_template_custom_big   = 2131493629;
    public static final int novel_notification_template_icon_group   = 2131493630;
    public static final int novel_notification_template_part_chronometer = 2131493631;
    public static final int novel_notification_template_part_time    = 2131493632;
    /**
     * novel_pager_tab_root and novel_pager_tab_root_no_scroll, at 2131493633 and 2131493634, are
     * followed by novel_pager_tabhost because '_' sorts before 'h'. bdreader_pager_tabhost, at
     * 2131493083, is a different field with a different value despite the similar name.
     */
    public static final int novel_pager_tab_root                     = 2131493633;
    public static final int novel_pager_tab_root_no_scroll           = 2131493634;
    public static final int novel_pager_tabhost                      = 2131493635;
    public static final int novel_pay_menu_layout                    = 2131493636;
    public static final int novel_pay_pop_activity_vip               = 2131493637;
    public static final int novel_pay_popup                          = 2131493638;
    public static final int novel_pay_preview                        = 2131493639;
    public static final int novel_pay_preview_account_detail         = 2131493640;
    public static final int novel_pay_preview_book_bouns_dialog      = 2131493641;
    public static final int novel_pay_preview_buy_muti_chapters      = 2131493642;
    public static final int novel_pay_preview_discount_detail        = 2131493643;
    public static final int novel_pay_preview_half_buy               = 2131493644;
    public static final int novel_pay_view_container_layout          = 2131493645;
    public static final int novel_pay_view_multi_layout              = 2131493646;
    public static final int novel_pay_view_single_layout             = 2131493647;
    public static final int novel_pirated_website_dialog             = 2131493648;
    public static final int novel_pullrefresh_common_pull_to_refresh_header = 2131493649;
    public static final int novel_pullrefresh_pull_to_load_footer    = 2131493650;
    public static final int novel_pullrefresh_pulltorefresh_header   = 2131493651;
    public static final int novel_read_coupon_reminder               = 2131493652;
    public static final int novel_read_flow_coupon                   = 2131493653;
    /**
     * The _land field is one step above its plain counterpart, 2131493655 against 2131493654. Any
     * caller switching between them has to reference each field by name.
     */
    public static final int novel_reader_free_trial_layout           = 2131493654;
    public static final int novel_reader_free_trial_layout_land      = 2131493655;
    public static final int novel_reader_new_user_bonus_land         = 2131493656;
    public static final int novel_reader_new_user_bonus_layout       = 2131493657;
    public static final int novel_reader_tts_jili_dialog             = 2131493658;
    public static final int novel_reward_video_ad_dialog_layout      = 2131493659;
    public static final int novel_search_box_network_error_view      = 2131493660;
    public static final int novel_select_dialog_item_material        = 2131493661;
    public static final int novel_select_dialog_multichoice_material = 2131493662;
    public static final int novel_select_dialog_singlechoice         = 2131493663;
    public static final int novel_select_dialog_singlechoice_material = 2131493664;
    public static final int novel_seven_free_share_layout            = 2131493665;
    public static final int novel_shelf_list_headview                = 2131493666;
    public static final int novel_shelf_position_guide               = 2131493667;
    public static final int novel_shelf_recommend_booklist           = 2131493668;
    public static final int novel_shelf_recommend_booklist_item      = 2131493669;
    public static final int novel_shelf_shortcut_popup_success       = 2131493670;
    public static final int novel_shelf_shortcut_popup_unknown       = 2131493671;
    public static final int novel_single_choice_preference           = 2131493672;
    public static final int novel_support_simple_spinner_dropdown_item = 2131493673;
    public static final int novel_tab_introduce                      = 2131493674;
    public static final int novel_tab_introduce_page1                = 2131493675;
    public static final int novel_tab_sliding_layout                 = 2131493676;
    /**
     * novel_toast_template_a_d20 at 2131493677 and toast_template_a_d20, the last field, at
     * 2131493880, share a suffix but are distinct numbers. Code comparing an id against one will
     * not match the other.
     */
    public static final int novel_toast_template_a_d20               = 2131493677;
    public static final int novel_toast_template_b_d20               = 2131493678;
    public static final int novel_toast_template_square_d20          = 2131493679;
    public static final int novel_tts_chapter_list_item              = 2131493680;
    public static final int novel_tts_countdown_item_layout          = 2131493681;
    public static final int novel_tts_speed_menu_layout              = 2131493682;
    public static final int novel_tts_title_catalog                  = 2131493683;
    /**
     * The novel_view_ad_ names make up the longest uniform stretch inside the block: 59 fields
     * from 2131493684 to 2131493742. Check: 2131493742 - 2131493684 + 1 = 59.
     */
    public static final int novel_view_ad_banner_pic                 = 2131493684;
    public static final int novel_view_ad_hv_blur_bg                 = 2131493685;
    public static final int novel_view_ad_hv_cover                   = 2131493686;
    public static final int novel_view_ad_hv_end_frame_layer         = 2131493687;
    public static final int novel_view_ad_hv_next_page_btn           = 2131493688;
    public static final int novel_view_ad_hv_remain_time             = 2131493689;
    public static final int novel_view_ad_hv_voice                   = 2131493690;
    public static final int novel_view_ad_inner_compose              = 2131493691;
    public static final int novel_view_ad_inner_compose_style_divider = 2131493692;
    public static final int novel_view_ad_inner_detail_btn           = 2131493693;
    public static final int novel_view_ad_inner_download_btn         = 2131493694;
    public static final int novel_view_ad_inner_jili_text            = 2131493695;
    public static final int novel_view_ad_inner_large                = 2131493696;
    public static final int novel_view_ad_inner_large_download       = 2131493697;
    public static final int novel_view_ad_inner_large_video          = 2131493698;
    public static final int novel_view_ad_inner_large_video_bitmap   = 2131493699;
    public static final int novel_view_ad_inner_large_video_download = 2131493700;
    public static final int novel_view_ad_inner_large_video_download_bitmap = 2131493701;
    public static final int novel_view_ad_inner_large_video_download_illegal = 2131493702;
    public static final int novel_view_ad_inner_large_video_illegal  = 2131493703;
    public static final int novel_view_ad_inner_list_view_divider    = 2131493704;
    public static final int novel_view_ad_inner_sign                 = 2131493705;
    public static final int novel_view_ad_inner_small                = 2131493706;
    public static final int novel_view_ad_inner_three                = 2131493707;
    public static final int novel_view_ad_inner_three_download       = 2131493708;
    public static final int novel_view_ad_inner_title                = 2131493709;
    public static final int novel_view_ad_inner_vertical_video_illegal = 2131493710;
    public static final int novel_view_ad_inner_vv_download_app_info = 2131493711;
    public static final int novel_view_ad_inner_vv_large             = 2131493712;
    public static final int novel_view_ad_inner_vv_large_bitmap      = 2131493713;
    public static final int novel_view_ad_inner_vv_small             = 2131493714;
    public static final int novel_view_ad_inner_vv_small_bitmap      = 2131493715;
    public static final int novel_view_ad_jili_end_frame_download_btn = 2131493716;
    public static final int novel_view_ad_jv_remain_time             = 2131493717;
    public static final int novel_view_ad_linear_shelf_item          = 2131493718;
    public static final int novel_view_ad_shelf_item                 = 2131493719;
    public static final int novel_view_ad_video_mask_root            = 2131493720;
    public static final int novel_view_ad_video_remain_time          = 2131493721;
    public static final int novel_view_ad_vv_bottom_card_ad_tag_large = 2131493722;
    public static final int novel_view_ad_vv_bottom_card_ad_tag_small = 2131493723;
    public static final int novel_view_ad_vv_bottom_detail_btn       = 2131493724;
    public static final int novel_view_ad_vv_bottom_download_btn     = 2131493725;
    public static final int novel_view_ad_vv_bottom_large            = 2131493726;
    public static final int novel_view_ad_vv_bottom_small            = 2131493727;
    public static final int novel_view_ad_vv_card_large              = 2131493728;
    public static final int novel_view_ad_vv_card_small              = 2131493729;
    public static final int novel_view_ad_vv_cover                   = 2131493730;
    public static final int novel_view_ad_vv_cover_large             = 2131493731;
    public static final int novel_view_ad_vv_end_frame_layer_large   = 2131493732;
    public static final int novel_view_ad_vv_end_frame_layer_small   = 2131493733;
    public static final int novel_view_ad_vv_mask_layer_card         = 2131493734;
    public static final int novel_view_ad_vv_mask_layer_large        = 2131493735;
    public static final int novel_view_ad_vv_mask_layer_small        = 2131493736;
    public static final int novel_view_ad_vv_next_page_btn           = 2131493737;
    public static final int novel_view_ad_vv_play_icon               = 2131493738;
    public static final int novel_view_ad_vv_remain_time             = 2131493739;
    public static final int novel_view_ad_vv_replay_btn              = 2131493740;
    public static final int novel_view_ad_vv_top_ad_tag              = 2131493741;
    public static final int novel_view_ad_vv_voice                   = 2131493742;
    /**
     * novel_view_add_to_book_shelf follows all novel_view_ad_ names because '_' sorts before 'd'.
     * Its value, 2131493743, is one above novel_view_ad_vv_voice.
     */
    public static final int novel_view_add_to_book_shelf             = 2131493743;
    public static final int novel_view_add_to_book_shelf_textview    = 2131493744;
    public static final int novel_view_book_detail_add_to_shelf_large = 2131493745;
    public static final int novel_view_book_detail_add_to_shelf_small = 2131493746;
    public static final int novel_view_book_detail_bottom_btn_2      = 2131493747;
    public static final int novel_view_book_detail_bottom_btn_2_exit_top = 2131493748;
    public static final int novel_view_book_detail_bottom_btn_3      = 2131493749;
    public static final int novel_view_book_detail_remove_ad_small   = 2131493750;
    public static final int novel_view_book_detail_start_read_large  = 2131493751;
    public static final int novel_view_book_detail_start_read_large_exit_top = 2131493752;
    public static final int novel_view_book_detail_start_read_small  = 2131493753;
    public static final int novel_view_chapter_end_comment           = 2131493754;
    public static final int novel_view_chapter_end_comment_for_shift = 2131493755;
    public static final int novel_view_danmu_send                    = 2131493756;
    public static final int novel_view_danmu_style_gift              = 2131493757;
    public static final int novel_view_danmu_style_guide             = 2131493758;
    public static final int novel_view_danmu_style_operate           = 2131493759;
    public static final int novel_view_danmu_style_vip               = 2131493760;
    public static final int novel_view_download_btn_default          = 2131493761;
    public static final int novel_view_jili_video_download_btn       = 2131493762;
    public static final int novel_view_pay_preview_comment           = 2131493763;
    public static final int novel_view_reader_bottom_activity        = 2131493764;
    public static final int novel_view_reader_catalogue_cover_image  = 2131493765;
    public static final int novel_view_reader_login_btn              = 2131493766;
    public static final int novel_view_reader_new_user_bonus         = 2131493767;
    /**
     * novel_view_reader_top_notice_800 sorts first among the top_notice_ names because the digit
     * '8' precedes any letter. The group then steps by one from 2131493768 to 2131493774.
     */
    public static final int novel_view_reader_top_notice_800         = 2131493768;
    public static final int novel_view_reader_top_notice_add_shelf   = 2131493769;
    public static final int novel_view_reader_top_notice_baoyue      = 2131493770;
    public static final int novel_view_reader_top_notice_gift_reward = 2131493771;
    public static final int novel_view_reader_top_notice_operation_a = 2131493772;
    public static final int novel_view_reader_top_notice_operation_b = 2131493773;
    public static final int novel_view_reader_top_notice_vip         = 2131493774;
    public static final int novel_view_shelf_book_cover_tag          = 2131493775;
    public static final int novel_view_shelf_cloud_sync_guide        = 2131493776;
    public static final int novel_vip_charge_container               = 2131493777;
    public static final int novel_vip_charge_layout                  = 2131493778;
    public static final int novel_voice_play_notification            = 2131493779;
    public static final int novel_voice_play_notification_v14        = 2131493780;
    public static final int novel_voice_player_ad_container_layout   = 2131493781;
    public static final int novel_voice_player_ad_item_layout        = 2131493782;
    public static final int novel_voice_player_float_menu_layout     = 2131493783;
    public static final int novel_voice_player_seekbar_tip_layout    = 2131493784;
    /**
     * novell_tts_base_dialog closes the gap-free block at 2131493785. It sorts after every novel_
     * name because 'l' has a higher code than '_', even though the start of its name matches them.
     */
    public static final int novell_tts_base_dialog                   = 2131493785;
    /**
     * pulldown_item at 2131493814 comes 29 past the end of the block, and 2131493815 has no name
     * here.
     */
    public static final int pulldown_item                            = 2131493814;
    /**
     * From reader_activity_settings to the last reader_bottom_banner_ name, twenty fields fill
     * 2131493816 to 2131493835 without a gap. The _with_close_layout variant of each name sorts
     * directly after its shorter form.
     */
    public static final int reader_activity_settings                 = 2131493816;
    public static final int reader_ad_banner                         = 2131493817;
    public static final int reader_advertisement_video               = 2131493818;
    public static final int reader_bottom_banner_ad_container_layout = 2131493819;
    public static final int reader_bottom_banner_pic11_text_downloadbtn_layout = 2131493820;
    public static final int reader_bottom_banner_pic11_text_downloadbtn_with_close_layout = 2131493821;
    public static final int reader_bottom_banner_pic169_text_btn_layout = 2131493822;
    public static final int reader_bottom_banner_pic169_text_btn_with_close_layout = 2131493823;
    public static final int reader_bottom_banner_pic169_text_downloadbtn_layout = 2131493824;
    public static final int reader_bottom_banner_pic169_text_downloadbtn_with_close_layout = 2131493825;
    public static final int reader_bottom_banner_pic32_text_btn_layout = 2131493826;
    public static final int reader_bottom_banner_pic32_text_btn_with_close_layout = 2131493827;
    public static final int reader_bottom_banner_pic32_text_downloadbtn_layout = 2131493828;
    public static final int reader_bottom_banner_pic32_text_downloadbtn_with_close_layout = 2131493829;
    public static final int reader_bottom_banner_pic32_text_layout   = 2131493830;
    public static final int reader_bottom_banner_pic32_text_with_close_layout = 2131493831;
    public static final int reader_bottom_banner_video169_text_btn_layout = 2131493832;
    public static final int reader_bottom_banner_video169_text_btn_with_close_layout = 2131493833;
    public static final int reader_bottom_banner_video169_text_downloadbtn_layout = 2131493834;
    public static final int reader_bottom_banner_video169_text_downloadbtn_with_close_layout = 2131493835;
    /**
     * reader_login_layout at 2131493837 leaves 2131493836 unnamed, just after the
     * reader_bottom_banner_ run.
     */
    public static final int reader_login_layout                      = 2131493837;
    public static final int searchbox_alert_dialog                   = 2131493844;
    /**
     * This is the largest value in the listing. It is 15,989,767 below Integer.MAX_VALUE
     * (2147483647), so every field here is a positive int.
     */
    public static final int toast_template_a_d20                     = 2131493880;

    /**
     * Private and empty: no code outside this class can create an instance. Because the class is
     * final and holds only static fields, an instance would carry no state anyway. Reflection with
     * setAccessible could still call it, but nothing here depends on whether an instance exists.
     */
    private R$layout() {}
}
