/*
 * Shared by the test classes in this package; neither helper keeps state between calls.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for ImageLoader's thread, and reads the colour a drawable shows. */
final class TestSupport {
    /**
     * Polls up to 500 rounds with a 10 ms sleep, roughly five seconds, draining the main looper
     * before each check so results posted from a background thread get delivered.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Throws ClassCastException for anything but a BitmapDrawable; on a 3 by 3 bitmap integer
     * division picks pixel (1, 1).
     */
    static int centreColour(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
