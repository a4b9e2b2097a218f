package com.mivorio.dev660614.app708888;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that can fill a banner layout.
 */
public abstract class PanelHandler {
    protected abstract boolean isActive();

    protected abstract boolean handleView(Activity activity, View view);

    public abstract boolean handleGroup(Activity activity, ViewGroup viewGroup, int activityIndex);

    protected abstract int getPriority();
}
