/*
 * Builds the multi-role reading row of the tone menu. It inflates its layout into itself, keeps
 * the switch, voice animation, subtitle and try-listen views in public fields, and colours and
 * tags the other children. Each tagged child gets a string tag equal to its id name, so it can
 * also be found by tag. Clicks on the VIP badge go to a ToneMemberClickReporter, and
 * setVipChargeView routes clicks on a banner outside this row to a ToneMemberClickListener bound
 * to this view.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderVoicelLottieView;
import com.example.novelaarmerge.R;

import reader.tts.tone.ToneMemberClickListener;
import reader.tts.tone.ToneMemberClickReporter;

import app.runtime.NightModeUtils;

import novel.ui.NovelUtils;

public class MultiRoleView extends RelativeLayout {

    public CheckBox checkBox;

    public BdReaderVoicelLottieView voiceAnimView;

    public TextView subTitleView;

    public TextView tryListenView;

    public MultiRoleView(Context context) {
        super(context, null, 0);
        initView(context);
    }
    public MultiRoleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public MultiRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor right after super, so the public fields are set once
     * construction ends; colours and drawables are read once here and are not refreshed later.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_tone_multi_role_layout, this);
        voiceAnimView =  (BdReaderVoicelLottieView)findViewById(R.id.image_voice_anim);
        ImageView tipView = findViewById(R.id.image_muti_role_tips);

        tryListenView =(TextView)findViewById(R.id.text_try_listen);
        tryListenView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_try_listen_bg));
        tryListenView.setTextColor(NovelUtils.getResourceColor(R.color.NC19));
        checkBox = (CheckBox)findViewById(R.id.checkbox_muti_role_switch);

        subTitleView =  findViewById(R.id.text_sub_title);
        subTitleView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        View mrtRoot = findViewById(R.id.layout_mrt_root);
        View view_line =  findViewById(R.id.view_line);
        view_line.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC33));
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        int NC3 = R.color.NC3;
        mrtRoot.setTag("layoutMRTRoot");
        view_line.setTag("viewLine");
        textTitle.setTag("textTitle");
        textTitle.setTextColor(NovelUtils.getResourceColor(NC3));
        ImageView ivVip = (ImageView) findViewById(R.id.image_user_vip_tag);
        // tryListen and tip resolve to the same views as tryListenView and tipView, so the
        // repeated tags land on the same objects.
        TextView tryListen=(TextView)findViewById(R.id.text_try_listen);
        ImageView tip=(ImageView) findViewById(R.id.image_muti_role_tips);
        tip.setTag("image_muti_role_tips");
        tryListen.setTag("text_try_listen");
        voiceAnimView.setTag("image_voice_anim");
        tipView.setTag("image_muti_role_tips");
        checkBox.setButtonDrawable(R.drawable.novel_reader_set_preference_checkbox_selector);
        checkBox.setTag("checkbox_muti_role_switch");
        subTitleView.setTag("text_sub_title");
        ivVip.setTag("image_user_vip_tag");
        ivVip.setVisibility(VISIBLE);
        // Night mode is checked only at construction, so the badge keeps the night or day selector
        // that was active then.
        ivVip.setImageResource(NightModeUtils.isActive() ?
                        R.drawable.novel_voice_ai_mrt_tag_vip_selector_night :
                        R.drawable.novel_voice_ai_mrt_tag_vip_selector
        );
        ivVip.setOnClickListener(new ToneMemberClickReporter(this));
    }


    /**
     * ToneMenuView calls this on each show; each call re-tags the given view and replaces its
     * click listener with a fresh one bound to this row.
     */
    public void setVipChargeView(View view) {
        view.setTag("layout_charge_vip");
        view.setOnClickListener(new ToneMemberClickListener(this));
    }
}
