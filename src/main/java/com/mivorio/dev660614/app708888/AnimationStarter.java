/*
 * A Runnable that starts an animation on a view it holds only weakly, so a pending run does not
 * keep the view alive.
 */
package com.mivorio.dev660614.app708888;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final Animation animation;
    private final WeakReference<View> viewRef;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = this.viewRef.get();
        if (!(view == null || animation == null)) {
            // An INVISIBLE view still animates; only GONE skips.
            if (view.getVisibility() != View.GONE) {
                view.startAnimation(animation);
            }
        }
    }
}
