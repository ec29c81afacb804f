/*
 * Declares 781 named int constants in one final class that has no methods and no state that can
 * change, so other code only ever reads a field by name. Each field is a static final int with a
 * literal initializer, which makes it a constant variable. The compiler copies its number into
 * every class that names it, and reading it does not initialize this class. The names run in ASCII
 * order, so uppercase letters and digits sort before the underscore and the underscore before
 * lowercase letters. The values climb by exactly one per field, from 0x7f09015d up to 0x7f090469,
 * so no two fields share a value.
 */
package com.smart.app.jijia.JJPelneVel;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so callers write the
 * class name and then the field name. Because each value is baked into the caller at compile time,
 * editing a number here has no effect on classes already compiled against it. They keep the old
 * number until they are recompiled, so a change is only complete once every user is rebuilt as
 * well.
 */
public final class R$id {
    /**
     * This is the first and lowest value, 0x7f09015d, which is 2131296605 in decimal. Every later
     * field is this value plus its distance down the list. The next line holds 0x7f09015e, and
     * category_rv_category_list, 364 fields further on, holds 0x7f09015d + 364 = 0x7f0902c9.
     */
    public static final int anythink_myoffer_media_ad_bg_blur= 0x7f09015d;
    public static final int anythink_myoffer_media_ad_container= 0x7f09015e;
    public static final int anythink_myoffer_media_ad_cta= 0x7f09015f;
    public static final int anythink_myoffer_media_ad_icon= 0x7f090160;
    public static final int anythink_myoffer_media_ad_main_image= 0x7f090161;
    public static final int anythink_myoffer_media_ad_main_image_container= 0x7f090162;
    public static final int anythink_myoffer_media_ad_video_player= 0x7f090163;
    public static final int anythink_myoffer_mediaview_container= 0x7f090164;
    public static final int anythink_myoffer_panel_view_blank= 0x7f090165;
    public static final int anythink_myoffer_permission_manage= 0x7f090166;
    public static final int anythink_myoffer_player_view_id= 0x7f090167;
    public static final int anythink_myoffer_privacy_agreement= 0x7f090168;
    public static final int anythink_myoffer_publisher_name= 0x7f090169;
    public static final int anythink_myoffer_rl_root= 0x7f09016a;
    public static final int anythink_myoffer_shake_border_view= 0x7f09016b;
    public static final int anythink_myoffer_shake_hint_text= 0x7f09016c;
    public static final int anythink_myoffer_shake_text_hint_img= 0x7f09016d;
    public static final int anythink_myoffer_simple_background= 0x7f09016e;
    public static final int anythink_myoffer_simple_main_image= 0x7f09016f;
    public static final int anythink_myoffer_special_cancel_text= 0x7f090170;
    public static final int anythink_myoffer_special_countdown_text= 0x7f090171;
    public static final int anythink_myoffer_splash_ad_bottom_container= 0x7f090172;
    public static final int anythink_myoffer_splash_ad_content_image_area= 0x7f090173;
    public static final int anythink_myoffer_splash_ad_install_btn= 0x7f090174;
    public static final int anythink_myoffer_splash_ad_lable= 0x7f090175;
    public static final int anythink_myoffer_splash_ad_lable_area= 0x7f090176;
    public static final int anythink_myoffer_splash_ad_title= 0x7f090177;
    public static final int anythink_myoffer_splash_bg= 0x7f090178;
    public static final int anythink_myoffer_splash_desc= 0x7f090179;
    public static final int anythink_myoffer_splash_icon= 0x7f09017a;
    public static final int anythink_myoffer_splash_root= 0x7f09017b;
    public static final int anythink_myoffer_splash_shake_border_img= 0x7f09017c;
    public static final int anythink_myoffer_splash_shake_hint_text= 0x7f09017d;
    public static final int anythink_myoffer_splash_skip= 0x7f09017e;
    public static final int anythink_myoffer_splash_skip_area= 0x7f09017f;
    public static final int anythink_myoffer_splash_web= 0x7f090180;
    public static final int anythink_myoffer_tv_banner_desc= 0x7f090181;
    public static final int anythink_myoffer_tv_banner_title= 0x7f090182;
    public static final int anythink_myoffer_tv_countdown_text= 0x7f090183;
    public static final int anythink_myoffer_version_name= 0x7f090184;
    public static final int anythink_myoffer_wave_anim_image= 0x7f090185;
    /**
     * This name only adds a digit to the name on the line above, and it sits directly after it at
     * 0x7f090186 against 0x7f090185. A name that extends another sorts right behind it unless some
     * third name falls between them.
     */
    public static final int anythink_myoffer_wave_anim_image2= 0x7f090186;
    public static final int anythink_native_ec_controller= 0x7f090187;
    public static final int anythink_native_ec_layer_layout= 0x7f090188;
    public static final int anythink_native_ec_layout= 0x7f090189;
    public static final int anythink_native_endcard_feed_btn= 0x7f09018a;
    public static final int anythink_native_order_camp_controller= 0x7f09018b;
    public static final int anythink_native_order_camp_feed_btn= 0x7f09018c;
    public static final int anythink_order_view_h_lv= 0x7f09018d;
    public static final int anythink_order_view_iv_close= 0x7f09018e;
    public static final int anythink_order_view_lv= 0x7f09018f;
    public static final int anythink_order_viewed_tv= 0x7f090190;
    public static final int anythink_playercommon_ll_loading= 0x7f090191;
    public static final int anythink_playercommon_ll_sur_container= 0x7f090192;
    public static final int anythink_playercommon_rl_root= 0x7f090193;
    public static final int anythink_policy_agree_view= 0x7f090194;
    public static final int anythink_policy_content_view= 0x7f090195;
    public static final int anythink_policy_loading_view= 0x7f090196;
    public static final int anythink_policy_reject_view= 0x7f090197;
    public static final int anythink_policy_webview_area= 0x7f090198;
    public static final int anythink_progressBar= 0x7f090199;
    public static final int anythink_reward_bottom_widget= 0x7f09019a;
    public static final int anythink_reward_choice_one_like_iv= 0x7f09019b;
    public static final int anythink_reward_click_tv= 0x7f09019c;
    public static final int anythink_reward_cta_layout= 0x7f09019d;
    public static final int anythink_reward_desc_tv= 0x7f09019e;
    public static final int anythink_reward_end_card_item_iv= 0x7f09019f;
    public static final int anythink_reward_end_card_item_title_tv= 0x7f0901a0;
    public static final int anythink_reward_end_card_like_tv= 0x7f0901a1;
    public static final int anythink_reward_end_card_more_offer_rl= 0x7f0901a2;
    public static final int anythink_reward_end_card_offer_title_rl= 0x7f0901a3;
    public static final int anythink_reward_icon_riv= 0x7f0901a4;
    public static final int anythink_reward_logo_iv= 0x7f0901a5;
    public static final int anythink_reward_root_container= 0x7f0901a6;
    public static final int anythink_reward_segment_progressbar= 0x7f0901a7;
    public static final int anythink_reward_stars_mllv= 0x7f0901a8;
    public static final int anythink_reward_title_tv= 0x7f0901a9;
    public static final int anythink_rl_content= 0x7f0901aa;
    public static final int anythink_rl_playing_close= 0x7f0901ab;
    public static final int anythink_sound_switch= 0x7f0901ac;
    public static final int anythink_splash_feedback= 0x7f0901ad;
    public static final int anythink_splash_iv_foregroundimage= 0x7f0901ae;
    public static final int anythink_splash_iv_icon= 0x7f0901af;
    public static final int anythink_splash_iv_image= 0x7f0901b0;
    public static final int anythink_splash_iv_image_bg= 0x7f0901b1;
    public static final int anythink_splash_iv_link= 0x7f0901b2;
    public static final int anythink_splash_landscape_foreground= 0x7f0901b3;
    public static final int anythink_splash_layout_appinfo= 0x7f0901b4;
    public static final int anythink_splash_layout_foreground= 0x7f0901b5;
    public static final int anythink_splash_topcontroller= 0x7f0901b6;
    public static final int anythink_splash_tv_adcircle= 0x7f0901b7;
    public static final int anythink_splash_tv_adrect= 0x7f0901b8;
    public static final int anythink_splash_tv_appinfo= 0x7f0901b9;
    public static final int anythink_splash_tv_click= 0x7f0901ba;
    public static final int anythink_splash_tv_permission= 0x7f0901bb;
    public static final int anythink_splash_tv_privacy= 0x7f0901bc;
    public static final int anythink_splash_tv_skip= 0x7f0901bd;
    public static final int anythink_splash_tv_title= 0x7f0901be;
    public static final int anythink_sv_starlevel= 0x7f0901bf;
    public static final int anythink_tag_icon= 0x7f0901c0;
    public static final int anythink_tag_title= 0x7f0901c1;
    public static final int anythink_temp_container= 0x7f0901c2;
    public static final int anythink_text_layout= 0x7f0901c3;
    public static final int anythink_tips= 0x7f0901c4;
    public static final int anythink_tips_area= 0x7f0901c5;
    public static final int anythink_title_layout= 0x7f0901c6;
    public static final int anythink_top_control= 0x7f0901c7;
    public static final int anythink_top_finger_bg= 0x7f0901c8;
    public static final int anythink_top_icon_iv= 0x7f0901c9;
    public static final int anythink_top_item_rl= 0x7f0901ca;
    public static final int anythink_top_iv= 0x7f0901cb;
    public static final int anythink_top_play_bg= 0x7f0901cc;
    public static final int anythink_top_ration= 0x7f0901cd;
    public static final int anythink_top_title_tv= 0x7f0901ce;
    public static final int anythink_tv_appdesc= 0x7f0901cf;
    public static final int anythink_tv_apptitle= 0x7f0901d0;
    public static final int anythink_tv_count= 0x7f0901d1;
    public static final int anythink_tv_cta= 0x7f0901d2;
    public static final int anythink_tv_desc= 0x7f0901d3;
    public static final int anythink_tv_install= 0x7f0901d4;
    public static final int anythink_tv_number= 0x7f0901d5;
    public static final int anythink_tv_number_layout= 0x7f0901d6;
    public static final int anythink_tv_reward_status= 0x7f0901d7;
    public static final int anythink_tv_splash_shake_hint_icon= 0x7f0901d8;
    public static final int anythink_tv_splash_shake_hint_text= 0x7f0901d9;
    public static final int anythink_tv_title= 0x7f0901da;
    public static final int anythink_tv_vasttag= 0x7f0901db;
    public static final int anythink_tv_vasttitle= 0x7f0901dc;
    public static final int anythink_vec_btn= 0x7f0901dd;
    public static final int anythink_vec_iv_close= 0x7f0901de;
    public static final int anythink_vec_iv_icon= 0x7f0901df;
    public static final int anythink_vec_tv_desc= 0x7f0901e0;
    public static final int anythink_vec_tv_title= 0x7f0901e1;
    /**
     * A bare name and the same name with an underscore suffix get neighbouring values here,
     * 0x7f0901e2 and then 0x7f0901e3 on the next line. The underscore sorts before every lowercase
     * letter, so no other name with this stem could come between them.
     */
    public static final int anythink_vfpv= 0x7f0901e2;
    public static final int anythink_vfpv_fl= 0x7f0901e3;
    public static final int anythink_video_common_alertview_cancel_button= 0x7f0901e4;
    public static final int anythink_video_common_alertview_confirm_button= 0x7f0901e5;
    public static final int anythink_video_common_alertview_contentview= 0x7f0901e6;
    public static final int anythink_video_common_alertview_contentview_scrollview= 0x7f0901e7;
    public static final int anythink_video_common_alertview_line= 0x7f0901e8;
    public static final int anythink_video_common_alertview_titleview= 0x7f0901e9;
    public static final int anythink_video_progress_bar= 0x7f0901ea;
    public static final int anythink_video_templete_container= 0x7f0901eb;
    public static final int anythink_video_templete_progressbar= 0x7f0901ec;
    public static final int anythink_video_templete_videoview= 0x7f0901ed;
    public static final int anythink_video_templete_webview_parent= 0x7f0901ee;
    public static final int anythink_videoview_bg= 0x7f0901ef;
    public static final int anythink_viewgroup_ctaroot= 0x7f0901f0;
    public static final int anythink_web_load_fail_refresh= 0x7f0901f1;
    public static final int anythink_windwv_close= 0x7f0901f2;
    public static final int anythink_windwv_content_rl= 0x7f0901f3;
    /**
     * From here the lowercase names with no shared prefix begin. They still take the next number
     * in line, 0x7f0901f4, directly after 0x7f0901f3 above, so the numbering does not restart
     * between groups of names.
     */
    public static final int api_banner_ad= 0x7f0901f4;
    public static final int app_icon= 0x7f0901f5;
    public static final int app_title= 0x7f0901f6;
    public static final int app_version= 0x7f0901f7;
    /**
     * This field follows app_version (0x7f0901f7) at 0x7f0901f8. An underscore (95) sorts before
     * 'l' (108), so every name starting app_ comes before any name starting appl.
     */
    public static final int applog_tag_view_id= 0x7f0901f8;
    public static final int arc= 0x7f0901f9;
    public static final int asConfigured= 0x7f0901fa;
    public static final int async= 0x7f0901fb;
    /**
     * The auto names show the sort rule in action. auto is 0x7f0901fc, autoComplete is 0x7f0901fd
     * because 'C' (67) sorts before '_' (95), and auto_scroll is 0x7f090200. autobuyguide comes
     * after all auto_ names at 0x7f090203 because '_' (95) sorts before 'b' (98).
     */
    public static final int auto= 0x7f0901fc;
    public static final int autoComplete= 0x7f0901fd;
    public static final int autoCompleteToEnd= 0x7f0901fe;
    public static final int autoCompleteToStart= 0x7f0901ff;
    public static final int auto_scroll= 0x7f090200;
    public static final int auto_scroll_btn= 0x7f090201;
    public static final int auto_scroll_btn_bg= 0x7f090202;
    public static final int autobuyguide= 0x7f090203;
    public static final int automatic= 0x7f090204;
    public static final int badge_view= 0x7f090205;
    public static final int barrier= 0x7f090206;
    public static final int baseline= 0x7f090207;
    public static final int bbiv_auto_buy_check_icon= 0x7f090208;
    public static final int bbiv_auto_buy_more_icon= 0x7f090209;
    public static final int bbiv_bottom_banner_right_arrow= 0x7f09020a;
    public static final int bbiv_pay_preview_buy_bottom_left_icon= 0x7f09020b;
    public static final int bbiv_pay_preview_buy_oprate_tip_timer= 0x7f09020c;
    public static final int bd_alert_dialog= 0x7f09020d;
    public static final int bd_btn_subtext= 0x7f09020e;
    public static final int bd_btn_text= 0x7f09020f;
    public static final int bdreader_cancel_tv= 0x7f090210;
    public static final int bdreader_chapter_list_footer_text= 0x7f090211;
    public static final int bdreader_failed_site_change_button= 0x7f090212;
    public static final int bdreader_failed_site_change_button_text= 0x7f090213;
    public static final int bdreader_failed_site_report_button= 0x7f090214;
    public static final int bdreader_failed_site_retry_button= 0x7f090215;
    public static final int bdreader_failed_sub_region_button= 0x7f090216;
    public static final int bdreader_loading_error_icon= 0x7f090217;
    public static final int bdreader_loading_icon= 0x7f090218;
    public static final int bdreader_loading_message= 0x7f090219;
    public static final int bdreader_main_menu_bottome_view_id= 0x7f09021a;
    public static final int bdreader_more_barrage= 0x7f09021b;
    public static final int bdreader_more_comment_tv= 0x7f09021c;
    public static final int bdreader_more_detail_tv= 0x7f09021d;
    public static final int bdreader_more_mark_tv= 0x7f09021e;
    public static final int bean_info= 0x7f09021f;
    public static final int beginOnFirstDraw= 0x7f090220;
    public static final int beginning= 0x7f090221;
    public static final int bestChoice= 0x7f090222;
    /**
     * The six colour names take 0x7f090223 to 0x7f090228 in spelling order: brown, default, gray,
     * green, pink, yellow. yellow is brown plus 5 only because four names sort between them, so
     * the offset carries no meaning beyond the alphabet.
     */
    public static final int bg_item_color_brown= 0x7f090223;
    public static final int bg_item_color_default= 0x7f090224;
    public static final int bg_item_color_gray= 0x7f090225;
    public static final int bg_item_color_green= 0x7f090226;
    public static final int bg_item_color_pink= 0x7f090227;
    public static final int bg_item_color_yellow= 0x7f090228;
    public static final int bg_layout= 0x7f090229;
    public static final int big_text= 0x7f09022a;
    public static final int blocking= 0x7f09022b;
    public static final int bmob_ad_bigimage= 0x7f09022c;
    public static final int bmob_ad_leftimage= 0x7f09022d;
    public static final int bmob_ad_vertical_image= 0x7f09022e;
    public static final int bmob_leftimage_container= 0x7f09022f;
    public static final int bold= 0x7f090230;
    public static final int book_author= 0x7f090231;
    public static final int book_category= 0x7f090232;
    public static final int book_city_container= 0x7f090233;
    public static final int book_description= 0x7f090234;
    public static final int book_img= 0x7f090235;
    public static final int book_name= 0x7f090236;
    public static final int book_rank= 0x7f090237;
    public static final int book_recommand= 0x7f090238;
    public static final int book_state= 0x7f090239;
    public static final int book_sub_title= 0x7f09023a;
    public static final int book_title= 0x7f09023b;
    /**
     * This field follows book_title (0x7f09023b) at 0x7f09023c, and the bookshelf names begin
     * right after it at 0x7f09023d. The order is book_, then bookm, then books, because '_' sorts
     * before 'm' and 'm' before 's'.
     */
    public static final int bookmark_listitem_container= 0x7f09023c;
    /**
     * The bookshelf names form one unbroken run of 34 fields, from 0x7f09023d to 0x7f09025e (0x25e
     * - 0x23d + 1 = 34). Inserting a new name in sorted position inside the run would push every
     * later value in the table up by one.
     */
    public static final int bookshelf_ad_containner= 0x7f09023d;
    public static final int bookshelf_bsv_books= 0x7f09023e;
    public static final int bookshelf_cl_title_bar= 0x7f09023f;
    public static final int bookshelf_ll_history= 0x7f090240;
    public static final int bookshelf_ll_more= 0x7f090241;
    public static final int bookshelf_ll_recommended_books= 0x7f090242;
    public static final int bookshelf_ll_search= 0x7f090243;
    public static final int bookshelf_management_action_bar= 0x7f090244;
    public static final int bookshelf_management_btn_remove= 0x7f090245;
    public static final int bookshelf_management_btn_select_all= 0x7f090246;
    public static final int bookshelf_management_rl_title_bar= 0x7f090247;
    public static final int bookshelf_management_rv_books= 0x7f090248;
    public static final int bookshelf_management_tv_cancel= 0x7f090249;
    public static final int bookshelf_more_management= 0x7f09024a;
    public static final int bookshelf_put_ad_container= 0x7f09024b;
    public static final int bookshelf_put_no= 0x7f09024c;
    public static final int bookshelf_put_yes= 0x7f09024d;
    public static final int bookshelf_remove_tv_cancel= 0x7f09024e;
    public static final int bookshelf_remove_tv_confirm= 0x7f09024f;
    public static final int bookshelf_rl_add_books= 0x7f090250;
    public static final int bookshelf_toast= 0x7f090251;
    public static final int bookshelf_view_book_cover= 0x7f090252;
    public static final int bookshelf_view_book_name= 0x7f090253;
    public static final int bookshelf_view_book_progress= 0x7f090254;
    public static final int bookshelf_view_management_book_cover= 0x7f090255;
    public static final int bookshelf_view_management_book_name= 0x7f090256;
    public static final int bookshelf_view_management_book_progress= 0x7f090257;
    public static final int bookshelf_view_management_book_selected_state= 0x7f090258;
    public static final int bookshelf_view_recommendation_book_cover= 0x7f090259;
    public static final int bookshelf_view_recommendation_book_name= 0x7f09025a;
    public static final int bookshelf_view_recommendation_book_profile= 0x7f09025b;
    public static final int bookshelf_view_recommendation_close= 0x7f09025c;
    public static final int bookshelf_view_rv_books= 0x7f09025d;
    public static final int bookshelf_view_tv_more_recommendation= 0x7f09025e;
    /**
     * bottom is 0x7f09025f and bottomAdView is 0x7f090260. bottom_card_ad_tag_root_layout follows
     * at 0x7f090261 because the uppercase 'A' (65) sorts before the underscore (95).
     */
    public static final int bottom= 0x7f09025f;
    public static final int bottomAdView= 0x7f090260;
    public static final int bottom_card_ad_tag_root_layout= 0x7f090261;
    public static final int bottom_close_bt= 0x7f090262;
    public static final int bottom_detail_btn_view= 0x7f090263;
    public static final int bottom_divider= 0x7f090264;
    public static final int bottom_download_btn_view= 0x7f090265;
    public static final int bottom_looming_tv= 0x7f090266;
    public static final int bottom_normal_tv= 0x7f090267;
    public static final int bottom_padding= 0x7f090268;
    /**
     * These two names sort after every bottom name, after bottom_padding at 0x7f090268, because
     * 'm' sorts before 'n' at the fifth letter. first (0x7f090269) comes before second
     * (0x7f09026a) because 'f' sorts before 's'.
     */
    public static final int botton_icon_first= 0x7f090269;
    public static final int botton_icon_second= 0x7f09026a;
    public static final int bounce= 0x7f09026b;
    public static final int bounceBoth= 0x7f09026c;
    public static final int bounceEnd= 0x7f09026d;
    public static final int bounceStart= 0x7f09026e;
    public static final int bright_menu_view= 0x7f09026f;
    public static final int brightness_follow_sys= 0x7f090270;
    public static final int brightness_seekbar_view= 0x7f090271;
    public static final int brightness_system_iv_select= 0x7f090272;
    public static final int brightness_system_rl_select= 0x7f090273;
    /**
     * The bt names with a capital after the prefix run from 0x7f090274 to 0x7f09027c. btObj2 sits
     * right after btObj at 0x7f09027a.
     */
    public static final int btAni= 0x7f090274;
    public static final int btCamera= 0x7f090275;
    public static final int btDraw= 0x7f090276;
    public static final int btEgl= 0x7f090277;
    public static final int btFbo= 0x7f090278;
    public static final int btObj= 0x7f090279;
    public static final int btObj2= 0x7f09027a;
    public static final int btTexture= 0x7f09027b;
    public static final int btVary= 0x7f09027c;
    /**
     * This field comes after btVary (0x7f09027c) at 0x7f09027d because 'V' (86) sorts before '_'
     * (95). The btn names start only at 0x7f09027e, since '_' also sorts before 'n' (110).
     */
    public static final int bt_pay_submit= 0x7f09027d;
    public static final int btnBack= 0x7f09027e;
    public static final int btnCheckUpgrade= 0x7f09027f;
    public static final int btnFemale= 0x7f090280;
    public static final int btnGet= 0x7f090281;
    public static final int btnMale= 0x7f090282;
    public static final int btnNotPrompt= 0x7f090283;
    public static final int btnParentalControlModText= 0x7f090284;
    public static final int btnParentalControlMode= 0x7f090285;
    public static final int btnQuitMinorsMode= 0x7f090286;
    public static final int btn_action= 0x7f090287;
    public static final int btn_add_to_shelf= 0x7f090288;
    public static final int btn_api_download= 0x7f090289;
    public static final int btn_area= 0x7f09028a;
    public static final int btn_back= 0x7f09028b;
    public static final int btn_buy= 0x7f09028c;
    public static final int btn_download= 0x7f09028d;
    public static final int btn_download_text= 0x7f09028e;
    public static final int btn_listitem_creative= 0x7f09028f;
    public static final int btn_listitem_remove= 0x7f090290;
    public static final int btn_listitem_stop= 0x7f090291;
    public static final int btn_novel_pay_login= 0x7f090292;
    public static final int btn_panel= 0x7f090293;
    public static final int btn_remove_ad= 0x7f090294;
    public static final int btn_start_read= 0x7f090295;
    public static final int btn_text= 0x7f090296;
    public static final int bubble_arrow_down= 0x7f090297;
    public static final int bubble_arrow_up= 0x7f090298;
    public static final int bubble_bai_du_du= 0x7f090299;
    public static final int bubble_image_view= 0x7f09029a;
    public static final int bubble_iv_arrow= 0x7f09029b;
    public static final int bubble_layout_container= 0x7f09029c;
    public static final int bubble_text= 0x7f09029d;
    public static final int bubble_tv_content= 0x7f09029e;
    public static final int bubble_view_bg= 0x7f09029f;
    public static final int bubble_view_guide= 0x7f0902a0;
    /**
     * button1 is 0x7f0902a1 and button2 is 0x7f0902a2. buttonDivider1 follows at 0x7f0902a3
     * because the digit '2' (50) sorts before 'D' (68), so digit suffixes come ahead of camelCase
     * ones here.
     */
    public static final int button1= 0x7f0902a1;
    public static final int button2= 0x7f0902a2;
    public static final int buttonDivider1= 0x7f0902a3;
    public static final int buttonPanel= 0x7f0902a4;
    public static final int button_add= 0x7f0902a5;
    public static final int button_layout= 0x7f0902a6;
    public static final int button_list= 0x7f0902a7;
    public static final int button_sub= 0x7f0902a8;
    public static final int buy_muti_chapters_view= 0x7f0902a9;
    /**
     * All values in the table differ, so any set of these fields can serve together as case labels
     * in one switch statement. If two fields ever shared a value, a switch that used both would
     * fail to compile with a duplicate case label.
     */
    public static final int cancel= 0x7f0902aa;
    public static final int cancel_action= 0x7f0902ab;
    public static final int cancel_btn= 0x7f0902ac;
    public static final int cancel_button= 0x7f0902ad;
    public static final int cancel_tv= 0x7f0902ae;
    public static final int card_btn= 0x7f0902af;
    public static final int card_detail_btn_view= 0x7f0902b0;
    public static final int card_download_btn_view= 0x7f0902b1;
    /**
     * This field is 0x7f0902b2, and cards_item_bottomLayout on the next line is 0x7f0902b3. Every
     * card_ name comes before every cards_ name because '_' (95) sorts before 's' (115).
     */
    public static final int card_item_title_bigImage_background_layout= 0x7f0902b2;
    public static final int cards_item_bottomLayout= 0x7f0902b3;
    public static final int cards_item_bottom_source= 0x7f0902b4;
    public static final int cards_item_leftText_rightImage_image= 0x7f0902b5;
    public static final int cards_item_leftText_rightImage_title= 0x7f0902b6;
    public static final int cards_item_title_bigImage_Image= 0x7f0902b7;
    public static final int cards_item_title_bigImage_Title= 0x7f0902b8;
    public static final int carryVelocity= 0x7f0902b9;
    public static final int cash_back_layout= 0x7f0902ba;
    public static final int catalog_container= 0x7f0902bb;
    /**
     * The category names make a run of 25 fields, from 0x7f0902bc here to 0x7f0902d4 at
     * category_vp_view_container (0x2d4 - 0x2bc + 1 = 25). The run continues across the blank line
     * below it.
     */
    public static final int category_btn_close= 0x7f0902bc;
    public static final int category_fl_subcategories= 0x7f0902bd;
    public static final int category_layout= 0x7f0902be;
    public static final int category_ll_books_empty= 0x7f0902bf;
    public static final int category_ll_time= 0x7f0902c0;
    public static final int category_rb_state_all= 0x7f0902c1;
    public static final int category_rb_state_completion= 0x7f0902c2;
    public static final int category_rb_state_serialization= 0x7f0902c3;
    public static final int category_rg_state= 0x7f0902c4;
    public static final int category_riv_book_cover= 0x7f0902c5;
    public static final int category_riv_category_cover= 0x7f0902c6;
    public static final int category_rl_title_bar= 0x7f0902c7;
    public static final int category_rv_book_list= 0x7f0902c8;
    public static final int category_rv_category_list= 0x7f0902c9;

    /**
     * Numbering resumes at 0x7f0902ca, one above the 0x7f0902c9 held two lines earlier. The blank
     * line and the missing spaces around the equals sign make no difference to the compiler.
     */
    public static final int category_slv_subcategories=0x7f0902ca;
    public static final int category_srl_book_list=0x7f0902cb;
    public static final int category_tl_tabs=0x7f0902cc;
    public static final int category_tv_author=0x7f0902cd;
    public static final int category_tv_book_name=0x7f0902ce;
    public static final int category_tv_category_name=0x7f0902cf;
    public static final int category_tv_introduction=0x7f0902d0;
    public static final int category_tv_state=0x7f0902d1;
    public static final int category_tv_title_category_name=0x7f0902d2;
    public static final int category_v_line=0x7f0902d3;
    public static final int category_vp_view_container=0x7f0902d4;
    /**
     * center is 0x7f0902d5 and centerCrop and centerInside follow at 0x7f0902d6 and 0x7f0902d7.
     * center_horizontal and center_vertical come last at 0x7f0902d8 and 0x7f0902d9, because
     * uppercase letters sort before the underscore.
     */
    public static final int center=0x7f0902d5;
    public static final int centerCrop=0x7f0902d6;
    public static final int centerInside=0x7f0902d7;
    public static final int center_horizontal=0x7f0902d8;
    public static final int center_vertical=0x7f0902d9;
    public static final int chain=0x7f0902da;
    public static final int chains=0x7f0902db;
    /**
     * The chapter names run for 32 fields, from 0x7f0902dc here to 0x7f0902fb (0x2fb - 0x2dc + 1 =
     * 32). chapterList and chapterTitle come ahead of every chapter_ name for the same
     * uppercase-before-underscore reason.
     */
    public static final int chapterList=0x7f0902dc;
    public static final int chapterTitle=0x7f0902dd;
    public static final int chapter_change_layout=0x7f0902de;
    public static final int chapter_composite_link_text=0x7f0902df;
    public static final int chapter_empty=0x7f0902e0;
    public static final int chapter_empty_text=0x7f0902e1;
    public static final int chapter_empty_text_remind=0x7f0902e2;
    public static final int chapter_error=0x7f0902e3;
    public static final int chapter_free=0x7f0902e4;
    public static final int chapter_in_ad_ll_ad_container=0x7f0902e5;
    public static final int chapter_in_ad_ll_exempt_ad=0x7f0902e6;
    public static final int chapter_in_ad_tv_exempt_ad=0x7f0902e7;
    public static final int chapter_iv_close=0x7f0902e8;
    public static final int chapter_list_container=0x7f0902e9;
    public static final int chapter_ll_book_profile=0x7f0902ea;
    public static final int chapter_ll_status_bar_background=0x7f0902eb;
    public static final int chapter_name=0x7f0902ec;
    public static final int chapter_offline=0x7f0902ed;
    public static final int chapter_progress=0x7f0902ee;
    public static final int chapter_riv_novel_cover=0x7f0902ef;
    public static final int chapter_rl_title_back=0x7f0902f0;
    public static final int chapter_rl_title_bar=0x7f0902f1;
    public static final int chapter_src=0x7f0902f2;
    public static final int chapter_title=0x7f0902f3;
    public static final int chapter_tl_indicator=0x7f0902f4;
    public static final int chapter_toast=0x7f0902f5;
    public static final int chapter_tv_novel_author=0x7f0902f6;
    public static final int chapter_tv_novel_state=0x7f0902f7;
    public static final int chapter_tv_novel_title=0x7f0902f8;
    public static final int chapter_v_divider=0x7f0902f9;
    public static final int chapter_view_bg=0x7f0902fa;
    public static final int chapter_vp_container=0x7f0902fb;
    public static final int checkbox=0x7f0902fc;
    public static final int checkbox_layout=0x7f0902fd;
    public static final int checkbox_muti_role_switch=0x7f0902fe;
    public static final int checkbox_tips=0x7f0902ff;
    public static final int checked=0x7f090300;
    /**
     * chip is 0x7f090301 and chipN is 0x7f090301 + N for N from 1 to 3, so chip3 is 0x7f090304.
     * chip_group then takes 0x7f090305, because the digits '1' to '3' sort before the underscore.
     */
    public static final int chip=0x7f090301;
    public static final int chip1=0x7f090302;
    public static final int chip2=0x7f090303;
    public static final int chip3=0x7f090304;
    public static final int chip_group=0x7f090305;
    public static final int chronometer=0x7f090306;
    public static final int circle=0x7f090307;
    public static final int circle_center=0x7f090308;
    /**
     * These five names take 0x7f090309 to 0x7f09030d in spelling order: black, blue, green, white,
     * yellow. A colour that appears in both colour groups does not keep the same offset: green is
     * 0x7f090226 in the group at 0x7f090223 but 0x7f09030b here.
     */
    public static final int civ_bg_black=0x7f090309;
    public static final int civ_bg_blue=0x7f09030a;
    public static final int civ_bg_green=0x7f09030b;
    public static final int civ_bg_white=0x7f09030c;
    public static final int civ_bg_yellow=0x7f09030d;
    public static final int clear_history=0x7f09030e;
    public static final int clear_layout=0x7f09030f;
    public static final int clear_text=0x7f090310;
    public static final int click_tip=0x7f090311;
    public static final int clickable_toast_check_text=0x7f090312;
    public static final int clickable_toast_click_area=0x7f090313;
    public static final int clickable_toast_icon_view=0x7f090314;
    public static final int clickable_toast_info_view=0x7f090315;
    public static final int clickable_toast_line=0x7f090316;
    public static final int clip_horizontal=0x7f090317;
    public static final int clip_vertical=0x7f090318;
    public static final int clockwise=0x7f090319;
    /**
     * close is 0x7f09031a, and the six close_ names fill 0x7f09031b to 0x7f090320. closest comes
     * last at 0x7f090321, because every name that continues with an underscore sorts before one
     * that continues with 's'.
     */
    public static final int close=0x7f09031a;
    public static final int close_ad=0x7f09031b;
    public static final int close_btn=0x7f09031c;
    public static final int close_button=0x7f09031d;
    public static final int close_frame=0x7f09031e;
    public static final int close_view=0x7f09031f;
    public static final int close_view_icon=0x7f090320;
    public static final int closest=0x7f090321;
    public static final int codeView=0x7f090322;
    public static final int collapseActionView=0x7f090323;
    public static final int column=0x7f090324;
    public static final int column_reverse=0x7f090325;
    public static final int coment_logo=0x7f090326;
    /**
     * comment is 0x7f090327, and the camelCase names commentContent and commentList follow at
     * 0x7f090328 and 0x7f090329. The comment_ names run up to comment_user_name at 0x7f090339.
     * comments_redtip_text then lands at 0x7f09033a because '_' sorts before 's'.
     */
    public static final int comment=0x7f090327;
    public static final int commentContent=0x7f090328;
    public static final int commentList=0x7f090329;
    public static final int comment_button_all_comments=0x7f09032a;
    public static final int comment_button_write_comment=0x7f09032b;
    public static final int comment_content=0x7f09032c;
    public static final int comment_edit=0x7f09032d;
    public static final int comment_header_subtitle=0x7f09032e;
    public static final int comment_header_title=0x7f09032f;
    public static final int comment_list_container=0x7f090330;
    public static final int comment_praise_container=0x7f090331;
    public static final int comment_praise_number=0x7f090332;
    public static final int comment_reply_num=0x7f090333;
    public static final int comment_time=0x7f090334;
    public static final int comment_up_num=0x7f090335;
    public static final int comment_user_frame=0x7f090336;
    public static final int comment_user_image=0x7f090337;
    public static final int comment_user_image_frame=0x7f090338;
    public static final int comment_user_name=0x7f090339;
    public static final int comments_redtip_text=0x7f09033a;
    public static final int common_menu_item_badge=0x7f09033b;
    public static final int common_menu_item_bg=0x7f09033c;
    public static final int common_menu_item_content=0x7f09033d;
    public static final int common_menu_item_icon=0x7f09033e;
    public static final int common_menu_item_new=0x7f09033f;
    public static final int common_menu_item_new_dot=0x7f090340;
    public static final int common_menu_item_title=0x7f090341;
    public static final int common_title_bar=0x7f090342;
    public static final int common_tool_item_comments=0x7f090343;
    public static final int composite_link_scrollview=0x7f090344;
    public static final int composite_link_tv=0x7f090345;
    public static final int compress=0x7f090346;
    public static final int confirm_button=0x7f090347;
    public static final int confirm_tv=0x7f090348;
    public static final int constraint=0x7f090349;
    /**
     * container (0x7f09034a) and container_root (0x7f09034b) come before content (0x7f09034c)
     * because 'a' sorts before 'e' at the sixth letter. contentPanel then takes 0x7f09034d, ahead
     * of the content_ names.
     */
    public static final int container=0x7f09034a;
    public static final int container_root=0x7f09034b;
    public static final int content=0x7f09034c;
    public static final int contentPanel=0x7f09034d;
    public static final int content_error_view=0x7f09034e;
    public static final int content_layout=0x7f09034f;
    public static final int content_loading_view=0x7f090350;
    public static final int content_status=0x7f090351;
    public static final int content_text=0x7f090352;
    public static final int contiguous=0x7f090353;
    public static final int continue_ad=0x7f090354;
    public static final int continuousVelocity=0x7f090355;
    public static final int coordinator=0x7f090356;
    public static final int copy_email=0x7f090357;
    public static final int core_permission_go_setting_button=0x7f090358;
    public static final int core_permission_go_setting_cancel_button=0x7f090359;
    public static final int core_permission_go_setting_message=0x7f09035a;
    public static final int cos=0x7f09035b;
    public static final int count_down_parent_view=0x7f09035c;
    public static final int count_down_time=0x7f09035d;
    public static final int count_down_timer_title=0x7f09035e;
    public static final int counterclockwise=0x7f09035f;
    public static final int cover_image=0x7f090360;
    public static final int cover_view=0x7f090361;
    public static final int cover_view_bitmap=0x7f090362;
    public static final int cpv_arrow_right=0x7f090363;
    public static final int cpv_color_image_view=0x7f090364;
    public static final int cpv_color_panel_new=0x7f090365;
    public static final int cpv_color_panel_old=0x7f090366;
    public static final int cpv_color_panel_view=0x7f090367;
    public static final int cpv_color_picker_view=0x7f090368;
    public static final int cpv_hex=0x7f090369;
    public static final int cpv_preference_preview_color_panel=0x7f09036a;
    public static final int currentState=0x7f09036b;
    public static final int cursor_left=0x7f09036c;
    public static final int cursor_right=0x7f09036d;
    public static final int custom=0x7f09036e;
    public static final int customPanel=0x7f09036f;
    public static final int custom_container=0x7f090370;
    public static final int custom_email=0x7f090371;
    public static final int custom_email_content=0x7f090372;
    public static final int custom_qq=0x7f090373;
    public static final int custom_qq_content=0x7f090374;
    public static final int cut=0x7f090375;
    public static final int cv_content=0x7f090376;
    /**
     * The digit suffixes sort as text, not as numbers. cw_0 is 0x7f090377, cw_180 is 0x7f090378,
     * cw_270 is 0x7f090379 and cw_90 is 0x7f09037a. Subtracting 0x7f090377 from each gives 0, 1, 2
     * and 3 for the suffixes 0, 180, 270 and 90. Code that picks one of these from a number must
     * therefore map each case explicitly rather than scale the number into an offset.
     */
    public static final int cw_0=0x7f090377;
    public static final int cw_180=0x7f090378;
    public static final int cw_270=0x7f090379;
    public static final int cw_90=0x7f09037a;
    public static final int dash_line=0x7f09037b;
    public static final int date=0x7f09037c;
    public static final int date_picker_actions=0x7f09037d;
    public static final int decelerate=0x7f09037e;
    public static final int decelerateAndComplete=0x7f09037f;
    public static final int decor_content_parent=0x7f090380;
    public static final int default_activity_button=0x7f090381;
    public static final int delete_button=0x7f090382;
    public static final int delete_divider=0x7f090383;
    public static final int delete_tv=0x7f090384;
    public static final int deltaRelative=0x7f090385;
    public static final int desc=0x7f090386;
    public static final int design_bottom_sheet=0x7f090387;
    public static final int design_menu_item_action_area=0x7f090388;
    public static final int design_menu_item_action_area_stub=0x7f090389;
    public static final int design_menu_item_text=0x7f09038a;
    public static final int design_navigation_view=0x7f09038b;
    /**
     * The detail names form the longest run of one prefix here, 58 fields from 0x7f09038c to
     * 0x7f0903c5 at detail_view_tv_expansion (0x3c5 - 0x38c + 1 = 58).
     */
    public static final int detail_bg=0x7f09038c;
    public static final int detail_biv_introduction=0x7f09038d;
    public static final int detail_btn_back=0x7f09038e;
    public static final int detail_btn_read=0x7f09038f;
    public static final int detail_chapter_rv_contents_table=0x7f090390;
    public static final int detail_chapter_tv_book_name=0x7f090391;
    public static final int detail_chapter_tv_change_sequence=0x7f090392;
    public static final int detail_chapter_tv_chapter_count=0x7f090393;
    public static final int detail_chapter_tv_name=0x7f090394;
    public static final int detail_chapter_tv_vip=0x7f090395;
    public static final int detail_container=0x7f090396;
    public static final int detail_info=0x7f090397;
    public static final int detail_introduction_iv_shrunken=0x7f090398;
    public static final int detail_introduction_tv_introduction_content=0x7f090399;
    public static final int detail_iv_chapters=0x7f09039a;
    public static final int detail_iv_put_in_shelf=0x7f09039b;
    public static final int detail_ll_novel_category=0x7f09039c;
    public static final int detail_ll_put_in_bookshelf=0x7f09039d;
    public static final int detail_ll_read=0x7f09039e;
    /**
     * This field is 0x7f09039f, and the detail_reader names start right after it at 0x7f0903a0.
     * After the shared letters r-e-a-d, the underscore (95) sorts before 'e' (101).
     */
    public static final int detail_read_v_divider=0x7f09039f;
    public static final int detail_reader_btn_put_in_shelf=0x7f0903a0;
    public static final int detail_reader_iv_back=0x7f0903a1;
    public static final int detail_reader_iv_sliding_icon=0x7f0903a2;
    public static final int detail_reader_ll_book_introduction=0x7f0903a3;
    public static final int detail_reader_ll_book_profile=0x7f0903a4;
    public static final int detail_reader_riv_book_cover=0x7f0903a5;
    public static final int detail_reader_rl_book=0x7f0903a6;
    public static final int detail_reader_tv_book_author=0x7f0903a7;
    public static final int detail_reader_tv_book_category=0x7f0903a8;
    public static final int detail_reader_tv_book_chapter_count=0x7f0903a9;
    public static final int detail_reader_tv_book_name=0x7f0903aa;
    public static final int detail_reader_tv_book_state=0x7f0903ab;
    public static final int detail_reader_tv_disclaimer=0x7f0903ac;
    public static final int detail_reader_tv_introduction=0x7f0903ad;
    public static final int detail_reader_tv_introduction_title=0x7f0903ae;
    public static final int detail_reader_tv_sliding_tip=0x7f0903af;
    public static final int detail_riv_novel_cover=0x7f0903b0;
    public static final int detail_rl_chapter_count=0x7f0903b1;
    public static final int detail_rl_chapters=0x7f0903b2;
    public static final int detail_rl_novel=0x7f0903b3;
    public static final int detail_rl_root=0x7f0903b4;
    public static final int detail_root_view=0x7f0903b5;
    public static final int detail_title=0x7f0903b6;
    public static final int detail_tv_book_category=0x7f0903b7;
    public static final int detail_tv_book_state=0x7f0903b8;
    public static final int detail_tv_chapter_name=0x7f0903b9;
    public static final int detail_tv_chapters_title=0x7f0903ba;
    public static final int detail_tv_introduction=0x7f0903bb;
    public static final int detail_tv_novel_author=0x7f0903bc;
    public static final int detail_tv_novel_category=0x7f0903bd;
    public static final int detail_tv_novel_state=0x7f0903be;
    public static final int detail_tv_novel_title=0x7f0903bf;
    public static final int detail_tv_novel_wordCount=0x7f0903c0;
    public static final int detail_tv_preview_text=0x7f0903c1;
    public static final int detail_tv_preview_title=0x7f0903c2;
    public static final int detail_tv_put_in_shelf=0x7f0903c3;
    public static final int detail_view_rv_continue_reading=0x7f0903c4;
    public static final int detail_view_tv_expansion=0x7f0903c5;
    public static final int dialog_button=0x7f0903c6;
    public static final int dialog_close_icon=0x7f0903c7;
    /**
     * The four dialog_common_tv names take cancel 0x7f0903c8, confirm 0x7f0903c9, content
     * 0x7f0903ca and title 0x7f0903cb. cancel and confirm are one apart only because no other name
     * sorts between them.
     */
    public static final int dialog_common_tv_cancel=0x7f0903c8;
    public static final int dialog_common_tv_confirm=0x7f0903c9;
    public static final int dialog_common_tv_content=0x7f0903ca;
    public static final int dialog_common_tv_title=0x7f0903cb;
    public static final int dialog_customPanel=0x7f0903cc;
    public static final int dialog_custom_content=0x7f0903cd;
    public static final int dialog_icon=0x7f0903ce;
    public static final int dialog_message=0x7f0903cf;
    public static final int dialog_message_content=0x7f0903d0;
    public static final int dialog_root=0x7f0903d1;
    public static final int dialog_title=0x7f0903d2;
    public static final int diffuse=0x7f0903d3;
    public static final int dimensions=0x7f0903d4;
    public static final int direct=0x7f0903d5;
    public static final int disableHome=0x7f0903d6;
    public static final int disableIntraAutoTransition=0x7f0903d7;
    public static final int disablePostScroll=0x7f0903d8;
    public static final int disableScroll=0x7f0903d9;
    public static final int discount_back=0x7f0903da;
    public static final int discount_back_icon=0x7f0903db;
    public static final int discount_close=0x7f0903dc;
    public static final int discount_close_icon=0x7f0903dd;
    public static final int discount_detail_icon=0x7f0903de;
    public static final int discount_divider=0x7f0903df;
    public static final int discount_info_view=0x7f0903e0;
    public static final int discount_line0_bean=0x7f0903e1;
    public static final int discount_line0_desc=0x7f0903e2;
    public static final int discount_line0_tag_icon=0x7f0903e3;
    public static final int discount_line0_tag_text=0x7f0903e4;
    public static final int discount_line1_bean=0x7f0903e5;
    public static final int discount_line1_desc=0x7f0903e6;
    public static final int discount_line1_tag_icon=0x7f0903e7;
    public static final int discount_line1_tag_text=0x7f0903e8;
    public static final int discount_line2_bean=0x7f0903e9;
    public static final int discount_line2_desc=0x7f0903ea;
    public static final int discount_line2_tag_icon=0x7f0903eb;
    public static final int discount_line2_tag_text=0x7f0903ec;
    public static final int discount_line3_bean=0x7f0903ed;
    public static final int discount_line3_desc=0x7f0903ee;
    public static final int discount_line3_doc1=0x7f0903ef;
    public static final int discount_line3_doc2=0x7f0903f0;
    public static final int discount_line3_tag_icon=0x7f0903f1;
    public static final int discount_line3_tag_text=0x7f0903f2;
    /**
     * The three names that follow the numbered lines take 0x7f0903f3 to 0x7f0903f5. save_all sorts
     * before sum_bean because 'a' sorts before 'u'.
     */
    public static final int discount_save_all=0x7f0903f3;
    public static final int discount_sum_bean=0x7f0903f4;
    public static final int discount_sum_desc=0x7f0903f5;
    public static final int discount_title=0x7f0903f6;
    public static final int disjoint=0x7f0903f7;
    public static final int diver_line=0x7f0903f8;
    public static final int diver_line_blod=0x7f0903f9;
    public static final int divide_line=0x7f0903fa;
    public static final int divide_line_left=0x7f0903fb;
    public static final int divide_line_right=0x7f0903fc;
    /**
     * divider is 0x7f0903fd, and dividerN is 0x7f0903fd + N - 1 for N from 2 to 4. divider4 shows
     * a carry: 0x7f0903ff + 1 = 0x7f090400, still a single step. divider_horizontal and
     * divider_vertical follow at 0x7f090401 and 0x7f090402.
     */
    public static final int divider=0x7f0903fd;
    public static final int divider2=0x7f0903fe;
    public static final int divider3=0x7f0903ff;
    public static final int divider4=0x7f090400;
    public static final int divider_horizontal=0x7f090401;
    public static final int divider_vertical=0x7f090402;
    public static final int dividing_line=0x7f090403;
    public static final int dot=0x7f090404;
    public static final int download_btn_desc=0x7f090405;
    public static final int download_btn_icon=0x7f090406;
    public static final int download_btn_progress_bar=0x7f090407;
    public static final int download_btn_root_layout=0x7f090408;
    public static final int download_end_toast_layout=0x7f090409;
    public static final int download_finish_cancel_btn=0x7f09040a;
    public static final int download_finish_filename=0x7f09040b;
    public static final int download_finish_tip_end=0x7f09040c;
    public static final int download_finish_type_icon=0x7f09040d;
    public static final int download_finish_visit_btn=0x7f09040e;
    public static final int downloading_progressbar=0x7f09040f;
    /**
     * The six drag names are in spelling order: Down 0x7f090410, End 0x7f090411, Left 0x7f090412,
     * Right 0x7f090413, Start 0x7f090414, Up 0x7f090415. dragLeft and dragRight happen to differ
     * by 1, but dragDown and dragUp differ by 5, so no fixed offset links a name to its
     * counterpart.
     */
    public static final int dragDown=0x7f090410;
    public static final int dragEnd=0x7f090411;
    public static final int dragLeft=0x7f090412;
    public static final int dragRight=0x7f090413;
    public static final int dragStart=0x7f090414;
    public static final int dragUp=0x7f090415;
    public static final int dropdown_menu=0x7f090416;
    /**
     * easeIn, easeInOut and easeOut take 0x7f090417 to 0x7f090419, and east follows at 0x7f09041a.
     * At the fourth letter 'e' sorts before 't', so all ease names come first.
     */
    public static final int easeIn=0x7f090417;
    public static final int easeInOut=0x7f090418;
    public static final int easeOut=0x7f090419;
    public static final int east=0x7f09041a;
    public static final int edit_query=0x7f09041b;
    public static final int editable_delete_layout=0x7f09041c;
    public static final int editable_delete_view=0x7f09041d;
    public static final int ef_flowlayout=0x7f09041e;
    public static final int elastic=0x7f09041f;
    public static final int element=0x7f090420;
    public static final int element_bg=0x7f090421;
    public static final int emotion_button=0x7f090422;
    public static final int emotion_type_layout=0x7f090423;
    public static final int emotion_type_placeholer=0x7f090424;
    public static final int empty=0x7f090425;
    public static final int empty_btn_reload=0x7f090426;
    public static final int empty_icon=0x7f090427;
    public static final int emptyview_bottom_layout=0x7f090428;
    public static final int emptyview_btn=0x7f090429;
    public static final int emptyview_image=0x7f09042a;
    public static final int emptyview_link=0x7f09042b;
    public static final int emptyview_subtitle=0x7f09042c;
    public static final int emptyview_title=0x7f09042d;
    public static final int end=0x7f09042e;
    public static final int endToStart=0x7f09042f;
    /**
     * The end_frame names run for 14 fields, from 0x7f090430 to 0x7f09043d. end_padder follows at
     * 0x7f09043e because 'f' sorts before 'p'.
     */
    public static final int end_frame_close_ad_btn=0x7f090430;
    public static final int end_frame_close_ad_btn_container=0x7f090431;
    public static final int end_frame_comment=0x7f090432;
    public static final int end_frame_content=0x7f090433;
    public static final int end_frame_download=0x7f090434;
    public static final int end_frame_download_btn=0x7f090435;
    public static final int end_frame_horizonal_layout=0x7f090436;
    public static final int end_frame_icon=0x7f090437;
    public static final int end_frame_name=0x7f090438;
    public static final int end_frame_rating_layout=0x7f090439;
    public static final int end_frame_rating_num=0x7f09043a;
    public static final int end_frame_rating_star=0x7f09043b;
    public static final int end_frame_root_layout=0x7f09043c;
    public static final int end_frame_vertical_layout=0x7f09043d;
    public static final int end_padder=0x7f09043e;
    public static final int enterAlways=0x7f09043f;
    public static final int enterAlwaysCollapsed=0x7f090440;
    /**
     * error is 0x7f090441, and errorAllPage, errorPage and errorRankPage take 0x7f090442 to
     * 0x7f090444. error_btn_reload comes after them at 0x7f090445.
     */
    public static final int error=0x7f090441;
    public static final int errorAllPage=0x7f090442;
    public static final int errorPage=0x7f090443;
    public static final int errorRankPage=0x7f090444;
    public static final int error_btn_reload=0x7f090445;
    public static final int et_group_desc=0x7f090446;
    public static final int et_group_name=0x7f090447;
    public static final int et_input=0x7f090448;
    public static final int et_next=0x7f090449;
    public static final int et_prev=0x7f09044a;
    /**
     * The six cells take 0x7f09044b to 0x7f090450, so cell n is 0x7f09044b + n for n from 0 to 5;
     * cell 3, for example, is 0x7f09044e. The formula holds only because single digits sort in
     * numeric order. A two-digit cell name would sort as text among them and shift the later
     * cells.
     */
    public static final int ev_buy_muti_chapters_cell_0_self_center=0x7f09044b;
    public static final int ev_buy_muti_chapters_cell_1_self_center=0x7f09044c;
    public static final int ev_buy_muti_chapters_cell_2_self_center=0x7f09044d;
    public static final int ev_buy_muti_chapters_cell_3_self_center=0x7f09044e;
    public static final int ev_buy_muti_chapters_cell_4_self_center=0x7f09044f;
    public static final int ev_buy_muti_chapters_cell_5_self_center=0x7f090450;
    /**
     * exitUntilCollapsed (0x7f090451) comes before exit_btn_top_line (0x7f090452) because 'U' (85)
     * sorts before '_' (95).
     */
    public static final int exitUntilCollapsed=0x7f090451;
    public static final int exit_btn_top_line=0x7f090452;
    public static final int exit_button=0x7f090453;
    public static final int expand_activities_button=0x7f090454;
    public static final int expanded_menu=0x7f090455;
    public static final int express_child=0x7f090456;
    public static final int express_close=0x7f090457;
    public static final int express_desc=0x7f090458;
    public static final int express_image=0x7f090459;
    public static final int express_logo=0x7f09045a;
    public static final int express_parent=0x7f09045b;
    /**
     * The four fab names with a capital letter after the prefix fill 0x7f09045c to 0x7f09045f. The
     * two fab_ names follow at 0x7f090460 and 0x7f090461.
     */
    public static final int fabAutoPage=0x7f09045c;
    public static final int fabNightTheme=0x7f09045d;
    public static final int fabReadAloud=0x7f09045e;
    public static final int fabReplaceRule=0x7f09045f;
    public static final int fab_play_stop=0x7f090460;
    public static final int fab_read_aloud_timer=0x7f090461;
    public static final int fade=0x7f090462;
    public static final int fakeWebReaderView=0x7f090463;
    public static final int fast_scroller=0x7f090464;
    public static final int fastscroll_bubble=0x7f090465;
    public static final int fastscroll_handle=0x7f090466;
    public static final int fastscroll_scrollbar=0x7f090467;
    public static final int fastscroll_track=0x7f090468;
    /**
     * This is the last and highest value, 0x7f090469, which is 2131297385 in decimal and 780 steps
     * above the first field, giving 781 fields in all. The top byte is 0x7f, so every value stays
     * below 0x80000000 and is positive as a Java int. This one sits 16186262 below the int maximum
     * of 2147483647.
     */
    public static final int feed_tab_cash_back_bottom_doc=0x7f090469;
}
