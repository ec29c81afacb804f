/*
 * Holds the two lists read by Gson from a JSON object's "plate" and "top" keys and exposes them
 * through getters only; @Keep stops code shrinking from renaming the fields that Gson fills by
 * reflection.
 */
package com.smart.app.jijia.novel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;

@Keep
public class BookCityInfoBean {

    @Expose
    @SerializedName("plate")
    private List<PlateBean> plate;

    @Expose
    @SerializedName("top")
    private List<RankBooksBean> top;





    public BookCityInfoBean() {
    }


    public List<PlateBean> getPlate() {
        return plate;
    }

    public List<RankBooksBean> getTop() {
        return top;
    }

    @Override
    public String toString() {
        return "BookCityInfoBean{" +
                "plate=" + plate +
                ", top=" + top +
                '}';
    }
}
