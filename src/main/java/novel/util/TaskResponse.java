/*
 * Builds a result set from one dataset object: the sign_in flag, a sign-in marker taken from the
 * link string, and items from the dataset member.
 */
package novel.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskResponse {
  public List<JSONObject> items;
  public SignInInfo signInInfo;
  public int signInFlag;

  public static TaskResponse fromJson(JSONObject obj) {
    if (obj == null) {
      return null;
    }

    List<JSONObject> items = null;
    TaskResponse response = new TaskResponse();
    obj.optInt("status", -1);
    obj.optInt("version");
    // A missing or non-numeric sign_in gives 0.
    response.signInFlag = obj.optInt("sign_in");

    String link = obj.optString("link");
    try {
      if (!TextUtils.isEmpty(link)) {
        JSONObject linkObj = new JSONObject(link);
        String notification = linkObj.optString("notification");
        // signInInfo is set only when the link, its notification and its sign_in all parse as JSON
        // objects; any parse failure along the way leaves it null.
        if (notification != null) {
          JSONObject errorToastObj = new JSONObject(notification);
          String toastMsg = errorToastObj.optString("text");
          String toastCommend = errorToastObj.optString("command");

          String sign_in = linkObj.optString("sign_in");
          JSONObject signObj = new JSONObject(sign_in);
          String command = signObj.optString("command");
          response.signInInfo = new SignInInfo();
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JSONObject jsonObject = obj.optJSONObject("dataset");
    JSONArray jsonArray = obj.optJSONArray("dataset");
    // An array keeps only its object elements, so [{a}, 5, {b}] gives two items. A single object
    // gives a list of one, and with neither, items stays null.
    if (jsonArray != null) {
      items = new ArrayList<JSONObject>();
      for (int i = 0, size = jsonArray.length(); i < size; i++) {
        JSONObject object = jsonArray.optJSONObject(i);
        if (object != null) {
          items.add(object);
        }
      }
    } else if (jsonObject != null) {
      items = new ArrayList<JSONObject>(1);
      items.add(jsonObject);
    }

    response.items = items;
    return response;
  }
}
