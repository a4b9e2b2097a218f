/*
 * Robolectric tests for the app's small helpers, each checked through its visible output: computed
 * colours, decoded widths, drawn pixels, view state and static flags. Some tests change the static
 * limits SampledBitmapDecoder.maxWidth and maxHeight and set them back to 0 at the end, so later
 * tests start from the same limits. Tests marked with NATIVE graphics draw real pixels, so they
 * can be read back from a bitmap.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Renders the drawable into a new ARGB bitmap of the given size; setBounds comes first,
     * because a drawable with empty bounds draws nothing.
     */
    private static Bitmap drawn(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void colorUtils() {
        // Pairs 1 and 15 of Sharma, Wu and Dalal's CIEDE2000 test data; 15 wraps the hue.
        assertEquals(2.0425, ColorUtils.deltaE2000(new double[]{50, 2.6772, -79.7751}, new double[]{50, 0, -82.7485}), 1e-4);
        assertEquals(7.2195, ColorUtils.deltaE2000(new double[]{50, 2.49, -0.001}, new double[]{50, -2.49, 0.0011}), 1e-4);

        // Green 200 must drop to 160, and the half-transparent alpha 128 must come out fully
        // opaque.
        int darker = ColorUtils.darken(Color.argb(128, 100, 200, 50));
        assertEquals(160, Color.green(darker));
        assertEquals(255, Color.alpha(darker));

        // The dark/light boundary lies between grey 129 and grey 130: 129 counts as dark, 130 does
        // not.
        assertTrue(ColorUtils.isDark(Color.rgb(129, 129, 129)));
        assertFalse(ColorUtils.isDark(Color.rgb(130, 130, 130)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sampledBitmapDecoderHalvesUntilTheCapsHold() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // With maxWidth at 0 the 400-pixel-wide image must decode at its full width.
        SampledBitmapDecoder.maxWidth = 0;
        assertEquals(400, SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray())).getWidth());
        // A stream with no mark at its start must still be read twice.
        assertEquals(400, SampledBitmapDecoder.decodeSampled(
                new BufferedInputStream(new ByteArrayInputStream(png.toByteArray()))).getWidth());
        // With a cap of 150, halving 400 gives 200, which is still over the cap; halving again
        // gives 100, which fits, so the width is 100.
        SampledBitmapDecoder.maxWidth = 150;
        assertEquals(100, SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray())).getWidth());
        // Restores 0 so other tests decode with the default limit.
        SampledBitmapDecoder.maxWidth = 0;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradientIsSharedAndClearAtTheTopDarkAtTheBottom() {
        Drawable gradient = GradientDrawableCache.getGradientDrawable();
        // A second call must return the same instance, so the drawable is built once and shared.
        assertSame(gradient, GradientDrawableCache.getGradientDrawable());
        Bitmap bitmap = drawn(gradient, 4, 100);
        // In column 2 of a 4×100 render, alpha is 0 at the top row and over 200 at the bottom, and
        // it rises between rows 50 and 80.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 0)));
        assertTrue(Color.alpha(bitmap.getPixel(2, 99)) > 200);
        assertTrue(Color.alpha(bitmap.getPixel(2, 50)) < Color.alpha(bitmap.getPixel(2, 80)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuIconTinterTintsOnlyAnIcon() {
        RoboMenuItem item = new RoboMenuItem(1);
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintIcon(item, Color.RED);
        // The centre pixel of the drawn icon must be exactly Color.RED.
        assertEquals(Color.RED, drawn(item.getIcon(), 2, 2).getPixel(1, 1));

        RoboMenuItem bare = new RoboMenuItem(2);
        // An item with no icon must stay without one rather than gain a tinted drawable.
        MenuIconTinter.tintIcon(bare, Color.RED);
        assertNull(bare.getIcon());
    }

    @Test
    public void tintableImageViewTakesItsTintFromXml() {
        // The tint attribute must work both as a literal colour and as a @color reference. Either
        // way the filter must be SRC_IN with that colour, and the reference must resolve to
        // 0xCC000000.
        TintableImageView literal = new TintableImageView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#ff00ff00").build());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), literal.getColorFilter());
        TintableImageView reference = new TintableImageView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/caption_background").build());
        assertEquals(new PorterDuffColorFilter(0xCC000000, PorterDuff.Mode.SRC_IN), reference.getColorFilter());
    }

    @Test
    public void slidingPanelHiddenWithAnimationEndsGone() {
        Gallery115336_Content photo = PhotoPagerTest.openPhoto(0).get();
        // The first toggle is idled so its work finishes; the second then hides the panel with an
        // animation, and the panel stays VISIBLE while it runs.
        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        View panel = PhotoPagerTest.page(photo, 0).findViewById(R.id.captionPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Animation slide = panel.getAnimation();
        // getTransformation at time 0 starts the slide, and at 10000 runs it past its end, which
        // fires its end listener and must leave the panel GONE.
        slide.getTransformation(0, new Transformation());
        slide.getTransformation(10000, new Transformation());
        assertEquals(View.GONE, panel.getVisibility());

        // Shown without animation while a hide still runs: the hide stops and cannot end it GONE.
        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        photo.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // The panel is mid-hide here, with its animation still attached.
        assertNotNull(panel.getAnimation());
        ((SlidingPanel) panel).setShown(true, false);
        // setShown(true, false) must clear that animation and keep the panel VISIBLE.
        assertNull(panel.getAnimation());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void maxTextureSizeLayoutRecordsTheHardwareLimitsOnce() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(app, null);
        // A plain Canvas is not hardware accelerated, so this draw must leave maxWidth at 0.
        layout.onDraw(new Canvas());
        assertEquals(0, SampledBitmapDecoder.maxWidth);
        // This canvas reports acceleration and limits of 2048 by 4096. Both must be copied into
        // the decoder's statics, after which willNotDraw is set, so the framework stops calling
        // onDraw and the limits are recorded once.
        layout.onDraw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 2048; }
            @Override public int getMaximumBitmapHeight() { return 4096; }
        });
        assertEquals(2048, SampledBitmapDecoder.maxWidth);
        assertEquals(4096, SampledBitmapDecoder.maxHeight);
        assertTrue(layout.willNotDraw());
        SampledBitmapDecoder.maxWidth = 0;
        SampledBitmapDecoder.maxHeight = 0;
    }

    @Test
    public void animationHelpersStartOnlyOnAShownViewAndHideAtTheEnd() {
        View view = new View(app);
        Animation animation = new AlphaAnimation(1, 0);
        // A GONE view must not get the animation, while a VISIBLE one must get that same instance;
        // the listener's end callback must then hide the view as GONE.
        view.setVisibility(View.GONE);
        new AnimationStarter(view, animation).run();
        assertNull(view.getAnimation());
        view.setVisibility(View.VISIBLE);
        new AnimationStarter(view, animation).run();
        assertSame(animation, view.getAnimation());
        new VisibilityAnimationListener(view).onAnimationEnd(animation);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void audioReceiverActsOnlyOnPaused() {
        // audioPaused starts true; a Playing state must leave it set, and only a Paused state
        // clears it.
        InterstitialHelperBase.audioPaused = true;
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        receiver.onReceive(app, new Intent("").putExtra("", "Playing"));
        assertTrue(InterstitialHelperBase.audioPaused);
        receiver.onReceive(app, new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.audioPaused);
    }
}
