/*
 * Holds the settings of one ad source for one ad id as a Serializable value object, with defaults
 * that AdDataParser overwrites from JSON through its setters and public fields. Public fields and
 * their accessors read and write the same storage, so either path changes the same value. The
 * static constants name values these fields take, such as placement strategies for adPloy, open
 * modes for adOpenMode and access types for partnerAccessType, alongside type and partner codes.
 * toString and toLog render the settings for debug logs.
 */
package com.smart.system.advertisement.config;

import java.io.Serializable;

/**
 * Not every field is public: weight, mod, banner ratio, day counts, splash limits and the max
 * ratio are reachable only through accessors.
 */
public class AdConfigData implements Serializable {
    public String adId = "";
    public String adName;
    public int adType = 0;
    /**
     * Defaults to OPENMODEDEFAULT (0); OPENMODEINNERWEB (1) is the only other open mode defined
     * here.
     */
    public int adOpenMode = OPENMODEDEFAULT;
	
	/**
	 * The default equals the TENCENT code, but AdDataParser always calls setPartnerName with the
	 * source's "i" value, so the default survives only for objects built outside the parser.
	 */
	public String partnerName = "TC";
	public String partnerAppId = "";
	public String partnerAppKey;
	public String partnerPosId = "";
	/**
	 * Also overwritten by the parser, with the source's "ch" value.
	 */
	public String partnerChannel = "AD_D1009_Video";
    public int partnerType = 0;
    /**
     * Defaults to AT_SDK (0); isAPIAD is true only for AT_API (1), so every other number counts as
     * not API.
     */
    public int partnerAccessType = AT_SDK;
    public int partnerAdslotSid = 0;
	
    public int requestPriority;
    public int requestCount;

	public boolean cacheSwitch = false;
	public boolean cacheAssistSwitch = false;
	public int maxCahceCount = 0;
	/**
	 * 1800*1000 is 1,800,000, which is 30 minutes if read as milliseconds; the parser replaces it
	 * with the source's "cv" value, 0 when absent.
	 */
	public long cacheValid = 1800*1000;

	public long priorityTime;
	/**
	 * Defaults to ADPLOY_SINGLE (1), the same value the parser uses when "ploy" is missing.
	 */
	public int adPloy = ADPLOY_SINGLE;
	/**
	 * The parser never sets this, so parsed objects keep "unknow".
	 */
	public String mJJAPICp = "unknow";
	/**
	 * Same default, 10, as the parser's "weight" fallback.
	 */
	private int mAdWeight = 10;
	/**
	 * A fraction, not a percentage: the parser turns its integer "mod" of 30 into 0.3.
	 */
	private double mAdMod = 0.3;
	public long showIntervalTime = 0;

    public int immedidateReturn = 0;
    
    /**
     * -1 both here and in the parser's "brt" fallback.
     */
    public int banner_rotation_time = -1;
    
    /**
     * Height divided by width: 0.15 is 90/600, matching the parser's default "600:90", and it
     * stays 0.15 when that string cannot be parsed.
     */
    private float banner_ratio = 0.15f;
    
    private int effectiveDays = 0;
    private int continueEffectiveDays = 0;
    /**
     * -1 default, which is also the parser's "max" fallback.
     */
    private int splashShowedMaxCount = -1;
    /**
     * 100 matches the parser's "rate" fallback.
     */
    private int splashShowedRate = 100;
    
    /**
     * The parser sets this as width divided by height; it stays 0.0 when no usable "maxratio" is
     * given.
     */
    private float infostream_max_hightwidth_ratio = 0.0f;

	/**
	 * Sets only these four fields; every other field keeps the default declared above until a
	 * setter or direct assignment changes it.
	 */
	public AdConfigData(String partnerAppId, String partnerPosId,
			String adId, int adType) {
		this.partnerAppId = partnerAppId;
		this.partnerPosId = partnerPosId;
		this.adId = adId;
		this.adType = adType;
	}

    /**
     * True only when partnerAccessType equals AT_API.
     */
    public boolean isAPIAD() {
        return partnerAccessType == AT_API; // api
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
    
    public String getAdName() {
    	return adName;
    }

    public void setAdOpenMode(int adOpenMode) {
        this.adOpenMode = adOpenMode;
    }
    
    public int getAdOpenMode() {
    	return adOpenMode;
    }

    public void setPartnerType(int partnerType) {
        this.partnerType = partnerType;
    }
    
    public int getPartnerType() {
    	return partnerType;
    }

    public void setPartnerAccessType(int partnerAccessType) {
        this.partnerAccessType = partnerAccessType;
    }
    
    public int getPartnerAccessType() {
    	return partnerAccessType;
    }

    public void setPartnerAdslotSid(int partnerAdslotSid) {
        this.partnerAdslotSid = partnerAdslotSid;
    }
    
    public int getPartnerAdslotSid() {
    	return partnerAdslotSid;
    }

    public String getPartnerAppId() {
        return partnerAppId;
    }

    public String getPartnerPosId() {
        return partnerPosId;
    }

    public void setPriority(int priority) {
        this.requestPriority = priority;
    }

    public int getPriority() {
    	return requestPriority;
    }

    public void setRequestCount(int count) {
        this.requestCount = count;
    }
    public int getRequestCount(){
    	return requestCount;
    }

    public void setCacheSwitch(boolean cacheSwitch) {
        this.cacheSwitch = cacheSwitch;
    }

    public void setCacheAssistSwitch(boolean cacheAssistSwitch) {
        this.cacheAssistSwitch = cacheAssistSwitch;
    }
    
    public void setMaxCahceCount(int maxCahceCount) {
        this.maxCahceCount = maxCahceCount;
    }
    
    public void setCacheValid(long cacheValid) {
        this.cacheValid = cacheValid;
    }

    public void setPriorityTime(long priorityTime) {
        this.priorityTime = priorityTime;
    }
    
    public long getPriorityTime() {
    	return priorityTime;
    }

    public void setAdPloy(int mAdPloy) {
        this.adPloy = mAdPloy;
    }
	
	public int getAdPloy() {
		return adPloy;
	}

	
	public void setmAdWeight(int mAdWeight) {
		this.mAdWeight = mAdWeight;
	}
	
	public int getmAdWeight() {
		return mAdWeight;
	}
	
	public void setmAdMod(double mAdMod) {
		this.mAdMod = mAdMod ;
	}
	
	public double getmAdMod() {
		return mAdMod;
	}
	
	public void setShowIntervalTime(long value) {
		this.showIntervalTime = value;
	}

    public void setImmedidateReturn(int immedidateReturn) {
        this.immedidateReturn = immedidateReturn;
    }
    
    public void setBanner_rotation_time(int banner_rotation_time) {
        this.banner_rotation_time = banner_rotation_time;
    }
    
    public int getBanner_rotation_time() {
    	return banner_rotation_time;
    }
    
    public float getBanner_ratio() {
    	return banner_ratio;
    }
    
    public void setBanner_ratio(float banner_ratio) {
    	this.banner_ratio = banner_ratio;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }
    
    public int getEffectiveDays() {
    	return effectiveDays;
    }

    public void setContinueEffectiveDays(int continueEffectiveDays) {
        this.continueEffectiveDays = continueEffectiveDays;
    }
    public int getContinueEffectiveDays() {
    	return continueEffectiveDays;
    }
    
    public void setSplashShowedMaxCount(int splashShowedMaxCount) {
        this.splashShowedMaxCount = splashShowedMaxCount;
    }
    
    public int getSplashShowedMaxCount() {
    	return splashShowedMaxCount;
    }
    
    public void setSplashShowedRate(int splashShowedRate) {
        this.splashShowedRate = splashShowedRate;
    }
    
    public int getSplashShowedRate() {
    	return splashShowedRate;
    }
    
    public void setInfostream_max_hightwidth_ratio(float infostream_max_hightwidth_ratio) {
        this.infostream_max_hightwidth_ratio = infostream_max_hightwidth_ratio;
    }
    
    public float getInfostream_max_hightwidth_ratio() {
    	return infostream_max_hightwidth_ratio;
    }

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerChannel(String partnerChannel) {
		this.partnerChannel = partnerChannel;
	}

	public String getPartnerChannel() {
		return partnerChannel;
	}

	public static final String JJ = "JJ";
	/**
	 * 单广告位模式
	 */
	public static final int ADPLOY_SINGLE = 1;
	/**
	 * 两方广告商排序竞争模式
	 */
	public static final int ADPLOY_SERIAL = 2;
	/**
	 * 并发模式
	 */
	public static final int ADPLOY_PARALLE = 3;
	/**
	 * 混排模式
	 */
	public static final int ADPLOY_MIX = 4;

	/**默认打开模式*/
	public static final int OPENMODEDEFAULT = 0;
	/**内部网页打开*/
	public static final int OPENMODEINNERWEB = 1;

	/**开屏*/
	public static final int OSPLASH = 1;
	/** 全屏插屏*/
	public static final int OINTER = 2;
	/** 信息流图片*/
	public static final int OFEEDPICTURE = 3;
	/** 信息流视频*/
	public static final int OFEEDVIDEO = 4;
	
	/**
	 * From here on the type codes reuse values: 8 is both OALLSCREENPICTURE and BIGIMAGE, 9
	 * THREEIMAGE and OFEEDPURE, 10 LEFTIMAGE and OREWARD, 11 LEFTIMAGEMINI and ODRAW_EXPRESS_AD. A
	 * comparison on the number cannot tell such names apart, and a switch cannot hold both as case
	 * labels.
	 */
	public static final int OFEEDALL = 5;
	/** banner 有 关闭}*/
	public static final int OBANNERDELETE = 6;
	/** banner 无关闭}*/
	public static final int OBANNERNODETETE = 7;
	/**全屏图片广告*/
	public static final int OALLSCREENPICTURE = 8;	
	
	/** 原生广告-信息流-三图*/
	public static final int THREEIMAGE = 9;
	/** 原生广告-信息流-大图*/
	public static final int BIGIMAGE = 8;
	/** 原生广告-信息流-左图*/
	public static final int LEFTIMAGE = 10;
	/** 原生广告-信息流-左图小*/
	public static final int LEFTIMAGEMINI = 11;
	/** 原生广告-信息流-纯文字*/
	public static final int OFEEDPURE = 9;
	
	/** n new type  feed  left image  */
	public static final int OFEEDLEFTIMAGE = 12;
	/** n  feed vertical image  */
	public static final int OFEEDVERTICALIMAGE = 13;

    /**激励视图广告 */
    public static final int OREWARD = 10;
	/**draw模版广告*/
	public static final int ODRAW_EXPRESS_AD = 11;
	
	/**
	 * 16 and 17 sit between OFEEDVERTICALIMAGE (13) and UM_FEED_BIG_IMAGE (18); NEW_INTERVATION_AD
	 * at 21 is the highest type code here.
	 */
	public static final int NATIVE_INTERACTION_PORT = 16;
	public static final int NATIVE_INTERACTION_LAND = 17;
	/** new pv type, interaction after  */
	public static final int NEW_INTERVATION_AD = 21;
	/** new pv type, 通用大图广告  */
	public static final int UM_FEED_BIG_IMAGE = 18;
	/** new pv type, 通用右图广告  */
	public static final int UM_FEED_RIGHT_IMAGE = 19;

	/**
	 * String partner codes; matching with equals is case-sensitive, and TOPON below is the only
	 * mixed-case one.
	 */
	public static final String GOOGLE = "GOOGLE";
	public static final String XIAOMI = "XIAOMI";	

	/**视频广告*/	
	public static final String BD = "BD";
	public static final String DONEWS = "DN";
	/** 百度移动联盟 */
	public static final String BDMOB = "BMOB";
	public static final String PLAYAD = "PAD";
	public static final String KJ = "KJ";
	public static final String SOGOU = "SG";
	public static final String ZHANGKU = "ZK";
	public static final String PLB = "PLB";
	public static final String VIVO = "VIVO";
	public static final String OPPO = "OPPO";
	public static final String SM = "SM";

	public static final String UM = "UM";

	public static final String TTGM = "TTGM";

	public static final String JD = "JD";
	
	/**接口请求*/
	public static final int AT_API = 1;
	/**SDK请求*/
	public static final int AT_SDK = 0;

	/**
	 * "TC" here is also the partnerName default above.
	 */
	public static final String TENCENT = "TC";
	public static final String TOUTIAO = "TT";
	public static final String GN = "GN";
	public static final String MOBGI = "MOBGI";

	/**
	 * This group runs 1 to 7, then resumes at 12 to 15 and 20. Its values overlap the O-prefixed
	 * codes, for example PSPLASH and OSPLASH are both 1.
	 */
	public static final int PSPLASH = 1;
	public static final int PEXPRESS = 2;
	public static final int PNATIVE = 3;
	public static final int PBANNER = 4;
	public static final int PFEED = 5;
	public static final int PREWARD = 6;
	public static final int INTERACTION = 7;
	public static final int INTERACTION_VIDEO = 12;
	public static final int P_NATIVE_BIGIMG = 13; // 原生广告大图
	public static final int P_NATIVE_SMALLIMG = 14; //原生广告小图
	public static final int PSPLASH_LAND = 15;
	public static final int PNATIVE_DATA_AD = 20;

	public static final String TOPON = "TopOn";

	/**
	 * Includes every instance field except partnerAppKey; the parser logs this for each source it
	 * builds.
	 */
	@Override
	public String toString() {
		return "AdConfigData{" +
				"adId='" + adId + '\'' +
				", adName='" + adName + '\'' +
				", adType=" + adType +
				", adOpenMode=" + adOpenMode +
				", partnerName='" + partnerName + '\'' +
				", partnerAppId='" + partnerAppId + '\'' +
				", partnerPosId='" + partnerPosId + '\'' +
				", partnerChannel='" + partnerChannel + '\'' +
				", partnerType=" + partnerType +
				", partnerAccessType=" + partnerAccessType +
				", partnerAdslotSid=" + partnerAdslotSid +
				", requestPriority=" + requestPriority +
				", requestCount=" + requestCount +
				", cacheSwitch=" + cacheSwitch +
				", cacheAssistSwitch=" + cacheAssistSwitch +
				", maxCahceCount=" + maxCahceCount +
				", cacheValid=" + cacheValid +
				", priorityTime=" + priorityTime +
				", adPloy=" + adPloy +
				", mJJAPICp='" + mJJAPICp + '\'' +
				", mAdWeight=" + mAdWeight +
				", mAdMod=" + mAdMod +
				", showIntervalTime=" + showIntervalTime +
				", immedidateReturn=" + immedidateReturn +
				", banner_rotation_time=" + banner_rotation_time +
				", banner_ratio=" + banner_ratio +
				", effectiveDays=" + effectiveDays +
				", continueEffectiveDays=" + continueEffectiveDays +
				", splashShowedMaxCount=" + splashShowedMaxCount +
				", splashShowedRate=" + splashShowedRate +
				", infostream_max_hightwidth_ratio=" + infostream_max_hightwidth_ratio +
				'}';
	}

	/**
	 * A shorter form: cacheSwitch and cacheAssistSwitch appear as cs and cas, their JSON key
	 * names. It leaves out cache size and validity, mJJAPICp, show interval, immedidateReturn, the
	 * banner, day and max-ratio fields, and partnerAppKey.
	 */
	public String toLog() {
		return "[adId= "+adId
				+", adName= "+adName
				+", adType= "+adType
				+", adOpenMode= "+adOpenMode
				+", partnerName= "+partnerName
				+", partnerAppId= "+partnerAppId
				+", partnerPosId= "+partnerPosId
				+", partnerChannel= "+partnerChannel
				+", partnerType= "+partnerType
				+", priorityTime= "+priorityTime
				+", requestPriority= "+requestPriority
				+", requestCount= "+requestCount
				+", partnerAccessType= "+partnerAccessType
				+", adPloy= "+adPloy
				+", mAdWeight= "+mAdWeight
				+", mAdMod= "+mAdMod
				+", cs= "+cacheSwitch
				+", cas= "+cacheAssistSwitch
				+", splashShowedRate= "+splashShowedRate
				+", splashShowedMaxCount= "+splashShowedMaxCount
				+", partnerAdslotSid= "+partnerAdslotSid
				+"]";
	}
}
