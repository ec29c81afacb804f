/*
 * Applies fresh free/VIP info to the shared VipStateHolder state, clears stored ads for VIP users,
 * then refreshes the player on the main thread. When both purchase flags on LocalBroadcastSender
 * are set, it first compares the old and new VIP info to toast a new subscription or a renewal. It
 * then resets the flags.
 */
package qe;

import app.novel.home.ItemSelectedCallback;
import app.novel.home.FreeInfo;
import app.novel.home.VipInfo;
import readerhelper.VipState;
import readerhelper.VipStateHolder;
import app.novel.browser2.NovelAppHelper;
import app.novel.ads.NovelAdRepository;
import novel.stats.NovelUtils;
import app.novel.ui.toast.ToastBuilder;

public class VipStateListener implements ItemSelectedCallback {
    public final LocalBroadcastSender sender;

    public VipStateListener(LocalBroadcastSender sender) {
        this.sender = sender;
    }

    @Override
    public void onItemSelected(FreeInfo freeInfo) {
        if (freeInfo != null) {
            // The toast needs both flags and new VIP info, and it must read the old state, so this
            // runs before the update below.
            if (LocalBroadcastSender.vipPurchaseStarted && LocalBroadcastSender.vipPurchaseReturned) {
                VipInfo newInfo = freeInfo.vipInfo;
                if (newInfo != null) {
                    LocalBroadcastSender.vipPurchaseStarted = false;
                    LocalBroadcastSender.vipPurchaseReturned = false;

                    VipInfo oldInfo = VipStateHolder.state.vipInfo;
                    if (oldInfo != null) {
                        if (!oldInfo.isVip && newInfo.isVip) {
                            ToastBuilder.makeText(NovelAppHelper.getContext(), "您已开通VIP，畅享听书").show();
                        } else if (oldInfo.isVip && newInfo.isVip) {
                            // A renewal counts only if the end time grew: old 100 and new 200
                            // shows the toast, while equal times show none.
                            if (newInfo.vipEndTime > oldInfo.vipEndTime) {
                                ToastBuilder.makeText(NovelAppHelper.getContext(), "VIP续费成功，畅享听书").show();
                            }
                        }
                    }
                }
            }
            VipState state = VipStateHolder.state;
            state.setConfig(freeInfo.noAdAuth);
            VipInfo vipInfo = freeInfo.vipInfo;
            state.vipInfo = vipInfo;
            if (vipInfo != null) {
                if (vipInfo.isVip) {
                    NovelAdRepository.INSTANCE.clear();
                }
            }

            NovelUtils.postToMainThreadSafe(new RefreshVipStateRunnable(this));
        }
    }
}
