/*
 * Requests video ad information and turns the reply into an AdContainer, acting as its own parser.
 * The payload goes out as "data", and the current book key is added as "trace_log" when one
 * exists. rawMode chooses between wrapping the response JSON directly and running
 * AdContainer.parse on it.
 */
package app.novel.video;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import account.NovelUtils;

import ad.model.AdContainer;

public class NovelVideoInfoRequest extends BaseTask<AdContainer> implements TaskParser<AdContainer> {

    public String payload;
    public boolean rawMode = false;

    public NovelVideoInfoRequest(String payload, boolean rawMode) {
        super("eva", NovelAdConfig.VIDEO_INFO);
        // Null is replaced with an empty string, so the data parameter is never null.
        this.payload = payload == null ? "" : payload;
        this.rawMode = rawMode;
    }


    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(2);
        params.add(new NameValuePair<CharSequence>("data", payload));
        // The book key is read when the params are built, not at construction, so its current
        // value is sent.
        if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
            params.add(new NameValuePair<CharSequence>("trace_log", NovelUtils.getBookKey()));
        }
        return params;
    }

    @Override
    public TaskParser<AdContainer> createParser() {
        return this;
    }

    @Override
    public AdContainer parse(TaskRequest req, TaskResponse resp) {
        AdContainer info = null;
        // A null req gives null; otherwise the JSON body in req.data is converted.
        if (req != null) {
            JSONObject body = req.data;
            if (rawMode) {
                info = new AdContainer(body);
            } else {
                info = AdContainer.parse(body);
            }
        }
        return info;
    }
}
