package com.mivorio.dev660614.app708888;

import android.os.Build;

final class FeatureCheck {
    /**
     * Setting a wallpaper is restricted where the platform has no WallpaperManager (before
     * Eclair).
     */
    static boolean isRestricted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
