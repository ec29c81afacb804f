/*
 * Shows a single floating menu image button for the voice player and forwards its taps to whoever
 * registered through setOnClickListener. The forwarded call passes this view as the clicked view,
 * not the button. findViews looks up the button, paints its icon and installs the forwarding
 * handler, and applyTheme repaints the icon through refreshIcon. Because the handler reads the
 * stored listener on every tap, the listener can be set or replaced at any time.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;


/**
 * 浮层菜单按钮
 */
public class VoiceMenuFloatView extends BaseNovelCustomView {
    public NovelSelectorImageButton menuButton;
    public View.OnClickListener clickListener;

    public VoiceMenuFloatView(Context context) {
        super(context, null);
    }

    /**
     * Static accessor that the button's anonymous click handler uses to read the current listener.
     */
    public static View.OnClickListener getClickListener(VoiceMenuFloatView view) {
        return view.clickListener;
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
        menuButton = (NovelSelectorImageButton) findViewById(R.id.novel_voice_sib_float_menu);
        refreshIcon();
        // Taps on the menu button reach the listener stored by setOnClickListener.
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = getClickListener(VoiceMenuFloatView.this);
                if (listener != null) {
                    listener.onClick(VoiceMenuFloatView.this);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_float_menu_layout;
    }

    @Override
    public void applyTheme() {
        refreshIcon();
    }

    /**
     * Dereferences menuButton, so it must not run before findViews has assigned it; the drawable
     * is reloaded on each call so a theme change picks up the current resource.
     */
    public final void refreshIcon() {
        menuButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_video_player_float_menu));
    }

    /**
     * The listener is only stored here, never attached to this view; the menu button's
     * click handler is what reaches it, through getClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
