/*
 * Stand-in for the ad service's interstitial (com.google.android.gms.ads.InterstitialAd).
 * The ad service is not rebuilt: only the members that the end screens call are here, and
 * no ad ever loads, so isLoaded() is false and the listener's onAdLoaded is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/** No ad is requested: there is no ad service. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing to show, since no ad ever loads. */
	public void show() {
	}
}
