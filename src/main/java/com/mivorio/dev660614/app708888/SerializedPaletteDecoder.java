package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a palette that SerializedPaletteEncoder wrote with Java serialization. Width and height
 * are ignored.
 */
public class SerializedPaletteDecoder implements e<InputStream, android.support.v7.d.b> {

    @Override
    public final l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return readPalette(source);
    }

    private static l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
        // Any failure, including an unexpected class or a failed cast, is rethrown as an
        // IOException with the cause.
        try {
            ObjectInputStream ois = new ObjectInputStream(source);
            SerializablePalette serializablePalette = (SerializablePalette) ois.readObject();
            return new c_2<>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
