package app.ads.listener;

/**
 * The ad configuration type that MediationAdConfig extends.
 */
public interface e_2 {
}
