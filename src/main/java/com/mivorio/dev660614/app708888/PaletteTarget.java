/*
 * Glide target that hands each decoded palette to a PaletteCallback. The public constructor fixes
 * width and height at Integer.MIN_VALUE. getSize checks these with Util.isValidDimensions: it
 * throws if they are rejected and otherwise reports them as the requested size.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget<android.support.v7.graphics.Palette> {

    /**
     * Package-private and may be null. When it is null, onResourceReady drops the palette.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // The byte argument only selects the private constructor and is never read.
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte unused) {
        this.callback = callback;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable errorDrawable) {
        super.onLoadStarted(errorDrawable);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                            + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(android.support.v7.graphics.Palette palette, GlideAnimation<? super android.support.v7.graphics.Palette> glideAnimation) {
        // A null callback means the result is discarded quietly.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
