package vvclick;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import novel.ad.video.AdClickListener;

/** The download button's tap on the large video ad's bottom bar opens the ad as the card does. */
public class DownloadClickListener implements NovelAdVvBottomDownloadBtnView.ClickListener {
    public final NovelAdVvBottomViewLarge view;
    public final AdClickListener click;

    public DownloadClickListener(NovelAdVvBottomViewLarge view, AdClickListener click) {
        this.view = view;
        this.click = click;
    }

    @Override
    public void onButtonClick() {
        if (click != null) {
            // The button callback carries no view, so the bottom bar is passed as the clicked
            // view.
            click.onClick(view);
        }
    }
}
