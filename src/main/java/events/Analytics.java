/*
 * Turns each EventParam into a Bundle entry and hands the event to FirebaseAnalytics.
 */
package events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs an event with a Bundle of its parameters.
 */
public final class Analytics {

    public static void logEvent(FirebaseAnalytics analytics, String event, EventParam... params) {
        Bundle bundle = new Bundle();
        for (EventParam param : params) {
            // Integer values stay ints; anything else goes through String.valueOf, so a Long 5
            // becomes "5" and null becomes "null".
            if (param.value instanceof Integer) {
                bundle.putInt(param.key, (Integer) param.value);
            } else {
                bundle.putString(param.key, String.valueOf(param.value));
            }
        }
        analytics.logEvent(event, bundle);
    }
}
