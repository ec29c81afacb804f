/*
 * Stores a downloaded chapter in DataServiceCallbackImpl.catalogCache under key when the response
 * has status 100. The stored text is the fallback content when the chapter is unavailable, ranged
 * text fetched by book and user id when decryption is on and key is the current chapter, and
 * otherwise an empty string. onFailure does nothing.
 */
package app.novel.reader;

import app.purchase.ChapterContent;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import novel.adauth.NovelAdUtils;
import novel.util.ResultCallback;

import java.util.HashMap;

public final class DownloadResultCallback implements ResultCallback {

    public final String key;
    public final boolean decryptEnabled;

    public DownloadResultCallback(String key, boolean decryptEnabled) {
        this.key = key;
        this.decryptEnabled = decryptEnabled;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object o) {
        ChapterContent content = (ChapterContent) o;
        boolean nonDownload = true;
        // For example order 3 for a chapter other than the current one, or a null content, calls
        // identity(true) and returns; order 0 or the current chapter goes on.
        if (content != null && (content.getOrder() <= 0 || DataServiceCallbackImpl.getCurrentCid().equals(key))) {
            nonDownload = false;
        }

        if (nonDownload) {
            DataServiceCallbackImpl.identity(true);
            return;
        }
        boolean statusOk = content.getStatusCode() == 100;
        if (statusOk) {
            String result = "";
            if (!content.isAvailable()) {
                result = content.getFallbackContent();
            } else if (decryptEnabled && DataServiceCallbackImpl.getCurrentCid().equals(key)) {
                String userId = content.getUserId();
                content.resetState();
                result = NovelAdUtils.requestRangeText(content.getBookId(), userId);
            }
            content.setContent(result);
            HashMap<String, ChapterContent> catalogCache = DataServiceCallbackImpl.catalogCache;
            if (catalogCache != null) {
                catalogCache.put(key, content);
            }
        }
    }
}
