/*
 * Moves the visible danmu layout between two anchors: above the banner layout when visible is
 * true, or at the parent's bottom otherwise. It edits only RelativeLayout params, and does nothing
 * if the layout is hidden or uses other params.
 */
package app.reader.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import reader2.ReaderMenuHost;

import org.geometerplus.android.fbreader.FBReader;

public class UpdateLayoutPositionTask implements Runnable {
    
    private final boolean visible;

    public UpdateLayoutPositionTask(DanmuGuide danmuGuide, boolean visible) {
        this.visible = visible;
    }
    
    @Override
    public void run() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        
        RelativeLayout layout = reader.getDanmuLayout();
        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        if (visible) {
            RelativeLayout toolBar = reader.getBannerLayout();
            // The bottom rule is removed before ABOVE is added, so the two vertical anchors never
            // apply together.
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Keeps the left margin, zeroes the top and right margins, and leaves a 2.5dp gap
            // below the layout.
            relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, 0, 0, ((ZLibrary) ReaderMenuHost.mInstance).getDimensionPixelSize(R.dimen.dimen_2_5dp));
            relativeLayoutParams.addRule(RelativeLayout.ABOVE, toolBar.getId());
        } else {
            // The reverse case drops ABOVE and pins the layout to the parent's bottom with a 7.5dp
            // gap.
            relativeLayoutParams.removeRule(RelativeLayout.ABOVE);

            relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, 0, 0, ((ZLibrary) ReaderMenuHost.mInstance).getDimensionPixelSize(R.dimen.dimen_7_5dp));
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Reassigning the params makes the layout request a new layout pass with the changed
        // rules.
        layout.setLayoutParams(relativeLayoutParams);
        layout.invalidate();
    }
}
