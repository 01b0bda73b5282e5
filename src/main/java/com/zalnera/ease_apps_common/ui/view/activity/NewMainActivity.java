/*
 * Builds the same per-activity UI component as MainActivity from the app-wide registry and then
 * inflates the main layout. The component is exposed through provide(), and the activity exposes
 * itself as both context and host. There is no presenter, startup warning, permission check or
 * splash launch here.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import android.content.Context;
import android.os.Bundle;

import app.base.provider.ComponentRegistry;
import app.base.provider.component.UiComponentDependencies;
import app.base.provider.component.UiComponent;
import app.base.provider.component.UiComponentImpl;
import app.ui.setup.ActivityHolder;
import app.ui.setup.EmptyState;
import app.ui.actions.ActivityScreen;

import androidx.fragment.app.FragmentActivity;

import com.zalnera.ease_joystick.R;

import dagger.internal.Preconditions;

import java.util.Objects;

public class NewMainActivity extends FragmentActivity implements ActivityScreen {
	public UiComponent component;

	@Override
	public Object provide() {
		return this.component;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiComponentDependencies appComponent = ComponentRegistry.appComponent;
		Objects.requireNonNull(appComponent);
		ActivityHolder activityHolder = new ActivityHolder(this);
		EmptyState emptyState = new EmptyState();
		Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
		Preconditions.checkBuilderRequirement(appComponent, UiComponentDependencies.class);
		// The checks above throw before this point if either dependency is null. The component
		// therefore always receives a non-null holder and app component.
		this.component = new UiComponentImpl(emptyState, activityHolder, appComponent, null);
		this.setContentView(R.layout.ui_main_activity);
	}

	@Override
	public Context getContext() {
		// Unlike MainActivity, this returns the activity itself rather than the application
		// context.
		return this;
	}

	@Override
	public FragmentActivity getHostActivity() {
		return this;
	}
}
