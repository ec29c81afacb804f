package com.smart.app.jijia.JJPelneVel;

/**
 * Holds one int constant per view id name. Each value must be distinct and must equal the id the
 * resource table assigns to that name, or a lookup by id finds a different view or none. Every
 * field is static final with a literal value, so it is a compile-time constant: Java copies it
 * into each class that reads it, and such reads can serve as switch case labels. A value changed
 * here therefore reaches only classes that are compiled again afterwards.
 */
public final class R$id {
    /**
     * Values follow Android's resource id layout of package, type and entry. Every entry here
     * shares the high 0x7f09 half, and only the low 16 bits count up. Names are in character-code
     * order, and each name gets the previous value plus one. This first entry takes 0x7f0902ca and
     * the last, feed_tab_cash_back_bottom_doc, takes 0x7f090469: 0x469 - 0x2ca = 415 steps, 416
     * constants in all.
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
    public static final int center=0x7f0902d5;
    public static final int centerCrop=0x7f0902d6;
    public static final int centerInside=0x7f0902d7;
    public static final int center_horizontal=0x7f0902d8;
    public static final int center_vertical=0x7f0902d9;
    public static final int chain=0x7f0902da;
    public static final int chains=0x7f0902db;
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
    public static final int chip=0x7f090301;
    /**
     * chip, chip1, chip2, chip3 and chip_group run from 0x7f090301 to 0x7f090305. A shorter name
     * sorts before any longer name it prefixes, and digits sort before the underscore, so
     * chip_group follows chip3.
     */
    public static final int chip1=0x7f090302;
    public static final int chip2=0x7f090303;
    public static final int chip3=0x7f090304;
    public static final int chip_group=0x7f090305;
    public static final int chronometer=0x7f090306;
    public static final int circle=0x7f090307;
    public static final int circle_center=0x7f090308;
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
     * close, close_ad, close_btn, close_button, close_frame, close_view and close_view_icon are
     * separate ids with separate values. A view found by one is not found by another, even where
     * the names look interchangeable.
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
    public static final int comment=0x7f090327;
    /**
     * Uppercase letters sort before the underscore, which sorts before lowercase. commentContent
     * (0x7f090328) and commentList (0x7f090329) therefore come before comment_button_all_comments
     * (0x7f09032a), and value order follows that rule, not word breaks.
     */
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
     * Ordering is by string, not by number. cw_180, cw_270 and cw_90 follow cw_0 in that order, so
     * cw_90 has the highest value of the four (0x7f09037a) although 90 is the smallest angle.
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
    public static final int dialog_common_tv_cancel=0x7f0903c8;
    public static final int dialog_common_tv_confirm=0x7f0903c9;
    public static final int dialog_common_tv_content=0x7f0903ca;
    public static final int dialog_common_tv_title=0x7f0903cb;
    /**
     * Same rule as above: dialog_customPanel (0x7f0903cc) sorts before dialog_custom_content
     * (0x7f0903cd) because 'P' has a lower character code than '_'.
     */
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
     * divider, divider2, divider3 and divider4 hold 0x7f0903fd through 0x7f090400. The plain name
     * is the first of the run and there is no divider1, so the suffix does not match the position
     * in the run.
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
    public static final int dragDown=0x7f090410;
    public static final int dragEnd=0x7f090411;
    public static final int dragLeft=0x7f090412;
    public static final int dragRight=0x7f090413;
    public static final int dragStart=0x7f090414;
    public static final int dragUp=0x7f090415;
    public static final int dropdown_menu=0x7f090416;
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
     * The six cells have consecutive values, 0x7f09044b for cell 0 through 0x7f090450 for cell 5,
     * only because their names sort next to each other. A new name that sorts between two of them
     * would split the run, so read each id by its name, not by adding the index to cell 0.
     */
    public static final int ev_buy_muti_chapters_cell_0_self_center=0x7f09044b;
    public static final int ev_buy_muti_chapters_cell_1_self_center=0x7f09044c;
    public static final int ev_buy_muti_chapters_cell_2_self_center=0x7f09044d;
    public static final int ev_buy_muti_chapters_cell_3_self_center=0x7f09044e;
    public static final int ev_buy_muti_chapters_cell_4_self_center=0x7f09044f;
    public static final int ev_buy_muti_chapters_cell_5_self_center=0x7f090450;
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
    public static final int feed_tab_cash_back_bottom_doc=0x7f090469;
}
