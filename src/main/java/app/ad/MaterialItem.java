package app.ad;

import json.JsonKey;

/** 具体的物料元素，对应 "info" -> "content" 下的内容 */
public class MaterialItem {
    /**
     * A missing "content" key leaves this field null.
     */
    @JsonKey(value = "content")
    public ContentPlaceholder content;
}
