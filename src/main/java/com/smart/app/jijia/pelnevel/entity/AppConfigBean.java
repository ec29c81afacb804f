/*
 * Gson model of app configuration: JSON key "cfg" fills config and "hPlateAd" fills homePlateAd.
 */
package com.smart.app.jijia.pelnevel.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfigBean
{
    @SerializedName("cfg")
    @Expose
    public JJConfigDataBean config;

    @SerializedName("hPlateAd")
    @Expose
    public HomePlateAdConfigBean homePlateAd;
}
