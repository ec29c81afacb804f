/*
 * Holds a book-city response whose plate list and top ranking list Gson fills from the plate and
 * top keys; @Keep keeps the class and its members through code shrinking.
 */
package com.smart.app.jijia.freenovel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BookCityInfoBean {

    @Expose
    @SerializedName("plate")
    private List<PlateBean> plate;
    @Expose
    @SerializedName("top")
    private List<RankBooksBean> top;

    public List<PlateBean> getPlate() {
        return this.plate;
    }

    public List<RankBooksBean> getTop() {
        return this.top;
    }

    @Override
    public String toString() {
        return "BookCityInfoBean{" +
                "plate=" + plate +
                ", top=" + top +
                '}';
    }
}
