package events;

/**
 * Posted when the reader screen stops.
 */
public class ReaderStopEvent {
}
