package com.mivorio.dev660614.app708888;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b;

/**
 * Image view target that applies an optional colour matrix filter to each drawable it shows.
 */
public class ColorFilterTarget extends com.bumptech.glide.f.b.c {
    private b drawable;
    private int loopCount;
    private ColorMatrix colorMatrix;

    public ColorFilterTarget(ImageView imageView, ColorMatrix colorMatrix) {
        super(imageView);
        this.loopCount = -1;
        this.colorMatrix = colorMatrix;
    }

    private void showDrawable(b drawable) {
        ((ImageView) this.h).setImageDrawable(drawable);
    }

    @Override
    public void a(b drawable, com.bumptech.glide.f.a.c<? super b> animation) {
        if (!drawable.a()) {
            float viewRatio = ((float) ((ImageView) this.h).getWidth()) / ((ImageView) this.h).getHeight();
            float drawableRatio = ((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
            // Nearly square view and drawable: show the drawable squared to the view's width.
            if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(drawableRatio - 1.0f) <= 0.05f) {
                // Example: a 100x104 view has ratio about 0.96, which is within the 0.05
                // tolerance.
                drawable = new com.bumptech.glide.f.b.h(drawable, ((ImageView) this.h).getWidth());
            }
        }
        if (!(drawable == null || this.colorMatrix == null)) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
            // mutate() comes first so the filter does not spread to other drawables sharing the
            // same state.
            drawable.mutate();
            drawable.setColorFilter(filter);
        }
        super.a(drawable, animation);
        // Kept so a(), b() and setColorMatrix can act on the drawable later.
        this.drawable = drawable;
        drawable.a(this.loopCount);
        drawable.start();
    }

    @Override
    protected final void a(b resource) {
        showDrawable(resource);
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a() {
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    @Override
    public final void c(Drawable drawable) {
        // Placeholders get the same filter as loaded drawables.
        if (this.colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(filter);
        }
        ((ImageView) this.h).setImageDrawable(drawable);
    }

    @Override
    public final void b() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

    /**
     * A null matrix leaves the current filter on the shown drawable and only stops filtering of
     * later drawables.
     */
    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        if (this.drawable != null && this.colorMatrix != null) {
            this.drawable.mutate();
            this.drawable.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
            this.drawable.a(this.loopCount);
            showDrawable(this.drawable);
        }
    }
}
