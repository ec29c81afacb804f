/*
 * Lists the ad placement slots, each with a string code; only NOVELDETAIL's code differs from its
 * constant name.
 */
package app.ad.track;

/**
 * 广告被投放的广告位
 */
public enum AdScene {
    /** 书籍详情页 */
    NOVELDETAIL("NOVEL_DETAIL"),
    /** 信息流页尾页 */
    FEEDPAGE_TAIL("FEEDPAGE_TAIL"),
    /** 入口 */
    ENTRANCE("ENTRANCE"),
    /** 视频 */
    NAVIDEO("NAVIDEO"),
    /** 视频尾页 */
    NAVIDEO_TAIL("NAVIDEO_TAIL"),
    /** 重定向 */
    RETARGET("RETARGET");

    public final String code;

    AdScene(String code) {
        this.code = code;
    }
}
