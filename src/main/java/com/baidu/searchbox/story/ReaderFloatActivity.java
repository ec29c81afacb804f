/*
 * Shows a floating popup over the reader, chosen by the intent's float_type: only "free_trail"
 * builds a view, an empty type closes the screen, and any other type sets no view. The free-trial
 * view shows a countdown to end_time and a new-user bonus section, with its text and image taken
 * from intent extras. Tapping the bonus button sets bonusClaimPending and jumps to login, and the
 * next onResume reports an abort event and clears the flag. Any other tap reports a skip and
 * closes. A ShelfData listener is registered in onCreate and removed in onDestroy, each only when
 * the novel feature check passes.
 */
package com.baidu.searchbox.story;

import account.NovelUtils;
import app.novel.reader.ReaderFloatCallback;
import app.novel.browser2.NovelAppHelper;
import bookshelf.ShelfData;
import eventbus.EventBusHolder;
import app.activity3.SlidingActivity;
import app.reader.ReaderManager;
import app.novel.tasks.Logger;
import runtime.NovelRuntime;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class ReaderFloatActivity extends SlidingActivity implements View.OnClickListener {
    /**
     * 新用户奖励领取流程是否停滞
     */
    public boolean bonusClaimPending;

    public void unregisterEventListener() {
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Closes instead when end_time is missing (it defaults to -1) or already past, so the
     * countdown is only built for a future end time. The layout follows the reader's own
     * screen-orientation setting, not the device configuration.
     */
    public final void showFreeTrialView(Intent intent) {
        long endTime = intent.getLongExtra("end_time", -1);
        if (endTime <= System.currentTimeMillis()) {
            finish();
            return;
        }
        // 模式 1 使用横屏布局
        boolean isLandscape =
                ReaderManager.getInstance(this).getScreenOrientation() == 1;
        boolean isVertical = !isLandscape;
        LayoutInflater inflater =
                (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        FrameLayout trialView = (FrameLayout) inflater.inflate(isVertical
                        ? R.layout.novel_reader_free_trial_layout
                        : R.layout.novel_reader_free_trial_layout_land,
                null);

        // Each lookup is null-checked below, so a layout that lacks a view just skips that part.
        TextView freeTrialTitle = (TextView) trialView.findViewById(R.id.free_trial_title);
        BdBaseImageView clockIcon = (BdBaseImageView) trialView.findViewById(R.id.novel_icon_clock);
        TextView countDown = (TextView) trialView.findViewById(R.id.count_down_time);
        TextView clickTip = (TextView) trialView.findViewById(R.id.click_tip);
        TextView bonusTitle = (TextView) trialView.findViewById(R.id.novel_new_user_bonus_title);
        View divideLeft = trialView.findViewById(R.id.divide_line_left);
        View divideRight = trialView.findViewById(R.id.divide_line_right);
        NovelContainerImageView bonusImage = (NovelContainerImageView)
                trialView.findViewById(R.id.novel_new_user_bonus_image);
        TextView bonusSubTitle =
                trialView.findViewById(R.id.novel_new_user_bonus_sub_title);
        TextView bonusTip = trialView.findViewById(R.id.novel_new_user_bonus_desc_text);
        NovelReaderNewUserBonusView bonusBtn = trialView.findViewById(R.id.novel_new_user_bonus_reclaim_btn);

        String titleText = intent.getStringExtra("title");
        String bonusUrl = intent.getStringExtra("img_url");
        String subTitle = intent.getStringExtra("sub_title");
        String desc = intent.getStringExtra("desc");
        String docText = intent.getStringExtra("button_doc");

        if (freeTrialTitle != null) {
            freeTrialTitle.setText(titleText);
            freeTrialTitle.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_333333));
        }

        if (clockIcon != null) {
            clockIcon.setImageDrawable(getResources().getDrawable(R.drawable.novel_icon_clock));
        }

        if (countDown != null) {
            String preStr = NovelAppHelper.getContext().getResources().getString(R.string.novel_1day_free_prefix);
            // The countdown text is computed once from end_time; nothing in this class refreshes
            // it.
            String countDownText = NovelUtils.formatRemainingTime(preStr, endTime);
            countDown.setText(countDownText);
            countDown.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ee6420_day));
        }

        if (clickTip != null) {
            clickTip.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (bonusTitle != null) {
            bonusTitle.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (divideLeft != null && divideRight != null) {
            divideLeft.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
            divideRight.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        if (bonusImage != null) {
            bonusImage.setImageURI(bonusUrl);
        }

        if (bonusSubTitle != null) {
            bonusSubTitle.setText(subTitle);
            bonusSubTitle.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_bonus_title_color));
        }

        if (bonusTip != null) {
            bonusTip.setText(desc);
            bonusTip.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
        }

        // The button and the whole popup both send taps to onClick, which tells them apart by view
        // id.
        if (bonusBtn != null) {
            bonusBtn.setText(docText);
            bonusBtn.setOnClickListener(this);
        }

        trialView.setOnClickListener(this);
        trialView.setBackgroundColor(
                novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ffffff));
        setContentView(trialView);
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isNovelFeatureEnabled()) {
            finish();
            return;
        }
        // The same hold animation fills both middle close-transition slots.
        int ri = R.anim.novel_styles_hold;
        setCloseTransitions(R.anim.scale_fade_in, ri, ri, R.anim.scale_fade_out);
        Intent intent = getIntent();
        String floatType = intent.getStringExtra("float_type");
        // An empty float_type closes the screen, yet the steps below still run, so the listener
        // registered here is still removed by onDestroy.
        if (TextUtils.isEmpty(floatType)) {
            finish();
        } else {
            switch (floatType) {
                case "free_trail": {
                    showFreeTrialView(intent);
                    break;
                }
            }
        }


        // Sliding gestures do not dismiss this popup.
        setSlidable(false);

        registerEventListener();
        Logger.debug("ReaderFloatActivity", "onCreate orientation = "
                + getResources().getConfiguration().orientation);
    }

    /**
     * Subscribes a ReaderFloatCallback for ShelfData events; onDestroy calls
     * unregisterEventListener, which unregisters this activity from EventBusHolder.
     */
    public void registerEventListener() {
        novel.stats.NovelUtils.register(this,
                ShelfData.class, new ReaderFloatCallback(this));
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored when no ReaderManager instance is available.
        if (ReaderManager.getInstance(this) == null) {
            return;
        }
        // Only the bonus button leads to login. Any other tap, including one on the popup
        // background, reports a skip event and closes.
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn) {
            bonusClaimPending = true;
            BonusPreviewManager.jumpToLogin(this, -1, "1days_countdown_popup");
        } else {
            novel.ui.NovelUtils.reportNovelEvent("835", "click", "1days_countdown_popup", "skip");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate, which registers only after the same feature check passes.
        if (isNovelFeatureEnabled()) {
            unregisterEventListener();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is reported once per bonus tap, and the flag is cleared so a later resume does
        // not report it again.
        if (bonusClaimPending) {
            NovelAppHelper.getContext();
            NovelRuntime.isFeatureDisabled();
            novel.ui.NovelUtils.reportNovelEvent("835", "click", "1days_countdown_popup", "fail_login_abort");
            bonusClaimPending = false;
        }
    }
}
