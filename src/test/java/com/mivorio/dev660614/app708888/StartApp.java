/*
 * Starts whatever activity the package manager gives as the launch intent, as a home screen would,
 * then checks that the title is Photos and that the grid shows one item per entry of the photo
 * index file array. The title and item count are also printed to standard output.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as a launcher would: the MAIN/LAUNCHER activity found through the
 * package manager. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void startsTheLauncherScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the launch component so the test follows the manifest's
        // launcher entry; asSubclass fails at once if that class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Draining the main looper lets work posted during startup run before the title and grid
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Photos in the grid: " + grid.getAdapter().getItemCount());
        assertEquals("Photos", activity.getTitle().toString());
        assertEquals(activity.getResources().getStringArray(R.array.Gallery115336_photo_index_files).length,
                grid.getAdapter().getItemCount());
    }
}
