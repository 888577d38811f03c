/*
 * Stand-in for the ad SDK's Interstitial (no ad network exists here): logs that it was asked to
 * show an ad.
 */
package com.inappertising.ads.interstitial.ads;

import android.content.Context;
import android.util.Log;

import com.inappertising.ads.core.model.AdParameters;

public class Interstitial {

	private final AdParameters params;

	public Interstitial(Context context, AdParameters params) {
		this.params = params;
	}

	public void showAd() {
		Log.i("Interstitial", "show interstitial " + params);
	}
}
