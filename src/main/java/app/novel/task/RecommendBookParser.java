package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.novel.comments.RecommendBook;

/**
 * Parses the recommended books of a recommend answer (its novel.data array) into RecommendBook
 * items; items that fail to parse are dropped and the order is kept. Null without a data array.
 */
public final class RecommendBookParser implements JsonParser<List<RecommendBook>> {

    @Override
    public List<RecommendBook> parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        JSONObject novel = object.optJSONObject("novel");
        JSONArray array = novel != null ? novel.optJSONArray("data") : null;
        if (array == null) {
            return null;
        }
        // Sized for every entry; the list ends shorter when entries fail to parse.
        List<RecommendBook> list = new ArrayList<RecommendBook>(array.length());
        for (int i = 0; i < array.length(); i++) {
            RecommendBook book = new RecommendBook();
            // optJSONObject gives null for a non-object entry; only entries for which parseJson
            // returns true are kept.
            if (book.parseJson(array.optJSONObject(i))) {
                list.add(book);
            }
        }
        return list;
    }
}
