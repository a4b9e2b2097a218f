/*
 * Writes a palette for Glide's cache by emitting a zero marker byte and then the wrapped encoder's
 * output. PaletteDecoder uses that leading zero to tell a cached palette from raw image bytes.
 */
package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<android.support.v7.graphics.Palette> {

    private final ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteEncoder(ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    @Override
    public final boolean encode(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }

    private boolean encodePalette(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        try {
            // The marker must come first, because PaletteDecoder reads only the first byte to
            // choose its path.
            os.write(0);
            // The delegate's result is returned unchanged, so its failure also reports false.
            return encoder.encode(data, os);
        } catch (IOException ignored) {
            // Indicate in the return value that we could not write the palette at this point.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }
}
