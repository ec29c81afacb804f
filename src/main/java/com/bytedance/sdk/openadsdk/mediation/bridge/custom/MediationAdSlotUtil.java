/*
 * Rebuilds an AdSlot from a ValueSet received across the bridge, reading each slot field under a
 * fixed integer key. Mediation settings are exposed through an anonymous IMediationAdSlot. Its
 * getters read from two nested ValueSets and a bridge that are captured when the slot is built,
 * and return defaults when a nested set is absent. A null input still yields a default-built
 * AdSlot, so the caller never gets null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import java.util.Map;

public class MediationAdSlotUtil {
  public static AdSlot getAdSlotFromValueSet(ValueSet valueSet) {
    AdSlot adSlot = null;
    if (valueSet != null) {
      // Key 10 supplies the first argument of setExpressViewAcceptedSize and key 9 the second;
      // image size takes key 7, then key 8.
      AdSlot.Builder builder = new AdSlot.Builder()
              .setAdId(valueSet.stringValue(2))
              .setCreativeId(valueSet.stringValue(3))
              .setUserData(valueSet.stringValue(26))
              .setExt(valueSet.stringValue(5))
              .setIsAutoPlay(valueSet.booleanValue(6))
              .setImageAcceptedSize(valueSet.intValue(7), valueSet.intValue(8))
              .setExpressViewAcceptedSize(valueSet.floatValue(10), valueSet.floatValue(9))
              .setSupportDeepLink(valueSet.booleanValue(11))
              .setAdCount(valueSet.intValue(13))
              .setMediaExtra(valueSet.stringValue(14))
              .setUserID(valueSet.stringValue(15))
              .setOrientation(valueSet.intValue(16))
              .setExternalABVid(valueSet.objectValue(19, int[].class))
              .setAdloadSeq(valueSet.intValue(20))
              .setPrimeRit(valueSet.stringValue(21))
              .setAdType(valueSet.intValue(22))
              .withBid(valueSet.stringValue(23))
              .setAdLoadType(convertAdLoadType(valueSet.intValue(24)))
              .setCodeId(valueSet.stringValue(4))
              .setMediationAdSlot(buildMediationAdSlot(valueSet));

      // supportRenderControl takes no argument, so it is applied only when key 12 holds true.
      if (valueSet.booleanValue(12)) {
        builder.supportRenderControl();
      }

      adSlot = builder.build();
    }

    // adSlot is still null here only when valueSet was null.
    if (null == adSlot)
      adSlot = new AdSlot.Builder().build();

    return adSlot;
  }

  private static final TTAdLoadType convertAdLoadType(int type) {
    // Maps the wire value to the enum: 3 gives LOAD and 1 gives PRELOAD. -1 and any other value,
    // for example 2, fall back to UNKNOWN.
    switch (type) {
      case -1:
        return TTAdLoadType.UNKNOWN;
      case 3:
        return TTAdLoadType.LOAD;
      case 1:
        return TTAdLoadType.PRELOAD;
      default:
        return TTAdLoadType.UNKNOWN;
    }
  }

  private static final IMediationAdSlot buildMediationAdSlot(ValueSet valueSet) {
    // The nested sets (keys 8443 and 8529) and the bridge (key 8313) are looked up once here. Each
    // getter below checks them on every call.
    final ValueSet extraSet = valueSet.objectValue(8443, ValueSet.class);
    final ValueSet adnSet = valueSet.objectValue(8529, ValueSet.class);
    final Bridge bridge = valueSet.objectValue(8313, Bridge.class);

    return new IMediationAdSlot() {
      @Override
      public int getRewardAmount() {
        // Getters backed by extraSet return 0, "" or false when it is missing. getExtraObject is
        // the exception and returns null.
        if (extraSet != null) {
          return extraSet.intValue(8453);
        }
        return 0;
      }

      @Override
      public String getRewardName() {
        if (extraSet != null) {
          return extraSet.stringValue(8452);
        }
        return "";
      }

      @Override
      public String getScenarioId() {
        if (extraSet != null) {
          return extraSet.stringValue(8451);
        }
        return "";
      }

      @Override
      public MediationNativeToBannerListener getMediationNativeToBannerListener() {
        // Returns the bridge only if it also implements the listener interface; any other object,
        // or null, gives null.
        if (bridge instanceof MediationNativeToBannerListener)
          return (MediationNativeToBannerListener) bridge;
        return null;
      }

      @Override
      public boolean isBidNotify() {
        if (extraSet != null) {
          return extraSet.booleanValue(8450);
        }
        return false;
      }

      @Override
      public float getShakeViewWidth() {
        if (extraSet != null) {
          return extraSet.floatValue(8455);
        }
        return 0;
      }

      @Override
      public float getShakeViewHeight() {
        if (extraSet != null) {
          return extraSet.floatValue(8456);
        }
        return 0;
      }

      @Override
      public boolean isAllowShowCloseBtn() {
        if (extraSet != null) {
          return extraSet.booleanValue(8454);
        }
        return false;
      }

      @Override
      public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        // Builds a new request info on every call, with four empty strings as the base values.
        // Each override reads adnSet when it is present and otherwise returns the base value.
        return new MediationSplashRequestInfo("", "", "", "") {
          @Override
          public String getAdnSlotId() {
            if (adnSet != null) {
              return adnSet.stringValue(8531);
            }
            return super.getAdnSlotId();
          }

          @Override
          public String getAdnName() {
            if (adnSet != null) {
              return adnSet.stringValue(8530);
            }
            return super.getAdnName();
          }

          @Override
          public String getAppkey() {
            if (adnSet != null) {
              return adnSet.stringValue(8533);
            }
            return super.getAppkey();
          }

          @Override
          public String getAppId() {
            if (adnSet != null) {
              return adnSet.stringValue(8532);
            }
            return super.getAppId();
          }
        };
      }

      @Override
      public boolean isMuted() {
        if (extraSet != null) {
          return extraSet.booleanValue(8444);
        }
        return false;
      }

      @Override
      public boolean isSplashShakeButton() {
        if (extraSet != null) {
          return extraSet.booleanValue(8445);
        }
        return false;
      }

      @Override
      public boolean isSplashPreLoad() {
        if (extraSet != null) {
          return extraSet.booleanValue(8446);
        }
        return false;
      }

      @Override
      public float getVolume() {
        if (extraSet != null) {
          return extraSet.floatValue(8447);
        }
        return 0;
      }

      @Override
      public boolean isUseSurfaceView() {
        if (extraSet != null) {
          return extraSet.booleanValue(8448);
        }
        return false;
      }

      @Override
      public Map<String, Object> getExtraObject() {
        if (extraSet != null) {
          // Unchecked: whatever Map is stored under key 8449 is returned as Map<String, Object>.
          return extraSet.objectValue(8449, Map.class);
        }
        return null;
      }

      @Override
      public String getWxAppId() {
        if (extraSet != null) {
          return extraSet.stringValue(8459);
        }
        return "";
      }
    };
  }
}
