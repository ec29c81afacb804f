package share.intent;

/**
 * One item that a share offers alongside its intent.
 */
public final class PageState {
}
