/*
 * Shows the reader's menu when the reader is alive and in front. It cancels any page toast first
 * so the two do not overlap.
 */
package app.reader.action;

import app.reader.controller.ReaderController;

import com.baidu.searchbox.reader.view.PageToast;

import org.geometerplus.android.fbreader.FBReader;

public class ShowToastAction extends ReaderActionBase {

	public ShowToastAction(final FBReader reader, final ReaderController controller) {
		super(reader, controller);
	}

	@Override
	public void execute(Object... params) {
		if (readerRef == null || readerRef.get() == null) {
			return;
		}
		if (!readerRef.get().isInFront()) {
			return;
		}
		// The toast is cancelled before the menu is shown.
		PageToast.cancelCurrent();
		readerRef.get().showMenu();
	}

}
