package readerhelper;

/**
 * Posted when the reader switches between day and night mode.
 */
public class ReaderModeEvent {
}
