package com.smart.app.jijia.JJPelneVel;

/**
 * Holds the view id numbers for this app as compile-time int constants. Each value is laid out as
 * 0xPPTTEEEE: the 0x7f in the top byte marks the app's own package, 0x09 is the type byte shared
 * by every entry here, and the low 16 bits are the entry index. Java copies constant fields like
 * these into every class that reads them, so a class compiled against different numbers keeps its
 * own copy until it is rebuilt. For the same reason the fields can serve as switch case labels.
 * Every value is positive and nonzero, so none can collide with View.NO_ID, which is -1.
 */
public final class R$id {
    /**
     * This is the first entry in this stretch. 0x7f09015d splits into package 0x7f, type 0x09 and
     * entry 0x015d, which is 349. The entries continue one apart with no gaps through the end of
     * the class.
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
     * The entries are ordered by the bytes of their names, and each number is one more than the
     * one before. The "anythink_windwv_content_rl" entry is 0x1f3, and this one is 0x1f4, or 500,
     * because 'n' sorts before 'p' in the second letter. If the set of names changes, later
     * entries can move, so code should refer to these fields rather than to the literal numbers.
     */
    public static final int api_banner_ad= 0x7f0901f4;
    public static final int app_icon= 0x7f0901f5;
    public static final int app_title= 0x7f0901f6;
    public static final int app_version= 0x7f0901f7;
    public static final int applog_tag_view_id= 0x7f0901f8;
    public static final int arc= 0x7f0901f9;
    public static final int asConfigured= 0x7f0901fa;
    public static final int async= 0x7f0901fb;
    public static final int auto= 0x7f0901fc;
    /**
     * Uppercase letters sort before '_' (0x43 for 'C' against 0x5f), so the autoComplete names
     * come before auto_scroll.
     */
    public static final int autoComplete= 0x7f0901fd;
    public static final int autoCompleteToEnd= 0x7f0901fe;
    public static final int autoCompleteToStart= 0x7f0901ff;
    /**
     * The entry index is a plain counter in the low 16 bits. It carries from 0x1ff, the entry just
     * above, to 0x200 here with no jump in the type or package bytes.
     */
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
    public static final int bookmark_listitem_container= 0x7f09023c;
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
     * A name that is a prefix of another sorts first. Within that group, 'A' (0x41) comes before
     * '_' (0x5f), so the order is bottom, then bottomAdView, then bottom_card_ad_tag_root_layout.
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
     * '_' (0x5f) sorts after 'V' (0x56) and before 'n' (0x6e). That places this entry after btVary
     * and before btnBack.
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
     * Digits sort before uppercase letters, which sort before '_'. The order here is therefore
     * button1, button2, buttonDivider1, buttonPanel, then button_add.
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
    public static final int cancel= 0x7f0902aa;
    public static final int cancel_action= 0x7f0902ab;
    public static final int cancel_btn= 0x7f0902ac;
    public static final int cancel_button= 0x7f0902ad;
    public static final int cancel_tv= 0x7f0902ae;
    public static final int card_btn= 0x7f0902af;
    public static final int card_detail_btn_view= 0x7f0902b0;
    public static final int card_download_btn_view= 0x7f0902b1;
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
    /**
     * This is the last entry, 0x2c9, or 713. The count runs from 0x15d to 0x2c9, so 0x2c9 - 0x15d
     * + 1 = 365 constants, and that matches the number of fields in the class. It confirms the
     * range has no gaps. With 16 bits for the entry index, one type can hold at most 65536 ids, so
     * this range is far from that limit.
     */
    public static final int category_rv_category_list= 0x7f0902c9;
}
