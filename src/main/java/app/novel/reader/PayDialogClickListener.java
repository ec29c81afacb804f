/*
 * Dialog click handler that opens the purchase page for a book chapter and finishes the current
 * activity. The page URL is the search URL with "&type=buy" plus a data parameter built from the
 * book id, chapter id and source. Which button was pressed is not checked.
 */
package app.novel.reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.story.NovelPayActivity;
import novel.util.NovelActivityUtils;

/**
 * The pay dialog's click listener.
 */
public final class PayDialogClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String bookId;
    public final String chapterId;
    public final String source;

    public PayDialogClickListener(Activity act, String bid, String cid, String s) {
        activity = act;
        bookId = bid;
        chapterId = cid;
        source = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getApplicationContext(), NovelPayActivity.class);
        String url = String.format("%s&type=buy", NovelActivityUtils.getSearchUrl());
        // String.valueOf turns a null bookId into the text "null".
        String statis = account.NovelUtils.buildWebParams(String.valueOf(bookId), chapterId, source, "", "", "");
        intent.putExtra("bdsb_light_start_url", url + "&data=" + statis);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Finishes right after starting the pay page, so going back does not return to this
        // screen.
        activity.finish();
    }
}
