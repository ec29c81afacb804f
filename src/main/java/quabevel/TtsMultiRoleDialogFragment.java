/*
 * Non-cancelable popup that asks how to continue with multi-role TTS, reusing the TTS reward
 * dialog's layout. onCreateView reads a TtsMultiRolesInfo under "ttsMultiRolesInfoData" and the
 * "canShowRewardAd" flag; the flag picks reward or VIP wording, shows or hides the first button
 * and second divider, and is copied into the presenter's aiRoleMode. Clicks dismiss and hand the
 * choice to the TtsPopupDialog presenter, which must be set before the view is created for the
 * mode and show logs to be recorded.
 */
package quabevel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import novel.reader.popup.TtsPopupDialog;

import novel.stats.NovelUtils;

import app.novel.base.BaseDialogFragment;
import app.runtime.NightModeUtils;

import app.tts.bean.TtsMultiRolesInfo;

import reader2.ReaderPositionListener;


public class TtsMultiRoleDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RelativeCardView cardView;
    public TextView titleView;
    public TextView descView;
    public TextView firstButton;
    public TextView secondButton;
    public ImageView closeButton;
    public View line1;
    public View line2;

    /**
     * Receives aiRoleMode and the button choices; when null the popup still renders but clicks
     * only dismiss it.
     */
    public TtsPopupDialog dialogPresenter;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent background only the inflated
        // card is visible.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.novel_reader_tts_jili_dialog, (ViewGroup) null, false);
        bindViews(root);
        Bundle bundle = getArguments();
        if (bundle != null) {
            TtsMultiRolesInfo info = (TtsMultiRolesInfo) bundle.get("ttsMultiRolesInfoData");
            // Bundle.getBoolean yields false when the key is missing, so absent data means the
            // VIP-only variant.
            boolean canShowRewardAd = bundle.getBoolean("canShowRewardAd");
            if (info != null) {
                TtsPopupDialog ttsPopupDialog = this.dialogPresenter;
                if (ttsPopupDialog != null) {
                    // Mode and show logs are recorded only when a presenter is set; the popup2
                    // label marks the reward variant and popup1 the VIP one.
                    ttsPopupDialog.aiRoleMode = canShowRewardAd;
                    NovelUtils.logDownloadEvent("novel", "show", "reader_setting", canShowRewardAd ? "AIrole_popup2" : "AIrole_popup1", null);
                    if (canShowRewardAd) {
                        // The ad-show event is logged only when the reward option will be visible.
                        NovelUtils.logAdEvent("novel", "show", "afd", "1429", "tts_multi", null, null);
                    }
                }
                TextView title = this.titleView;
                if (title != null) {
                    title.setText(canShowRewardAd ? info.rewardPopupTitle : info.vipPopupTitle);
                }
                TextView desc = this.descView;
                if (desc != null) {
                    desc.setText(canShowRewardAd ? info.rewardPopupDesc : info.vipPopupDesc);
                }
                TextView first = this.firstButton;
                if (first != null) {
                    // Without the reward ad the first
                    // button is hidden.
                    first.setVisibility(canShowRewardAd ? View.VISIBLE : View.GONE);
                    this.firstButton.setText(info.rewardPopupRewardBtn);
                }
                TextView firstAgain = this.firstButton;
                if (firstAgain != null) {
                    firstAgain.setVisibility(canShowRewardAd ? View.VISIBLE : View.GONE);
                    this.firstButton.setText(info.rewardPopupRewardBtn);
                }
                View view = this.line2;
                if (view != null) {
                    // The second divider is shown or hidden together with the first button.
                    view.setVisibility(canShowRewardAd ? View.VISIBLE : View.GONE);
                }
                TextView second = this.secondButton;
                if (second != null) {
                    // Example: with canShowRewardAd false the title, description and second button
                    // use the vip fields, and only the second and close buttons remain visible.
                    second.setText(canShowRewardAd ? info.rewardPopupVipBtn : info.vipPopupVipBtn);
                }
            }
        }
        this.firstButton.setOnClickListener(this);
        this.secondButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        setCancelable(false);
        return root;
    }

    /**
     * Unlike the reward dialog, binding sets no resource colours and starts no popup;
     * applyNightMode supplies every colour.
     */
    public final void bindViews(View view) {
        this.cardView = (RelativeCardView) view.findViewById(R.id.root_layout);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.firstButton = (TextView) view.findViewById(R.id.tv_btn_1);
        this.secondButton = (TextView) view.findViewById(R.id.tv_btn_2);
        this.line1 = view.findViewById(R.id.v_line_1);
        this.line2 = view.findViewById(R.id.v_line_2);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        applyNightMode();
    }

    @Override
    public void onClick(View v) {
        if (v == this.closeButton) {
            // Closing finishes the presenter's activity if one is held and fires any pending
            // position callback once.
            dismiss();
            TtsPopupDialog popupDialog = this.dialogPresenter;
            if (popupDialog != null) {
                if (popupDialog.activity != null) {
                    popupDialog.activity.finish();
                }
                ReaderPositionListener pendingCallback = account.NovelUtils.pendingCallback;
                if (pendingCallback != null) {
                    pendingCallback.onPositionChanged(3, 0);
                    // Cleared after the call so the same static callback cannot fire a second
                    // time.
                    account.NovelUtils.pendingCallback = null;
                }
            }
        } else if (v == this.firstButton) {
            dismiss();
            TtsPopupDialog popupDialog = this.dialogPresenter;
            if (popupDialog != null) {
                // Reachable only in the reward variant, since the button is gone otherwise.
                popupDialog.confirmMultiTts();
            }
        } else if (v == this.secondButton) {
            dismiss();
            TtsPopupDialog popupDialog = this.dialogPresenter;
            if (popupDialog != null) {
                // The second button always leads to confirmAiRole, whichever wording it shows.
                popupDialog.confirmAiRole();
            }
        }
    }

    /**
     * Same day and night choices as the reward dialog except for the two dividers; negated
     * conditions put the day colour first.
     */
    public final void applyNightMode() {
        boolean nightMode = NightModeUtils.isActive();
        if (this.cardView != null) {
            this.cardView.setCardBackgroundColor(nightMode ? -15000805 : -1);
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(nightMode ? -10066330 : -16777216);
        }
        if (this.descView != null) {
            this.descView.setTextColor(nightMode ? -12303292 : -6710887);
        }
        if (this.firstButton != null) {
            this.firstButton.setTextColor(!nightMode ? -13421773 : -10066330);
        }
        if (this.secondButton != null) {
            this.secondButton.setTextColor(nightMode ? -8965612 : -43751);
        }
        if (this.line1 != null) {
            this.line1.setBackgroundColor(nightMode ? 3355443 : -2039584);
        }
        if (this.line2 != null) {
            this.line2.setBackgroundColor(!nightMode ? -2039584 : 3355443);
        }
        if (this.closeButton != null) {
            this.closeButton.setImageResource(nightMode ? R.drawable.novel_reader_tts_jili_dialog_close_night : R.drawable.novel_reader_tts_jili_dialog_close_day);
        }
    }
}
