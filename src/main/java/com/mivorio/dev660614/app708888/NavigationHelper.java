/*
 * Static helpers for activities. One routes the Up and About menu items to ContentLauncher. The
 * other finds where the current activity's class sits in the activity_000_classes string array.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    /**
     * Returns ContentLauncher's result for Home and About, and false for any other item id,
     * leaving it to the caller.
     */
    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = ContentLauncher.navigateUp(activity);
                break;
            case R.id.about:
                handled = ContentLauncher.showAbout(activity);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    static int indexOfActivity(Context context) {
        int index = -1;
        // Entries are class names relative to the package. For example, "Main" matches
        // "<package>.Main".
        String[] names = context.getResources().getStringArray(R.array.activity_000_classes);
        String curClsName = context.getClass().getName();
        String packageName = context.getPackageName() + ".";
        final int length = names.length;
        for (int i = 0; i < length; i++) {
            if (curClsName.equals(packageName + names[i])) {
                index = i;
                break;
            }
        }
        // -1 when no entry matches. Otherwise this is the first matching position.
        return index;
    }
}
