/*
 * Receives a Palette from the support library once it has been generated.
 */
package com.mivorio.dev660614.app708888;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
