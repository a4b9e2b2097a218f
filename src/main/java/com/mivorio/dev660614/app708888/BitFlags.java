/*
 * Reports whether bit value 8 (binary 1000) is set in flags.
 */
package com.mivorio.dev660614.app708888;

public final class BitFlags {
    public static boolean isFlagSet(int flags) {
        return (flags & 8) != 0;
    }
}
