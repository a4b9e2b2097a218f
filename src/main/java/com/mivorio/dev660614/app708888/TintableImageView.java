/*
 * ImageView that takes a tint from styled attribute index 0, either a colour-state-list resource
 * or a plain colour. The tint is applied as a colour filter in SRC_IN mode. When the list is
 * stateful, the filter is reapplied on every drawable state change, so the tint follows states
 * such as pressed.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the image's alpha and replaces its colour with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTint(context, attrs, defStyleAttr);
    }

    private void loadTint(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, AppAttrs.Styleable.TintableImageView, defStyleAttr, 0);
                // A resource id is tried first, because AppCompatResources can resolve
                // colour-state-list resources that the typed array alone may not.
                int stateListId = a.getResourceId(0, 0);
                if (stateListId != 0) {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, stateListId);
                } else {
                    // Without a resource id, the attribute is read directly. This also covers a
                    // plain colour value.
                    tintList = a.getColorStateList(0);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException ignored) {}
    }

    private void applyTint() {
        if (tintList != null) {
            // A state with no match gives colour 0, which SRC_IN turns fully transparent.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // tintList is null until loadTint runs, so this check also covers calls made before then.
        // A non-stateful list never needs reapplying.
        if(tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
