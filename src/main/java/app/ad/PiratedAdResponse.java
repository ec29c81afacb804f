package app.ad;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** 广告位响应层，包含 JSON 字段 "ad" 下的列表 */
public class PiratedAdResponse {
    /**
     * A null or missing "ad" key leaves this list null.
     */
    @SerializedName(value = "ad")
    public List<AdInfoContainer> ads;
}
