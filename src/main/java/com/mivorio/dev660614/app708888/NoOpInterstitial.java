package com.mivorio.dev660614.app708888;

import android.app.Activity;

/**
 * Interstitial with no ad network: it never has an ad, so the pending action runs at once.
 */
public final class NoOpInterstitial extends InterstitialHelperBase {
    @Override
    protected final boolean tryShow(Activity activity) {
        return false;
    }

    @Override
    protected final int getAdState() {
        return AdState.RUN_AFTER_SHOW;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean hasAd() {
        return false;
    }
}
