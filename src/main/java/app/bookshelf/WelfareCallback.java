/*
 * Caches the welfare info on BookShelfManager, writes its activity, book and user parts into a
 * JSON string under a welfare key, and saves that string as the novel sign-in link. When the
 * callback was created with isCurrent set, it then posts either a sign runnable or a tip runnable
 * to the main thread. Every result, including null, ends with a what=3 message to the refresh
 * handler 300 ms later; errors send what=2 instead.
 */
package app.bookshelf;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import org.json.JSONObject;

import app.novel.ActData;
import app.novel.BookWelfareData;
import app.novel.UserWelfareData;
import app.novel.WelfareInfo;
import app.novel.home.BookShelfManager;
import novel.stats.NovelUtils;
import novel.util.ResultCallback;

public class WelfareCallback implements ResultCallback {
    public final NovelBookShelfTab tab;
    /**
     * Set at construction; a sign or tip runnable is posted only when it is true.
     */
    public final boolean isCurrent;

    public WelfareCallback(NovelBookShelfTab tab, boolean isCurrent) {
        this.tab = tab;
        this.isCurrent = isCurrent;
    }

    @Override
    public void onResult(Object o) {
        WelfareInfo data = (WelfareInfo) o;
        // The cache is overwritten even with null, replacing any earlier config.
        BookShelfManager.getInstance().cachedConfig = data;
        if (data != null) {
            // Stays empty if building the JSON fails, and the empty string is still saved.
            String arg = "";
            try {
                JSONObject welfare = new JSONObject();
                ActData act = data.actData;
                if (act != null) {
                    JSONObject actObj = new JSONObject();
                    actObj.put("user_text", act.userText);
                    actObj.put("user_command", ActData.getUserCommand(act));
                    actObj.put("user_type", ActData.getUserType(act));
                    actObj.put("pic", act.pic);
                    welfare.put("actData", actObj);
                }
                BookWelfareData book = data.bookData;
                if (book != null) {
                    JSONObject bookObj = new JSONObject();
                    bookObj.put("user_text", book.userText);
                    bookObj.put("user_command", book.userCommand);
                    bookObj.put("user_type", book.userType);
                    bookObj.put("title", book.title);
                    bookObj.put("book_id", book.bookId);
                    bookObj.put("coverImage", book.coverImage);
                    welfare.put("bookData", bookObj);
                }
                UserWelfareData user = data.userData;
                if (user != null) {
                    JSONObject userObj = new JSONObject();
                    // isSign is written as the string "1" or "0", not as a JSON boolean.
                    userObj.put("is_sign", user.isSign ? "1" : "0");
                    userObj.put("firstInfoTime", user.firstInfoTime);
                    userObj.put("firstInfoSuffix", user.firstInfoSuffix);
                    userObj.put("secondInfo", user.secondInfo);
                    userObj.put("button_text", user.buttonText);
                    userObj.put("welfareType", UserWelfareData.getWelfareType(user));
                    userObj.put("welfare_command", user.welfareCommand);
                    welfare.put("userRelatedData", userObj);
                }
                // The result has the shape
                // {"welfare":{"actData":...,"bookData":...,"userRelatedData":...}}, and each inner
                // key is present only when its part is non-null.
                JSONObject wrapper = new JSONObject();
                wrapper.put("welfare", welfare);
                arg = wrapper.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            account.NovelUtils.saveNovelSignInLink(arg);
        }
        if (data != null && isCurrent) {
            // A signed user gets the sign runnable. Otherwise the tip runnable runs only when the
            // activity's user command is non-empty, and nothing is posted if both checks fail.
            boolean signed = (data.userData != null) && data.userData.isSign;
            if (signed) {
                NovelUtils.postToMainThreadSafe(new WelfareSignRunnable(this));
            } else if (!TextUtils.isEmpty(data.getActUserCommand())) {
                NovelUtils.postToMainThreadSafe(new WelfareTipRunnable(this, data));
            }
        }
        Message msg = new Message();
        msg.what = 3;
        NovelBookShelfTab.getRefreshHandler(tab).sendMessageDelayed(msg, 300L);
    }

    @Override
    public void onError() {
        NovelBookShelfTab.getRefreshHandler(tab).obtainMessage(2).sendToTarget();
    }
}
