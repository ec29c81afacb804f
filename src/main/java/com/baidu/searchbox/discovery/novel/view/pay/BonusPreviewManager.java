/*
 * Manages a new-user bonus panel shown inside the reader. show makes the root layout visible,
 * stores the bonus and chapter data, then refreshViews fills the texts and image, colours the
 * panel for the reader theme and registers a login event listener. A click on the reclaim button
 * opens the login activity with a source chosen from the chapter's login type. Only the
 * two-argument constructor sets rootView and finds the child views. With the one-argument
 * constructor, show, hide and applyTheme return early.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelEventLogger;
import app.pay.LoginEventListener;
import app.purchase.ChapterContent;
import app.reader.ReaderManager;

import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import reader.model.Chapter;


import runtime.NovelRuntime;

import org.json.JSONObject;

/**
 * 阅读器内的新人红包管理类
 */
public class BonusPreviewManager implements View.OnClickListener {

    public Context context;
    public RelativeLayout rootView;
    public LinearLayout bonusBg;
    public TextView subTitleView;
    public NovelContainerImageView imageView;
    public TextView descView;
    public NovelReaderNewUserBonusView reclaimButton;
    public ChapterContent.BonusData bonusData;
    public Chapter bonusInfo;

    public BonusPreviewManager(Context context, RelativeLayout rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    public BonusPreviewManager(Context context) {
        this.context = context;
    }

    public void show(ChapterContent.BonusData data, Chapter tableData) {
        // A null bonus or missing root makes show do nothing, leaving visibility and stored data
        // unchanged.
        if (data == null || rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        bindData(data, tableData);
        refreshViews();
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void bindData(ChapterContent.BonusData data, Chapter info) {
        bonusData = data;
        bonusInfo = info;
        // Reads gid from the chapter's extraInfo JSON; malformed JSON is caught and printed, and
        // both fields are still stored.
        if (bonusInfo != null) {
            String json = bonusInfo.extraInfo;
            if (!TextUtils.isEmpty(json)) {
                try {

                    JSONObject levelInfo = new JSONObject(json);
                    long gid = levelInfo.optLong("gid");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initViews() {
        if (rootView == null) {
            return;
        }
        bonusBg = rootView.findViewById(R.id.novel_bonus_bg);
        subTitleView = rootView.findViewById(R.id.novel_new_user_bonus_sub_title);
        imageView = rootView.findViewById(R.id.novel_new_user_bonus_image);
        LinearLayout descArea = rootView.findViewById(R.id.novel_new_user_bonus_desc_area);
        descView = rootView.findViewById(R.id.novel_new_user_bonus_desc_text);
        reclaimButton = rootView.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        // Any child may be absent from the layout, so each later use checks for null.
        if (reclaimButton != null) {
            reclaimButton.setOnClickListener(this);
        }
    }

    public void refreshViews() {
        if (bonusData == null) {
            return;
        }
        // The show event is reported on every refresh that has bonus data, before any view is
        // updated.
        NovelEventLogger.reportNewUserTask("show", "gift_sevendays_reader", "");
        if (subTitleView != null) {
            subTitleView.setText(bonusData.subTitle);
        }

        if (imageView != null) {
            imageView.setImageURI(bonusData.imageUrl);
        }

        if (descView != null) {
            descView.setText(bonusData.desc);
        }

        if (reclaimButton != null) {
            reclaimButton.setText(bonusData.buttonText);
        }
        applyTheme();
        // Called on each refresh, so repeated show calls register the listener again.
        registerLoginEvent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.novel_new_user_bonus_reclaim_btn) {
            // Without chapter data from show the click does nothing, since the login type comes
            // from it.
            if (bonusInfo != null) {
                jumpToLogin(v.getContext(), bonusInfo.loginType, "gift_sevendays_reader");
            }
        }
    }

    public static void jumpToLogin(Context context, int type, String source) {
        NovelRuntime.prepareLogin();
        // A login type of -1 counts as a guest and selects the "novel_guest1dayfree" source; any
        // other type selects "novel_mianfeidu".
        boolean isGuest = type == -1;
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", isGuest ? "novel_guest1dayfree" : "novel_mianfeidu");
        // Needed because the context may not be an Activity, and Android requires a new task to
        // start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Logger.log("BonusPreviewManager", "onClicked() called. Not Login");
    }

    public void registerLoginEvent() {
        if (NovelAppHelper.enabled) {
            Log.d("BonusPreviewManager", "registerLoginEvent() called");
        }
        novel.stats.NovelUtils.register(this, LoginInfo.class, new LoginEventListener(this));
    }

    public final void applyTheme() {
        if (rootView == null) {
            return;
        }
        Resources resources = rootView.getResources();
        if (resources == null) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(context);
        // The reader theme name comes from the reader's script call and is compared ignoring case.
        String theme = (String) readerManager.invokeScript("getReaderTheme", new Object[0]);
        int bgColor;
        // "defaultDark" uses the dark colour. The six named light themes take the value returned
        // by getReadProgress. Any other name falls back to white.
        if (theme.equalsIgnoreCase("defaultDark")) {
            bgColor = resources.getColor(R.color.novel_color_000000_day);
        } else if (theme.equalsIgnoreCase("simple") ||
                theme.equalsIgnoreCase("gray") ||
                theme.equalsIgnoreCase("parchment") ||
                theme.equalsIgnoreCase("darkyellow") ||
                theme.equalsIgnoreCase("eye_friendly") ||
                theme.equalsIgnoreCase("memory")) {
            bgColor = ReaderManager.getInstance(context).getReadProgress();
        } else {
            bgColor = resources.getColor(R.color.novel_color_ffffff_day);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(resources.getColor(R.color.novel_bonus_title_color));

        }
        if (bonusBg != null) {
            bonusBg.setBackgroundColor(bgColor);
        }
        if (descView != null) {
            descView.setTextColor(resources.getColor(R.color.novel_bonus_desc_color));
        }

    }


}
