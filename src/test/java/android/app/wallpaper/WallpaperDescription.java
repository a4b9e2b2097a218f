package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, so it
 * must load on SDK 35 too. Nothing uses it.
 */
public final class WallpaperDescription {
}
