/*
 * Static helpers that pass events tagged with the app's package name to the imported class a, each
 * doing so only when a.a() returns true; isEnabled reports that same check, and endSession calls
 * a.b() under it.
 */
package com.mivorio.dev660614.app708888;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
    public static void logPageView(String str) {
        if (a.a()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("package_name", "com.mivorio.dev660614.app708888");
            // A null or empty str leaves package_name as the only entry, so logPageView("") sends
            // a one-entry map.
            if (!(str == null || str.equals(""))) {
                hashMap.put("activity_type", str);
            }
            a.a("page_view", hashMap);
        }
    }

    public static boolean isEnabled() {
        return a.a();
    }

    public static void endSession() {
        if (a.a()) {
            a.b();
        }
    }

    public static void logBannerAd() {
        if (a.a()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("package_name", "com.mivorio.dev660614.app708888");
            a.a("banner_ad", hashMap);
        }
    }
}
