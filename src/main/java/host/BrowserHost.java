package host;

/** A screen that hosts the SDK's light browser (handed to the browser wrapper as its host). */
public interface BrowserHost {
}
