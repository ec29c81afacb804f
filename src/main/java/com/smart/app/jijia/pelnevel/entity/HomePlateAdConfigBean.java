/*
 * Carries home-page ad settings parsed from JSON: a list of integers under listPlateAdIterval, one
 * bookshelf ad id, and a list that pairs plate ids with ad ids through the nested
 * PlateMiddleAdCofig. There are no initializers, so a key missing from the JSON leaves its field
 * null, and the getters return the same list objects the fields hold.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class HomePlateAdConfigBean {

    @Expose
    @SerializedName("listPlateAdIterval")
    public List<Integer> listPlateAdIterval;

    @Expose
    @SerializedName("bookshelfPlateAd")
    public String bookshelfPlateAdID;

    /**
     * The JSON key "platemiddleAd" must match exactly, case included, for Gson to fill this list.
     */
    @Expose
    @SerializedName("platemiddleAd")
    public List<PlateMiddleAdCofig> plateMiddleAdCofigList;


    @Override
    public String toString() {
        return "HomePlateAdConfigBean{" +
                "listPlateAdIterval=" + listPlateAdIterval +
                ", bookshelfPlateAdID='" + bookshelfPlateAdID + '\'' +
                ", plateMiddleAdCofigList=" + plateMiddleAdCofigList +
                '}';
    }

    public List<Integer> getListPlateAdIterval() {
        return listPlateAdIterval;
    }

    public String getBookshelfPlateAdID() {
        return bookshelfPlateAdID;
    }

    public List<PlateMiddleAdCofig> getPlateMiddleAdCofigList() {
        return plateMiddleAdCofigList;
    }

    /**
     * Each entry links one plateId to one adId, both kept as strings exactly as parsed.
     */
    @Keep
    public static class PlateMiddleAdCofig {

        @Expose
        @SerializedName("plateId")
        public String plateId;

        @Expose
        @SerializedName("adId")
        public String adId;

        @Override
        public String toString() {
            return "PlateMiddleAdCofig{" +
                    "plateId='" + plateId + '\'' +
                    ", adId='" + adId + '\'' +
                    '}';
        }

        public String getAdId() {
            return adId;
        }

        public String getPlateId() {
            return plateId;
        }
    }


}
