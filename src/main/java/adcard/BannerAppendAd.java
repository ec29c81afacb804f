package adcard;

/**
 * The download ad appended to the reader's bottom banner; novel.ui.NovelUtils.getBannerAppendAd
 * answers with one when the stored settings let it show.
 */
public class BannerAppendAd {
}
