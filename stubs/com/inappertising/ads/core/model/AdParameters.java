/*
 * Stand-in for the ad SDK's AdParameters (the SDK is not served here): holds the keys that the
 * app hands to its ads and analytics.
 */
package com.inappertising.ads.core.model;

public class AdParameters {

	private final String affiliateId;
	private final String publisherId;
	private final String appKey;
	private final String placementKey;

	public AdParameters(String affiliateId, String publisherId, String appKey, String placementKey) {
		this.affiliateId = affiliateId;
		this.publisherId = publisherId;
		this.appKey = appKey;
		this.placementKey = placementKey;
	}

	public String getPlacementKey() {
		return placementKey;
	}

	@Override
	public String toString() {
		return "aff=" + affiliateId + " pub=" + publisherId + " app=" + appKey + " placement=" + placementKey;
	}
}
