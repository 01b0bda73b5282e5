package com.zalnera.ease_apps_common.ui.view.activity;

import android.content.Context;
import android.os.Bundle;

import app.base.provider.ComponentRegistry;
import app.base.common.provider.component.AppComponent;
import app.base.provider.component.UiComponent;
import app.base.common.provider.component.UiComponentImpl;
import app.ui.setup.ActivityHolder;
import app.ui.setup.EmptyState;
import app.ui.actions.ActivityScreen;

import c.l.b.w;

import com.zalnera.ease_joystick.R;

import i.o.b.j_2;

/**
 * Builds the same UiComponent as MainActivity. It has no presenter, dialogs or splash and only
 * shows the layout.
 */
public class NewMainActivity extends w implements ActivityScreen {
	public UiComponent component;

	@Override
	public Object provide() {
		return this.component;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponent appComponent = ComponentRegistry.appComponent;
		j_2.b(appComponent);
		ActivityHolder activityHolder = new ActivityHolder(this);
		EmptyState emptyState = new EmptyState();
		e.c.b.c.a.l(activityHolder, ActivityHolder.class);
		e.c.b.c.a.l(appComponent, AppComponent.class);
		this.component = new UiComponentImpl(emptyState, activityHolder, appComponent, null);
		// The component is created first, so it already exists when the layout is inflated.
		this.setContentView(R.layout.ui_main_activity);
	}

	@Override
	public Context getContext() {
		// Returns the activity itself, unlike MainActivity, which returns the application context.
		return this;
	}

	@Override
	public w getActivity() {
		return this;
	}
}
