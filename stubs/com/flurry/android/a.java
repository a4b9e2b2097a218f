/*
 * Stand-in for the analytics agent, which no registry serves: it keeps and logs the session's
 * events and properties and sends nothing.
 */
package com.flurry.android;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a {
    /** Every event of the sessions so far: its name and its parameters. */
    public static final List<Map.Entry<String, Map<String, String>>> events = new ArrayList<>();
    public static final Map<String, String> properties = new HashMap<>();
    private static boolean running;

    /** Starts a session unless one is running, and tells the listener. */
    public static void start(b listener) {
        if (!running) {
            running = true;
            Log.i("Analytics", "session started");
            listener.a();
        }
    }

    /** Whether a session is running. */
    public static boolean a() {
        return running;
    }

    public static void a(String event, Map<String, String> parameters) {
        events.add(new AbstractMap.SimpleEntry<>(event, new HashMap<>(parameters)));
        Log.i("Analytics", event + " " + parameters);
    }

    public static void a(String key, String value) {
        properties.put(key, value);
        Log.i("Analytics", key + "=" + value);
    }

    /** Ends the session. */
    public static void b() {
        running = false;
        Log.i("Analytics", "session ended");
    }
}
