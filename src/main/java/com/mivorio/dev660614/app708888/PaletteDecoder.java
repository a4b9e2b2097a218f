package com.mivorio.dev660614.app708888;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes a palette from a cached stream. A leading 0 byte marks a stored palette, and any other
 * first byte is treated as image data.
 */
public class PaletteDecoder implements e<InputStream, android.support.v7.d.b> {

    private final e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final e<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(e<InputStream, android.support.v7.d.b> paletteDecoder, e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    private l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking at the first byte requires mark and reset support.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A one-byte mark is enough for the peek. The reset hands the full stream to whichever
        // decoder runs.
        source.mark(1);
        // End of stream (-1) also counts as nonzero and goes to the bitmap decoder.
        boolean wasEncodedAsBitmap = source.read() != 0;
        source.reset();
        if (wasEncodedAsBitmap) {
            l<Bitmap> bitmap = bitmapDecoder.a(source, width, height);
            try {
                // Builds a palette from the decoded bitmap with the eight PaletteTargets passed to
                // the builder.
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmap.a()).a()
                        .a(PaletteTargets.FIRST)
                        .a(PaletteTargets.SECOND)
                        .a(PaletteTargets.THIRD)
                        .a(PaletteTargets.FOURTH)
                        .a(PaletteTargets.FIFTH)
                        .a(PaletteTargets.SIXTH)
                        .a(PaletteTargets.SEVENTH)
                        .a(PaletteTargets.EIGHTH)
                        .b();
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    // nothing found: build again with the builder's list cleared
                    android.support.v7.d.b.a paletteBuilder = new android.support.v7.d.b.a(bitmap.a()).a()
                            .a(PaletteTargets.FIRST)
                            .a(PaletteTargets.SECOND)
                            .a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH)
                            .a(PaletteTargets.FIFTH)
                            .a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH)
                            .a(PaletteTargets.EIGHTH);
                    paletteBuilder.a.clear();
                    palette = paletteBuilder.b();
                }
                return new c_2<>(palette);
            } finally {
                // Runs even if palette building throws. Only the palette leaves this method; the
                // bitmap resource does not.
                bitmap.c();
            }
        } else {
            // Consumes the 0 marker written by PaletteEncoder, so the delegate starts at its own
            // data.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return paletteDecoder.a(source, width, height);
        }
    }

    @Override
    public final String a() {
        // The identifier is the class's simple name, so renaming the class changes it.
        return PaletteDecoder.class.getSimpleName();
    }
}
