/*
 * Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest) and its
 * Builder, as the end screens build it. It carries nothing: the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
