/*
 * Refreshes the add-to-shelf view once its job result arrives. It asks the reader's launcher
 * bridge whether the book's id is on the shelf, writes the matching label and inShelf flag into
 * the book's shelf item, then rebinds the view with that book.
 */
package bookdetail.click;

import android.text.TextUtils;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import bridge.AdBridge;

import handler.TypedJob;

import app.novel.browser2.NovelAppHelper;
import account.NovelUtils;
import app.reader.ReaderManager;

public class AddToShelfStateUpdater implements TypedJob {
    public final NovelBookDetailAddToShelfViewLarge view;
    public final BookDetailEvent book;

    public AddToShelfStateUpdater(final NovelBookDetailAddToShelfViewLarge view,
                                  final BookDetailEvent book) {
        this.view = view;
        this.book = book;
    }

    @Override
    public void onResult(final Object result) {
        // The result argument is not used; without a book, a shelf item or a non-empty book id
        // nothing happens, so the view keeps its old state.
        if (book != null && book.shelfItem != null && !TextUtils.isEmpty(book.shelfItem.bookId)) {
            // Treated as already on the shelf when it cannot be checked
            boolean isInBookshelf = true;
            String bookId = book.shelfItem.bookId;
            if (!TextUtils.isEmpty(bookId)) {
                AdBridge adBridge = ReaderManager.getInstance(NovelAppHelper.getContext()).launcher;
                if (adBridge != null) {
                    long bookIdInt = NovelUtils.parseLongOrDefault(bookId);
                    isInBookshelf = adBridge.isShelfBook(bookIdInt);
                }
            }

            if (isInBookshelf) {
                book.shelfItem.text = "去书架";
                book.shelfItem.inShelf = true;
            } else {
                book.shelfItem.text = "加入书架";
                book.shelfItem.inShelf = false;
            }

            // Rebinding comes last so the view reads the label and flag just written.
            view.bindData(book);
        }
    }


}
