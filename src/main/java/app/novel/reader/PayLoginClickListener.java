/*
 * Click handler for a locked chapter that acts on the reader's access state. A user who is not
 * logged in is sent to the login screen, and a logged-in user who has not paid is sent to the
 * purchase page; other states do nothing. The purchase URL carries the book id, a chapter id from
 * the chapter's extra info or range, the source "reader" and the book's auto-buy status.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.novel.store.BookDataStore;
import app.reader.AccessState;
import app.reader.ReadProgress;
import reader.model.Chapter;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import novel.util.NovelActivityUtils;

/**
 * The login or buy click listener
 */
public class PayLoginClickListener implements View.OnClickListener {

    public final AccessState loginState;
    public final Context context;
    public final Chapter chapterInfo;
    public final ReadProgress book;

    public PayLoginClickListener(NovelCoreReaderManagerCallbackImpl impl, AccessState state, Context context, Chapter ci, ReadProgress book) {
        this.loginState = state;
        this.context = context;
        this.chapterInfo = ci;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (loginState == AccessState.NOT_LOGIN) {
            Intent intent = new Intent(context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (loginState == AccessState.NOT_PAY) {
            String source = "";
            if (chapterInfo != null) {
                // Prefers the cid in the extraInfo JSON and falls back to range.cid when that is
                // empty; with no chapter the id stays empty.
                source = account.NovelUtils.getJsonField(chapterInfo.extraInfo, "cid");
                if (TextUtils.isEmpty(source) && chapterInfo.range != null) {
                    source = chapterInfo.range.cid;
                }
            }
            String extra = "0";
            // book must be non-null here; only a positive id queries the stored auto-buy status,
            // and a missing or empty status falls back to "0".
            long storeId = account.NovelUtils.parseLongOrDefault(book.id);
            if (storeId > 0) {
                extra = BookDataStore.getInstance().getAutoBuyStatus(storeId);
            }
            if (TextUtils.isEmpty(extra)) {
                extra = "0";
            }
            Intent intent = new Intent(context, NovelPayActivity.class);
            String url = String.format("%s&type=buy", NovelActivityUtils.getSearchUrl());
            String statis = account.NovelUtils.buildWebParams(String.valueOf(book.id), source, "reader", "", "", extra);
            intent.putExtra("bdsb_light_start_url", url + "&data=" + statis);
            intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent.putExtra("bdsb_append_param", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
