package com.mivorio.dev660614.app708888;

import android.view.ViewGroup;

/**
 * Hands a screen's banner layout to the active ad network of highest priority. The NoOp
 * handlers are this build's networks, all inactive.
 */
final class AdBannerLoader {
    private static final PanelHandler[] handlers = {
            new NoOpBanner(), new NoOpDialog(), new NoOpFooter(), new NoOpHeader(), new NoOpPanel(), new NoOpSheet()};
    private static PanelHandler shownBy;

    static void load(MivorioActivity activity, ViewGroup layout, AdConfig.AdSize size) {
        if (layout == null || !activity.shouldShowAd()) {
            return;
        }
        PanelHandler best = null;
        for (PanelHandler handler : handlers) {
            if (handler.isActive() && (best == null || handler.getPriority() > best.getPriority())) {
                best = handler;
            }
        }
        if (best != null && best.handleGroup(activity, layout, NavigationHelper.indexOfActivity(activity))) {
            shownBy = best;
            AnalyticsTracker.logBannerAd();
        }
    }

    static void reset() {
        shownBy = null;
    }
}
