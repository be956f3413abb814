/*
 * Loads one interstitial ad when the application process starts and keeps it in a static field
 * that Detail shows on back press. Each time an ad is shown, the field is cleared and another load
 * begins, so one ready ad is kept waiting.
 */
package com.nortaria.how_happy_be_alone;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class App extends Application {
    /**
     * Null until a load succeeds, and null again after an ad is shown or a load fails; readers
     * must check for null before calling show.
     */
    public static InterstitialAd mInterstitialAds;

    @Override
    public void onCreate() {
        super.onCreate();
        loadInterstitialAds();
    }

    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), getApplicationContext().getResources().getString(R.string.interstiall_ids), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAds = interstitialAd;

                        mInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field before reloading stops the same ad object
                                // from being shown twice while the next one loads.
                                mInterstitialAds = null;
                                loadInterstitialAds();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Nothing here retries the load, so after a failure the field stays null
                        // for the rest of the process.
                        mInterstitialAds = null;
                    }
                });
    }
}
