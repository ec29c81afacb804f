/*
 * Describes one ad slot: an ad id, an ad type, the scene the ad is requested from, and an optional
 * tag.
 */
package com.smart.app.jijia.pelnevel.entity;

public class AdPlace
{
    private String tag;
    private final String adId;
    private String adScene;
    private final int adType;

    /**
     * Makes an untagged slot by passing a null tag, so toString prints tag='null'.
     */
    public AdPlace(String adId, int adType, String adScene)
    {
        this(null, adId, adType, adScene);
    }

    public AdPlace(String tag, String adId, int adType, String adScene)
    {
        this.tag = tag;
        this.adId = adId;
        this.adType = adType;
        this.adScene = adScene;
    }

    public String getAdId()
    {
        return adId;
    }

    public String getAdScene()
    {
        return adScene;
    }

    public int getAdType()
    {
        return adType;
    }

    @Override
    public String toString()
    {
        // The hex identity hash lets log lines tell apart two slots that share the same id and
        // scene.
        return "AdPlace{" +
                "hashCode='" + Integer.toHexString(hashCode())+'\'' +
                "adId='" + adId + '\'' +
                "tag='" + tag + '\'' +
                "adScene='" + adScene + '\'' +
                "adType='" + adType + '\'' +
                '}';
    }
}
