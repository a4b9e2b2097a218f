package com.mivorio.dev660614.app708888;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.g;
import com.bumptech.glide.h.h;

/**
 * Glide target that passes a loaded palette to its callback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a<android.support.v7.d.b> {

    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // The byte argument only selects the private constructor.
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Both sizes are always Integer.MIN_VALUE. No constructor accepts other dimensions.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable errorDrawable) {
        super.a(errorDrawable);
    }

    @Override
    public final void a(g cb) {
        // Throws IllegalArgumentException if the fixed size is rejected; otherwise reports it to
        // cb.
        if (!h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                            + " or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(android.support.v7.d.b palette, c<? super android.support.v7.d.b> glideAnimation) {
        // With no callback set, the palette is dropped without notice.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
