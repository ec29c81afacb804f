package vendor.vendor.core.common.model.list.entry;

/**
 * One entry of a list result (app.novel.dialog2.ResultListener.onResult).
 */
public class ListEntry {
}
