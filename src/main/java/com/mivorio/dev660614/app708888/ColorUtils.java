/*
 * Colour helpers: Android view-state sets, a CIEDE2000 difference between two L*a*b* colours, an
 * HSV darkening step and a weighted-brightness test. The methods share no state.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * Each entry is a state attribute the view must have; a negated attribute, as in
     * STATE_NOT_ENABLED, requires the state to be absent, and EMPTY_STATE matches any view.
     */
    static final int[] CHECKED_ENABLED_STATE = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] EMPTY_STATE = new int[0];
    static final int[] FOCUSED_ENABLED_STATE = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] PRESSED_ENABLED_STATE = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] SELECTED_ENABLED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
    static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    static final int[] STATE_NOT_ENABLED = new int[]{-android.R.attr.state_enabled};
    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    // CIEDE2000 colour difference between two L*a*b* colours.
    public static double deltaE2000(double[] lab1, double[] lab2) {
        // Indexes 0 to 2 are read as L*, a* and b*; shorter arrays throw. Identical inputs make
        // deltaL, deltaC and deltaH all 0, so the result is 0.
        double l1 = lab1[0];
        double a1 = lab1[1];
        double b1 = lab1[2];
        double l2 = lab2[0];
        double a2 = lab2[1];
        double b2 = lab2[2];
        double meanL = (l1 + l2) / 2.0d;
        double meanC = (Math.sqrt((a1 * a1) + (b1 * b1)) + Math.sqrt((a2 * a2) + (b2 * b2))) / 2.0d;
        // At meanC 0, g is 0.5, stretching a* for grey-ish colours; it tends to 0 as meanC grows
        // well past 25.
        double g = (1.0d - Math.sqrt(Math.pow(meanC, 7.0d) / (Math.pow(meanC, 7.0d) + Math.pow(25.0d, 7.0d)))) / 2.0d;
        double a1Prime = a1 * (1.0d + g);
        double a2Prime = a2 * (g + 1.0d);
        double c1Prime = Math.sqrt((a1Prime * a1Prime) + (b1 * b1));
        double c2Prime = Math.sqrt((a2Prime * a2Prime) + (b2 * b2));
        double meanCPrime = (c1Prime + c2Prime) / 2.0d;
        // Negative atan2 results gain 2pi, so hues lie in [0, 2pi].
        double h1Prime = Math.atan2(b1, a1Prime) + ((Math.atan2(b1, a1Prime) < 0.0d ? 1 : 0) * 2.0d * Math.PI);
        double h2Prime = Math.atan2(b2, a2Prime) + ((Math.atan2(b2, a2Prime) < 0.0d ? 1 : 0) * 2.0d * Math.PI);
        double meanHPrime;
        // Hues more than pi apart average the wrong way round the circle, so pi is added: for h1
        // 0.1 and h2 6.0 the plain mean 3.05 becomes about 6.19.
        if (Math.abs(h1Prime - h2Prime) > Math.PI) {
            meanHPrime = ((h1Prime + h2Prime) + 2.0d * Math.PI) / 2.0d;
        } else {
            meanHPrime = (h1Prime + h2Prime) / 2.0d;
        }
        double t = 1.0d - 0.17d * Math.cos(meanHPrime - 0.5235987755982988d) + 0.24d * Math.cos(2.0d * meanHPrime)
                + 0.32d * Math.cos(3.0d * meanHPrime + 0.10471975511965977d)
                - 0.2d * Math.cos(4.0d * meanHPrime - 1.0995574287564276d);
        double deltaHPrime;
        // The difference is wrapped into [-pi, pi]: h1 6.0 and h2 0.1 give 0.1 - 6.0 + 2pi, about
        // 0.38.
        if (Math.abs(h1Prime - h2Prime) <= Math.PI) {
            deltaHPrime = h2Prime - h1Prime;
        } else if (h2Prime <= h1Prime) {
            deltaHPrime = (h2Prime - h1Prime) + 2.0d * Math.PI;
        } else {
            deltaHPrime = (h2Prime - h1Prime) - 2.0d * Math.PI;
        }
        double deltaL = l2 - l1;
        double deltaC = c2Prime - c1Prime;
        double deltaH = Math.sin(deltaHPrime / 2.0d) * (2.0d * Math.sqrt(c1Prime * c2Prime));
        double sl = 1.0d + ((0.015d * (meanL - 50.0d)) * (meanL - 50.0d)) / Math.sqrt(((meanL - 50.0d) * (meanL - 50.0d)) + 20.0d);
        double sc = 1.0d + (0.045d * meanCPrime);
        double sh = (t * (0.015d * meanCPrime)) + 1.0d;
        // The mean hue is converted to degrees, so deltaTheta is largest at a mean hue of 275
        // degrees.
        double hueTerm = (meanHPrime * 57.29577951308232d - 275.0d) / 25.0d;
        double deltaTheta = Math.exp(hueTerm * -hueTerm) * 0.5235987755982988d;
        double rt = -(2.0d * Math.sqrt(Math.pow(meanCPrime, 7.0d) / (Math.pow(meanCPrime, 7.0d) + Math.pow(25.0d, 7.0d))));
        return Math.sqrt(Math.sin(deltaTheta * 2.0d) * rt * (deltaC / sc) * (deltaH / sh)
                + ((deltaL / sl) * (deltaL / sl) + (deltaC / sc) * (deltaC / sc) + (deltaH / sh) * (deltaH / sh)));
    }

    /**
     * Scales the HSV value by 0.8 and keeps hue and saturation, so white becomes 204 per channel;
     * the result is opaque whatever the input alpha.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Alpha is ignored. White scores 65025 and is not dark; pure blue scores about 4421 and is
     * dark; pure green, about 44932, is not.
     */
    public static boolean isDark(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Perceived brightness below 130 (130 * 130 = 16900).
        return (int) (green * green * 0.691d + red * red * 0.241d + blue * blue * 0.068d) < 16900;
    }
}
