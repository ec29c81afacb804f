package app.ad;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** 物料集合，对应 JSON path "adInfo"[i]."material"[j] 下的内容 */
public class MaterialGroup {
    /**
     * A null or missing "info" key leaves this list null.
     */
    @SerializedName(value = "info")
    public List<MaterialItem> infos;
}
