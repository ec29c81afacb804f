/*
 * Parses one recommended book from JSON, storing the outcome in success and returning it. The book
 * is accepted only when gid, bookname and url are present and the book name is non-empty.
 */
package app.novel.comments;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendBook extends ParseResult {
    public String gid;
    public String bookName;
    public String url;
    public String imageUrl;
    public String category;
    public String authorName;
    public String status;
    public String recommendWords;
    /**
     * How often recommendations show and how many at a time (the reader's recommend metadata);
     * the same defaults as RecommendCache when the item leaves them out.
     */
    public int fraq = 3;
    public int itemCount = 1;

    @Override
    public boolean parseJson(JSONObject json) {
        if (json == null) {
            success = false;
            return false;
        }
        try{
            // required field; throws when absent
            gid = json.getString("gid");
            // bookname and url are also required; a missing one throws into the catch below.
            bookName = json.getString("bookname");
            url = json.getString("url");
            imageUrl = json.optString("imageurl");
            category = json.optString("category");
            authorName  = json.optString("authorname");
            status = json.optString("status");
            recommendWords = json.optString("recommendwords");
            // optInt falls back to the current value, so an absent fraq or itemCount keeps the
            // field default of 3 or 1.
            fraq = json.optInt("fraq", fraq);
            itemCount = json.optInt("itemCount", itemCount);

            // A name that is present but empty still rejects the book.
            if(TextUtils.isEmpty(bookName)) {
                success = false;
                return false;
            }

            success = true;
            return true;
        } catch (JSONException e){
            e.printStackTrace();
        }
        success = false;
        return false;
    }
}
