package events;

/**
 * Posted when the reader screen comes back to the front.
 */
public class ReaderResumeEvent {
}
