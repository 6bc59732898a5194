// Stand-in for the ad service's listener (stubs/): the stand-in never loads an ad, so it calls none
// of these.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
