package com.mivorio.dev660614.app708888;

/**
 * When an interstitial runs its pending action.
 */
final class AdState {
    static final int RUN_BEFORE = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_CLOSE = 2;
    static final int RUN_ON_DISMISS = 3;
}
