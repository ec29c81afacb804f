package app.novel.floatguide;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

import vendor.vendor.core.feature.common.core.AdoptRewardView;

/**
 * Shows or hides the top and bottom fade masks of the reward list according to whether the list is
 * scrolled to either end.
 */
public class RewardListScrollListener implements AbsListView.OnScrollListener {
    public final AdoptRewardView holder;

    public RewardListScrollListener(AdoptRewardView holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                  int totalItemCount) {
        // Any missing view or adapter means the reward view is not set up yet; masks are left
        // untouched.
        if (AdoptRewardView.getTopMask(holder) == null || AdoptRewardView.getBottomMask(holder) == null
                || AdoptRewardView.getAdapter(holder) == null || AdoptRewardView.getListView(holder) == null) {
            return;
        }
        List<RewardItem> items = AdoptRewardView.getAdapter(holder).items;
        // Lists of three items or fewer get no mask updates; a null list counts as zero.
        if ((items != null ? items.size() : 0) <= 3) {
            return;
        }
        if (firstVisibleItem == 0) {
            View firstVisibleView = AdoptRewardView.getListView(holder).getChildAt(0);
            // The top mask hides only when the first child sits exactly at the top edge.
            if (firstVisibleView != null && firstVisibleView.getTop() == 0) {
                AdoptRewardView.getTopMask(holder).setVisibility(View.GONE);
            } else {
                AdoptRewardView.getTopMask(holder).setVisibility(View.VISIBLE);
            }
            AdoptRewardView.getBottomMask(holder).setVisibility(View.VISIBLE);
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisibleView = AdoptRewardView.getListView(holder)
                    .getChildAt(AdoptRewardView.getListView(holder).getChildCount() - 1);
            if (lastVisibleView != null
                    && lastVisibleView.getBottom() == AdoptRewardView.getListView(holder).getHeight()) {
                AdoptRewardView.getBottomMask(holder).setVisibility(View.GONE);
            } else {
                AdoptRewardView.getBottomMask(holder).setVisibility(View.VISIBLE);
            }
            AdoptRewardView.getTopMask(holder).setVisibility(View.VISIBLE);
        }
    }
}
