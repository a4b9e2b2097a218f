/*
 * Base for interstitial ad helpers. showAd stores an action and runs it at a point chosen by
 * getAdState: before the ad, at once when there is no ad or for RUN_AFTER_SHOW, or later from
 * onAdClosed or onAdDismissed. runPendingAction clears the action after running it, so each action
 * runs at most once. Subclasses supply loading, display and the state value. Static audio fields
 * are updated by a nested receiver.
 */
package com.mivorio.dev660614.app708888;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

  public static class AudioServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action;
      if (intent != null && "".equals(intent.getAction())) {
        action = intent.getStringExtra("");
        switch (PlaybackStates.PlaybackState.valueOf(action)) {
          case Paused:
            // Only the first Paused broadcast after audioPaused is set records the item, because
            // the flag is cleared right away.
            if (audioPaused) {
              lastAudioItem = intent.getParcelableExtra("");
              audioPaused = false;
            }
            break;
          default:
            break;
        }
      }
    }
  }

  private Runnable pendingAction;
  boolean interstitialEnabled = true;
  static boolean audioPaused;
  static Context appContext;
  static AudioItem lastAudioItem;
  static InterstitialHelperBase.AudioServiceReceiver audioReceiver;

  protected abstract boolean tryShow(Activity activity);

  /**
   * For RUN_BEFORE the action runs first, and the later call finds it already cleared, so it never
   * runs twice; the return value is always hasAd().
   */
  public final boolean showAd(Runnable action) {
    pendingAction = action;
    if (getAdState() == AdState.RUN_BEFORE) {
      runPendingAction();
      AdBannerLoader.reset();
    }

    boolean result = hasAd();
    if (!result || getAdState() == AdState.RUN_AFTER_SHOW) {
      runPendingAction();
      AdBannerLoader.reset();
    }

    return result;
  }

  private void runPendingAction() {
    if (pendingAction != null) {
      pendingAction.run();
      pendingAction = null;
    }
  }

  protected abstract int getAdState();

  protected void onActivityReady(Activity activity) {
  }

  protected abstract boolean isLoaded();

  protected abstract boolean hasAd();

  protected final void onAdClosed() {
    // RUN_ON_CLOSE runs the action only here, while RUN_ON_DISMISS runs it on close or dismiss,
    // whichever comes first.
    if (getAdState() == AdState.RUN_ON_CLOSE || getAdState() == AdState.RUN_ON_DISMISS) {
      runPendingAction();
    }

    AdBannerLoader.reset();
  }

  protected final void onAdDismissed() {
    if (getAdState() == AdState.RUN_ON_DISMISS) {
      runPendingAction();
    }

    AdBannerLoader.reset();
  }
}
