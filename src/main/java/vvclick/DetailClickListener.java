package vvclick;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import novel.ad.video.AdClickListener;

/** A tap on the large video ad's bottom bar goes to the ad's click handler. */
public class DetailClickListener implements View.OnClickListener {
    public final NovelAdVvBottomViewLarge view;
    public final AdClickListener click;

    public DetailClickListener(NovelAdVvBottomViewLarge view, AdClickListener click) {
        this.view = view;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
            // The tapped view itself is passed on; the download listener passes the bottom bar
            // instead.
            click.onClick(v);
        }
    }
}
