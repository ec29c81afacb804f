package wordad;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.util.ResultCallback;

/**
 * Takes the hypertext word list that the server sends and puts its words in the cache.
 */
public class HypertextWordCallback implements ResultCallback<String> {
    public final WordAdCache cache;
    public final String previousList;

    public HypertextWordCallback(WordAdCache cache, String previousList) {
        this.cache = cache;
        this.previousList = previousList;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONArray words = new JSONObject(result).optJSONArray("words");
            if (words == null) {
                return;
            }
            for (int i = 0; i < words.length(); i++) {
                cache.loadWord(words.optString(i), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {
    }
}
