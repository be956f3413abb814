/*
 * Checks, under Robolectric, the interstitial ad kept in the static App.mInterstitialAds: it is
 * loaded when the app starts, shown and then replaced when Detail handles back, and skipped when
 * absent. It also checks that the banner container's minimum height follows the screen height.
 * Several tests read or reset that shared static before acting.
 */
package com.nortaria.how_happy_be_alone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void appStartLoadsTheInterstitial() {
        // Cleared first, so the assertion can pass only if onCreate assigns an ad again.
        App.mInterstitialAds = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(App.mInterstitialAds);
    }

    @Test
    public void bannerHeightFollowsTheScreenHeight() {
        // Each pair is a screen height in dp and the dimension expected for it; 720 and 721 fall
        // on either side of a boundary, from the 50 height to the 90 height.
        int[][] heights = {{400, R.dimen.banner_height_32}, {720, R.dimen.banner_height_50},
                {721, R.dimen.banner_height_90}};
        for (int[] height : heights) {
            // The qualifiers are set before start, so the activity is built in that configuration.
            RuntimeEnvironment.setQualifiers("w320dp-h" + height[0] + "dp");
            Detail detail = Start.start(DetailTest.ENTRIES, 0);
            // getDimension gives pixels at the current density, cut to int to match
            // getMinimumHeight; the message names the height that failed.
            assertEquals("h" + height[0], (int) detail.getResources().getDimension(height[1]),
                    detail.findViewById(R.id.banner_layout).getMinimumHeight());
        }
    }

    @Test
    public void backShowsTheLoadedInterstitial() {
        // A one-slot array, because the anonymous class may only capture an effectively final
        // local but has to record a change.
        boolean[] shown = {false};
        App.mInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        Detail detail = Start.start(DetailTest.ENTRIES, 0);
        detail.onBackPressed();
        assertTrue(shown[0]);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theNextVisitGetsAFreshInterstitial() {
        // The current ad is kept, so assertNotSame can prove by identity that a new load replaced
        // it.
        InterstitialAd shown = App.mInterstitialAds;
        Start.start(DetailTest.ENTRIES, 0).onBackPressed();
        assertNotNull(App.mInterstitialAds);
        assertNotSame(shown, App.mInterstitialAds);
    }

    @Test
    public void backWithNoInterstitialJustLeaves() {
        // With no ad loaded, back must still finish the activity.
        App.mInterstitialAds = null;
        Detail detail = Start.start(DetailTest.ENTRIES, 0);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
