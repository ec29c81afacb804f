/*
 * Menu action for one screen orientation. Running it applies the orientation to the activity and
 * saves it in the library's orientation option. It then refreshes each menu item's visibility and
 * check state from the action mapped to that item. getState reports whether this orientation is
 * the saved one.
 */
package app.reader.action;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;

import java.util.Map;

import app.voice.ActionBase;
import app.reader.controller.ReaderController;
import core.lib.platform.util.state.TriState;
import menu.ReaderMenuController;
import reader.repository.ReaderEngine;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

public class OrientationAction extends ReaderActionBase {

	public final String orientation;

	public OrientationAction(final FBReader reader, final ReaderController controller, final String orientation) {
		super(reader, controller);
		this.orientation = orientation;
	}

	@Override
	public void execute(Object... params) {
		ZLibrary zLibrary = ZLibrary.Instance();
		// Without a library instance, nothing is applied or saved.
		if (zLibrary == null) {
			return;
		}
		if (readerRef != null && readerRef.get() != null) {
			// The activity is changed only while the reader is alive, but the option below is
			// saved either way.
			setOrientation(readerRef.get().getActivity(), orientation);
		}
		zLibrary.getOrientationOption().setValue(orientation);
		// The menu refresh is skipped when there is no menu controller.
		if (controller.menuController == null) {
			return;
		}
		ReaderMenuController menuController = controller.menuController;
		for (Map.Entry<MenuItem, String> entry : menuController.menuItemTexts.entrySet()) {
			String actionId = entry.getValue();
			// This local ReaderEngine named controller hides the inherited controller field inside
			// the loop.
			ReaderEngine controller = menuController.getHost();
			MenuItem menuItem = entry.getKey();
			ActionBase action = controller.actionMap.get(actionId);
			// An item is visible only if its id maps to an action that is both visible and
			// enabled. An unknown id hides it.
			boolean enabled = action != null && action.isVisible() && controller.actionMap.get(actionId) != null && controller.actionMap.get(actionId).isEnabled();
			menuItem.setVisible(enabled);
			ActionBase action1 = controller.actionMap.get(actionId);
			// An id with no action yields B3_UNDEFINED.
			TriState state = action1 != null ? action1.getState() : TriState.B3_UNDEFINED;
			// Ordinal 0: unchecked, 1: checked, 2: not checkable.
			switch (state.ordinal()) {
				case 1:
					menuItem.setCheckable(true);
					menuItem.setChecked(true);
					break;
				case 0:
					menuItem.setCheckable(true);
					menuItem.setChecked(false);
					break;
				case 2:
					menuItem.setCheckable(false);
					break;
				// Any other ordinal leaves the item's checkable state as it was.
				default:
					break;
			}
		}
	}

	@Override
	public TriState getState() {
		ZLibrary zLibrary = ZLibrary.Instance();
		if (zLibrary == null) {
			// Without a library instance, no orientation is reported as current.
			return TriState.B3_FALSE;
		}
		String current = zLibrary.getOrientationOption().getValue();
		// For example, the "landscape" action with the option set to "portrait" returns B3_FALSE.
		return orientation.equals(current) ? TriState.B3_TRUE : TriState.B3_FALSE;
	}

	public static void setOrientation(Activity activity, String so) {
		// Unknown or null names fall back to SCREEN_ORIENTATION_UNSPECIFIED. For example,
		// "reverseLandscape" maps to SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
		activity.setRequestedOrientation(
				"sensor".equals(so) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
						: "portrait".equals(so) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						: "landscape".equals(so) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						: "reversePortrait".equals(so) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
						: "reverseLandscape".equals(so) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		);
	}

}
