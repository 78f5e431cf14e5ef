// Stand-in for Google Mobile Ads, which no registry serves: an ad service is not rebuilt, and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** The banner's place on the screen; it loads and shows no ad. */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
