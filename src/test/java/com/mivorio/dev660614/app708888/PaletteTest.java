/*
 * Checks the palette pipeline built on Glide. PaletteDecoder turns either image bytes or a stored
 * palette into a Palette, PaletteEncoder writes one out, and two Glide targets deliver the
 * results. The reference palette comes from direct, which scores only the eight PaletteTargets.
 * assertSamePalette then compares both the swatch list and the swatch picked for each target.
 * Tests that must read drawn pixels use NATIVE graphics.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * The same eight targets that direct scores and that every comparison checks.
     */
    private static final Target[] TARGETS = {PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
            PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One decoder reads two formats: PNG bytes, and the encoder's output, which begins with a 0
     * byte.
     */
    private final ResourceDecoder<InputStream, Palette> decoder =
            new PaletteDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(app));

    /**
     * A 32×32 gradient. Red rises with x by 8 per column (0 to 248), green falls with y from 255
     * to 7, and blue stays at 120, giving many distinct colours to quantize.
     */
    private static Bitmap gradient() {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 8, 255 - y * 8, 120));
            }
        }
        return bitmap;
    }

    /**
     * PNG is lossless, so decoding these bytes gives back the same pixels.
     */
    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Palette direct(Bitmap bitmap) {
        // clearTargets drops Palette's default targets, so only these eight are scored.
        Palette.Builder builder = new Palette.Builder(bitmap).clearTargets();
        for (Target target : TARGETS) {
            builder.addTarget(target);
        }
        return builder.generate();
    }

    private static void assertSamePalette(Palette expected, Palette actual) {
        // Swatch equality covers both the colour and the population.
        assertEquals(expected.getSwatches(), actual.getSwatches());
        for (Target target : TARGETS) {
            assertEquals(expected.getSwatchForTarget(target), actual.getSwatchForTarget(target));
        }
    }

    @Test
    public void imageBytesGiveThePaletteOfTheirBitmap() throws Exception {
        // The palette decoded from the PNG at a requested size of 32×32 must match one built
        // directly from the same bytes decoded by BitmapFactory.
        byte[] bytes = png(gradient());
        Palette palette = decoder.decode(new ByteArrayInputStream(bytes), 32, 32).get();
        assertSamePalette(direct(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)), palette);
    }

    @Test
    public void anImageThatTheFiltersEmptyIsReadAgainWithoutThem() throws Exception {
        // Palette's default filter rejects near-white colours, so a direct palette of pure white
        // has no swatches. The decoder must still return exactly one swatch, near white (red over
        // 240).
        Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        assertTrue(direct(white).getSwatches().isEmpty());
        Palette palette = decoder.decode(new ByteArrayInputStream(png(white)), 8, 8).get();
        assertEquals(1, palette.getSwatches().size());
        assertTrue(Color.red(palette.getSwatches().get(0).getRgb()) > 240);
    }

    @Test
    public void aStoredPaletteReadsBackWithTheSameSwatchForEachTarget() throws Exception {
        Palette palette = direct(gradient());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The encoder must report success, its first byte must be 0, and decoding that output must
        // give back the same swatches and the same pick for each target.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        assertEquals(0, out.toByteArray()[0]);
        assertSamePalette(palette, decoder.decode(new ByteArrayInputStream(out.toByteArray()), 0, 0).get());
    }

    @Test
    public void paletteTargetHandsThePaletteToItsCallback() {
        Palette palette = direct(gradient());
        final Palette[] received = new Palette[1];
        // onResourceReady must pass the very same Palette instance to the callback, not a copy.
        new PaletteTarget(p -> received[0] = p).onResourceReady(palette, null);
        assertSame(palette, received[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colorFilterTargetFiltersWhatItShowsAndItsPlaceholders() {
        ImageView view = new ImageView(app);
        ColorMatrix greyscale = new ColorMatrix();
        // Saturation 0 turns the matrix into a greyscale filter.
        greyscale.setSaturation(0);
        ColorFilterTarget target = new ColorFilterTarget(view, greyscale);

        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Glide's cross-fade hands the placeholder to setDrawable.
        target.setDrawable(new BitmapDrawable(app.getResources(), red));
        assertGrey(view);
        // The final GlideBitmapDrawable must be drawn grey as well as the placeholder.
        target.onResourceReady(new GlideBitmapDrawable(app.getResources(), red), null);
        assertGrey(view);
    }

    /**
     * Draws the view's current drawable and checks its centre pixel: equal red and green, and not
     * pure red, show that the greyscale filter was applied.
     */
    private static void assertGrey(ImageView view) {
        Bitmap drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 4, 4);
        view.getDrawable().draw(new Canvas(drawn));
        int pixel = drawn.getPixel(2, 2);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertFalse(pixel == Color.RED);
    }

    @Test
    public void glideAppliesGlideConfiguration() throws Exception {
        // getDecodeFormat is not public, so it is reached by reflection; the Glide singleton must
        // report PREFER_ARGB_8888.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(app)));
    }
}
