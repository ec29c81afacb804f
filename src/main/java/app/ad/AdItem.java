/*
 * Gson model of an ad entry holding its "type_detail" string and parsed detail; isAfdNon compares
 * that string with "afd_non".
 */
package app.ad;

import com.google.gson.annotations.SerializedName;

/** 最小广告单元 */

public class AdItem {


    @SerializedName("type_detail")
    public String typeDetail;


    @SerializedName("info")
    public AdDetail info;

    //是否是afd_non广告
    public boolean isAfdNon() {
        return "afd_non".equals(typeDetail);
    }

}
