/*
 * Builds a statistics parameter map for the book given at construction and opens a fixed scheme
 * URL with that map merged in. The merge goes through mergeUbcParams and the result is opened
 * through openBrowserUrl. The map records source toast_gotoshelf, the page, the book's gid, a
 * chapter id, the entry type and, when readable, the book's fromaction.
 */
package app.novel.pirated;

import android.text.TextUtils;

import app.pay.PayStatistics;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.util.HashMap;
import java.util.Map;


import app.novel.tasks.Logger;

import novel.ui.NovelUtils;

import org.json.JSONObject;

import app.reader.ReadProgress;

public class ShelfToastRunnable implements Runnable {
    public final NovelPiratedDialogActivity activity;
    public final ReadProgress book;

    public ShelfToastRunnable(NovelPiratedDialogActivity activity, ReadProgress bookInfo) {
        this.activity = activity;
        this.book = bookInfo;
    }

    public void run() {
        Map<String, String> ubcMap = new HashMap<>();
        ubcMap.put("source", "toast_gotoshelf");
        ubcMap.put("page", "reader_close_popup");
        ubcMap.put("ubcId", "1053");
        ubcMap.put("gid", this.book.id);
        // The cid falls back in order to extraText, then chapterId, then the activity's chapter
        // id. For example, an empty extraText with chapterId "12" gives cid "12".
        String cid = this.book.extraText;
        if (TextUtils.isEmpty(cid)) {
            cid = this.book.chapterId;
            if (TextUtils.isEmpty(cid)) {
                cid = NovelPiratedDialogActivity.getChapterId(this.activity);
            }
        }
        ubcMap.put("cid", cid);
        // The entry type follows the book's own pirateReadExp flag, not the activity's.
        ubcMap.put("from", this.book.pirateReadExp ? "novel_hijack" : "novel_encode");
        // A missing fromaction key yields an empty value. An extra that fails to parse throws, is
        // logged, and leaves value out of the map while the URL still opens.
        try {
            String extra = PayStatistics.getExtra(this.book.id);
            JSONObject jsonObject = new JSONObject(extra);
            String value = jsonObject.optString("fromaction");
            ubcMap.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
        // The only per-book data in the opened URL is whatever mergeUbcParams adds from ubcMap.
        String toast = "baiduboxapp://novel/showNovelToast?param=%7b%22title%22%3a%22%e5%b7%b2%e6%88%90%e5%8a%9f%e5%8a%a0%e5%85%a5%e4%b9%a6%e6%9e%b6%22%2c%22button%22%3a%22%e6%9f%a5%e7%9c%8b%22%2c%22scheme%22%3a%22baiduboxapp%3a%2f%2fappTab%2fselect%3fitem%3dhome%26upgrade%3d0%26params%3d%257B%2522channel%2522%253A%252232%2522%252C%2522ceiling%2522%253A%25221%2522%252C%2522tab_info%2522%253A%257B%2522id%2522%253A%252232%2522%252C%2522name%2522%253A%2522%25E5%25B0%258F%25E8%25AF%25B4%2522%252C%2522canDelete%2522%253A%25221%2522%252C%2522canDegrade%2522%253A%25221%2522%252C%2522canTTS%2522%253A%25220%2522%252C%2522rnInfo%2522%253A%257B%2522bundleId%2522%253A%2522box.rnplugin.feedhn%2522%252C%2522moduleName%2522%253A%2522Novel%2522%257D%257D%252C%2522tab_extend_info%2522%253A%2522%257B%255C%2522fromaction%255C%2522%253A%255C%2522novel_reader%255C%2522%257D%2522%257D%26next%3dbaiduboxapp%253a%252f%252fnovel%252fopenNovelTab%253fparam%253d%25257b%252522fromaction%252522%25253a%252522novel_reader%252522%25252c%252522tab%252522%25253a1000%25257d%22%2c%22ubcParams%22%3a%7b%22source%22%3a%22goshelf%22%2c%22page%22%3a%22toast%22%2c%22from%22%3a%22novel%22%2c%22ubcId%22%3a%22753%22%7d%7d";
        NovelUtils.openBrowserUrl(novel.stats.NovelUtils.mergeUbcParams(toast, ubcMap));
    }
}
