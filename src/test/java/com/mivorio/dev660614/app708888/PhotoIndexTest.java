/*
 * Checks the photo index screen and its image loading: each grid cell ends up showing the image
 * for its own position, a second ImageLoader request for a path comes straight from the cache with
 * the same bitmap it delivered asynchronously, and an ImageViewCallback whose view has since been
 * tagged with another path leaves that view alone. The asynchronous cases drain the main looper
 * through TestSupport.waitFor until the loader's result has arrived.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * Expected middle pixel of the thumbnails at adapter positions 0, 1 and 2, in that order,
     * compared by exact int equality.
     */
    private static final int[] COLOURS = {Color.rgb(200, 30, 30), Color.rgb(30, 160, 60), Color.rgb(30, 60, 200)};

    @Test
    public void gridCellsShowTheirOwnAssets() throws Exception {
        Gallery115336 activity = Robolectric.buildActivity(Gallery115336.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        // Only the third cell's drawable is waited for; the loop below then reads all three and
        // would fail if an earlier one were still unset.
        TestSupport.waitFor(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
            assertEquals(COLOURS[i], TestSupport.centreColour(thumbnail.getDrawable()));
        }
    }

    @Test
    public void cacheHitReturnsTheDrawableAtOnce() throws Exception {
        ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
        final BitmapDrawable[] delivered = new BitmapDrawable[1];
        String path = "Gallery115336/gallery_708888_660614_115336/photo_blue.png";
        // A first load of an uncached path returns null and reports the drawable later through the
        // callback; the one-element array lets the lambda store the result, since a captured local
        // must be effectively final.
        assertNull(loader.load(path, drawable -> delivered[0] = drawable));
        TestSupport.waitFor(() -> delivered[0] != null);
        // Passing null as the callback relies on the hit being answered at once, and assertSame on
        // the bitmaps shows the cache hands back the very same Bitmap rather than a new decode.
        BitmapDrawable cached = loader.load(path, null);
        assertNotNull(cached);
        assertSame(delivered[0].getBitmap(), cached.getBitmap());
    }

    @Test
    public void callbackForARetaggedViewIsIgnored() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag("b.png");
        // The callback was made for a.png but the view now carries the tag b.png, so the delivered
        // bitmap must not be set and the newer tag must stay.
        new ImageViewCallback(view, "a.png").onLoaded(
                new BitmapDrawable(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertNull(view.getDrawable());
        assertEquals("b.png", view.getTag());
    }
}
