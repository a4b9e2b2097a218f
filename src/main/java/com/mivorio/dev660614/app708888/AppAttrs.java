/*
 * Re-exports two generated R.styleable arrays so callers can reach them through AppAttrs.Styleable
 * instead of R directly.
 */
package com.mivorio.dev660614.app708888;

/**
 * The app's declare-styleable attribute arrays.
 */
final class AppAttrs {
    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
