package detail;

/**
 * Listener of a detail page's bridge (DetailCallbackAdapter binds one to a NovelWebBridge); it
 * declares no calls of its own.
 */
public interface DetailListener {
}
