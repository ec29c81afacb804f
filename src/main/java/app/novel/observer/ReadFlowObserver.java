package app.novel.observer;

/**
 * The event object ReadFlowManager sends on the event bus when its read flow changes.
 */
public class ReadFlowObserver {
}
