package provider;

/**
 * The reader component's access to the app's downloads (novel.reader.callbacks.AppServices hands it
 * out). The reader calls nothing on it yet.
 */
public interface DownloadProvider {
}
