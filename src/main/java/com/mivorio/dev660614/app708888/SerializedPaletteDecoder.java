/*
 * Glide decoder for palettes stored with Java serialization by SerializedPaletteEncoder. The whole
 * stream is read as one SerializablePalette, and its palette is returned. The requested width and
 * height are ignored.
 */
package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    @Override
    public final Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return readPalette(source);
    }

    private static Resource<android.support.v7.graphics.Palette> readPalette(InputStream source) throws IOException {
        try {
            // The constructor reads the serialization header, so a stream in another format fails
            // here.
            ObjectInputStream ois = new ObjectInputStream(source);
            SerializablePalette serializablePalette = (SerializablePalette) ois.readObject();
            return new SimpleResource<>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
