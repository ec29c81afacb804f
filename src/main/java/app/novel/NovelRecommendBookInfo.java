/*
 * Builds a recommended-book record from a JSON object. Each scalar is read with an opt* default,
 * and only the string entries of the pics array are kept. toString prints every field.
 */
package app.novel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelRecommendBookInfo {
    public long gid;
    public String bookName;
    public String author;
    public String coverImg;
    public String category;
    public String title;
    public List<String> pics;

    /**
     * Returns null for null input. Missing keys never throw: gid becomes 0 and the strings become
     * empty.
     */
    public static NovelRecommendBookInfo fromJson(JSONObject json){
        if (json == null){
            return null;
        }
        NovelRecommendBookInfo novelRecommendBookInfo = new NovelRecommendBookInfo();
        novelRecommendBookInfo.gid = json.optLong("gid");
        novelRecommendBookInfo.bookName = json.optString("book_name");
        novelRecommendBookInfo.author = json.optString("author");
        novelRecommendBookInfo.coverImg = json.optString("cover_img");
        novelRecommendBookInfo.category = json.optString("category");
        novelRecommendBookInfo.title = json.optString("title");
        JSONArray picsArray = json.optJSONArray("pics");
        // pics stays null, not an empty list, when the key is missing, is not an array or has no
        // elements, so callers must check for null.
        List<String> pics = null;
        if (picsArray!=null && picsArray.length()>0){
            int length = picsArray.length();
            pics = new ArrayList<>(length);
            for (int i=0; i<length; i++){
                // An entry that get rejects is logged and skipped, so one bad element does not
                // drop the rest.
                try {
                    Object obj = picsArray.get(i);
                    // Entries that are not strings are skipped without notice. For ["a", 3, "b"]
                    // the result is ["a", "b"], so pics can be shorter than the array.
                    if (obj instanceof String){
                        pics.add((String) obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        novelRecommendBookInfo.pics = pics;
        return novelRecommendBookInfo;
    }

    @Override
    public String toString() {
        return "NovelRecommendBookInfo{" +
                "gid=" + gid +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", category='" + category + '\'' +
                ", pics=" + pics +
                ", title='" + title + '\'' +
                '}';
    }
}
