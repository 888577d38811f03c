/*
 * Stand-in for the ad SDK's BannerView (no ad network exists here): an empty view that logs the
 * banner requests it gets.
 */
package com.inappertising.ads.banners.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.core.model.AdParameters;

public class BannerView extends View {

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdParameters params) {
		Log.i("BannerView", "load banner " + params);
	}

	public void destroy() {
		Log.i("BannerView", "destroy banner");
	}
}
