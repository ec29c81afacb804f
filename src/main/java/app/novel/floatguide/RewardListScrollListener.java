/*
 * Shows or hides the top and bottom fade masks of a NewActRewardDialog's reward list as it
 * scrolls. It reads the masks, adapter and list view through the dialog's static getters each
 * time.
 */
package app.novel.floatguide;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

import app.novel.popup.NewActRewardDialog;

public class RewardListScrollListener implements AbsListView.OnScrollListener {
    public final NewActRewardDialog holder;

    public RewardListScrollListener(NewActRewardDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                  int totalItemCount) {
        // Any part not yet set up means the scroll event is ignored.
        if (NewActRewardDialog.getTopMask(holder) == null || NewActRewardDialog.getBottomMask(holder) == null
                || NewActRewardDialog.getAdapter(holder) == null || NewActRewardDialog.getListView(holder) == null) {
            return;
        }
        List<RewardItem> items = NewActRewardDialog.getAdapter(holder).items;
        // With three or fewer items the masks are left as they are.
        if ((items != null ? items.size() : 0) <= 3) {
            return;
        }
        // At the top, the top mask hides only once the first child is flush with the list's top
        // edge.
        if (firstVisibleItem == 0) {
            View firstVisibleView = NewActRewardDialog.getListView(holder).getChildAt(0);
            if (firstVisibleView != null && firstVisibleView.getTop() == 0) {
                NewActRewardDialog.getTopMask(holder).setVisibility(View.GONE);
            } else {
                NewActRewardDialog.getTopMask(holder).setVisibility(View.VISIBLE);
            }
            NewActRewardDialog.getBottomMask(holder).setVisibility(View.VISIBLE);
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisibleView = NewActRewardDialog.getListView(holder)
                    .getChildAt(NewActRewardDialog.getListView(holder).getChildCount() - 1);
            if (lastVisibleView != null
                    && lastVisibleView.getBottom() == NewActRewardDialog.getListView(holder).getHeight()) {
                NewActRewardDialog.getBottomMask(holder).setVisibility(View.GONE);
            } else {
                NewActRewardDialog.getBottomMask(holder).setVisibility(View.VISIBLE);
            }
            NewActRewardDialog.getTopMask(holder).setVisibility(View.VISIBLE);
        }
    }
}
