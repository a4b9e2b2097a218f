package com.mivorio.dev660614.app708888;

/**
 * The nested Holder creates the single instance when first accessed; the private constructor
 * prevents others.
 */
public final class SharedInstance {
    private SharedInstance() {
    }

    static final class Holder {
        public static final SharedInstance INSTANCE = new SharedInstance();
    }
}
