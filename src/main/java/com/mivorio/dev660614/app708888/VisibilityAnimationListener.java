/*
 * AnimationListener that sets a view to GONE when an animation ends. The view is held weakly, so a
 * view already collected is skipped.
 */
package com.mivorio.dev660614.app708888;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    /**
     * Always View.GONE, since the only constructor sets it.
     */
    final int visibility;
    public VisibilityAnimationListener(View view) {
        viewRef = new WeakReference<>(view);
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation ignored) { }

    @Override
    public final void onAnimationStart(Animation ignored) { }
}
