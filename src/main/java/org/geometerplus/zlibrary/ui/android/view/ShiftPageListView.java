/*
 * A ListView whose visible-position getters can be frozen. While in background it reports a saved
 * first and last page, which turnPage advances. During voice playback the first position comes
 * from pageIndex instead. Real ListView positions are always read through super, so the overrides
 * never read their own frozen values.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import app.reader.menu.ReaderUtility;

public class ShiftPageListView extends ListView {
    public static final String TAG = "ShiftPageListView";
    public boolean inBackground = false;
    public int firstVisiblePage;
    public int lastVisiblePage;

    public int pageIndex;

    public int scrollState;

    public ShiftPageListView(Context context) {
        super(context);
    }

    public void turnPage() {
        // pageIndex always advances, but the saved range moves only in background; a saved range
        // of 4 to 6 becomes 5 to 7.
        pageIndex++;
        if(inBackground) {
            firstVisiblePage++;
            lastVisiblePage++;
            Log.d(TAG, "turn page current first visible page index = " + firstVisiblePage);
            Log.d(TAG, "turn page current last visible page index = " + lastVisiblePage);
        }
    }

    public void saveFirstVisiblePosition() {
        pageIndex = super.getFirstVisiblePosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        // Voice playback takes priority over the background snapshot, but only for the first
        // position; getLastVisiblePosition does not check it.
        if (ReaderUtility.isVoicePlayingNow()) {
            return pageIndex;
        }
        return inBackground ? firstVisiblePage : super.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return inBackground ? lastVisiblePage : super.getLastVisiblePosition();
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * 进入后台时记录当前可见页范围，后台期间翻页只更新记录的页码
     */
    public void setInBackgroundState(boolean inBackground) {
        // Only the false-to-true transition takes a snapshot, so repeated calls with true keep the
        // range that turnPage has advanced.
        if(!this.inBackground && inBackground) {
            firstVisiblePage = super.getFirstVisiblePosition();
            lastVisiblePage = super.getLastVisiblePosition();
        }
        this.inBackground = inBackground;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
