/*
 * Gson model of one ad's detail that maps the JSON keys "extra" and "material" to a key-value list
 * and material groups; getExtraParam reads one entry from the key-value list.
 */
package app.ad;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdDetail {
    @SerializedName("extra")
    public List<KeyValue> extras;
    @SerializedName("material")
    public List<MaterialGroup> materials;


    public class KeyValue {
        @SerializedName("k")
        public String key;

        @SerializedName("v")
        public String value;
    }

    public String getExtraParam() {
        // Returns the value of the first entry whose key matches, or an empty string when none
        // does; extras must be non-null.
        for (KeyValue extra : extras) {
            if ("extraParam".equals(extra.key)) {
                return extra.value;
            }
        }
        return "";
    }
}
