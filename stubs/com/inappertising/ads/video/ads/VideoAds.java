/*
 * Stand-in for the ad SDK's VideoAds (no ad network exists here): a video ad never loads, so
 * show() reports a failed load to the listener.
 */
package com.inappertising.ads.video.ads;

import android.content.Context;
import android.util.Log;

import com.inappertising.ads.core.model.AdParameters;

public class VideoAds {

	public interface VideoListener {
		void onAdLoaded(VideoAds videoAds);

		void onAdLoadFailed(VideoAds videoAds);

		void onAdReady(VideoAds videoAds);

		void onAdReadyFailed(VideoAds videoAds);
	}

	private static VideoAds instance;
	private VideoListener listener;

	public static synchronized VideoAds get() {
		if (instance == null) {
			instance = new VideoAds();
		}
		return instance;
	}

	public void onStart(AdParameters params, Context context) {
		Log.i("VideoAds", "request video ad " + params);
	}

	public void setListener(VideoListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (listener != null) {
			listener.onAdLoadFailed(this);
		}
	}
}
