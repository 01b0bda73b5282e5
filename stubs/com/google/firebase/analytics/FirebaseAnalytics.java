/*
 * STAND-IN for Firebase Analytics (com.google.firebase:firebase-analytics is served by no registry
 * this build can reach). Same public name and package, only the members the app calls. Nothing is
 * sent anywhere: every event and user property stays in memory, in order, where tests read it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every logged event, oldest first. */
    public final List<Event> events = new ArrayList<>();

    /** The current user properties; a null value removes one, as in the real SDK. */
    public final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {
    }

    /** One instance per process, as in the real SDK. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is kept here; the real SDK drops events with over-long, malformed or
     * reserved-prefix names.
     */
    public synchronized void logEvent(String name, Bundle params) {
        // The bundle is copied, so later changes by the caller do not alter the logged event.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /**
     * Stored unchecked; the real SDK drops properties whose name or value is too long.
     */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    /** A logged event: its name and its parameters (null when logged without any). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        public Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params);
        }
    }
}
