/*
 * Overlay that shows either a spinning loading icon with text, or an error icon with a message and
 * a retry click handler, and hides itself when loading ends. state tracks what is showing: 0
 * hidden, 1 loading, 2 error. hideLoading acts only while loading, so a late hideLoading does not
 * hide an error shown in the meantime. The view intercepts and consumes every touch, so neither
 * its children nor views behind it get touch events; clicks still reach the listener set by
 * showError.
 */
package com.smart.app.jijia.novel.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class ErrorPageView extends FrameLayout {
    private int state = 0;
    private ViewGroup contentView;
    private final ImageView iconView;
    private final TextView messageView;
    private Animator loadingAnimator;

    public ErrorPageView(@NonNull Context context) {
        this(context,null);
    }

    public ErrorPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.error_page_view,this,true);
        contentView = findViewById(R.id.content);
        iconView = findViewById(R.id.iv);
        messageView = findViewById(R.id.tv);
        // One full turn per second, repeated forever at constant speed. The animator is created
        // once and reused, started and cancelled as the state changes.
        ObjectAnimator    animator = ObjectAnimator.ofFloat(iconView,"rotation", 0f, 360f).setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        loadingAnimator = animator;
    }

    private void resetLoading() {
        // Cancelling stops at the current angle, so the rotation is reset to 0 to leave the icon
        // upright.
        if (loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        iconView.setRotation(0f);
    }

    private void startLoading() {
        // The isRunning check keeps a repeated showLoading from restarting the spin from 0.
        if (!loadingAnimator.isRunning()) {
            loadingAnimator.start();
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    public void hideLoading() {
        // Example: showLoading followed by showError leaves state 2, so a later hideLoading does
        // nothing and the error stays visible.
        if (1 == this.state) {
            this.setOnClickListener(null);
            this.setVisibility(GONE);
            this.resetLoading();
            this.setState(0);
        }

    }

    public void clearView() {
        this.setOnClickListener(null);
        this.iconView.setImageDrawable(null);
        this.messageView.setText((CharSequence)null);
        this.resetLoading();
        this.setVisibility(GONE);
    }

    public void showLoadFailed(OnClickListener onClickListener) {
        this.showError("加载失败，点击重试", R.drawable.bd_error_page_loading_fail, onClickListener);
    }

    public void showError(String message, @DrawableRes int iconId, OnClickListener onClickListener) {
        this.setState(2);
        // Setting a listener makes the whole view clickable, so a tap anywhere on it triggers
        // retry.
        this.setOnClickListener(onClickListener);
        this.iconView.setImageResource(iconId);
        this.messageView.setText(message);
        this.resetLoading();
        this.setVisibility(VISIBLE);
    }

    public void showLoading() {
        this.setState(1);
        // Clears any retry handler left by an earlier error, so taps during loading do nothing.
        this.setOnClickListener((OnClickListener)null);
        this.iconView.setImageResource(R.drawable.bd_error_page_loading);
        this.messageView.setText("努力加载中...");
        this.setVisibility(VISIBLE);
        this.startLoading();
    }

    public TextView getTextView() {
        return this.messageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // Always intercepting routes every touch to onTouchEvent here rather than to the icon or
        // text.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // super still runs so that click handling works; returning true keeps touches from falling
        // through to views behind.
        return true;
    }
}
