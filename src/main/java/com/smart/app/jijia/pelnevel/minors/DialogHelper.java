/*
 * Builds the minors-mode prompt as an overlay inside the activity window rather than a system
 * dialog. The layout is inflated, and its root is added to the activity's content FrameLayout. The
 * bottom-aligned panel is then shown, either at once or after three seconds. A touch outside the
 * panel always removes the overlay and reports ACTION_TOUCH. Each of the four buttons removes it
 * and reports its own action code, but only when a listener was given.
 */
package com.smart.app.jijia.pelnevel.minors;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.widget.DialogRelativeLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.commonlib.ViewUtils;

import listener.ClickListener;

public class DialogHelper
{
    /**
     * Action codes passed to onAction. Each call removes the overlay first and then reports
     * exactly one code.
     */
    public interface OnDialogActionListener
    {
        int ACTION_ENTER = 1; // 进入开启青少年模式界面
        int ACTION_GET = 2; // 点击获取按钮
        int ACTION_NOT_PROMPT = 3; // 点击[不再提示按钮]
        /**
         * Sent for a touch on the overlay background that no child view consumed.
         */
        int ACTION_TOUCH = 4; // 手指按下
        int ACTION_CLOSE = 5; // 关闭按钮

        void onAction(int action);
    }

    // 删除弹窗
    public static void removeDialogView(ViewGroup decorView, ViewGroup viewGroup)
    {
        // Detaches the overlay root from the content layout. The outside touch and all four button
        // handlers close the overlay through this call.
        decorView.removeView(viewGroup);
    }

    // 显示弹窗
    public static void showMinorsModeDialog(@NonNull Activity activity, boolean showNotPrompt, @Nullable final OnDialogActionListener listener, boolean delayShow)
    {

        // android.R.id.content holds the activity's own layout, so a view added here is drawn
        // above that layout.
        final FrameLayout layout = activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_minors_mode_set, null);
        DialogRelativeLayout dialogRootView = rootView.findViewById(R.id.rootView);
        View enterView = rootView.findViewById(R.id.tvStartMinorsMode);
        final TextView getButton = rootView.findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(getButton, 25, 0XFFFFFFFF, 1, Color.BLACK);
        TextView notPromptButton = rootView.findViewById(R.id.btnNotPrompt);
        ImageView imageClose = rootView.findViewById(R.id.imageClose);
        final LinearLayout panelView = rootView.findViewById(R.id.panel);
        // The not-prompt button gets the same outlined style as the get button only when it is
        // shown. GONE also removes it from the layout pass.
        if (showNotPrompt)
        {
            ViewUtils.setGradientDrawable(notPromptButton, 25, 0XFFFFFFFF, 1, Color.BLACK);
            notPromptButton.setVisibility(View.VISIBLE);
        }
        else
        {
            notPromptButton.setVisibility(View.GONE);
        }

        // 底部放置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the panel's XML size with wrap-content and pins it to the bottom edge.
        // ALIGN_PARENT_BOTTOM is a RelativeLayout rule, so it only works under a RelativeLayout
        // parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelView.setLayoutParams(layoutParams);

        // The panel is made VISIBLE only in this branch. With delayShow the overlay root is
        // attached immediately while the panel appears 3000 ms later, so an outside touch during
        // that wait already closes the overlay.
        if (delayShow)
        {
            // 延迟3秒显示
            layout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    panelView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.view_anim);
                    panelView.setAnimation(animation);
                }
            }, 3000);
        }
        else
        {
            panelView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.view_anim);
            panelView.setAnimation(animation);
        }

        layout.addView(dialogRootView);
        dialogRootView.setOnTouchListener(new View.OnTouchListener() // 监听在弹窗外部的手势，点击弹窗外部消失弹窗
        {
            // This runs only for touches that no child consumed. The panel's empty click listener
            // makes it consume touches inside itself, so only the background reaches here. Removal
            // happens on the first such event, usually finger-down, and does not depend on a
            // listener.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 消除弹窗
                DialogHelper.removeDialogView(layout, dialogRootView);
                if (listener != null)
                {
                    listener.onAction(OnDialogActionListener.ACTION_TOUCH);
                }
                // Returning false leaves the event unconsumed; the overlay is already detached by
                // this point.
                return false;
            }
        });
        panelView.setOnClickListener(new View.OnClickListener() // 内容View 什么都不做，只为防止点击内容区域却消除弹窗
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        getButton.setOnClickListener(new ClickListener()// 确认按钮
        {
            @Override
            public void onViewClick(View v)
            {
                // Unlike the outside touch, every button does nothing when the listener is null.
                // In that case only a touch outside the panel dismisses the overlay.
                if (listener != null)
                {
                    // 消除弹窗
                    DialogHelper.removeDialogView(layout, dialogRootView);
                    // The overlay is removed before the callback, so a listener that opens another
                    // screen or overlay does so with this one already gone.
                    listener.onAction(OnDialogActionListener.ACTION_GET);
                }
            }
        });
        enterView.setOnClickListener(new ClickListener()// 进入开启青少年模式
        {
            @Override
            public void onViewClick(View v)
            {
                if (listener != null)
                {
                    // 消除弹窗
                    DialogHelper.removeDialogView(layout, dialogRootView);
                    listener.onAction(OnDialogActionListener.ACTION_ENTER);
                }
            }
        });
        notPromptButton.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                if (listener != null)
                {
                    // 消除弹窗
                    DialogHelper.removeDialogView(layout, dialogRootView);
                    listener.onAction(OnDialogActionListener.ACTION_NOT_PROMPT);
                }
            }
        });
        imageClose.setOnClickListener(new ClickListener() // 关闭
        {
            @Override
            public void onViewClick(View v)
            {
                if (listener != null)
                {
                    // 消除弹窗
                    DialogHelper.removeDialogView(layout, dialogRootView);
                    listener.onAction(OnDialogActionListener.ACTION_CLOSE);
                }
            }
        });

    }
}
