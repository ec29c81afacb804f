/*
 * Receives show and click log events by page and value, each optionally with a source.
 */
package novel.reader.callbacks;

public interface LogListener {

    void logShow(String page, String value);

    void logShowWithSource(String page, String value, String source);

    void logClick(String page, String value);

    void logClickWithSource(String page, String value, String source);
}
