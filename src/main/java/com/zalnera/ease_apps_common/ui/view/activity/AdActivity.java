package com.zalnera.ease_apps_common.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.ads.AdsManager;
import app.ads2.AdPresenter;
import app.base.common.navigation.Navigator;
import app.base.provider.ComponentRegistry;
import app.base.common.provider.component.AppComponent;
import app.ui.actions.finish.FinishActions;
import app.ui.actions.finish.FinishHost;

import e.c.b.b.a.k_2;
import e.c.b.b.e.a.hh2;
import e.c.b.b.e.a.of2;
import e.c.b.b.e.a.ol;

import i.o.b.j_2;

import java.util.Objects;

public class AdActivity extends Activity {
	public FinishHost presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponent appComponent = ComponentRegistry.appComponent;
		j_2.b(appComponent);
		Navigator navigator = appComponent.getNavigator();
		AppComponent licensingComponent = ComponentRegistry.appComponent;
		j_2.b(licensingComponent);
		AdPresenter licensingSubsystem = licensingComponent.getLicensingSubsystem();
		AppComponent adsComponent = ComponentRegistry.appComponent;
		j_2.b(adsComponent);
		AdsManager adsManager = adsComponent.getInputSource();

		// Built before the ad path so FinishActions can use it.
		this.presenter = new FinishHost(this, navigator, adsManager, licensingSubsystem);

		boolean showAds = licensingSubsystem.connectivity.isConnected();
		boolean loaded = false;

		if (showAds) {
			k_2 interstitialAd = adsManager.adRequestBuilder;
			// The current object is kept for showing now. It is replaced with a new one from
			// buildAdRequest for the next use.
			adsManager.adRequestBuilder = adsManager.buildAdRequest();
			// Asks the ad service whether the interstitial is ready to be shown
			hh2 adImpl = interstitialAd.a;
			Objects.requireNonNull(adImpl);
			try {
				if (false) {
					throw (RemoteException) null;
				}
				of2 adService = adImpl.e_4;
				// With no service, loaded stays false and nothing is shown.
				if (adService != null) {
					loaded = adService.c0();
				}
			} catch (RemoteException e) {
				// A remote failure is only logged. loaded stays false, so no ad is shown.
				ol.O1("#007 Could not call remote method.", e);
			}
			if (loaded) {
				interstitialAd.b(new FinishActions(this.presenter));
				interstitialAd.e();
			}
		} else {
			// Without connectivity no ad is tried, and the app screen opens directly.
			navigator.openAppScreen(false);
		}
	}
}
