/*
 * Maps names to fixed int identifiers of the Android id resource type, so code can refer to an ID
 * by symbol instead of by number. Each value packs three fields: the top byte 0x7f, the next byte
 * 0x09 (the same for every constant here), and an entry number in the low 16 bits. The constants
 * appear in ASCII order of name, and their values rise strictly in that same order, so no two
 * names share a value. The class holds no state and exists only to supply these constants.
 */
package com.example.mylibrary;

/**
 * Every field is a static final int with a constant initializer, which makes it a compile-time
 * constant in Java. A class that reads one gets the number copied in when that class is compiled,
 * so editing a value here does not reach such a class until it is recompiled as well.
 */
public final class R$id {
  /**
   * Worked split of a value: 0x7f090001 gives top byte 0x7f, type byte 0x09 and entry 0x0001.
   * Upper-case names come first because ASCII upper-case letters sort below lower-case ones, and
   * they hold the lowest values in the class.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Entry numbers are not consecutive: BOTTOM_START is entry 0x0002 and NO_DEBUG is entry 0x0010.
   * A constant's position in this list or its neighbour's value therefore never gives its number;
   * always use the named field.
   */
  public static final int NO_DEBUG = 0x7f090010;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS get consecutive entries 0x14, 0x15 and 0x16 because
   * their names are adjacent in sort order.
   */
  public static final int SHOW_ALL = 0x7f090014;

  public static final int SHOW_PATH = 0x7f090015;

  public static final int SHOW_PROGRESS = 0x7f090016;

  public static final int TOP_END = 0x7f09001a;

  public static final int TOP_START = 0x7f09001b;

  /**
   * The first lower-case name. Its value 0x7f09001e is above TOP_START's 0x7f09001b, so the
   * ascending order holds across the change of case.
   */
  public static final int accelerate = 0x7f09001e;

  /**
   * The numeric suffixes in these names sort as text, not as numbers. After _1 (entry 0x21) come
   * _10 through _19 (0x22 to 0x2b), and _2 only appears at 0x2c, eleven entries after _1. As a
   * result, _0's value plus 2 is 0x7f090022, which is _10 and not _2, so action N can only be
   * reached through its named constant.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001f;

  public static final int accessibility_custom_action_0 = 0x7f090020;

  public static final int accessibility_custom_action_1 = 0x7f090021;

  public static final int accessibility_custom_action_10 = 0x7f090022;

  public static final int accessibility_custom_action_11 = 0x7f090023;

  public static final int accessibility_custom_action_12 = 0x7f090024;

  public static final int accessibility_custom_action_13 = 0x7f090025;

  public static final int accessibility_custom_action_14 = 0x7f090026;

  public static final int accessibility_custom_action_15 = 0x7f090027;

  public static final int accessibility_custom_action_16 = 0x7f090028;

  public static final int accessibility_custom_action_17 = 0x7f090029;

  public static final int accessibility_custom_action_18 = 0x7f09002a;

  public static final int accessibility_custom_action_19 = 0x7f09002b;

  public static final int accessibility_custom_action_2 = 0x7f09002c;

  public static final int accessibility_custom_action_20 = 0x7f09002d;

  public static final int accessibility_custom_action_21 = 0x7f09002e;

  public static final int accessibility_custom_action_22 = 0x7f09002f;

  public static final int accessibility_custom_action_23 = 0x7f090030;

  public static final int accessibility_custom_action_24 = 0x7f090031;

  public static final int accessibility_custom_action_25 = 0x7f090032;

  public static final int accessibility_custom_action_26 = 0x7f090033;

  public static final int accessibility_custom_action_27 = 0x7f090034;

  public static final int accessibility_custom_action_28 = 0x7f090035;

  public static final int accessibility_custom_action_29 = 0x7f090036;

  /**
   * _3 at 0x37 follows _29 at 0x36 and comes before _30, by the same text ordering.
   */
  public static final int accessibility_custom_action_3 = 0x7f090037;

  public static final int accessibility_custom_action_30 = 0x7f090038;

  public static final int accessibility_custom_action_31 = 0x7f090039;

  public static final int accessibility_custom_action_4 = 0x7f09003a;

  public static final int accessibility_custom_action_5 = 0x7f09003b;

  public static final int accessibility_custom_action_6 = 0x7f09003c;

  public static final int accessibility_custom_action_7 = 0x7f09003d;

  public static final int accessibility_custom_action_8 = 0x7f09003e;

  /**
   * _9 at 0x3f ends the run: 32 names with consecutive values from 0x7f090020 to 0x7f09003f, with
   * no gap inside.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003f;

  /**
   * The action_ names take consecutive entries 0x50 through 0x60 in name order. For example,
   * action_bar_root (0x53) sits between action_bar_container and action_bar_spinner.
   */
  public static final int action_bar = 0x7f090050;

  public static final int action_bar_activity_content = 0x7f090051;

  public static final int action_bar_container = 0x7f090052;

  public static final int action_bar_root = 0x7f090053;

  public static final int action_bar_spinner = 0x7f090054;

  public static final int action_bar_subtitle = 0x7f090055;

  public static final int action_bar_title = 0x7f090056;

  public static final int action_container = 0x7f090057;

  public static final int action_context_bar = 0x7f090058;

  public static final int action_divider = 0x7f090059;

  public static final int action_image = 0x7f09005a;

  public static final int action_menu_divider = 0x7f09005b;

  public static final int action_menu_presenter = 0x7f09005c;

  public static final int action_mode_bar = 0x7f09005d;

  public static final int action_mode_bar_stub = 0x7f09005e;

  public static final int action_mode_close_button = 0x7f09005f;

  public static final int action_text = 0x7f090060;

  public static final int actions = 0x7f090063;

  public static final int activity_chooser_view_content = 0x7f090064;

  /**
   * The step from 0x64 for the name above to 0xb2 here shows that values keep their order but not
   * their density; the size of a gap says nothing about the names around it.
   */
  public static final int add = 0x7f0900b2;

  public static final int alertTitle = 0x7f0900b3;

  public static final int aligned = 0x7f0900b5;

  public static final int ambient = 0x7f0900ba;

  public static final int animateToEnd = 0x7f0900bc;

  public static final int animateToStart = 0x7f0900bd;

  /**
   * Here the entry number passes 0xff (animateToStart is 0xbd, arc is 0x1f9). It still fits in the
   * 16-bit entry field, whose largest value is 0xffff, so the type byte 0x09 is unaffected.
   */
  public static final int arc = 0x7f0901f9;

  public static final int asConfigured = 0x7f0901fa;

  public static final int async = 0x7f0901fb;

  public static final int auto = 0x7f0901fc;

  public static final int autoComplete = 0x7f0901fd;

  public static final int autoCompleteToEnd = 0x7f0901fe;

  public static final int autoCompleteToStart = 0x7f0901ff;

  public static final int barrier = 0x7f090206;

  public static final int baseline = 0x7f090207;

  public static final int blocking = 0x7f09022b;

  public static final int bottom = 0x7f09025f;

  public static final int bounce = 0x7f09026b;

  /**
   * The bt names sort together with consecutive entries 0x274 to 0x27c. btObj2 follows btObj
   * because, when one name is a prefix of another, the shorter name sorts first.
   */
  public static final int btAni = 0x7f090274;

  public static final int btCamera = 0x7f090275;

  public static final int btDraw = 0x7f090276;

  public static final int btEgl = 0x7f090277;

  public static final int btFbo = 0x7f090278;

  public static final int btObj = 0x7f090279;

  public static final int btObj2 = 0x7f09027a;

  public static final int btTexture = 0x7f09027b;

  public static final int btVary = 0x7f09027c;

  public static final int buttonPanel = 0x7f0902a4;

  public static final int cancel_button = 0x7f0902ad;

  public static final int center = 0x7f0902d5;

  public static final int chain = 0x7f0902da;

  public static final int checkbox = 0x7f0902fc;

  public static final int checked = 0x7f090300;

  /**
   * chip, chip1, chip2, chip3 and chip_group take consecutive entries 0x301 to 0x305. The digit
   * suffixes sort before the underscore because the ASCII digits lie below '_'.
   */
  public static final int chip = 0x7f090301;

  public static final int chip1 = 0x7f090302;

  public static final int chip2 = 0x7f090303;

  public static final int chip3 = 0x7f090304;

  public static final int chip_group = 0x7f090305;

  public static final int chronometer = 0x7f090306;

  public static final int circle_center = 0x7f090308;

  public static final int clear_text = 0x7f090310;

  public static final int clockwise = 0x7f090319;

  public static final int compress = 0x7f090346;

  public static final int confirm_button = 0x7f090347;

  public static final int container = 0x7f09034a;

  public static final int content = 0x7f09034c;

  public static final int contentPanel = 0x7f09034d;

  public static final int contiguous = 0x7f090353;

  public static final int coordinator = 0x7f090356;

  public static final int cos = 0x7f09035b;

  public static final int counterclockwise = 0x7f09035f;

  public static final int custom = 0x7f09036e;

  public static final int customPanel = 0x7f09036f;

  public static final int cut = 0x7f090375;

  public static final int date_picker_actions = 0x7f09037d;

  public static final int decelerate = 0x7f09037e;

  public static final int decelerateAndComplete = 0x7f09037f;

  public static final int decor_content_parent = 0x7f090380;

  public static final int default_activity_button = 0x7f090381;

  public static final int deltaRelative = 0x7f090385;

  public static final int design_bottom_sheet = 0x7f090387;

  public static final int design_menu_item_action_area = 0x7f090388;

  public static final int design_menu_item_action_area_stub = 0x7f090389;

  public static final int design_menu_item_text = 0x7f09038a;

  public static final int design_navigation_view = 0x7f09038b;

  public static final int dialog_button = 0x7f0903c6;

  public static final int diffuse = 0x7f0903d3;

  public static final int disjoint = 0x7f0903f7;

  public static final int dragDown = 0x7f090410;

  public static final int dragEnd = 0x7f090411;

  public static final int dragLeft = 0x7f090412;

  public static final int dragRight = 0x7f090413;

  public static final int dragStart = 0x7f090414;

  public static final int dragUp = 0x7f090415;

  public static final int dropdown_menu = 0x7f090416;

  public static final int easeIn = 0x7f090417;

  public static final int easeInOut = 0x7f090418;

  public static final int easeOut = 0x7f090419;

  public static final int edit_query = 0x7f09041b;

  public static final int elastic = 0x7f09041f;

  public static final int end = 0x7f09042e;

  public static final int endToStart = 0x7f09042f;

  public static final int expand_activities_button = 0x7f090454;

  public static final int expanded_menu = 0x7f090455;

  public static final int fade = 0x7f090462;

  public static final int fill = 0x7f090470;

  public static final int filled = 0x7f090473;

  public static final int fixed = 0x7f09047d;

  public static final int flip = 0x7f090490;

  public static final int floatball = 0x7f090492;

  public static final int floatball_guide_left = 0x7f090493;

  public static final int floating = 0x7f090494;

  public static final int forever = 0x7f090499;

  public static final int fragment_container_view_tag = 0x7f09049a;

  public static final int ghost_view = 0x7f0904a3;

  public static final int ghost_view_holder = 0x7f0904a4;

  public static final int glView = 0x7f0904ad;

  public static final int gone = 0x7f0904af;

  public static final int group_divider = 0x7f0904b5;

  public static final int guide_text = 0x7f0904bb;

  public static final int guideline = 0x7f0904bc;

  public static final int header_title = 0x7f0904c2;

  public static final int home = 0x7f0904da;

  public static final int honorRequest = 0x7f0904e1;

  public static final int icon = 0x7f0904f7;

  public static final int icon_group = 0x7f0904fa;

  public static final int ignore = 0x7f090501;

  public static final int ignoreRequest = 0x7f090502;

  public static final int image = 0x7f090503;

  public static final int info = 0x7f09051f;

  public static final int invisible = 0x7f090547;

  public static final int inward = 0x7f090548;

  public static final int italic = 0x7f090549;

  /**
   * item1 to item4 and then item_touch_helper_previous_elevation take consecutive entries 0x54b to
   * 0x54f, again because digits sort below '_'.
   */
  public static final int item1 = 0x7f09054b;

  public static final int item2 = 0x7f09054c;

  public static final int item3 = 0x7f09054d;

  public static final int item4 = 0x7f09054e;

  public static final int item_touch_helper_previous_elevation = 0x7f09054f;

  public static final int jumpToEnd = 0x7f0905ae;

  public static final int jumpToStart = 0x7f0905af;

  public static final int labeled = 0x7f0907f9;

  public static final int layout = 0x7f0907fc;

  public static final int left = 0x7f090812;

  public static final int leftToRight = 0x7f090813;

  /**
   * line1 is entry 0x825 and line3 is 0x826. The values are consecutive even though the digit in
   * the names skips 2, which shows that a value follows sort position and not the number inside a
   * name.
   */
  public static final int line1 = 0x7f090825;

  public static final int line3 = 0x7f090826;

  public static final int linear = 0x7f090827;

  public static final int listMode = 0x7f090828;

  public static final int list_item = 0x7f090829;

  /**
   * These m-prefixed names have an upper-case second letter, so they sort before masked: 'A'
   * through 'W' lie below 'a' in ASCII. They take consecutive entries 0x88c to 0x8a1. Inside the
   * run, mGLView precedes mGray because 'L' sorts below 'r'.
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
   * masked at 0x8b1 follows mWarm at 0x8a1, keeping the order across the return to lower-case
   * second letters.
   */
  public static final int masked = 0x7f0908b1;

  /**
   * The material_ names take 19 consecutive entries, 0x8b4 to 0x8c6, in name order.
   */
  public static final int material_clock_display = 0x7f0908b4;

  public static final int material_clock_face = 0x7f0908b5;

  public static final int material_clock_hand = 0x7f0908b6;

  public static final int material_clock_period_am_button = 0x7f0908b7;

  public static final int material_clock_period_pm_button = 0x7f0908b8;

  public static final int material_clock_period_toggle = 0x7f0908b9;

  public static final int material_hour_text_input = 0x7f0908ba;

  public static final int material_hour_tv = 0x7f0908bb;

  public static final int material_label = 0x7f0908bc;

  public static final int material_minute_text_input = 0x7f0908bd;

  public static final int material_minute_tv = 0x7f0908be;

  public static final int material_textinput_timepicker = 0x7f0908bf;

  public static final int material_timepicker_cancel_button = 0x7f0908c0;

  public static final int material_timepicker_container = 0x7f0908c1;

  public static final int material_timepicker_edit_text = 0x7f0908c2;

  public static final int material_timepicker_mode_button = 0x7f0908c3;

  public static final int material_timepicker_ok_button = 0x7f0908c4;

  public static final int material_timepicker_view = 0x7f0908c5;

  public static final int material_value_index = 0x7f0908c6;

  public static final int message = 0x7f0908dc;

  public static final int middle = 0x7f0908e0;

  public static final int mini = 0x7f0908e1;

  public static final int month_grid = 0x7f0908e5;

  public static final int month_navigation_bar = 0x7f0908e6;

  public static final int month_navigation_fragment_toggle = 0x7f0908e7;

  public static final int month_navigation_next = 0x7f0908e8;

  public static final int month_navigation_previous = 0x7f0908e9;

  public static final int month_title = 0x7f0908ea;

  public static final int motion_base = 0x7f0908f8;

  /**
   * The mtrl_ names take consecutive entries 0x8fc to 0x912. mtrl_calendar_day_selector_frame
   * sorts before mtrl_calendar_days_of_week because '_' lies below 's' in ASCII.
   */
  public static final int mtrl_anchor_parent = 0x7f0908fc;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0908fd;

  public static final int mtrl_calendar_days_of_week = 0x7f0908fe;

  public static final int mtrl_calendar_frame = 0x7f0908ff;

  public static final int mtrl_calendar_main_pane = 0x7f090900;

  public static final int mtrl_calendar_months = 0x7f090901;

  public static final int mtrl_calendar_selection_frame = 0x7f090902;

  public static final int mtrl_calendar_text_input_frame = 0x7f090903;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090904;

  public static final int mtrl_card_checked_layer_id = 0x7f090905;

  public static final int mtrl_child_content_container = 0x7f090906;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090907;

  public static final int mtrl_motion_snapshot_view = 0x7f090908;

  public static final int mtrl_picker_fullscreen = 0x7f090909;

  public static final int mtrl_picker_header = 0x7f09090a;

  public static final int mtrl_picker_header_selection_text = 0x7f09090b;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09090c;

  public static final int mtrl_picker_header_toggle = 0x7f09090d;

  public static final int mtrl_picker_text_input_date = 0x7f09090e;

  public static final int mtrl_picker_text_input_range_end = 0x7f09090f;

  public static final int mtrl_picker_text_input_range_start = 0x7f090910;

  public static final int mtrl_picker_title_text = 0x7f090911;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090912;

  public static final int multiply = 0x7f090914;

  /**
   * The navigation_bar_item_ names take consecutive entries 0x955 to 0x95a.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f090955;

  public static final int navigation_bar_item_icon_container = 0x7f090956;

  public static final int navigation_bar_item_icon_view = 0x7f090957;

  public static final int navigation_bar_item_labels_group = 0x7f090958;

  public static final int navigation_bar_item_large_label_view = 0x7f090959;

  public static final int navigation_bar_item_small_label_view = 0x7f09095a;

  public static final int navigation_header_container = 0x7f09095b;

  public static final int none = 0x7f090976;

  public static final int normal = 0x7f090977;

  public static final int notification_background = 0x7f09097a;

  public static final int notification_main_column = 0x7f09097c;

  public static final int notification_main_column_container = 0x7f09097d;

  /**
   * off at 0xa65 follows notification_main_column_container at 0x97d, one of the widest gaps
   * between neighbouring values in this class.
   */
  public static final int off = 0x7f090a65;

  public static final int on = 0x7f090a68;

  public static final int outline = 0x7f090a6e;

  public static final int outward = 0x7f090a70;

  public static final int packed = 0x7f090a73;

  public static final int parallax = 0x7f090a7f;

  public static final int parent = 0x7f090a80;

  public static final int parentPanel = 0x7f090a81;

  public static final int parentRelative = 0x7f090a82;

  public static final int parent_matrix = 0x7f090a83;

  public static final int password_toggle = 0x7f090a85;

  public static final int path = 0x7f090a86;

  public static final int pathRelative = 0x7f090a87;

  public static final int percent = 0x7f090a91;

  public static final int pin = 0x7f090a97;

  public static final int position = 0x7f090a9e;

  public static final int postLayout = 0x7f090aa1;

  public static final int progress_circular = 0x7f090aad;

  public static final int progress_horizontal = 0x7f090aae;

  public static final int radio = 0x7f090ac2;

  public static final int rectangles = 0x7f090b2e;

  public static final int reverseSawtooth = 0x7f090b44;

  public static final int right = 0x7f090b47;

  public static final int rightToLeft = 0x7f090b48;

  public static final int right_icon = 0x7f090b4f;

  public static final int right_side = 0x7f090b52;

  public static final int rounded = 0x7f090b86;

  public static final int row_index_key = 0x7f090b88;

  public static final int save_non_transition_alpha = 0x7f090b90;

  public static final int save_overlay_view = 0x7f090b91;

  public static final int sawtooth = 0x7f090b92;

  public static final int scale = 0x7f090b9c;

  public static final int screen = 0x7f090b9f;

  /**
   * scrollIndicatorDown, scrollIndicatorUp and scrollView sort before scrollable because the
   * upper-case 'I' and 'V' lie below 'a'. This is why scrollView (0xba3) has a lower value than
   * scrollable (0xba6).
   */
  public static final int scrollIndicatorDown = 0x7f090ba1;

  public static final int scrollIndicatorUp = 0x7f090ba2;

  public static final int scrollView = 0x7f090ba3;

  public static final int scrollable = 0x7f090ba6;

  public static final int search_badge = 0x7f090bc3;

  public static final int search_bar = 0x7f090bc4;

  public static final int search_button = 0x7f090bc5;

  public static final int search_close_btn = 0x7f090bc7;

  public static final int search_edit_frame = 0x7f090bc9;

  public static final int search_go_btn = 0x7f090bca;

  public static final int search_mag_icon = 0x7f090bcc;

  public static final int search_plate = 0x7f090bce;

  public static final int search_src_text = 0x7f090bcf;

  public static final int search_voice_btn = 0x7f090bd1;

  public static final int select_dialog_listview = 0x7f090bde;

  public static final int selected = 0x7f090bdf;

  public static final int selection_type = 0x7f090be0;

  public static final int shortcut = 0x7f090c00;

  public static final int sin = 0x7f090c05;

  public static final int slide = 0x7f090c18;

  public static final int snackbar_action = 0x7f090c1c;

  public static final int snackbar_text = 0x7f090c1d;

  public static final int spacer = 0x7f090c27;

  public static final int special_effects_controller_view_tag = 0x7f090c28;

  public static final int specular = 0x7f090c29;

  public static final int spline = 0x7f090c3a;

  public static final int split_action_bar = 0x7f090c3b;

  public static final int spread = 0x7f090c3c;

  public static final int spread_inside = 0x7f090c3d;

  public static final int square = 0x7f090c3f;

  public static final int src_atop = 0x7f090c40;

  public static final int src_in = 0x7f090c41;

  public static final int src_over = 0x7f090c43;

  public static final int standard = 0x7f090c48;

  /**
   * start sorts before startHorizontal because it is a prefix of it. startToEnd precedes
   * startVertical because 'T' lies below 'V', and the start names all come before staticLayout
   * because 'r' lies below 't'.
   */
  public static final int start = 0x7f090c49;

  public static final int startHorizontal = 0x7f090c4a;

  public static final int startToEnd = 0x7f090c4b;

  public static final int startVertical = 0x7f090c4c;

  public static final int staticLayout = 0x7f090c4d;

  public static final int staticPostLayout = 0x7f090c4e;

  public static final int stop = 0x7f090c52;

  public static final int stretch = 0x7f090c54;

  public static final int submenuarrow = 0x7f090c5c;

  public static final int submit_area = 0x7f090c5d;

  public static final int tabMode = 0x7f090c6d;

  /**
   * The tag_ names take 13 consecutive entries, 0xc71 to 0xc7d, in name order.
   */
  public static final int tag_accessibility_actions = 0x7f090c71;

  public static final int tag_accessibility_clickable_spans = 0x7f090c72;

  public static final int tag_accessibility_heading = 0x7f090c73;

  public static final int tag_accessibility_pane_title = 0x7f090c74;

  public static final int tag_on_apply_window_listener = 0x7f090c75;

  public static final int tag_on_receive_content_listener = 0x7f090c76;

  public static final int tag_on_receive_content_mime_types = 0x7f090c77;

  public static final int tag_screen_reader_focusable = 0x7f090c78;

  public static final int tag_state_description = 0x7f090c79;

  public static final int tag_transition_group = 0x7f090c7a;

  public static final int tag_unhandled_key_event_manager = 0x7f090c7b;

  public static final int tag_unhandled_key_listeners = 0x7f090c7c;

  public static final int tag_window_insets_animation_callback = 0x7f090c7d;

  public static final int test_checkbox_android_button_tint = 0x7f090c80;

  public static final int test_checkbox_app_button_tint = 0x7f090c81;

  public static final int test_radiobutton_android_button_tint = 0x7f090c82;

  public static final int test_radiobutton_app_button_tint = 0x7f090c83;

  /**
   * text is 0xc84 and text2 is 0xc86. The names are neighbours in sort order, yet their values
   * differ by 2.
   */
  public static final int text = 0x7f090c84;

  public static final int text2 = 0x7f090c86;

  /**
   * textSpacerNoButtons comes before text_input_end_icon because 'S' lies below '_'. The
   * text_input_ names in turn precede the textinput_ names because '_' lies below 'i'.
   */
  public static final int textSpacerNoButtons = 0x7f090c89;

  public static final int textSpacerNoTitle = 0x7f090c8a;

  public static final int text_input_end_icon = 0x7f090c90;

  public static final int text_input_error_icon = 0x7f090c91;

  public static final int text_input_start_icon = 0x7f090c92;

  public static final int textinput_counter = 0x7f090c9a;

  public static final int textinput_error = 0x7f090c9b;

  public static final int textinput_helper_text = 0x7f090c9c;

  public static final int textinput_placeholder = 0x7f090c9d;

  public static final int textinput_prefix_text = 0x7f090c9e;

  public static final int textinput_suffix_text = 0x7f090c9f;

  public static final int time = 0x7f090cab;

  public static final int title = 0x7f090cb0;

  public static final int titleDividerNoCustom = 0x7f090cb4;

  public static final int title_template = 0x7f090cbe;

  public static final int top = 0x7f090ce7;

  public static final int topPanel = 0x7f090ce8;

  public static final int touch_outside = 0x7f090cee;

  public static final int transition_current_scene = 0x7f090cef;

  public static final int transition_layout_save = 0x7f090cf0;

  public static final int transition_position = 0x7f090cf1;

  public static final int transition_scene_layoutid_cache = 0x7f090cf2;

  public static final int transition_transform = 0x7f090cf3;

  public static final int triangle = 0x7f090cfa;

  /**
   * unchecked at 0xe2d follows triangle at 0xcfa, another wide gap that leaves the order intact.
   */
  public static final int unchecked = 0x7f090e2d;

  public static final int uniform = 0x7f090e2e;

  public static final int unlabeled = 0x7f090e2f;

  public static final int up = 0x7f090e30;

  public static final int view_offset_helper = 0x7f090e60;

  public static final int view_tree_lifecycle_owner = 0x7f090e67;

  public static final int view_tree_saved_state_registry_owner = 0x7f090e68;

  public static final int view_tree_view_model_store_owner = 0x7f090e69;

  public static final int visible = 0x7f090e6f;

  public static final int visible_removing_fragment_view_tag = 0x7f090e70;

  public static final int withinBounds = 0x7f090e98;

  public static final int wrap = 0x7f090e99;

  public static final int wrap_content = 0x7f090e9a;

  /**
   * As the last name in sort order, this holds the largest value in the class, 0x7f090ea1.
   */
  public static final int zero_corner_chip = 0x7f090ea1;

  /**
   * The private empty constructor stops any other class from creating an instance. Together with
   * final, this keeps the class as nothing more than a holder of static constants.
   */
  private R$id() {
  }
}
