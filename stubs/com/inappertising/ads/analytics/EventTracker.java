/*
 * Stand-in for the ad SDK's EventTracker (the SDK and its analytics server are not served here):
 * each event and activity start or stop is written to the log instead of being sent.
 */
package com.inappertising.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventTracker {

	public enum Event {
		DOWNLOAD
	}

	private static final String TAG = "EventTracker";
	private static EventTracker instance;

	public static synchronized EventTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	public void sendEvent(Event event, Map<String, String> params) {
		Log.i(TAG, "event " + event + " " + params);
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
