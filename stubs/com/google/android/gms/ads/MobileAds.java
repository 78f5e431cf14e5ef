// Stand-in for Google Mobile Ads, which no registry serves: an ad service is not rebuilt, and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/** There is no ad service to reach. */
	public static void initialize(final Context pContext) {
	}
}
