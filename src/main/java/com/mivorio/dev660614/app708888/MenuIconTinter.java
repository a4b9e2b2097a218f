/*
 * Tints a menu item's icon with a colour through the support DrawableCompat wrapper. A null item
 * or an item with no icon is left unchanged.
 */
package com.mivorio.dev660614.app708888;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                // wrap the icon so the tint can be applied to it
                Drawable wrapped = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same icon.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(wrapped.mutate(), color);
                // wrap may return a different object, so the wrapped drawable is set back on the
                // item.
                item.setIcon(wrapped);
            }
        }
    }
}
