/*
 * Puts a loaded bitmap into an ImageView, but only if the view's tag still equals, ignoring case,
 * the URI this callback was made for. A view retagged for another URI therefore keeps its newer
 * image. The view is held softly, so a collected view makes the callback do nothing.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements ImageLoader.BitmapCallback {

    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewCallback(ImageView view, String uri) {
        viewRef = new SoftReference<>(view);
        expectedTag = uri;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmap) {
        ImageView view = viewRef.get();
        if (view != null) {
            final Object oTag = view.getTag();
            // A null or non-String tag means no image is expected, so the bitmap is dropped.
            if (oTag != null && oTag instanceof String) {
                final String tag = (String) oTag;
                final boolean keepGoing = tag == null || (tag.equalsIgnoreCase(expectedTag));
                if (keepGoing) {
                    view.setImageDrawable(bitmap);
                    view.setTag(null);
                }
            }
        }
    }
}
