package app.ad;

/** 广告内容体，对应 JSON path "content" 下的内容 */
public class ContentPlaceholder {
}
