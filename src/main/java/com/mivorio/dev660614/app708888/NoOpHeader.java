/*
 * A header PanelHandler that does nothing: every boolean hook returns false, so nothing is
 * handled, and getPriority gives 0.
 */
package com.mivorio.dev660614.app708888;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHeader extends PanelHandler {
    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean handleView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean handleGroup(Activity activity, ViewGroup viewGroup, int activityIndex) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
