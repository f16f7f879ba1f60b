/*
 * Deprecated contract that exposes a mediated ad request's extras, testing flag, size and enabled
 * state.
 */
package app.ads.listener;

import java.util.Map;

import app.ads.listener.e_2;

@Deprecated
public interface MediationAdConfig extends e_2 {

    Map getExtras();

    boolean isTesting();

    i2.d_2 getAdSize();

    boolean isEnabled();

    @Deprecated
    w1.e_2 getAdapterInfo();
}
