/*
 * Shows a feed ad inside a list row. Binding an AdPlace asks the AdLoader for an ad view, and the
 * callback adds that view to the container and reveals the row only if the holder still shows the
 * same item and has not been recycled. The row is hidden at construction, at the start of each
 * bind and on recycle, so a slot whose ad has not loaded shows nothing. When the ad view asks to
 * be removed, the shared listener removes the current item through the adapter. Recycling releases
 * the ad for the item, detaches the listener and empties the container.
 */
package com.smart.app.jijia.freenovel.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.JJPelneVel.databinding.HolderPlateAdItemBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ad.AdLoader;
import com.smart.app.jijia.pelnevel.entity.AdPlace;
import com.smart.app.jijia.freenovel.utils.DensityUtil;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.DensityUtil;
import com.smart.system.advertisement.AdBaseView;

public class AdPlaceViewHolder  extends BaseViewHolder<AdPlace> {
    private HolderPlateAdItemBinding binding;
    private final AdLoader adLoader;
    @Nullable
    private AdBaseView adView;
    /**
     * Screen width in pixels, read once in the constructor and used to size every ad request.
     */
    private int screenWidth;

    /**
     * One listener instance is shared by every ad view this holder shows; it goes through the
     * adapter set on the base class, so setAdapter must have run before an ad can ask to be
     * removed.
     */
    private AdBaseView.FeedViewOperateListener viewOperateListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.debug(logTag, "FeedViewOperateListener.onRemoveView");
            getAdapter().removeItem(getItem());
        }
    };

    public AdPlaceViewHolder(Context context, @NonNull View itemView, int itemViewType, AdLoader adLoader, boolean isMock) {
        super(context, itemView, itemViewType);
        binding = HolderPlateAdItemBinding.bind(itemView);
        this.adLoader = adLoader;
        screenWidth = DensityUtil.getScreenWidth(getContext());

        itemView.setVisibility(View.GONE);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow position:" + position + ", item:" + getItem());
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // getItem() still returns the last bound item at this point, because only onBindViewHolder
        // replaces it.
        adLoader.releaseAd(getItem());
        if (adView != null) {
            // Clearing the listener stops a view this holder no longer shows from removing items
            // through it.
            adView.setFeedViewOperateListener(null);
            adView = null;
        }
        itemView.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.diverLineBold.setVisibility(View.GONE);
        binding.diverLine.setVisibility(View.GONE);
        // Emptying the container here means the next bind starts with no ad view left from the
        // previous item.
        binding.adContainer.removeAllViews();
    }

    @Override
    public void onBindViewHolder(AdPlace adPlace, int position) {
        super.onBindViewHolder(adPlace, position);

        itemView.setVisibility(View.GONE);

        // The size argument is the screen width minus 12dp on each side; if dp2px returns 36 for
        // 12dp, a 1080px screen gives 1080 - 72 = 1008.
        adLoader.loadAd(getContext(),
                "pos_id",
                "channel_id",
                adPlace.getAdId(),
                adPlace.getAdType(),
                adPlace.getAdScene(),
                adPlace,
                screenWidth - DensityUtil.dp2px(getContext(), 12) * 2,
                0,
                new AdLoader.AdLoadCallback() {
                    @Override
                    public boolean onAdLoaded(final AdBaseView view) {

                        // 已回收或已绑定到其他条目时不展示
                        if (isRecycled() || adPlace != getItem()) {
                            // The dividers are hidden as well, and false reports that the view was
                            // not shown.
                            binding.diverLineBold.setVisibility(View.GONE);
                            binding.diverLine.setVisibility(View.GONE);
                            return false;
                        }

                        DebugLogUtil.debugFormat(logTag, "onBindViewHolder 展示广告 [%s]", getItem());
                        ListUtils.logViewInfo("AdPlaceViewHolder", view, "0");

                        view.setFeedViewOperateListener(viewOperateListener);

                        // The view may already sit in this container, in which case it is not
                        // added twice; if it has another parent it is detached first, because a
                        // view can have only one parent.
                        if (view.getParent() != binding.adContainer) {
                            ListUtils.removeFromParent(view);
                            binding.adContainer.addView(view, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            DebugLogUtil.debug(logTag, "onBindViewHolder 广告父View就是 adViewCntr" + view);
                        }
                        binding.adContainer.setVisibility(View.VISIBLE);
                        itemView.setVisibility(View.VISIBLE);
                        // Only the plateMiddle scene gets the bold divider; any other scene,
                        // including null, gets the thin one.
                        if("plateMiddle".equals(adPlace.getAdScene())) {
                            binding.diverLineBold.setVisibility(View.VISIBLE);
                            binding.diverLine.setVisibility(View.GONE);
                        }else{
                            binding.diverLineBold.setVisibility(View.GONE);
                            binding.diverLine.setVisibility(View.VISIBLE);
                        }

                        // Recorded only after a successful show, so recycling clears the listener
                        // of the view that is actually displayed.
                        adView = view;
                        return true;
                    }
                });
    }
}
