/*
 * Nests a package-private enum naming four playback states in order.
 */
package com.mivorio.dev660614.app708888;

public final class PlaybackStates {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
