/*
 * Callback for interface b whose a() hands the package name to a.a as a key and value, then passes
 * "app_launch" with a one-entry map.
 */
package com.mivorio.dev660614.app708888;

import com.flurry.android.a;
import com.flurry.android.b;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements b {
    AppLaunchListener() {
    }

    @Override
    public final void a() {
        a.a("package_name", "com.mivorio.dev660614.app708888");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("package_name", "com.mivorio.dev660614.app708888");
        a.a("app_launch", hashMap);
    }
}
