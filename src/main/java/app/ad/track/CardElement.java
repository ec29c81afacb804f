package app.ad.track;

/**
 * 卡片元素条件，取值定义为该元素的类型
 */
public enum CardElement {
    /** 用户名 */
    USERNAME("username"),
    /** 头像 */
    ICON("icon"),
    /** 视频 */
    VIDEO("video"),
    /** 图片 */
    IMAGE("image"),
    /** 标题文案 */
    TITLE("title"),
    /** 副标题文字 */
    SUB_TITLE("sub_title"),
    /** 按钮 */
    BUTTON("button"),
    /** 热区 */
    HOT_AREA("hotarea"),
    /** 轮播图卡片 */
    SLIDE("slide"),

    // 卡片尾页元素
    /** 用户名 */
    TAIL_USERNAME("tail_username"),
    /** 头像 */
    TAIL_ICON("tail_icon"),
    /** 按钮 */
    TAIL_BUTTON("tail_button"),
    /** 图片 */
    TAIL_IMAGE("tail_image"),
    /** 热区 */
    TAIL_HOTAREA("tail_hotarea"),
    /** 重播 */
    TAIL_REPLAY_BUTTON("tail_replaybtn"),

    /** App隐私 */
    APP_PRIVACY("app_privacy"),
    /** App个人信息和权限 */
    APP_PERMISSION("app_permission");

    /**
     * Wire string for each element; it differs from the constant name in places, e.g. HOT_AREA
     * sends "hotarea" and TAIL_REPLAY_BUTTON sends "tail_replaybtn", so never derive it from
     * name().
     */
    public final String value;

    CardElement(String value) {
        this.value = value;
    }
}
