/*
 * Shows the VIP banner inside the tone menu: a layout with a background loaded by LottieLoader, an
 * info text and an open-VIP button. Both initView and setVisibility read
 * ReaderState.isVoiceAvailable. When it returns true, the button is hidden and the first tip text
 * is shown; otherwise the button is shown with the other tip. Checking again on every switch to
 * VISIBLE keeps the banner in step with the state at the moment it appears.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import reader.playback.ReaderState;

import app.runtime.NightModeUtils;

import app.novel.act.LottieLoader;

public class VipChargeView extends FrameLayout {
    public TextView vipInfoText;
    public TextView openVipButton;

    public VipChargeView(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public VipChargeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public VipChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_tone_vip_charge_layout, this);
        ViewGroup voiceVipLayout = findViewById(R.id.novel_voice_rl_open_vip);

        //bg
        LottieLoader lottieLoader = new LottieLoader();
        // The background asset name is picked by night mode only once, at construction.
        lottieLoader.loadBackground(
                getContext(), getResources(),
                voiceVipLayout,
                NightModeUtils.isActive() ? "novel_voice_open_vip_bg_night" : "novel_voice_open_vip_bg"
        );

        // Start and end padding come from the novel_dimens_38dp and novel_dimens_7dp resources,
        // cast down to whole pixels, with no top or bottom padding.
        voiceVipLayout.setPadding((int) context.getResources().getDimension(R.dimen.novel_dimens_38dp),
                0,
                (int) context.getResources().getDimension(R.dimen.novel_dimens_7dp),
                0);

        //text
        vipInfoText = findViewById(R.id.novel_voice_tv_open_vip_info);
        vipInfoText.setTextColor(NovelUtils.getResourceColor(R.color.NC207));
        openVipButton = findViewById(R.id.novel_voice_tv_open_vip);
        openVipButton.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_voice_bt_vip_bg));
        openVipButton.setTextColor(NovelUtils.getResourceColor(R.color.NC207));


        //config
        String tip;
        // Same decision as in setVisibility, so a banner that is never made visible again still
        // matches the state at construction.
        if (ReaderState.getInstance().isVoiceAvailable()) {
            openVipButton.setVisibility(View.GONE);
            tip = "您可使用VIP专享的多角色朗读功能";
        } else {
            openVipButton.setVisibility(View.VISIBLE);
            tip = "VIP专享多角色朗读，听书更生动";
        }

        vipInfoText.setText(tip);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a switch to VISIBLE refreshes the content; hiding leaves the text and the button as
        // they were.
        if (visibility == VISIBLE) {
            int openButtonVisibility;
            String tip;
            if (ReaderState.getInstance().isVoiceAvailable()) {
                openButtonVisibility = View.GONE;
                tip = "您可使用VIP专享的多角色朗读功能";
            } else {
                openButtonVisibility = VISIBLE;
                tip = "VIP专享多角色朗读，听书更生动";
            }
            // The fields are set only in initView, after super returns, so a call made before then
            // finds them null and skips the refresh.
            if (openVipButton != null)
                openVipButton.setVisibility(openButtonVisibility);

            if (vipInfoText != null)
                vipInfoText.setText(tip);
        }
        // The refresh runs before the real visibility change, so the banner never appears with its
        // old content.
        super.setVisibility(visibility);
    }
}
