package app.ad.track;

/**
 * 监测事件、热区点击、卡片元素点击
 */
public enum TrackEvent {
    /** 点击 */
    CLICK("2"),
    /** 曝光 */
    SHOW("3"),
    /** 卡片关闭 */
    CLOSE("7"),
    /** 播放开始 */
    VIDEO_START("31"),
    /** 播放暂停 */
    VIDEO_PAUSE("32"),
    /** 播放继续 */
    VIDEO_RESUME("33"),
    /** 播放完成 */
    VIDEO_COMPLETED("34"),
    /** 重播 */
    VIDEO_REPLAY("35"),
    /** 卡片点击 */
    CARD_CLICK("102"),
    /** 卡片曝光 */
    CARD_SHOW("103"),
    /** 卡片展示时长 */
    SHOW_TIME("331"),
    /** Download button state changes, reported per download state (1..8); no wire code is known. */
    DOWNLOAD_START,
    DOWNLOAD_PAUSE,
    DOWNLOAD_CONTINUE,
    DOWNLOAD_COMPLETE,
    DOWNLOAD_INSTALL,
    DOWNLOAD_RETRY,
    DOWNLOAD_FAILED,
    INSTALL_COMPLETE;

    /**
     * Numeric event code kept as a string; values are not contiguous, e.g. SHOW is "3" and
     * SHOW_TIME is "331", so never use ordinal().
     */
    public final String code;

    TrackEvent() {
        this.code = name();
    }

    TrackEvent(String code) {
        this.code = code;
    }
}
