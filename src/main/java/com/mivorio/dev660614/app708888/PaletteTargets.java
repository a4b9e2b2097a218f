/*
 * Builds eight Palette targets that share one set of weights and differ only in their lightness
 * and saturation windows. Each goes through build, which sets minimum, target and maximum for both
 * measures and leaves the target non-exclusive, so one swatch may be picked for several targets.
 */
package com.mivorio.dev660614.app708888;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets spread over lightness and saturation. Their weights sum to 1, so
 * Palette's normalization leaves them, and SerializablePalette's keys, unchanged.
 */
final class PaletteTargets {
    /**
     * FIRST and SECOND cover lightness 0 to 0.45, THIRD and FOURTH 0.3 to 0.7, FIFTH and SIXTH
     * 0.55 to 1. Within each pair the first takes muted colours (saturation 0 to 0.4, aiming at
     * 0.2) and the second saturated ones (0.35 to 1, aiming at 1).
     */
    static final Target FIRST = build(0.0f, 0.25f, 0.45f, 0.0f, 0.2f, 0.4f);
    static final Target SECOND = build(0.0f, 0.25f, 0.45f, 0.35f, 1.0f, 1.0f);
    static final Target THIRD = build(0.3f, 0.5f, 0.7f, 0.0f, 0.2f, 0.4f);
    static final Target FOURTH = build(0.3f, 0.5f, 0.7f, 0.35f, 1.0f, 1.0f);
    static final Target FIFTH = build(0.55f, 0.75f, 1.0f, 0.0f, 0.2f, 0.4f);
    static final Target SIXTH = build(0.55f, 0.75f, 1.0f, 0.35f, 1.0f, 1.0f);
    /**
     * SEVENTH accepts any colour and aims at the middle; EIGHTH takes only light near-greys,
     * lightness 0.8 to 1 and saturation at most 0.2.
     */
    static final Target SEVENTH = build(0.0f, 0.5f, 1.0f, 0.0f, 0.5f, 1.0f);
    static final Target EIGHTH = build(0.8f, 0.9f, 1.0f, 0.0f, 0.05f, 0.2f);

    private static Target build(float minLightness, float targetLightness, float maxLightness,
                                float minSaturation, float targetSaturation, float maxSaturation) {
        return new Target.Builder()
                .setMinimumLightness(minLightness)
                .setTargetLightness(targetLightness)
                .setMaximumLightness(maxLightness)
                .setMinimumSaturation(minSaturation)
                .setTargetSaturation(targetSaturation)
                .setMaximumSaturation(maxSaturation)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .setExclusive(false)
                .build();
    }
}
