package app.novel.shelf.events;

/**
 * Bus event the shelf tab registers for ("upload_readflow_event"): the shelf's data changed.
 */
public class ReadFlowEvent {
}
