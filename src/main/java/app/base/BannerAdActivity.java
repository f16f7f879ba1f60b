package app.base;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sydadex.letters.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import prefs.SettingsHolder;

/**
 * Base activity for screens with a banner in container_ads. A subclass must call initializeBanner
 * after setting a layout that holds container_ads with an ad_view inside.
 */
public class BannerAdActivity extends LocaleActivity {

    private AdView adView;

    private LinearLayout adContainer;

    private void initGoogleAds() {

        Log.d("my_log", "ADSG: initGoogleAds");

        // Initialization is not awaited; the ad request below is sent at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        // The container is made visible only on this path; the other branch hides it.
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
        adView.loadAd(adRequest);
    }

    protected void hideAdContainer() {
        View v = findViewById(R.id.container_ads);
        if (v != null){
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up in the activity's current content view, so this must run after
     * setContentView.
     */
    public void initializeBanner(View container) {
        adContainer = ((LinearLayout)findViewById(R.id.container_ads));
        adView = (AdView) adContainer.findViewById(R.id.ad_view);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenHeight = metrics.heightPixels;
        float screenWidth = metrics.widthPixels;
        float density = metrics.density;

        // The log uses dp, which is pixels divided by density: 720 px at density 2.0 is 360 dp.
        // The 480 threshold below compares physical pixels, not dp.
        Log.d("my_log", "width = " + screenWidth / density + "; height = " + screenHeight / density);

        // Too narrow screens or disabled ads get no banner
        if (metrics.widthPixels < 480 || !SettingsHolder.get(this).showAds) {
            hideAdContainer();
        }
        else {
            initGoogleAds();
        }
    }

    /**  Called when leaving the activity  */
    @Override
    public void onPause() {
        // adView stays null until initializeBanner runs, so every lifecycle call checks it. The
        // banner pauses before the superclass does.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**  Called when returning to the activity  */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only after the superclass has resumed.
        if (adView != null) {
            adView.resume();
        }
    }

    /**  Called before the activity is destroyed  */
    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
