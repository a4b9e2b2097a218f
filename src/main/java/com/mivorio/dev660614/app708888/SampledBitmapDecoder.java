package com.mivorio.dev660614.app708888;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Factory to decode sampled (subsampled) bitmaps to reduce memory footprint
 */
public final class SampledBitmapDecoder {

    /**
     * Caps used when sampling. A value of zero or less means 1024.
     */
    static int maxWidth;
    static int maxHeight;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int mw = maxWidth > 0 ? maxWidth : 1024;
        int mh = maxHeight > 0 ? maxHeight : 1024;
        reqWidth = Math.min(reqWidth, mw);
        reqHeight = Math.min(reqHeight, mh);
        int inSampleSize = 1;

        // Doubles until both sides fit. Example: 4000x3000 with a 1024 cap gives 4 (1000x750).
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream is) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The start is marked so that the second pass can read the stream again.
        if (!is.markSupported()) {
            is = new BufferedInputStream(is);
        }
        is.mark(Integer.MAX_VALUE);
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);

        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        options.inJustDecodeBounds = false;
        try {
            // The second decode needs the stream back at its marked start. A failed reset is ignored.
            is.reset();
        } catch (IOException ignored) { }
        return BitmapFactory.decodeStream(is, null, options);
    }
}
