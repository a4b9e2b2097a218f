/*
 * Covers the photo pager. Tapping a grid cell starts Gallery115336_Content with the cell's
 * position in the index_position extra, and the pager opens on that position showing that photo's
 * image, title and caption. A second test drives the captions menu item, which shows or hides the
 * caption panel on every page the adapter holds, and checks the setting survives activity
 * recreation. The helpers are static and package-visible so WallpaperShareTest can open the pager
 * the same way.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    /**
     * Returns the controller rather than the activity so a caller can later recreate it.
     */
    static ActivityController<Gallery115336_Content> openPhoto(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery115336_Content.class, intent).setup();
    }

    static View page(Gallery115336_Content activity, int position) {
        // Goes through the adapter's fragmentRefs and the reference kept for that position, so it
        // only works for positions whose fragment has been created and is still held.
        return activity.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    @Test
    public void tappingTheSecondCellOpensTheSecondPhoto() throws Exception {
        Gallery115336 index = Robolectric.buildActivity(Gallery115336.class).setup().get();
        RecyclerView grid = index.findViewById(R.id.recycler);
        // performClick runs the cell's listener synchronously; the started intent is only recorded
        // by the shadow, not launched, so the pager is built from it by hand below.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery115336_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        final Gallery115336_Content photo = Robolectric.buildActivity(Gallery115336_Content.class, started).setup().get();
        assertEquals(1, photo.viewPager.getCurrentItem());
        final PhotoView photoView = page(photo, 1).findViewById(R.id.photo);
        TestSupport.waitFor(() -> photoView.getDrawable() != null);
        assertEquals(Color.rgb(30, 160, 60), TestSupport.centreColour(photoView.getDrawable()));
        assertEquals("Green", ((TextView) page(photo, 1).findViewById(R.id.photoTitle)).getText().toString());
        assertEquals("A plain green photo", ((TextView) page(photo, 1).findViewById(R.id.photoCaption)).getText().toString());
    }

    @Test
    public void captionsItemTogglesLivePagesAndSurvivesRecreation() {
        ActivityController<Gallery115336_Content> controller = openPhoto(1);
        Gallery115336_Content photo = controller.get();
        // Opening on position 1 lets the test read pages 0 to 2, the current page and the
        // neighbours the pager keeps alive; captions start hidden.
        assertEquals(View.GONE, page(photo, 0).findViewById(R.id.captionPanel).getVisibility());

        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, page(photo, 0).findViewById(R.id.captionPanel).getVisibility());
        assertEquals(View.VISIBLE, page(photo, 1).findViewById(R.id.captionPanel).getVisibility());

        // recreate() destroys and rebuilds the activity, so photo and its pages are new instances;
        // the panel still being visible shows the captions setting is restored rather than reset
        // to hidden.
        photo = controller.recreate().get();
        assertEquals(View.VISIBLE, page(photo, 1).findViewById(R.id.captionPanel).getVisibility());

        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // The second toggle hides captions again, checked on page 2 to show the change reaches a
        // page other than those checked before.
        assertEquals(View.GONE, page(photo, 2).findViewById(R.id.captionPanel).getVisibility());
    }
}
