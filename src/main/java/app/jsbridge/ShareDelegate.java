package app.jsbridge;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import page.PageState;

/**
 * Contract the host supplies for share actions; ShareDelegateAdapter converts its PageState items
 * to and from PathUtils.
 */
public interface ShareDelegate {
    boolean handleShareClick(View view , PageState shareItem);
    String getShareTitle();
    HashMap<String , String > buildShareParams(PageState shareItem);
    boolean isSupported();
     List<PageState> getShareItems();
    void reloadPage();
    boolean isDownloadEnabled();
    boolean isCopyEnabled();
}
