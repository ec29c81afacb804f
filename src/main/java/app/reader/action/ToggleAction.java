/*
 * Hides the reader's menu when it is showing. If the menu is hidden or the reader is gone, it does
 * nothing, so it never opens the menu.
 */
package app.reader.action;

import app.reader.controller.ReaderController;

import org.geometerplus.android.fbreader.FBReader;

public class ToggleAction extends ReaderActionBase {

	public ToggleAction(final FBReader reader, final ReaderController controller) {
		super(reader, controller);
	}

	@Override
	public void execute(Object... params) {
		if (readerRef == null || readerRef.get() == null) {
			return;
		}
		if (!readerRef.get().isMenuShowing()) {
			return;
		}
		readerRef.get().hideMenu();
	}

}
