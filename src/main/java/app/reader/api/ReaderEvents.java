/*
 * Holds string constants naming reader events, where each value is its constant's name in lower
 * case, so a logged value maps straight back to its constant.
 */
package app.reader.api;

/**
 * The names of the events that the reader logs and reports.
 */
public final class ReaderEvents {
    /**
     * Renaming a value changes the string that every logger and report using this constant
     * receives, even though the constant's name stays the same.
     */
    public static final String EVENT_CLICK_BOOKMARK = "event_click_bookmark";
    public static final String EVENT_CLICK_CATALOG_ITEM = "event_click_catalog_item";
    public static final String EVENT_CLICK_MENU_ITEM = "event_click_menu_item";
    public static final String EVENT_LOG_READING_TIME = "event_log_reading_time";
    public static final String EVENT_READER_INTERVAL_PAGE = "event_reader_interval_page";
    public static final String EVENT_READER_PERFORMANCE_LOAD_CHAPTER = "event_reader_performance_load_chapter";
    public static final String EVENT_READER_PERFORMANCE_READER_STATUS = "event_reader_performance_reader_status";
    public static final String EVENT_READER_PERFORMANCE_START_READER = "event_reader_performance_start_reader";
    public static final String EVENT_SETTINGS_PAGE = "event_settings_page";
    public static final String EVENT_SHOW_ERROR_PAGE = "event_show_error_page";
    public static final String EVENT_SWITCH_CHAPTER = "event_switch_chapter";
    public static final String EVENT_TTS_MENU_SHOW = "event_tts_menu_show";
    public static final String EVENT_TTS_TIMER_OPTION = "event_tts_timer_option";
    /**
     * The GMV_ and UBC_ constants keep their prefixes in their values too, just as the EVENT_ ones
     * do.
     */
    public static final String GMV_EVENT_OPEN_FBREADER = "gmv_event_open_fbreader";
    public static final String UBC_EVENT_START_READING = "ubc_event_start_reading";
    public static final String UBC_EVENT_TOOLBAR_MENU_CLICK = "ubc_event_toolbar_menu_click";
    public static final String UBC_EVENT_TOOLBAR_SHOW = "ubc_event_toolbar_show";

    /**
     * Private and empty, so the final class serves only as a holder of constants and is never
     * instantiated.
     */
    private ReaderEvents() {
    }
}
