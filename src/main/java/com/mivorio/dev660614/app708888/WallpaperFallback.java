package com.mivorio.dev660614.app708888;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * What the screens do when no app takes ACTION_ATTACH_DATA. This build sets the wallpaper
 * itself from the asset, so the chooser is not preferred on old devices and no dialog is shown.
 */
final class WallpaperFallback {
    static boolean preferChooser() {
        return false;
    }

    static boolean shouldShowDialog() {
        return false;
    }

    static void showDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.no_wallpaper_app)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
