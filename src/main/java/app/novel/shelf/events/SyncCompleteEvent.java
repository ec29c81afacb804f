package app.novel.shelf.events;

/**
 * Bus event the shelf tab registers for ("sync_complete_event"): the shelf's data changed.
 */
public class SyncCompleteEvent {
}
