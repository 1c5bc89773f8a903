/*
 * Builds a plain AdRequest, with no option set on the builder.
 */
package com.weltelin.admob.catalog;

import com.google.android.gms.ads.AdRequest;

public class AdCatalogUtils {

	public static AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}
}
