// Stand-in for Google Mobile Ads, which no registry serves: an ad service is not rebuilt, and no ad is shown.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
