package novel.base.business.shelf.ad;

import java.io.Serializable;

import org.json.JSONObject;

/** The icon of a reward video ad's card (its "icon" object): the icon's url and the title beside it. */
public class IconExtraData implements Serializable {
    public String iconUrl;
    public String title;

    public IconExtraData(JSONObject json) {
        // A null object leaves both fields null.
        if (json == null) {
            return;
        }
        // optString gives "" for a missing key, so the fields are not null when an object is
        // given.
        iconUrl = json.optString("icon_url");
        title = json.optString("title");
    }
}
