/*
 * A voice icon for the vv ad video that keeps a reference to the video player and redraws its icon
 * when the player is set or the theme is applied. setVideoPlayer and applyTheme both go through
 * updateVoiceIcon, so either path refreshes the icon the same way.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import novel.ui.NovelUtils;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

public class NovelAdVvVoiceView extends BaseNovelCustomView {
    public NovelBaseVideoPlayer videoPlayer;
    public ImageView voiceIcon;

    public NovelAdVvVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void findViews() {
        this.voiceIcon = (ImageView) findViewById(R.id.iv_voice_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_voice;
    }

    @Override
    public void applyTheme() {
        updateVoiceIcon();
    }

    /**
     * The drawable chosen depends only on isNightMode. While voiceIcon is null, before findViews
     * has set it or when the layout lacks the id, the method changes nothing.
     */
    public void updateVoiceIcon() {
        NovelUtils.isPlayerAvailable(this.videoPlayer);
        boolean mode = isNightMode();
        ImageView imageView = this.voiceIcon;
        if (imageView != null) {
            imageView.setImageResource(mode ? R.drawable.novel_ic_video_voice_icon_night : R.drawable.novel_ic_video_voice_icon_day);
        }
    }

    public void setVideoPlayer(NovelBaseVideoPlayer videoPlayer) {
        // The player is stored before the refresh, so updateVoiceIcon already sees the new
        // reference.
        this.videoPlayer = videoPlayer;
        updateVoiceIcon();
    }
}
