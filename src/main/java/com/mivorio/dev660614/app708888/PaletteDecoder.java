/*
 * Glide decoder that tells its two input formats apart by the stream's first byte. A zero byte
 * marks a palette written by PaletteEncoder, whose remaining bytes go to the wrapped
 * paletteDecoder. Any other first byte means raw image data. That data is decoded to a bitmap by
 * bitmapDecoder, and a palette is generated from it against the eight PaletteTargets. The stream
 * is peeked with mark/reset, so the bitmap decoder still sees the image from its first byte.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteDecoder implements ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    /**
     * Reads the data that follows the zero marker in the cached-palette format.
     */
    private final ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    /**
     * Decodes raw image data when the stream does not start with the zero marker.
     */
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    private Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking needs mark and reset, so a stream without them is wrapped in a buffer.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A one-byte read limit is enough because only the first byte is read before reset.
        source.mark(1);
        // End of stream reads as -1, which is not 0. An empty stream therefore takes the bitmap
        // path.
        boolean wasEncodedAsBitmap = source.read() != 0;
        // Rewinds so the bitmap decoder receives the stream from its first byte.
        source.reset();
        if (wasEncodedAsBitmap) {
            Resource<Bitmap> bitmap = bitmapDecoder.decode(source, width, height);
            try {
                // clearTargets drops the builder's default targets, so only the eight app targets
                // are resolved.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmap.get()).clearTargets()
                        .addTarget(PaletteTargets.FIRST)
                        .addTarget(PaletteTargets.SECOND)
                        .addTarget(PaletteTargets.THIRD)
                        .addTarget(PaletteTargets.FOURTH)
                        .addTarget(PaletteTargets.FIFTH)
                        .addTarget(PaletteTargets.SIXTH)
                        .addTarget(PaletteTargets.SEVENTH)
                        .addTarget(PaletteTargets.EIGHTH)
                        .generate();
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    // nothing found: build again with the builder's filters cleared
                    android.support.v7.graphics.Palette.Builder paletteBuilder = new android.support.v7.graphics.Palette.Builder(bitmap.get()).clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH);
                    paletteBuilder.clearFilters();
                    palette = paletteBuilder.generate();
                }
                return new SimpleResource<>(palette);
            } finally {
                // The bitmap is only needed while the palette is generated. It is recycled in
                // finally even if generation throws.
                bitmap.recycle();
            }
        } else {
            // Consumes the zero marker byte, so paletteDecoder starts at its own data.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return paletteDecoder.decode(source, width, height);
        }
    }

    @Override
    public final String getId() {
        // Glide uses this id as part of its cache key, so the same name always gives the same key.
        return PaletteDecoder.class.getSimpleName();
    }
}
