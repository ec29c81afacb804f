/*
 * Parses a recommendation payload into a list of NovelRecommendBookInfo taken from
 * object.novel.data. It returns null, not an empty list, when the object, the novel node or the
 * data array is missing or empty. Elements that are not JSON objects, or that fromJson turns into
 * null, are skipped, and a JSONException on one element skips only that element.
 */
package app.novel.task;

import java.util.ArrayList;

import app.novel.NovelRecommendBookInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Novel List解析
 */
public final class NovelListParser implements JsonParser{

    /**
     * 解析整个列表
     */
    @Override
	public Object parse(JSONObject object) {
        ArrayList<NovelRecommendBookInfo> list = null;
        if (object != null) {
            JSONObject novel = object.optJSONObject("novel");
            if (novel != null) {
                JSONArray jsonArray = novel.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int size = jsonArray.length();
                    list = new ArrayList<NovelRecommendBookInfo>(size);
                    for (int pos = 0; pos < size; ++pos) {
                        try {
							Object jsonGetObj = jsonArray.get(pos);
							if (jsonGetObj instanceof JSONObject){
								JSONObject jasonObj = (JSONObject)jsonGetObj;
                                NovelRecommendBookInfo info = NovelRecommendBookInfo.fromJson(jasonObj);
								if (info != null) {
									list.add(info);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    }
                }
            }
        }
        return list;
    }
}
