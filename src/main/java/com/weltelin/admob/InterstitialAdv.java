/*
 * Wraps an AdMob interstitial for Unity. Load builds a new ad on AdmobActivity.MainActivity,
 * routes each listener callback into the matching _Internal override, and requests an ad. Each
 * override runs the base class handling first, then reports the event to Unity. Show and IsLoaded
 * query the ad that Load built, so Load must run before either of them.
 */
package com.weltelin.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.weltelin.admob.catalog.AdCatalogUtils;
import com.weltelin.utils.Debug;

public class InterstitialAdv extends BaseAdvertisement {

	public static int Func_IsLoaded = 0;
	
	private InterstitialAd m_interstitial;
	int position_1 = -1, position_2 = -1;
	
	public InterstitialAdv(String identifier) {
		super(identifier);
		Debug.Log("InterstitialAdv::InterstitialAdv", Debug.DebugLevel.HIGH, "Created InterstitialAdv object");
		
	}
	
	public void Load ( )
	{
		// Each call replaces the previous ad object and its listener.
		m_interstitial = new InterstitialAd(AdmobActivity.MainActivity);
		Debug.Log("InterstitialAd::Load", Debug.DebugLevel.FLOOD, "Using AdUnitId: " + getAdUnitId() );
		m_interstitial.setAdUnitId(getAdUnitId());
		m_interstitial.setAdListener(new AdListener()
		{

			@Override
			public void onAdLoaded() {
				onAdLoaded_Internal();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				onAdFailedToLoad_Internal(errorCode);
			}

			@Override
			public void onAdOpened() {
				onAdOpened_Internal();
			}

			@Override
			public void onAdClosed() {
				onAdClosed_Internal();
			}

			@Override
			public void onAdLeftApplication() {
				onAdLeftApplication_Internal();
			}
			
		});
		
		
		
		// adRequest is an inherited field, so the request built here stays on the object after
		// loading.
		adRequest = AdCatalogUtils.createAdRequest();
		m_interstitial.loadAd(adRequest);
	}
	
	@Override
	public void onAdLoaded_Internal() {
		super.onAdLoaded_Internal();
		
		SendToUnity_onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad_Internal(int errorCode) {
		super.onAdFailedToLoad_Internal(errorCode);
		SendToUnity_onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdOpened_Internal() {
		super.onAdOpened_Internal();
		SendToUnity_onAdOpened();
	}

	@Override
	public void onAdClosed_Internal() {
		super.onAdClosed_Internal();
		SendToUnity_onAdClosed();
	}

	@Override
	public void onAdLeftApplication_Internal() {
		super.onAdLeftApplication_Internal();
		SendToUnity_onAdLeftApplication();
	}
	
	
	public void Show()
	{
		// When no ad is ready, the call only logs and shows nothing.
		if (m_interstitial.isLoaded())
		{
			m_interstitial.show();
		}
		else
		{
			Debug.Log("InterstitialAdv::Show", Debug.DebugLevel.HIGH, "Interstitial Adv not yet loaded");
		}
	}
	
	
	public boolean IsLoaded()
	{
		return m_interstitial.isLoaded();
	}
}
