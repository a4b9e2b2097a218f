/*
 * Puts a loaded bitmap into a PhotoView, but only if the view's String tag still equals, ignoring
 * case, the URI this callback was made for. A view that has been collected or retagged is left
 * untouched.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.drawable.BitmapDrawable;

import uk.co.senab.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewCallback implements ImageLoader.BitmapCallback {

    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewCallback(PhotoView view, String uri) {
        viewRef = new SoftReference<>(view);
        expectedTag = uri;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmap) {
        PhotoView view = viewRef.get();
        if (view != null) {
            final Object oTag = view.getTag();
            // A missing or non-String tag means this view no longer waits for a bitmap.
            if (oTag != null && oTag instanceof String) {
                final String tag = (String) oTag;
                final boolean keepGoing = tag == null || (tag.equalsIgnoreCase(expectedTag));
                if (keepGoing) {
                    view.setImageDrawable(bitmap);
                    // Clearing the tag makes any later delivery for this view skip the update.
                    view.setTag(null);
                }
            }
        }
    }
}
