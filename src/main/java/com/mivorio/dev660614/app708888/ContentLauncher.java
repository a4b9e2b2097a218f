package com.mivorio.dev660614.app708888;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ContentLauncher {
    private static final InterstitialHelperBase interstitial = new NoOpInterstitial();

    /**
     * Opens a screen as the pending action of the interstitial.
     */
    static void start(Activity activity, Intent intent) {
        interstitial.showAd(new StartActivityTask(activity, intent));
    }

    /**
     * Returns to the parent screen that the manifest names; false when there is none.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
        return true;
    }

    static boolean showAbout(AppCompatActivity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
