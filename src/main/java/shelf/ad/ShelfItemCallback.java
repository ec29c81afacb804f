/*
 * Job that refreshes a shelf item view's play state once a shelf item result arrives. A null
 * result leaves the view unchanged.
 */
package shelf.ad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

import handler.TypedJob;

import app.novel.shelf.ShelfItem;

public class ShelfItemCallback implements TypedJob {

    public final AbsNovelBookShelfItemView itemView;

    public ShelfItemCallback(AbsNovelBookShelfItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void execute(Object response) {
        ShelfItem shelfItem = (ShelfItem) response;
        if (shelfItem != null) {
            itemView.updatePlayState();
        }
    }

}
