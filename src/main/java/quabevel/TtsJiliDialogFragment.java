/*
 * Non-cancelable popup shown during TTS that offers two choices and a close button. onCreateView
 * inflates the layout, binds and colours the views, then fills the texts from the TtsJiliInfo
 * stored under "ttsJiliData" in the arguments. Every click dismisses the dialog and finishes the
 * presenter's activity when one is still held; the first button then sets up and loads a reward
 * ad, the second opens the member flow. The presenter must be assigned before the view is created,
 * or bindViews skips showTtsPopup.
 */
package quabevel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import novel.reader.popup.TtsPopupPresenter;

import novel.stats.NovelUtils;
import app.novel.reward.FinalRewardAdFailCallback;
import app.novel.reward.FinalRewardAdSuccessCallback;
import app.novel.reward.RewardAdState;

import app.novel.ads.NovelAdRepository;

import app.novel.browser2.NovelAppHelper;


import app.novel.base.BaseDialogFragment;
import app.runtime.NightModeUtils;

import novelsdk.core.reader.member.pay.MemberLauncher;
import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;

public class TtsJiliDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RelativeCardView cardView;
    public TextView titleView;
    public TextView descView;
    public TextView firstButton;
    public TextView secondButton;
    public ImageView closeButton;
    public View line1;
    public View line2;

    /**
     * Supplies the activity to finish and the TtsJiliInfo used by the first and second buttons;
     * when null, every button only dismisses.
     */
    public TtsPopupPresenter dialogPresenter;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent window background only the
        // inflated card is visible.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the dialog framework attaches the returned
        // root.
        View root = inflater.inflate(R.layout.novel_reader_tts_jili_dialog, (ViewGroup) null, false);
        bindViews(root);
        Bundle arguments = getArguments();
        if (arguments != null) {
            TtsJiliInfo data = (TtsJiliInfo) arguments.get("ttsJiliData");
            if (data != null) {
                TextView title = this.titleView;
                if (title != null) {
                    // showAltTitle picks altTitle over title; the other texts are set as they are.
                    title.setText(data.showAltTitle ? data.altTitle : data.title);
                }
                TextView desc = this.descView;
                if (desc != null) {
                    desc.setText(data.description);
                }
                TextView first = this.firstButton;
                if (first != null) {
                    first.setText(data.firstButtonText);
                }
                TextView second = this.secondButton;
                if (second != null) {
                    second.setText(data.secondButtonText);
                }
            }
        }
        this.firstButton.setOnClickListener(this);
        this.secondButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // Back press and outside taps no longer dismiss, so the three buttons are the only way
        // out.
        setCancelable(false);
        return root;
    }

    /**
     * Finds each view and applies resource colours, but applyNightMode then overwrites all four
     * text colours with fixed values, so those are what end up shown.
     */
    @SuppressLint({"PrivateResource"})
    public final void bindViews(View view) {
        this.cardView = (RelativeCardView) view.findViewById(R.id.root_layout);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        int primaryTextColor = R.color.GC1;
        this.titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(primaryTextColor));
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.descView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC3));
        this.firstButton = (TextView) view.findViewById(R.id.tv_btn_1);
        this.firstButton.setTextColor(novel.ui.NovelUtils.getResourceColor(primaryTextColor));
        this.secondButton = (TextView) view.findViewById(R.id.tv_btn_2);
        this.secondButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC1));
        this.line1 = view.findViewById(R.id.v_line_1);
        this.line2 = view.findViewById(R.id.v_line_2);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        applyNightMode();
        TtsPopupPresenter ttsPopupPresenter = this.dialogPresenter;
        if (ttsPopupPresenter != null) {
            // Runs each time the view is created, provided a presenter is already set.
            ttsPopupPresenter.showTtsPopup();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first; finishing the activity is skipped when the reference is
        // missing or no longer yields an activity.
        if (v == this.closeButton) {
            dismiss();
            TtsPopupPresenter presenter = this.dialogPresenter;
            if (presenter != null && presenter.activityRef != null && presenter.activityRef.get() != null) {
                presenter.activityRef.get().finish();
            }
        } else if (v == this.firstButton) {
            dismiss();
            TtsPopupPresenter presenter = this.dialogPresenter;
            if (presenter != null) {
                if (presenter.activityRef != null && presenter.activityRef.get() != null) {
                    presenter.activityRef.get().finish();
                }
                TtsJiliInfo data = presenter.listener;
                if (data != null) {
                    // The count is cast to int and placed in static RewardAdState before the ad
                    // load is requested, so the value is in place for that load.
                    RewardAdState.rewardCount = (int) data.rewardCount;
                    NovelAdRepository.INSTANCE.loadTtsReward(new FinalRewardAdSuccessCallback(), new FinalRewardAdFailCallback());
                }
                // The ad click is logged whenever a presenter exists, even when no TtsJiliInfo is
                // set and no ad loads.
                NovelUtils.logAdEvent("novel", "click", "afd", "1429", "tts_free", null, null);
            }
        } else if (v == this.secondButton) {
            dismiss();
            TtsPopupPresenter presenter = this.dialogPresenter;
            if (presenter != null) {
                if (presenter.activityRef != null && presenter.activityRef.get() != null) {
                    presenter.activityRef.get().finish();
                }
                if (presenter.listener != null) {
                    // The member flow opens only when the presenter holds TtsJiliInfo, yet the
                    // click is logged either way.
                    MemberLauncher.getInstance(NovelAppHelper.getContext()).launch("memberReaderTTSReward");
                }
                NovelUtils.logBookEvent("novel", "click", "tts_popup", null, "vip", null, null, null);
            }
        }
    }

    /**
     * Reads the night flag once and sets a fixed colour for each view from a day/night pair; where
     * the condition is written negated, as for firstButton and line2, the first colour listed is
     * the day one.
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
            this.line1.setBackgroundColor(nightMode ? -13421773 : -2039584);
        }
        if (this.line2 != null) {
            this.line2.setBackgroundColor(!nightMode ? -2039584 : -13421773);
        }
        if (this.closeButton != null) {
            this.closeButton.setImageResource(nightMode ? R.drawable.novel_reader_tts_jili_dialog_close_night : R.drawable.novel_reader_tts_jili_dialog_close_day);
        }
    }
}
