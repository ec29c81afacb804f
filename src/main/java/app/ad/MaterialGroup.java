package app.ad;

import java.util.List;

import json.JsonKey;

/** 物料集合，对应 JSON path "adInfo"[i]."material"[j] 下的内容 */
public class MaterialGroup {
    /**
     * A null or missing "info" key leaves this list null.
     */
    @JsonKey(value = "info")
    public List<MaterialItem> infos;
}
