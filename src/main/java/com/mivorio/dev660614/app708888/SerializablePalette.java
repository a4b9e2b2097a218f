/*
 * Makes a Palette Java-serializable by writing its swatches and target keys instead of the object
 * itself. writeObject stores each swatch's RGB and population, then one string key per target
 * built by keyOf. readObject rebuilds a Palette.Builder from those swatches and looks each key up
 * in the static swatchKeys table, which holds the six standard support targets and the eight
 * PaletteTargets. A key absent from that table fails the read.
 */
package com.mivorio.dev660614.app708888;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Set by the constructor before writing, and replaced with the rebuilt palette by readObject.
     */
    android.support.v7.graphics.Palette palette;

    /**
     * Maps each known target's keyOf string back to the Target object. Lookups work by equal
     * settings, not by identity.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchKeys;

    static {
        // Two targets with identical settings would produce the same key, and the later put would
        // win.
        final Map<String, android.support.v7.graphics.Target> map = new HashMap<>();
        map.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        map.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        map.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        map.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        map.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        map.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        map.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        map.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        map.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        map.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        map.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        map.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        map.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        map.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
        swatchKeys = map;
    }

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins the target's exclusivity, weights, lightness and saturation values with "_" in a fixed order. Equal values give equal keys, so keep
     * the order stable.
     */
    private static String keyOf(android.support.v7.graphics.Target swatch) {
        // For example, a non-exclusive target's key starts with "false_", followed by nine numbers
        // separated by "_".
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }

    /**
     * Writes each swatch's colour and population, then each target's key.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        // A count prefix lets readObject know how many rgb/population pairs follow.
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        // Same pattern: the count of target keys comes first, then one UTF string per target.
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(keyOf(target));
        }
    }

    /**
     * Rebuilds the palette from its swatches and its targets, found by key, so each target gets
     * the swatch it had.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>();
        // The count is read once when the loop starts. Zero or a negative value leaves the swatch
        // list empty.
        for (int count = in.readInt(); count > 0; count--) {
            // Java evaluates arguments left to right, so the first int read is the RGB and the
            // second the population, matching the write order.
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        android.support.v7.graphics.Palette.Builder builder =
                new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            android.support.v7.graphics.Target target = swatchKeys.get(in.readUTF());
            if (target == null) {
                // The read fails rather than silently dropping a target it cannot match.
                throw new InvalidObjectException("Unknown palette target");
            }
            builder.addTarget(target);
        }
        // generate matches the stored swatches against the restored targets again.
        palette = builder.generate();
    }
}
