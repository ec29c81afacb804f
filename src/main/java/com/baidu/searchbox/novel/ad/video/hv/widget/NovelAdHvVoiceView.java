/*
 * Shows a voice icon for a horizontal video ad and keeps a reference to its video player.
 * setVideoPlayer and applyTheme both call refreshVoiceIcon. refreshVoiceIcon passes the player to
 * NovelUtils.isPlayerAvailable, then sets the day or night icon.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import novel.ui.NovelUtils;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

public class NovelAdHvVoiceView extends BaseNovelCustomView {

    public ImageView voiceIconView;

    /**
     * Stored by setVideoPlayer. It may be null until a player is attached.
     */
    public NovelBaseVideoPlayer videoPlayer;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdHvVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void findViews() {
        voiceIconView = (ImageView) findViewById(R.id.iv_voice_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_voice;
    }

    @Override
    public void applyTheme() {
        refreshVoiceIcon();
    }

    public void refreshVoiceIcon() {
        NovelUtils.isPlayerAvailable(videoPlayer);
        // The icon depends only on night mode, so the same image shows whatever the player's
        // state.
        boolean isNightMode = isNightMode();

        if (voiceIconView != null) {
            int iconResId = isNightMode ? R.drawable.novel_ic_video_voice_icon_night : R.drawable.novel_ic_video_voice_icon_day;
            voiceIconView.setImageResource(iconResId);
        }
    }


    /**
     * Storing the player and refreshing immediately gives the icon its correct look when the
     * player is attached, without waiting for a theme change.
     */
    public void setVideoPlayer(NovelBaseVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        refreshVoiceIcon();
    }

}
