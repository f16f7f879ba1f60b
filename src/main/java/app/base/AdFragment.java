/*
 * Activity base that applies the stored interface language when it is created and can place a
 * banner ad in the container_ads layout. A subclass sets its layout and then calls
 * initializeBanner. That call either hides the container, or initializes Mobile Ads, shows the
 * container and requests an ad into the ad_view inside it. The adView field is set only by
 * initializeBanner, so the pause, resume and destroy overrides reach the banner only after that
 * call.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.sydadex.letters.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

import prefs.SettingsHolder;

public class AdFragment extends FragmentActivity {

    /**
     * Banner view found inside adContainer; it stays null until initializeBanner runs, which is
     * why each lifecycle override checks it.
     */
    private AdView adView;

    private LinearLayout adContainer;

    private void initGoogleAds() {

        Log.d("my_log", "ADSG: initGoogleAds");

        // The completion callback is empty, so the ad request below is issued right away rather
        // than after initialization finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        adContainer.setVisibility(View.VISIBLE);

        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("my_log", "ADSG: onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("my_log", "ADSG: onAdFailedToLoad " + adError.toString());
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d("my_log", "ADSG: onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("my_log", "ADSG: onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("my_log", "ADSG: onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d("my_log", "ADSG: onAdClicked");
            }
        });
        // The listener is attached before loadAd, so the results and failures of this request
        // reach the logging callbacks.
        adView.loadAd(adRequest);
    }

    private void applyLocale(String localeString) {
        try {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            // The code is lower-cased first, so a stored "EN" becomes the locale "en"; a null
            // string throws inside the try and leaves the configuration unchanged.
            Locale locale = new Locale(localeString.toLowerCase());
            DisplayMetrics dm = res.getDisplayMetrics();

            conf.locale = locale;
            res.updateConfiguration(conf, dm);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the container up by id instead of using adContainer, and does nothing if the current
     * layout lacks it.
     */
    protected void hideAdContainer() {
        View v = findViewById(R.id.container_ads);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the subclass has set a layout holding container_ads; otherwise adContainer is
     * null and the ad_view lookup throws.
     */
    public void initializeBanner(View container) {
        adContainer = ((LinearLayout)findViewById(R.id.container_ads));
        adView = (AdView) adContainer.findViewById(R.id.ad_view);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenHeight = metrics.heightPixels;
        float screenWidth = metrics.widthPixels;
        float density = metrics.density;

        // Logs the size in density-independent units: 1080 by 1920 pixels at density 3.0 logs
        // width 360 and height 640.
        Log.d("my_log", "width = " + screenWidth / density + "; height = " + screenHeight / density);

        // Too narrow screens or disabled ads get no banner
        if (metrics.widthPixels < 480 || !SettingsHolder.get(this).showAds) {
            // The threshold is in raw pixels, not dp: a 720 px wide screen at density 2.0 (360 dp)
            // gets a banner, while a 400 px screen at density 1.0 does not.
            hideAdContainer();
        }
        else {
            initGoogleAds();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language comes from the stored settings and is applied after super.onCreate, so
        // resources read after this call resolve in that language.
        applyLocale(SettingsHolder.get(this).settings.language);
    }

    /**  Called when leaving the activity  */
    @Override
    public void onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, so it is active only while the activity is.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**  Called when returning to the activity  */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**  Called before the activity is destroyed  */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before the superclass finishes tearing the activity down.
            adView.destroy();
        }
        super.onDestroy();
    }
}
