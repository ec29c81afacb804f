package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderlLottieView;
import com.example.novelaarmerge.R;

import app.reader.menu.ThemeRefreshCallback;

import quabevel.ReaderTtsVipBannerClickListener;
import quabevel.ReaderTtsVipIconClickListener;

import app.novel.act.LottieLoader;

import novel.ui.NovelUtils;

/**
 * The top panel of the multi-role TTS settings. Every constructor calls initViews, which inflates
 * the portrait or landscape layout into this LinearLayout and looks up its children. It then sets
 * two backgrounds by name through LottieLoader, gives the children string tags, shows the VIP tag,
 * and wires the VIP icon and the charge-VIP banner to their click listeners. onDone applies the
 * checkbox selector again, so the switch's background follows a theme refresh.
 */
public class NovelReaderMultyRoleTtsTopView extends LinearLayout implements ThemeRefreshCallback {

    public BdReaderlLottieView voiceAnim;
    public View chargeVipLayout;
    public View nightMask;
    public TextView chargeVipText;
    public TextView subTitle;
    public CheckBox switchCheckBox;

    public NovelReaderMultyRoleTtsTopView(Context context) {
        super(context);
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The checkbox background is set in initViews as well as here, so the selector is present
     * before the first theme refresh as well as after each one.
     */
    @Override
    public void onDone() {
        if (switchCheckBox != null) {
            switchCheckBox.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
        }
    }

    public final void initViews() {
        int layoutId = R.layout.bdreader_novel_multy_user_tts;
        // The "_land" layout is used when in landscape.
        if (NovelUtils.isLandscape()) {
            layoutId = R.layout.bdreader_novel_multy_user_tts_land;
        }
        // attachToRoot true adds the layout under this view, so the findViewById calls below
        // search it.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        voiceAnim = (BdReaderlLottieView) findViewById(R.id.image_voice_anim);
        chargeVipLayout = findViewById(R.id.layout_charge_vip);
        nightMask = findViewById(R.id.v_night_mask);
        chargeVipText = (TextView) findViewById(R.id.text_charge_vip);
        switchCheckBox = (CheckBox) findViewById(R.id.checkbox_muti_role_switch);
        subTitle = (TextView) findViewById(R.id.text_sub_title);
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);


        LottieLoader lottieLoader = new LottieLoader();
        // Both backgrounds are looked up by resource name rather than by id: the container gets
        // "bg_charge_vip" and the charge button gets "bg_round_buttong".
        lottieLoader.setBackgroundByName(getContext(), getResources(), llContainer, "bg_charge_vip");
        lottieLoader.setBackgroundByName(getContext(), getResources(), chargeVipText, "bg_round_buttong");


        View layoutMRTRoot = findViewById(R.id.layout_mrt_root);
        View viewLine = findViewById(R.id.view_line);
        View rlViewLineLayout = findViewById(R.id.rl_view_line_layout);
        View textTitle = findViewById(R.id.text_title);
        ImageView imageVipTag = (ImageView) findViewById(R.id.image_user_vip_tag);
        TextView tryListenText = (TextView) findViewById(R.id.text_try_listen);
        ImageView imageMutiRoleTips = (ImageView) findViewById(R.id.image_muti_role_tips);
        // Every view looked up above must exist in both layout variants, or the setTag and
        // setBackground calls throw NullPointerException.
        layoutMRTRoot.setTag("layoutMRTRoot");
        viewLine.setTag("viewLine");
        textTitle.setTag("textTitle");
        nightMask.setTag("vNightMask");

        imageMutiRoleTips.setTag("image_muti_role_tips");
        tryListenText.setTag("text_try_listen");
        rlViewLineLayout.setTag("rlViewLineLayout");
        voiceAnim.setTag("image_voice_anim");
        chargeVipLayout.setTag("layout_charge_vip");
        chargeVipText.setTag("text_charge_vip");
        imageMutiRoleTips.setTag("image_muti_role_tips");


        // 设置选中背景
        switchCheckBox.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
        switchCheckBox.setTag("checkbox_muti_role_switch");
        subTitle.setTag("text_sub_title");

        imageVipTag.setTag("image_user_vip_tag");
        // The VIP tag is made visible in code whatever the layout sets.
        imageVipTag.setVisibility(VISIBLE);
        // Both click listeners receive this view, so they act through this panel.
        imageVipTag.setOnClickListener(new ReaderTtsVipIconClickListener(this));
        chargeVipLayout.setOnClickListener(new ReaderTtsVipBannerClickListener(this));
    }
}
