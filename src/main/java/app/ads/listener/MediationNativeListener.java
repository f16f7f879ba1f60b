/*
 * Deprecated callback contract through which a native mediation adapter reports clicks, opens,
 * loads, leaving the app, closes, impressions and failures, passing itself on each call.
 */
package app.ads.listener;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import app.ads.listener.s_2;

@Deprecated
public interface MediationNativeListener {

    void onAdClicked(MediationNativeAdapter adapter);


    void onAdOpened(MediationNativeAdapter adapter);

    void onAdLoaded(MediationNativeAdapter adapter, t1.a_2 ad);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter, s_2 ad);

    /**
     * Failure is reported as a w1.f_2 value plus a message, unlike the interstitial listener's int
     * error code.
     */
    void onAdFailedToLoad(MediationNativeAdapter adapter, w1.f_2 errorCode, String msg);

    void onAdLoadedWithData(MediationNativeAdapter adapter, w1.f_2 nativeAd);
}
