/*
 * A text button that paints its own rounded progress bar and handles clicks according to an
 * integer state. State 0 starts a download and states 1 and 2 report to the listener. State 3
 * opens the installed app, goes to install, or resets for a new download. Clicks, startDownload
 * and isAppInstalled change buttonText, progress and state. refreshOnUi then posts a
 * DownloadButtonUpdater to the main thread to apply them. Colours and corner radius come from
 * resources in initView and can be replaced through the setters.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.novelaarmerge.R;

import app.novel.act.BroadcastSender;
import app.novel.browser2.NovelAppHelper;

import novel.stats.NovelUtils;


import host.AppHost;

import novel.ad.ui.DownloadButtonUpdater;

import java.io.File;

/**
 * 该类实现了一个带进度条的下载按钮，继承自TextView。
 */
public class NovelDownloadButton extends AppCompatTextView {

    public Context context;
    /**
     * volatile makes writes from other threads visible to the click handler. Values 0 to 3 pick a
     * click branch; any other value only refreshes and notifies the click listener.
     */
    public volatile int state;                        // 描述点击事件处理逻辑的属性

    public int normalColor;                            // 实现进度条背景的画笔的颜色值
    public int downloadColor;                        // 实现进度条前景色的画笔的颜色值
    public int cornerRadius;                            // 记录圆角半径

    /**
     * A percentage from 0 to 100. onDraw scales it to the button width, and 100 stops the
     * background bar from being painted.
     */
    public long progress = 0;                         // 当前下载进度
    public int initTextColor = 0;                      //Button初始颜色
    public int normalTextColor = 0;                    // 记录文本颜色
    public Paint paint;
    public RectF rect;

    public Drawable initBackground;

    public String buttonText;                        // 记录文本内容

    public String downloadUrl;    // 待下载文件网络上的地址

    public Uri fileUri;

    public String packageName;

    public OnStateChangeListener stateChangeListener;
    public OnDownloadClickListener clickListener;

    public NovelDownloadButton(Context context) {
        this(context, null);
    }

    public NovelDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        initView();
    }

    public void setStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * 供外部启动下载
     */
    public void startDownload(String url, String packname) {

        // mkdir creates only the final directory, not any missing parents.
        String downloadPath = BroadcastSender.getDownloadPath();
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }

        packageName = packname;
        downloadUrl = url;
        isDownloadFinished();
        // When the package is already installed, this moves the button straight to the open state.
        isAppInstalled();
    }

    public boolean isDownloadFinished() {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            throw null;
        }
    }

    /**
     * A null or empty packageName returns false and leaves state untouched. If the package is
     * installed, it reports 7, shows the open text, sets progress to 100 and state to 3, and posts
     * a refresh.
     */
    public boolean isAppInstalled() {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            boolean packageInstalled = NovelUtils.isPackageInstalled(context, packageName);
            if (packageInstalled) {
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(7);
                }
                buttonText = context.getResources().getString(R.string.novel_download_open);
                progress = 100L;
                state = 3;
                refreshOnUi();
            }
            return packageInstalled;
        }
    }

    public void initView() {

        state = 0;
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);        // 设置抗锯齿，保证最好的视觉效果
        normalColor = novel.ui.NovelUtils.getColor(R.color.novel_color_F7B290);
        downloadColor = novel.ui.NovelUtils.getColor(R.color.novel_color_EE6420_SOLID);
        cornerRadius = (int) context.getResources().getDimension(R.dimen.novel_dimens_3dp);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // After the switch, refreshOnUi and then the external click listener run.
                switch (state) {
                    case 0:    // 按钮处于初始化状态，进行下载
                        startDownloadTask();
                        if (stateChangeListener != null) {
                            stateChangeListener.onStateChanged(0);
                        }
                        state = 1;
                        buttonText = progress + "%";
                        break;

                    case 1:    // 按钮正处于下载状态
                        if (stateChangeListener != null) {
                            stateChangeListener.onStateChanged(1);
                        }
                        if (fileUri != null) {
                            throw null;
                        }
                        break;

                    case 2:    // 按钮正处于暂停状态
                        if (stateChangeListener != null) {
                            stateChangeListener.onStateChanged(2);
                        }
                        if (fileUri != null) {
                            throw null;
                        }
                        break;

                    case 3:    // 按钮正处于成功下载完成状态
                        handleClick();
                        break;

                }
                refreshOnUi();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    /**
     * The checks run in order: installed, then downloaded, then restart. An installed app is
     * therefore opened even if a downloaded file also exists.
     */
    public void handleClick() {
        if (isAppInstalled()) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntentForPackage = new Intent();
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntentForPackage);
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(8);
            }
        } else if (isDownloadFinished()) {
            //安装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, installing packages needs the REQUEST_INSTALL_PACKAGES grant.
                // The request goes through the top activity with request code 0 and is skipped
                // when there is no top activity.
                boolean b = context.getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    if (AppHost.getTopActivity() != null) {
                        AppHost.getTopActivity().requestPermissions(new String[]
                                {Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
                    }
                }
            }
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(4);
            }
            NovelAppHelper.getContext();
        } else {
            //重新下载
            if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName)) {
                return;
            }
            startDownload(downloadUrl, packageName);
            buttonText = context.getResources().getString(R.string.novel_ad_go_download);
            // Returning to state 0 with progress 0 means the next click takes the download branch
            // and onDraw shows an empty bar.
            state = 0;
            progress = 0;
            refreshOnUi();
        }
    }

    public void startDownloadTask() {

        BroadcastSender.getDownloadPath();
        throw null;
    }

    /**
     * Posting keeps text and colour updates on the main thread whichever thread changed the
     * fields.
     */
    public void refreshOnUi() {
        NovelUtils.postToMainThreadSafe(new DownloadButtonUpdater(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制进度条背景
        if (progress != 100) {
            // Below 100%, state 0 uses the init drawable when one was set. Otherwise a full-size
            // rounded rect is drawn in normalColor.
            if (initBackground != null && state == 0) {
                setBackground(initBackground);
            } else {
                paint.setColor(normalColor);
                rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
        // initTextColor applies only in state 0 and only if it is non-zero. Otherwise
        // normalTextColor is used when it has been set.
        if (state != 0 || initTextColor == 0) {
            if (normalTextColor != 0) {
                setTextColor(normalTextColor);
            }
        } else {
            setTextColor(initTextColor);
        }

        // The foreground width in pixels. For example, progress 40 on a 250 px button gives 100.
        // Multiplying before dividing keeps the whole-pixel result in long arithmetic.
        long pro = progress * getMeasuredWidth() / 100L;

        /* 绘制当前进度条前景 */
        rect.set(0, 0, pro, getMeasuredHeight());
        paint.setColor(downloadColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // When the bar's end is more than cornerRadius from both edges, a strip cornerRadius wide
        // squares off its rounded right end. Width 250, radius 6 and pro 100 leave 150 px
        // remaining, which lies between 6 and 244, so the strip is drawn.
        if (getMeasuredWidth() - pro > cornerRadius && getMeasuredWidth() - pro < (getMeasuredWidth() - cornerRadius)) {
            rect.set(pro - cornerRadius, 0, pro, getMeasuredHeight());
            paint.setColor(downloadColor);
            canvas.drawRect(rect, paint);
        }
        // Text is drawn last so it sits above both bar layers.
        super.onDraw(canvas);
    }

    /**
     * 设置圆角半径
     */
    public void setConerRadius(int conerRadius) {
        cornerRadius = conerRadius;
    }

    /**
     * 把点击处理逻辑暴露给外部
     */
    public void setDownloadBtnOnClickListener(OnDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置前景填充色
     */
    public void setDownloadColor(int color) {
        downloadColor = color;
    }

    /**
     * Only used while progress is below 100 and state is 0.
     */
    public void setInitBackground(Drawable initBackground) {
        this.initBackground = initBackground;
    }

    public void setInitTextColor(int initTextColor) {
        this.initTextColor = initTextColor;
        invalidate();
    }

    /**
     * 设置背景色
     */
    public void setNormalColor(int color) {
        normalColor = color;
    }

    /*
     * 设置button的文本颜色
     */
    public void setNormalTextColor(int color) {
        // Applied at once and stored so onDraw can reapply it whenever the state is not 0.
        super.setTextColor(color);
        normalTextColor = color;
    }

    /**
     * Sets the click-branch state directly without posting a refresh, so the drawing changes only
     * at the next redraw.
     */
    public void setStateGetdownloadUrl(int stateGetdownloadUrl) {
        this.state = stateGetdownloadUrl;
    }

    public interface OnDownloadClickListener {
        void onClick();
    }

    /**
     * Receives the codes this button reports, such as 1 and 2 on clicks, 4 on install, 7 when the
     * package is found installed and 8 after launching it.
     */
    public interface OnStateChangeListener {
        void onStateChanged(int newState);
    }
}
