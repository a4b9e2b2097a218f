/*
 * LinearLayout that, on its first draw, copies a hardware canvas's maximum bitmap width and height
 * into SampledBitmapDecoder's static limits and then stops drawing itself.
 */
package com.mivorio.dev660614.app708888;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layouts skip onDraw by default, so drawing is turned on to get the one measuring pass.
    setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (canvas.isHardwareAccelerated()) {
        SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
        SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
      }
    }

    // Drawing is turned off after the first pass, even on a software canvas, so later frames skip
    // this work.
    setWillNotDraw(true);
  }
}
