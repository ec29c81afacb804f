/*
 * Holds the id and name of one ranking list parsed from JSON, without its books; both fields have
 * only getters, so their values come only from deserialization.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RankInfoBean {
    @Expose
    @SerializedName("topId")
    private String topId;
    @Expose
    @SerializedName("topName")
    private String topName;

    public String getTopId() {
        return topId;
    }

    public String getTopName() {
        return topName;
    }

    @Override
    public String toString() {
        return "RankInfoBean{" +
                "topId=" + topId +
                ", topName='" + topName + '\'' +
                '}';
    }
}
