/*
 * Tests the Up and About menu actions, the empty banner layouts, and when
 * InterstitialHelperBase.showAd runs its pending action for each AdState value. The nested
 * Interstitial stub answers every ad question with one flag, and its action only counts runs, so
 * each case can check how often the action fired and at which call.
 */
package com.mivorio.dev660614.app708888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationAndAdsTest {

    @Test
    public void upFromThePagerReturnsToThePhotoIndex() {
        Gallery115336_Content photo = PhotoPagerTest.openPhoto(0).get();
        // Up must start the photo index with CLEAR_TOP, so the existing index below is reused, and
        // it must finish the pager.
        assertTrue(photo.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(photo).getNextStartedActivity();
        assertEquals(Gallery115336.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void aboutOpensADialogNamingTheApp() {
        Gallery115336 index = Robolectric.buildActivity(Gallery115336.class).setup().get();
        // The About item must be handled and must leave a showing dialog whose message is checked
        // by its resolved text.
        assertTrue(index.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Photo Gallery 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void bothScreensLeaveTheirBannerLayoutWithoutAnAd() {
        Activity index = Robolectric.buildActivity(Gallery115336.class).setup().get();
        Activity photo = PhotoPagerTest.openPhoto(0).get();
        // Both screens must leave contentAdLayout with no children, since no banner is placed.
        assertEquals(0, ((ViewGroup) index.findViewById(R.id.contentAdLayout)).getChildCount());
        assertEquals(0, ((ViewGroup) photo.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    /** An interstitial with a given state and ad; its action counts its runs. */
    static final class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean ad;
        int runs;

        Interstitial(int state, boolean ad) {
            this.state = state;
            this.ad = ad;
        }

        /**
         * Returns runs right after showAd, so the result tells whether the action ran during the
         * call itself.
         */
        int show() {
            showAd(() -> runs++);
            return runs;
        }

        @Override protected boolean tryShow(Activity activity) { return ad; }
        @Override protected int getAdState() { return state; }
        @Override protected boolean isLoaded() { return ad; }
        @Override protected boolean hasAd() { return ad; }
    }

    @Test
    public void showAdRunsItsActionOnceAtTheMomentTheStateNames() {
        // RUN_BEFORE with an ad runs the action inside showAd, and a later close must not run it
        // again.
        Interstitial before = new Interstitial(AdState.RUN_BEFORE, true);
        assertEquals(1, before.show());
        before.onAdClosed();
        assertEquals(1, before.runs);

        // RUN_AFTER_SHOW with an ad, and RUN_ON_CLOSE without one, both run the action at once.
        assertEquals(1, new Interstitial(AdState.RUN_AFTER_SHOW, true).show());
        assertEquals(1, new Interstitial(AdState.RUN_ON_CLOSE, false).show());

        // RUN_ON_CLOSE with an ad waits: a dismiss does nothing, the first close runs the action,
        // and a second close must not repeat it, so runs ends at 1.
        Interstitial onClose = new Interstitial(AdState.RUN_ON_CLOSE, true);
        assertEquals(0, onClose.show());
        onClose.onAdDismissed();
        assertEquals(0, onClose.runs);
        onClose.onAdClosed();
        onClose.onAdClosed();
        assertEquals(1, onClose.runs);

        // RUN_ON_DISMISS runs the action on dismiss, and the close that follows must not add a
        // second run.
        Interstitial onDismiss = new Interstitial(AdState.RUN_ON_DISMISS, true);
        assertEquals(0, onDismiss.show());
        onDismiss.onAdDismissed();
        onDismiss.onAdClosed();
        assertEquals(1, onDismiss.runs);
    }
}
