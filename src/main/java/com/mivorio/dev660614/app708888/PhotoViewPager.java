package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for PhotoViews. A pinch that ends while the pager intercepts can make ViewPager throw
 * IllegalArgumentException (pointer index out of range); the touch is then dropped and the error
 * kept in interceptError until the screen clears it.
 */
public class PhotoViewPager extends ViewPager {
    IllegalArgumentException interceptError;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException error) {
            interceptError = error;
            return false;
        }
    }
}
