/*
 * Exercises the context menu's wallpaper and share actions on both the index screen and the pager,
 * each opened on the second photo. A provider registered under the MediaStore authority records
 * inserted rows, so a test can check the file path a wallpaper copy was registered with and the
 * content URI handed to the attach-data chooser. Each test loops over both screens with one
 * provider, so rows carry over from the first pass to the second, and the first test empties the
 * pictures directory after each pass so the next starts again from wallpaper.png.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * Asset of the photo both screens are opened on; its bytes are the expected content of every
     * copy and share.
     */
    private static final String GREEN = "Gallery115336/gallery_708888_660614_115336/photo_green.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaStoreOfAnOlderDevice mediaStore;

    /**
     * Robolectric's MediaStore refuses the DATA column, as Android 10 does for apps that target
     * it; this app targets 28, where a device's MediaStore takes it.
     */
    public static final class MediaStoreOfAnOlderDevice extends android.content.ContentProvider {
        /**
         * Rows in insertion order; the n-th insert gets id n, so the newest row's URI ends with
         * rows.size().
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The size is read after the add, so ids start at 1: the first insert returns the
            // given URI with /1 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }
    }

    @Before
    public void olderMediaStore() {
        // Registered before each test under MediaStore.AUTHORITY, so inserts the app makes through
        // its content resolver land in this provider's rows.
        mediaStore = Robolectric.setupContentProvider(MediaStoreOfAnOlderDevice.class, MediaStore.AUTHORITY);
    }

    /** The index screen, or the pager, both on the second photo. */
    private static MivorioActivity open(boolean pager) {
        return pager ? PhotoPagerTest.openPhoto(1).get() : Robolectric.buildActivity(Gallery115336.class).setup().get();
    }

    /** Picks a context menu item: group 1 sets the wallpaper, group 3 shares. */
    private static void select(MivorioActivity screen, int group) {
        // The item id differs by screen, 1 on the index and 0 in the pager, while the group id
        // picks the action.
        RoboMenuItem item = new RoboMenuItem(screen instanceof Gallery115336 ? 1 : 0);
        item.setGroupId(group);
        screen.onContextItemSelected(item);
    }

    private byte[] bytes(InputStream in) throws Exception {
        // try-with-resources closes the passed stream even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private File picturesDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Goku Chibi");
    }

    private Intent attachIntent(MivorioActivity screen) {
        // Taking the next started activity consumes that intent, so each selection must be matched
        // by exactly one call here.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent must point at the newest inserted row: after two inserts, that is
        // EXTERNAL_CONTENT_URI with id 2.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore.rows.size()), attach.getData());
        return attach;
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersItToOtherApps() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (boolean pager : new boolean[]{false, true}) {
            MivorioActivity screen = open(pager);
            select(screen, 1);
            attachIntent(screen);
            File copy = new File(picturesDir(), "wallpaper.png");
            // The copy's absolute path is what the app stored in the DATA column of its newest
            // row.
            assertEquals(copy.getAbsolutePath(), mediaStore.rows.get(mediaStore.rows.size() - 1).getAsString(MediaStore.Images.Media.DATA));
            assertArrayEquals(bytes(app.getAssets().open(GREEN)), Files.readAllBytes(copy.toPath()));
            // A second wallpaper from the same screen must not overwrite the first, so the next
            // copy is named wallpaper1.png.
            select(screen, 1);
            attachIntent(screen);
            assertTrue(new File(picturesDir(), "wallpaper1.png").exists());
            for (File file : picturesDir().listFiles()) {
                file.delete();
            }
        }
    }

    @Test
    public void withoutPermissionItIsRequestedAndTheGrantResumes() {
        for (boolean pager : new boolean[]{false, true}) {
            MivorioActivity screen = open(pager);
            select(screen, 1);
            // Without the grant, picking the wallpaper action only requests WRITE_EXTERNAL_STORAGE
            // with request code 2; feeding back a granted result with that code must carry on to
            // the chooser as though the permission had been held.
            assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            attachIntent(screen);
        }
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectly() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes starting an intent that nothing resolves fail, which leads
        // the app to set the system wallpaper directly instead of offering the chooser.
        shadowOf(app).checkActivities(true);
        for (boolean pager : new boolean[]{false, true}) {
            MivorioActivity screen = open(pager);
            select(screen, 1);
            assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
            // Reset so the latest toast can only come from this pass's broadcast.
            ShadowToast.reset();
            // The confirmation toast follows the ACTION_WALLPAPER_CHANGED broadcast, which is sent
            // by hand here and delivered only once the main looper is drained.
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareHandsOutTheAssetThroughTheProvider() throws Exception {
        // No storage permission is granted here; the shared stream URI must resolve through the
        // app's provider to image/png and to the asset's exact bytes.
        for (boolean pager : new boolean[]{false, true}) {
            MivorioActivity screen = open(pager);
            select(screen, 3);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("image/png", app.getContentResolver().getType(stream));
            assertArrayEquals(bytes(app.getAssets().open(GREEN)), bytes(app.getContentResolver().openInputStream(stream)));
        }
    }
}
