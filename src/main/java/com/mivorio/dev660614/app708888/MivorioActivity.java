package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets each one up through its hooks, starts the analytics session
 * and routes the options menu through NavigationHelper.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether ads show for a product. They do unless a licence for it is held; this build
     * has no billing, so no licence can be held.
     */
    public static class LicenseChecker {
        public boolean check(Context context, String product) {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AnalyticsTracker.isEnabled()) {
            com.flurry.android.a.start(new AppLaunchListener());
        }
    }

    /**
     * Applies the theme, the layout, the title and the Up arrow, then logs the page view.
     */
    protected void initializeActivity() {
        setTheme(getThemeResource());
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled() && !isHomeScreen());
        }
        AnalyticsTracker.logPageView(getScreenName());
    }

    /**
     * The theme that the manifest gives this screen, or the application's.
     */
    protected int getThemeResource() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return getApplicationInfo().theme;
        }
    }

    protected abstract void setContentLayout();

    protected abstract String getActivityTitle();

    protected abstract String getScreenName();

    protected abstract boolean shouldShowAd();

    public abstract String[] getActivityClasses();

    protected boolean isHomeEnabled() {
        return false;
    }

    protected boolean isHomeScreen() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session ends with the app's last screen.
        if (isFinishing() && isTaskRoot()) {
            AnalyticsTracker.endSession();
        }
    }
}
