/*
 * Full-screen card shown when a new-user reading or listening task is completed. The constructor
 * inflates the layout and wires both buttons to onClick. setData then fills the texts and image
 * from a GuideTaskInfo, logs a "show" event and picks day or night colours from the reader's
 * current theme. onClick reads the same stored task to run the left button's command or log a
 * close, then finishes the hosting Activity.
 */
package com.baidu.searchbox.discovery.novel.guide;

import novel.ui.NovelUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;


import app.novel.tasks.NovelEventLogger;

import org.json.JSONObject;

import vendor.vendor.lib.guide.model.data.GuideTaskInfo;
import app.reader.ReaderManager;

public class NovelNewUserTaskView extends FrameLayout implements View.OnClickListener {

    /**
     * Set by setData; onClick reads its command and taskType from here.
     */
    public GuideTaskInfo taskData;
    public View container;
    public ImageView logoView;
    public TextView titleView;
    public TextView bonusView;
    public NovelContainerImageView imageView;
    public TextView nextTaskView;
    public TextView leftButton;
    public TextView rightButton;
    public View dividerHorizontal;
    public View dividerVertical;

    /**
     * Only the two buttons act; any other view returns early. The left button sends leftBtnCmd,
     * parsed as JSON, through the app bridge and logs "check_task_list"; the right button logs
     * "close". Both then finish the context, so the view must be built with an Activity context or
     * the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            // Without task data there is no command to send, so it returns before finishing and
            // the card stays open.
            if (taskData == null)
                return;
            // Bad JSON or a bridge error is only logged, so the click is still reported and the
            // Activity still closes.
            try {
                NovelAppHelper.createBridge().sendEvent(getContext(), new JSONObject(taskData.leftBtnCmd));
            } catch (Exception e) {
                Log.e("NovelNewUserTaskView", e.getMessage());
            }
            // A taskType other than "read" or "tts" logs nothing but still finishes.
            if (TextUtils.equals(taskData.taskType, "read")) {
                NovelEventLogger.reportNewUserTask("click", "read_task", "check_task_list");
            } else if (TextUtils.equals(taskData.taskType, "tts")) {
                NovelEventLogger.reportNewUserTask("click", "tts_task", "check_task_list");
            }
        } else {
            if (v == rightButton) {
                if (TextUtils.equals(taskData.taskType, "read")) {
                    NovelEventLogger.reportNewUserTask("click", "read_task", "close");
                } else if (TextUtils.equals(taskData.taskType, "tts")) {
                    NovelEventLogger.reportNewUserTask("click", "tts_task", "close");
                }

            } else {
                return;
            }
        }
        ((Activity) getContext()).finish();
    }
    
    /**
     * Inflating with attachToRoot true adds the layout as this view's child, so every lookup below
     * searches inside it. Registering this as the listener routes both button clicks to onClick.
     */
    public NovelNewUserTaskView(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.novel_new_user_task_complete, this, true);
        container = view.findViewById(R.id.container);
        logoView = (ImageView) view.findViewById(R.id.novel_new_user_logo);
        titleView = (TextView) view.findViewById(R.id.new_user_task_title);
        bonusView = (TextView) view.findViewById(R.id.new_user_task_bonus);
        imageView = (NovelContainerImageView) view.findViewById(R.id.new_user_task_image);
        nextTaskView = (TextView) view.findViewById(R.id.new_user_task_next);
        leftButton = (TextView) view.findViewById(R.id.left_btn);
        rightButton = (TextView) view.findViewById(R.id.right_btn);
        dividerHorizontal = view.findViewById(R.id.divider_horizontal);
        dividerVertical = view.findViewById(R.id.divider_vertical);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Stores the task for onClick, then fills the views.
     */
    public void setData(GuideTaskInfo bean){
        taskData = bean;
        titleView.setText(bean.title);
        bonusView.setText(bean.bonusDescription);
        // The day image is set first so it stays if the theme lookup below fails.
        imageView.setImageURI(bean.bonusImgDay);
        nextTaskView.setText(bean.nextTaskDescription);
        leftButton.setText(bean.leftBtnDescription);
        rightButton.setText(bean.rightBtnDescription);

        if (TextUtils.equals(bean.taskType, "read")) {
            NovelEventLogger.reportNewUserTask("show", "read_task", "");
        } else if (TextUtils.equals(bean.taskType, "tts")) {
            NovelEventLogger.reportNewUserTask("show", "tts_task", "");
        }

        try {
            // A non-String result throws ClassCastException; this and any script failure are
            // caught below, leaving the layout's own colours and the day image.
            String theme = (String) ReaderManager.getInstance(getContext()).invokeScript("getReaderTheme", new Object[0]);
            // Case-insensitive, so "DEFAULTDARK" also selects night; null or any other name
            // selects day.
            if (theme != null && theme.equalsIgnoreCase("defaultDark")) {
                setDayOrNight(1);
                imageView.setImageURI(bean.bonusImgNight);
            } else {
                setDayOrNight(0);
                imageView.setImageURI(bean.bonusImgDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 applies day resources and 1 applies night resources to the logo, texts, dividers and
     * background; any other value changes nothing.
     */
    private void setDayOrNight(int mode) {
        switch (mode) {
            case 0:
                logoView.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user));
                titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_000000));
                bonusView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_ee6420));
                nextTaskView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_999999));
                leftButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_000000));
                rightButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_000000));
                dividerHorizontal.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e0e0e0));
                dividerVertical.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e0e0e0));
                container.setBackground(getResources().getDrawable(R.drawable.novel_private_shelf_position_guide_bg));
                break;
            case 1:
                logoView.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_night));
                titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
                bonusView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_ad5023));
                nextTaskView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_4d4d4d));
                leftButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
                rightButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
                dividerHorizontal.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_303030));
                dividerVertical.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_303030));
                container.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
                break;
            default:
                break;
        }
    }

}
