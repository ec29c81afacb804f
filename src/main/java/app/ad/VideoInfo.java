package app.ad;

import json.JsonKey;

/**
 * JSON mapping; each field is filled from the key named in its annotation.
 */
public class VideoInfo {
    @JsonKey("video_cmd")
    public String videoCmd;
    @JsonKey("posterImage")
    public String posterImage;
}
