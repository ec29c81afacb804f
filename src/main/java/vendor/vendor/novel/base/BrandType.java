package vendor.vendor.novel.base;

/** The brand the SDK runs under. */
public enum BrandType {
    /**
     * Callers compare against these two constants; neither holds any data.
     */
    BAIDU,
    WANGMENG
}
