/*
 * Wraps a Bridge from the mediation layer so it can be handed out as a banner-style native express
 * ad. Queries such as the ad view, media extras and ranking data go to the wrapped bridge under
 * numeric call codes, and fall back to null, false or an empty map when no bridge was given.
 * Events come back through call(), which passes show, click and close codes on to whichever
 * interaction listeners and dislike callback have been registered. Events that arrive before a
 * listener is set are not replayed later, and many interface methods do nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.banner;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner 广告代理
 */
public class MediationBannerAdAdapter implements TTNativeExpressAd, Bridge {
  /**
   * Wrapped bridge, possibly null; every method that forwards to it checks for null first.
   */
  private final com.bykv.vk.openvk.api.proto.Bridge bridge;

  public MediationBannerAdAdapter(com.bykv.vk.openvk.api.proto.Bridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
    if (i == 1008) {
      if (expressListener != null) {
        // Listeners receive a null view and type 0 for every event.
        expressListener.onAdShow(null, 0);
      }
      if (adListener != null) {
        adListener.onAdShow(null, 0);
      }
    } else if (i == 1009) {
      if (expressListener != null) {
        expressListener.onAdClicked(null, 0);
      }
      if (adListener != null) {
        adListener.onAdClicked(null, 0);
      }
    } else if (i == 1014) {
      if (dislikeCallback != null) {
        dislikeCallback.onSelected(0, "ad closed", true);
      }
      if (adListener != null) {
        adListener.onAdDismiss();
      }
    }

    return null;
  }

  @Override
  public void destroy() {
    if (bridge != null) {
      // Only the bridge is told to release, with code 6091; the stored listeners and callback stay
      // set.
      bridge.call(6091, null, Void.class);
    }
  }

  @Override
  public DislikeInfo getDislikeInfo() {
    return null;
  }

  @Override
  public View getExpressAdView() {
    // The request carries this adapter under key 8304, and the reply to call 8113 is cast straight
    // to View.
    final ValueSet valueSet =
      MediationValueSetBuilder.create().add(8304, this).build();

    if (bridge != null) {
      return (View) bridge.call(8113, valueSet, View.class);
    }
    return null;
  }

  @Override
  public Map<String, Object> getMediaExtraInfo() {
    if (bridge != null) {
      // Unchecked cast of the bridge reply. A null reply or a missing bridge gives a new empty
      // HashMap, so callers never see null.
      final Map<String, Object> extra = (Map<String, Object>) bridge.call(8239, null, Map.class);
      if (extra != null) {
        return extra;
      }
    }
    return new HashMap<>();
  }

  private MediationNativeManager mediationManager;

  @Override
  public MediationNativeManager getMediationManager() {
    // Created lazily on first use and cached, so later calls return the same instance.
    if (mediationManager == null) {
      mediationManager = new MediationNativeManager() {
        @Override
        public boolean hasDislike() {
          // hasDislike and isExpress are fixed at false, and the shake-view and custom-video
          // setters below ignore their arguments.
          return false;
        }

        @Override
        public boolean isExpress() {
          return false;
        }

        @Override
        public void setShakeViewListener(MediationShakeViewListener listener) {

        }

        @Override
        public void setUseCustomVideo(boolean use) {

        }

        @Override
        public List<MediationAdLoadInfo> getAdLoadInfo() {
          if (bridge != null) {
            // Each ranking getter forwards one code: 8201 load info, 8202 multi-bidding, 8203
            // best, 8204 cache list, 8205 shown ecpm. Without a bridge it returns null.
            return (List<MediationAdLoadInfo>) bridge.call(8201, null, List.class);
          }
          return null;
        }

        @Override
        public MediationAdEcpmInfo getBestEcpm() {
          if (bridge != null) {
            return (MediationAdEcpmInfo) bridge.call(8203, null, MediationAdEcpmInfo.class);
          }
          return null;
        }

        @Override
        public List<MediationAdEcpmInfo> getCacheList() {
          if (bridge != null) {
            return (List<MediationAdEcpmInfo>) bridge.call(8204, null, List.class);
          }
          return null;
        }

        @Override
        public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
          if (bridge != null) {
            return (List<MediationAdEcpmInfo>) bridge.call(8202, null, List.class);
          }
          return null;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
          if (bridge != null) {
            return (MediationAdEcpmInfo) bridge.call(8205, null, MediationAdEcpmInfo.class);
          }
          return null;
        }

        @Override
        public boolean isReady() {
          if (bridge != null) {
            // Returns false both when there is no bridge and when the bridge replies null;
            // otherwise the Boolean reply is unboxed.
            final Object ret = bridge.call(8199, null, Boolean.class);
            if (ret != null) {
              return (boolean) ret;
            }
          }
          return false;
        }
      };
    }

    return mediationManager;
  }

  @Override
  public int getImageMode() {
    return 0;
  }

  @Override
  public int getInteractionType() {
    return 0;
  }

  @Override
  public void loss(Double aDouble, String s, String s1) {

  }

  @Override
  public void render() {
    // Nothing is sent to the bridge; success is reported at once to both listeners with a null
    // view and a 0 by 0 size.
    if (expressListener != null) {
      expressListener.onRenderSuccess(null, 0, 0);
    }
    if (adListener != null) {
      adListener.onRenderSuccess(null, 0, 0);
    }
  }

  @Override
  public void setCanInterruptVideoPlay(boolean interrupt) {

  }

  private TTAdDislike.DislikeInteractionCallback dislikeCallback;

  @Override
  public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    // Only the callback is kept; the activity is not stored.
    this.dislikeCallback = callback;
  }

  @Override
  public void setDislikeDialog(TTDislikeDialogAbstract dialog) {

  }

  @Override
  public void setDownloadListener(TTAppDownloadListener listener) {

  }

  @Override
  public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
    // The two overloads fill separate fields, so setting one does not clear the other and both get
    // every event.
    this.expressListener = expressAdInteractionListener;
  }

  private ExpressAdInteractionListener expressListener;

  @Override
  public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
    this.adListener = adInteractionListener;
  }

  private AdInteractionListener adListener;

  @Override
  public void setPrice(Double aDouble) {

  }

  @Override
  public void setSlideIntervalTime(int i) {

  }

  @Override
  public void setVideoAdListener(ExpressVideoAdListener expressVideoAdListener) {

  }

  @Override
  public void showInteractionExpressAd(Activity activity) {

  }

  @Override
  public TTAdDislike getDislikeDialog(Activity activity) {
    return null;
  }

  @Override
  public ValueSet values() {
    return null;
  }

  @Override
  public void win(Double price) {

  }

}
