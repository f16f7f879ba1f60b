/*
 * Deprecated callback contract through which an interstitial mediation adapter reports load, load
 * failure, open, close and click events, each call passing that adapter.
 */
package app.ads.listener;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface MediationInterstitialListener {

    void onAdLoaded(MediationInterstitialAdapter adapter, t1.a_2 ad);

    @Deprecated
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdClicked(MediationInterstitialAdapter adapter);
}
