package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements f<android.support.v7.d.b> {

    @Override
    public final boolean a(l<android.support.v7.d.b> data, OutputStream os) {
        return writePalette(data, os);
    }

    private static boolean writePalette(l<android.support.v7.d.b> data, OutputStream os) {
        // Wraps the palette so it can go through Java object serialization.
        SerializablePalette serializablePalette = new SerializablePalette(data.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(serializablePalette);
            // Flushed so the object data reaches os before true is returned. os is left open for
            // the caller.
            oos.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
