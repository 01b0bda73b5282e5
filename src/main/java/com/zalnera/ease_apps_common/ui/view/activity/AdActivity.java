/*
 * Shows an interstitial ad when the device is connected and the current ad is ready; otherwise it
 * goes straight to the app screen with false. It pulls the navigator, ad presenter and ads manager
 * from the app-wide registry and wraps them in a FinishHost. That host is handed to the ad's
 * listener, so the ad's events decide what follows.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdsManager;
import app.ads.trial.AdPresenter;
import app.base.provider.ComponentRegistry;
import app.base.provider.component.UiComponentDependencies;
import app.navigation.Navigator;
import app.ui.actions.finish.FinishActions;
import app.ui.actions.finish.FinishHost;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Objects;

public class AdActivity extends Activity {
	public FinishHost presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UiComponentDependencies appComponent = ComponentRegistry.appComponent;
		Objects.requireNonNull(appComponent);
		Navigator navigator = appComponent.getNavigator();
		UiComponentDependencies licensingComponent = ComponentRegistry.appComponent;
		Objects.requireNonNull(licensingComponent);
		AdPresenter licensingSubsystem = licensingComponent.getAdPresenter();
		UiComponentDependencies adsComponent = ComponentRegistry.appComponent;
		Objects.requireNonNull(adsComponent);
		AdsManager adsManager = adsComponent.getAdsManager();

		this.presenter = new FinishHost(this, navigator, adsManager, licensingSubsystem);

		// Despite its name, this flag only reflects connectivity; an offline device skips the ad
		// entirely.
		boolean showAds = licensingSubsystem.connectivity.isConnected();
		boolean loaded = false;

		if (showAds) {
			// The stored interstitial is replaced by whatever buildAdRequest returns before the
			// old one is checked. The next visit then sees the replacement, whether or not this
			// one is shown.
			InterstitialAd interstitialAd = adsManager.adRequestBuilder;
			adsManager.adRequestBuilder = adsManager.buildAdRequest();
			// Asks the ad service whether the interstitial is ready to be shown
			loaded = interstitialAd.isLoaded();
			if (loaded) {
				interstitialAd.setAdListener(new FinishActions(this.presenter));
				interstitialAd.show();
			} else {
				navigator.openAppScreen(false);
			}
		} else {
			navigator.openAppScreen(false);
		}
	}
}
