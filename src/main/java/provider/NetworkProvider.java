package provider;

/**
 * The reader component's access to the app's network settings (novel.reader.callbacks.AppServices hands it
 * out). The reader calls nothing on it yet.
 */
public interface NetworkProvider {
}
