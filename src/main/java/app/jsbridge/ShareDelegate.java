package app.jsbridge;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Contract the host supplies for share actions; ShareDelegateAdapter converts its ShareItem items
 * to and from ToolItem.
 */
public interface ShareDelegate {
    boolean handleShareClick(View view , ShareItem shareItem);
    String getShareTitle();
    HashMap<String , String > buildShareParams(ShareItem shareItem);
    boolean isSupported();
     List<ShareItem> getShareItems();
    void reloadPage();
    boolean isDownloadEnabled();
    boolean isCopyEnabled();
}
