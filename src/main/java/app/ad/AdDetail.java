package app.ad;

import java.util.List;

import json.JsonKey;

public class AdDetail {
    @JsonKey("extra")
    public List<KeyValue> extras;
    @JsonKey("material")
    public List<MaterialGroup> materials;


    /**
     * A key/value pair from the "extra" list.
     */
    public class KeyValue {
        @JsonKey("k")
        public String key;

        @JsonKey("v")
        public String value;
    }

    /**
     * Returns the value of the first "extraParam" entry, or an empty string when there is none. A
     * null extras list throws NullPointerException.
     */
    public String getExtraParam() {
        for (KeyValue extra : extras) {
            if ("extraParam".equals(extra.key)) {
                return extra.value;
            }
        }
        return "";
    }
}
