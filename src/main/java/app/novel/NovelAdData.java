/*
 * Wraps the ad data for a novel page. The constructor reads the ad type, an ad switch config and
 * the "afd" ad group from JSON, and records whether parsing succeeded. The getters then walk the
 * same chain of first elements: the group's first ad config, its first converter and that
 * converter's first material. Each returns empty or null at the first missing or empty step.
 * getTags uses the material's images only for ad type 1, while getPrimaryAd and getFirstAd return
 * the material's getValidEncourage result.
 */
package app.novel;

import android.text.TextUtils;

import account.NovelUtils;

import adrequest.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NovelAdData {
    public int adType;
    public AdConfig abTest;
    public AdGroup adFeed;

    /**
     * Set true only when the JSON constructor finishes without an exception; the no-argument
     * constructor leaves it false.
     */
    public boolean loaded = false;

    public NovelAdData() {
    }

    /**
     * A null object, or any exception from parseSwitchConfig or the AdGroup constructor, leaves
     * loaded false. Fields assigned before the failure, such as adType, keep their values.
     */
    public NovelAdData(JSONObject json) {
        if (json == null) {
            loaded = false;
            return;
        }
        try {
            String pageType = json.optString("ad_page_type");
            adType = json.optInt("ad_type_new");
            abTest = NovelUtils.parseSwitchConfig(json.optJSONObject("ad_abtest"));
            JSONObject jsonObj = json.optJSONObject("afd");
            // optJSONObject returns null when "afd" is missing or not an object, and that null is
            // still handed to the AdGroup constructor.
            adFeed = new AdGroup(jsonObj);
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * True when getTags returns at least one tag or getFirstAd finds an ad; both depend on the
     * same first-element chain.
     */
    public boolean hasContent() {
        int size = getTags().size();
        String url = "";
        AdItem feed = getFirstAd();
        return size != 0 || !TextUtils.isEmpty(url) || feed != null;
    }

    /**
     * Returns a new list on each call. The list is empty unless adType is 1 and every step down to
     * the first material is present; for example, adType 2 gives an empty list even with images
     * present.
     */
    public List<String> getTags() {
        List<String> result = new ArrayList<>();
        if (1 == adType) {
            if (adFeed == null) {
                return result;
            }
            List<NovelVideoConfig> configs = adFeed.ads;
            if (configs == null || configs.size() == 0) {
                return result;
            }
            NovelVideoConfig config = configs.get(0);
            if (config == null) {
                return result;
            }
            List<AdConverter> converters = config.adInfoList;
            if (converters == null || converters.size() == 0) {
                return result;
            }
            AdConverter converter = converters.get(0);
            if (converter == null) {
                return result;
            }
            List<AdMaterial> adMaterials = converter.items;
            if (adMaterials == null || adMaterials.size() == 0) {
                return result;
            }
            AdMaterial adMaterial = adMaterials.get(0);
            if (adMaterial == null) {
                return result;
            }
            List<String> tags = adMaterial.images;
            if (tags != null && tags.size() > 0) {
                result.addAll(tags);
            }
        }
        return result;
    }

    /**
     * Unlike getTags, ignores adType. Returns null when any step in the chain is null or empty.
     */
    public AdItem getPrimaryAd() {
        if (adFeed == null) {
            return null;
        }
        List<NovelVideoConfig> configs = adFeed.ads;
        if (configs == null || configs.size() == 0) {
            return null;
        }
        NovelVideoConfig config = configs.get(0);
        if (config == null) {
            return null;
        }
        List<AdConverter> converterList = config.adInfoList;
        if (converterList == null || converterList.size() == 0) {
            return null;
        }
        AdConverter converter2 = converterList.get(0);
        if (converter2 == null) {
            return null;
        }
        List<AdMaterial> adMaterials = converter2.items;
        if (adMaterials == null || adMaterials.size() == 0) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getValidEncourage();
    }

    /**
     * Walks the same chain as getPrimaryAd and returns the same result; hasContent relies on it.
     */
    public AdItem getFirstAd() {
        if (adFeed == null) {
            return null;
        }
        List<NovelVideoConfig> configs = adFeed.ads;
        if (configs == null || configs.size() == 0) {
            return null;
        }
        NovelVideoConfig config = configs.get(0);
        if (config == null) {
            return null;
        }
        List<AdConverter> converterList = config.adInfoList;
        if (converterList == null || converterList.size() == 0) {
            return null;
        }
        AdConverter converter2 = converterList.get(0);
        if (converter2 == null) {
            return null;
        }
        List<AdMaterial> adMaterials = converter2.items;
        if (adMaterials == null || adMaterials.size() == 0) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getValidEncourage();
    }
}
