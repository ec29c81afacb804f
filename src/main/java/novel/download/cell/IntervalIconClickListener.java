/*
 * Handles a tap on a range row's checkbox by toggling the bound group through
 * IntervalCell.toggleInterval, with view updates requested.
 */
package novel.download.cell;

import android.view.View;

/**
 * interval的监听
 *
 */

public class IntervalIconClickListener implements View.OnClickListener {

    public final IntervalCell owner;

    public IntervalIconClickListener(IntervalCell cell) {
        owner = cell;
    }

    @Override
    public void onClick(View v) {
        IntervalCell.toggleInterval(owner.item, owner.download, true);
    }
}
