package app.novel.dialog2;

import java.util.List;

import vendor.vendor.core.common.model.list.entry.ListEntry;

/**
 * Receives list entries, or an empty signal.
 */
public interface ResultListener {
    void onEmpty();

    void onResult(List<ListEntry> entries);
}
