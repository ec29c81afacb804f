/*
 * Menu animation listener whose close callback takes no action.
 */
package app.reader.action;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderMenuCallback implements BMenuView.MenuAnimationListener {

	public final FBReader reader;

	public ReaderMenuCallback(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void onMenuClosed() {
	}

}
