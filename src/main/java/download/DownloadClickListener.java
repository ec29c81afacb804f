package download;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.downloadbtn.NovelNewDownloadButton;

/**
 * The download button's own click: tells the button it was clicked.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final NovelNewDownloadButton button;

    public DownloadClickListener(NovelNewDownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The bound button is the one notified, not the clicked view v.
        NovelNewDownloadButton.notifyClicked(button);
    }
}
