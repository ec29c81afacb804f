/*
 * Gson model holding a video command string and a poster image string.
 */
package app.ad;

import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("video_cmd")
    public String videoCmd;
    @SerializedName("posterImage")
    public String posterImage;
}
