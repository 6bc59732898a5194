// Stand-in for the ad service's listener (stubs/): the stand-in never loads an ad, so it calls none
// of these. The obfuscated names are the ones the app overrides.
package com.google.android.gms.ads;

public class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
