/*
 * Action that moves the reading position by a chapter offset from the current chapter. It clears
 * ad and thanks-tail state first, then jumps to the target chapter, or clamps to the first or last
 * chapter when the target is out of range. Afterwards it refreshes the view and dispatches reader
 * events.
 */
package app.reader.action;

import book.BookModel;
import app.book.BookCatalog;
import app.novel.tasks.ReaderPerformanceUbc;
import app.reader.controller.ReaderController;
import app.reader.misc.ThanksTailManager;
import reader2.ReaderHost;
import reader.view.ShiftPageViewController;
import app.reader.menu.ReaderUtility;
import reader.events.ReaderEvents;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public class GotoOffsetAction extends ReaderActionBase {

	public int offset;

	public GotoOffsetAction(final FBReader reader, final ReaderController controller, final int offset) {
		super(reader, controller);
		this.offset = offset;
	}

	@Override
	public void execute(Object... params) {
		try {
			if (controller == null || controller.getCurrentModel() == null) {
				return;
			}
			// In shift-page mode, the controller's chapter index replaces the current page's
			// index.
			int pageIndex = controller.getCurrentModel().currentPage.chapterIndex;
			if (ShiftPageViewController.isEnabled()) {
				pageIndex = controller.getCurrentChapterIndex();
			}
			BookModel model = controller.getCurrentModel().textModel;
			if (model != null) {
				BookCatalog bookDir = model.bookDirectory;
				if (bookDir != null) {
					// For example, chapter 3 with an offset of -1 targets chapter 2.
					int targetIndex = pageIndex + offset;
					// These side effects run before any clamping, so they receive the raw target,
					// which may be -1 or past the end.
					ReaderUtility.runReaderTask(targetIndex);
					ReaderUtility.resetAdState();
					ThanksTailManager.getInstance().hideThanks();
					ReaderPerformanceUbc.chapterIndex = targetIndex;
					if (bookDir.chapters.size() > 0) {
						// With 10 chapters, chapter 9 plus 1 gives 10. That falls through to the
						// next branch and sets chapter 9 at position (-1, -1, -1), not its start.
						if (targetIndex >= 0 && targetIndex < bookDir.chapters.size()) {
							controller.jumpForward(targetIndex, BookModel.formatPosition(0, 0, 0));
						} else if (targetIndex >= 0) {
							controller.updateReadingPosition(bookDir.chapters.size() - 1, BookModel.formatPosition(-1, -1, -1));
						} else {
							// A negative target goes to the start of chapter 0.
							controller.jumpForward(0, BookModel.formatPosition(0, 0, 0));
						}
					} else if (offset > 0) {
						// With an empty chapter list, a forward offset sets chapter 0 at (-1, -1,
						// -1). Any other offset jumps to its start.
						controller.updateReadingPosition(0, BookModel.formatPosition(-1, -1, -1));
					} else {
						controller.jumpForward(0, BookModel.formatPosition(0, 0, 0));
					}
					controller.refresh();
					ReaderEvents.dispatch();
				}
			}
		} catch (CachedCharStorageException cse) {
			// If character storage fails, the book is reopened through the host controller with a
			// null argument.
			if (ReaderHost.instance != null) {
				ReaderController rc = (ReaderController) ReaderHost.instance;
				rc.startOpenBook(null);
			}
		}
	}

}
