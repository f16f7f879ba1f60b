package app.ads.listener;

/**
 * The ad type that MediationNativeListener.onAdImpression reports.
 */
public interface s_2 {
}
