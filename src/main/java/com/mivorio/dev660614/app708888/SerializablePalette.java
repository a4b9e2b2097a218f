package com.mivorio.dev660614.app708888;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette. swatchKeys maps key strings to six library constants and the
 * eight PaletteTargets.
 */
final class SerializablePalette implements Serializable {

    android.support.v7.d.b palette;

    private static final Map<String, android.support.v7.d.c> swatchKeys;

    static {
        final Map<String, android.support.v7.d.c> map = new HashMap<>();
        map.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
        map.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
        map.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
        map.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
        map.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
        map.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);
        map.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        map.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        map.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        map.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        map.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        map.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        map.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        map.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
        // If two entries produce the same key, only the later put is kept.
        swatchKeys = map;
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins fields j, i, h and g with "_" in a fixed order. Equal values give equal keys, so keep
     * the order stable.
     */
    private static String keyOf(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }
}
