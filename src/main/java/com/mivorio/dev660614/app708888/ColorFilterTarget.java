/*
 * A Glide image-view target that tints drawables with an optional ColorMatrix filter and squares
 * nearly square still images. It keeps the last loaded drawable so onStart, onStop and
 * setColorMatrix can act on it. Loaded resources pass through onResourceReady, which filters them
 * before handing them to the Glide target code.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class ColorFilterTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    private GlideDrawable drawable;
    /**
     * Passed to setLoopCount on each loaded drawable; set to -1 here and never changed in this
     * class.
     */
    private int loopCount;
    private ColorMatrix colorMatrix;

    public ColorFilterTarget(ImageView imageView, ColorMatrix colorMatrix) {
        super(imageView);
        this.loopCount = -1;
        this.colorMatrix = colorMatrix;
    }

    private void showDrawable(GlideDrawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> animation) {
        if (!drawable.isAnimated()) {
            // With a zero view height the ratio is infinite or NaN, so the check fails and nothing
            // is squared. Example: a 200x196 view (about 1.02) and a 64x64 image (1.0) both fall
            // within 0.05, so the image is wrapped at width 200.
            float viewRatio = ((float) this.view.getWidth()) / this.view.getHeight();
            float drawableRatio = ((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
            // Nearly square view and drawable: show the drawable squared to the view's width.
            if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(drawableRatio - 1.0f) <= 0.05f) {
                drawable = new com.bumptech.glide.request.target.SquaringDrawable(drawable, this.view.getWidth());
            }
        }
        if (!(drawable == null || this.colorMatrix == null)) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
            // Mutating first puts the filter on this drawable's own state, not on state it may
            // share with other drawables from the same source.
            drawable.mutate();
            drawable.setColorFilter(filter);
        }
        super.onResourceReady(drawable, animation);
        // Kept so onStart(), onStop() and setColorMatrix can act on the drawable later.
        this.drawable = drawable;
        drawable.setLoopCount(this.loopCount);
        drawable.start();
    }

    /**
     * Puts the resource into the view unfiltered; drawables coming through onResourceReady already
     * carry the filter.
     */
    @Override
    protected final void setResource(GlideDrawable resource) {
        showDrawable(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onStart() {
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    /**
     * Applies the current matrix, if any, so drawables shown this way get the same tint as loaded
     * ones.
     */
    @Override
    public final void setDrawable(Drawable drawable) {
        if (this.colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(filter);
        }
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onStop() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    /**
     * Before any load, the matrix is only stored until onResourceReady uses it. A null matrix only
     * clears the stored value; the kept drawable keeps its old filter until the next load.
     */
    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        if (this.drawable != null && this.colorMatrix != null) {
            this.drawable.mutate();
            this.drawable.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
            this.drawable.setLoopCount(this.loopCount);
            showDrawable(this.drawable);
        }
    }
}
