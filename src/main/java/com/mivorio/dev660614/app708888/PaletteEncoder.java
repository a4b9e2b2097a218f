package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0 byte before the delegate's output so PaletteDecoder can tell a stored palette from
 * image data.
 */
public class PaletteEncoder implements f<android.support.v7.d.b> {

    private final f<android.support.v7.d.b> encoder;

    public PaletteEncoder(f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    @Override
    public final boolean a(l<android.support.v7.d.b> data, OutputStream os) {
        return encodePalette(data, os);
    }

    private boolean encodePalette(l<android.support.v7.d.b> data, OutputStream os) {
        try {
            // Must stay 0, because PaletteDecoder treats any nonzero first byte as an image.
            os.write(0);
            return encoder.a(data, os);
        } catch (IOException ignored) {
            // Indicate in the return value that we could not write the palette at this point.
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteEncoder.class.getSimpleName();
    }
}
