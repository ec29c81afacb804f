/*
 * Receives a built chapter's page list on success, or an error message on failure.
 */
package app.reader.render;

import reader.text.view.PageItem;

import java.util.List;

public interface ChapterPagesCallback {

    void onSuccess(List<PageItem> pageItemList);

    void onError(String error);
}
