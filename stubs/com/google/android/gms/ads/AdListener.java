/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads.AdListener), with the
 * one callback the end screens override. The InterstitialAd stand-in never calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
