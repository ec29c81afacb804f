// Stand-in for the Sigmob ad SDK, which no registry serves: the placement an interstitial is asked for.
package com.sigmob.windad.interstitial;

public class WindInterstitialAdRequest {
    final String placementId;
    public WindInterstitialAdRequest(java.lang.String adPlacementId, java.lang.Object userId, java.util.Map<java.lang.String,java.lang.Object> options) { placementId = adPlacementId; }
}
