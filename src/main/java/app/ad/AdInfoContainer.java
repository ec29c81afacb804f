package app.ad;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** 广告内容单元，对应 JSON path "ad"[i] 下的内容 */
public class AdInfoContainer {
    /**
     * A null or missing "adInfo" key leaves this list null.
     */
    @SerializedName(value = "adInfo")
    public List<AdDetail> adInfos;
}
