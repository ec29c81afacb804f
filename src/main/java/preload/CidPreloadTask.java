/*
 * Asks the novel bridge for its cached cid set and lays out a page with TextPageView. It then
 * loads page items for the id through AdDelegateHolder and turns each page's first and last field
 * values into a JSON range. Finally it posts the cid with the array of ranges back to the bridge.
 * The bridge is fetched twice: if it is null at the start the cache check is skipped, and if it is
 * null at the end nothing is sent.
 */
package preload;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.TextPageView;

import util.CidUtils;

import bridge.AdBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.reader.menu.ReaderUtility;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.data.AdDelegateHolder;

import reader.text.view.PageItem;
import reader.text.view.TextLine;

import layout.PageLayoutResult;

/**
 * Sends the non-empty line ranges of the pages for this id to the bridge,
 * unless its cid is already in the bridge's cache.
 */
public final class CidPreloadTask implements Runnable {
    public final int bookId;

    public CidPreloadTask(int bookId) {

        this.bookId = bookId;
    }

    @Override
    public void run() {
        AdBridge adFactory = ReaderUtility.getNovelBridge();
        Set<String> cidSet = null;
        if(adFactory != null){
            // The unchecked cast expects a Set of strings for this key; a null result counts as an
            // empty cache, so the work goes ahead.
            cidSet = (Set<String>) adFactory.getReaderData("GET_HUDONG_CACHE_CID_MAP", (Object) null);
        }
        String cid = CidUtils.toCid(bookId);
        if(cidSet == null || !cidSet.contains(cid)){
            PageLayoutResult layoutResult = TextPageView.createPage(new Canvas(), ReaderUtility.getReaderContext());
            int bookIdInfo = bookId;
            try {
                JSONArray spanPos_list = new JSONArray();
                List<PageItem> pageList = AdDelegateHolder.loadChapterItems(layoutResult, bookIdInfo);
                // With no pages there is nothing to send, and the task ends without notifying the
                // bridge.
                if (pageList == null || pageList.isEmpty()) {
                    return;
                }
                for (int j = 0; j < pageList.size(); j++) {
                    PageItem adsPage = pageList.get(j);
                    int startIndex = 0, endIndex = 0;
                    if (adsPage != null && adsPage.lines != null && !adsPage.lines.isEmpty()) {
                        ArrayList<TextLine> ls = adsPage.lines;
                        startIndex = AdDelegateHolder.findFirstFieldValue(ls);
                        endIndex = AdDelegateHolder.findLastFieldValue(ls);
                    } else {
                        continue;
                    }
                    // Only ranges whose end is above their start are kept. For example, si 4 and
                    // ei 9 give length 5 and are added, while si 7 and ei 7 are dropped.
                    int length = endIndex - startIndex;
                    if(length > 0) {
                        JSONObject jo = new JSONObject().put("si", startIndex).put("ei", endIndex);
                        spanPos_list.put(jo);
                    }
                }
                AdBridge factory = ReaderUtility.getNovelBridge();
                if(factory != null) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("cid" , cid);
                        data.put("array" , spanPos_list);
                        factory.notifyReader("NOTIFY_PRELOAD_HUDONG_DATA", data);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
