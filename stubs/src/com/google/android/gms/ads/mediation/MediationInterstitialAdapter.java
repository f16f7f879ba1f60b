/* Stand-in for the Google Mobile Ads SDK, which is not served here: it serves no ads. */
package com.google.android.gms.ads.mediation;

/**
 * Empty, unlike the SDK's, which declares requestInterstitialAd and showInterstitial.
 */
public interface MediationInterstitialAdapter {
}
