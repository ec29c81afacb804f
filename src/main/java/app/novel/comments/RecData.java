/*
 * Parses the recommendation section: a required name and a required "list" array whose entries
 * become RecommendBook objects. Entries whose parseJson returns false are skipped.
 */
package app.novel.comments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecData extends ParseResult {

    public List<RecommendBook> items = new ArrayList<RecommendBook>();

    public String name;

    public boolean parse(JSONObject object) {
        if(object == null){
            success = false;
            return success;
        }
        // Recreates the list if it was set to null. Existing entries are kept and new books are
        // appended after them.
        if (items == null) {
            items = new ArrayList<RecommendBook>();
        }
        try {
            name = object.getString("name");
            // A missing list or a non-object entry throws and sets success false. Books added
            // before the failure stay in items.
            JSONArray ary = object.getJSONArray("list");
            for (int i = 0; i < ary.length(); i++) {
                JSONObject tmp = ary.getJSONObject(i);
                RecommendBook recBook = new RecommendBook();
                if (recBook.parseJson(tmp)) {
                    items.add(recBook);
                }
            }
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
