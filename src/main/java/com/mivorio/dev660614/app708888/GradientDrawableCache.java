/*
 * Builds a vertical gradient drawable that runs from fully transparent at the top to the base
 * colour's alpha at the bottom. The alpha follows a cubic curve. The drawable is built once and
 * stored in a static LruCache under one fixed key. Later calls return that same instance while it
 * stays cached.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {

    private final static LruCache<Integer, Drawable> cache = new LruCache<>(10);

    public static Drawable getGradientDrawable() {
        // Black at alpha 229 (0xE5). Only its alpha changes along the gradient, so every stop
        // keeps the same RGB.
        final int backgroundColor = 0xE5000000;
        final int key = -1526726204;
        Drawable drawable = cache.get(key);

        if (drawable == null) {
            // Evaluates to 12 colour stops.
            final int numColors = Math.max(12, 2);
            final PaintDrawable grad = new PaintDrawable();
            drawable = grad;
            grad.setShape(new RectShape());

            final int colors[] = new int[numColors];
            final int red = Color.red(backgroundColor);
            final int green = Color.green(backgroundColor);
            final int blue = Color.blue(backgroundColor);
            final int a = Color.alpha(backgroundColor);
            for (int i = 0; i < numColors; i++) {
                // scale runs from 0 at i = 0 to 1 at i = 11. Dividing by numColors - 1 makes the
                // last stop reach exactly 1.
                final float scale = 1.0f * i / (numColors - 1);
                final float exp = (float) Math.pow(scale, 3f);
                // Cubing keeps the top nearly clear. For example, at i = 6, scale ≈ 0.545, its
                // cube ≈ 0.162, and alpha ≈ 229 × 0.162 ≈ 37.
                final float alpha = a * Math.max(0f, Math.min(1f, exp));
                colors[i] = Color.argb((int)alpha, red, green, blue);
            }

            grad.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public final Shader resize(int width, int height) {
                    // The gradient runs from y = 0 to y = height at x = 0, so it is vertical.
                    // width * 0f is always 0. CLAMP repeats the end colours outside that span.
                    return new LinearGradient(
                            0, width * 0f,
                            0, height * 1f,
                            colors,
                            null,
                            Shader.TileMode.CLAMP);
                }
            });

            cache.put(key, grad);
        }
        return drawable;
    }
}
