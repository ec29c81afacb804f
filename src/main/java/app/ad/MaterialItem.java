package app.ad;

import com.google.gson.annotations.SerializedName;

/** 具体的物料元素，对应 "info" -> "content" 下的内容 */
public class MaterialItem {
    /**
     * A missing "content" key leaves this field null.
     */
    @SerializedName(value = "content")
    public ContentPlaceholder content;
}
