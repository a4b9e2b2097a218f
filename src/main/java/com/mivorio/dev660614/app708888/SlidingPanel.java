/*
 * LinearLayout that setShown can hide by sliding it down by its own height while fading it, or
 * show by sliding it up from that offset. The shown flag tracks the requested state. Visibility is
 * set to GONE either at once or when the hide animation ends. The slide duration comes from styled
 * attribute index 0, defaulting to 300 ms.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The SlidingPanel class provides a linear layout which can be programmatically hidden and shown with a slide effect, fading out as well when hidden
 */
public class SlidingPanel extends LinearLayout {

    /**
     * In milliseconds. It applies to the whole AnimationSet, so the fade shares it.
     */
    private int duration = 300;
    /**
     * Starts false, so a first setShown(false, …) returns early even when the panel is on screen.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attributes from AppAttrs.Styleable.SlidingPanel; the array is recycled right
        // after use.
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SlidingPanel,0 , 0);

        duration = a.getInt(0, 300);
        a.recycle();
        // Loaded once and reused. It is added only to hide animations.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown(boolean showIt, boolean animated) {
        // A repeated request for the current state does nothing.
        if (showIt == shown) return;
        Rect localRect = new Rect();
        // false when no part of the panel is on screen. In that case hiding skips the animation.
        boolean visible = getLocalVisibleRect(localRect);
        Animation anim = null;
        AnimationSet set = new AnimationSet(true);
        // Updated before any animation starts, so a call made during an animation compares against
        // the new state.
        shown = showIt;
        if (shown) {
            // A hide that is still running is stopped, so its end cannot set the panel GONE.
            clearAnimation();
            // view may be currently in hidden state
            // so move the panel to its proper location at the bottom
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the panel full-width to the bottom of its parent, wrapping its height.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(params);
            setVisibility(View.VISIBLE);
            if (animated) {
                // Starts getHeight() pixels below its place and slides up to 0. For example, a
                // 120-pixel panel starts 120 pixels lower.
                anim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, getHeight(),
                        Animation.ABSOLUTE, 0f);
            }
        }
        else if (animated && visible) {
            // Slides from its place down by its own height, ending just below its layout position.
            anim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, getHeight());
            // The panel stays VISIBLE during the slide, and the listener sets it GONE only when
            // the animation ends.
            anim.setAnimationListener(hideListener);
            set.addAnimation(fadeAnimation);
        }
        else {
            // Hiding without animation, or while off screen, drops the panel to GONE at once.
            setVisibility(View.GONE);
        }
        // anim is null when animation was not requested, so no set is started.
        if (animated && anim != null) {
            set.addAnimation(anim);
            set.setDuration(duration);
            // A factor of 1.0 gives a standard ease-in, starting slowly and speeding up.
            set.setInterpolator(new AccelerateInterpolator(1.0f));
            this.startAnimation(set);
        }
    }

    /**
     * Shared by every hide. It only sets GONE, so the panel is left in its final state.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation ignored) {
            setVisibility(View.GONE);
        }
        public void onAnimationRepeat(Animation ignored) {}
        public void onAnimationStart(Animation ignored) {}
    };

    /**
     * Parcelable state carrying a visibility int after the base view state.
     */
    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel in) {
            super(in);
            // The super state is read first and visibility second, matching the order
            // writeToParcel writes.
            this.visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
        /**
         * The Parcelable machinery uses this creator to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
