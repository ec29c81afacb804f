/*
 * Click listener that hides a user-education view and schedules the danmu guide to show later. The
 * reader argument is not kept.
 */
package app.reader.action;

import android.view.View;

import app.reader.misc.DanmuGuide;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.UserEduView;

public class HideViewOnClickListener implements View.OnClickListener {

	public final UserEduView view;

	public HideViewOnClickListener(final FBReader reader, final UserEduView view) {
		this.view = view;
	}

	@Override
	public void onClick(final View v) {
		view.setVisibility(View.GONE);
		// The guide is scheduled only after the view has been hidden.
		DanmuGuide.getInstance().scheduleDelayedGuide();
	}

}
