/*
 * Glide encoder that writes a palette through Java serialization, wrapping it in
 * SerializablePalette. The output is what SerializedPaletteDecoder reads back.
 */
package com.mivorio.dev660614.app708888;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<android.support.v7.graphics.Palette> {

    @Override
    public final boolean encode(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return writePalette(data, os);
    }

    private static boolean writePalette(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        // The wrapper controls the byte layout through its own writeObject.
        SerializablePalette serializablePalette = new SerializablePalette(data.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(serializablePalette);
            // ObjectOutputStream buffers block data, so flushing pushes it into os. The caller's
            // stream is left open.
            oos.flush();
            return true;
        } catch (IOException e) {
            // I/O failure is reported as false instead of being thrown.
            return false;
        }
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
