/*
 * Hosts the launcher screen. It builds a per-activity UI component, lets it create a StartupState
 * presenter, and forwards lifecycle events to that presenter. The presenter's activity field acts
 * as the attached flag: pause, resume, save and destroy work only while it is set, and onDestroy
 * clears it. Dialogs are tracked in the presenter so onPause can dismiss them. Fragment and
 * warning state survive recreation through the saved Bundle. Every onCreate also launches
 * SplashActivity.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import app.base.provider.ComponentRegistry;
import app.base.provider.component.UiComponentDependencies;
import app.base.provider.component.UiComponent;
import app.base.provider.component.UiComponentImpl;
import app.ui.setup.ActivityHolder;
import app.ui.setup.EmptyState;
import app.ui.actions.ActivityScreen;
import app.ui.actions.ScreenCallbacks;
import app.ui.actions.dialog.DialogCancelRunListener;
import app.ui.actions.dialog.DialogDismissOnlyListener;
import app.ui.actions.dialog.DialogNoListener;
import app.ui.actions.dialog.DialogRetryListener;
import app.home.EulaDialog;
import app.home.FinishActivityIfAttached;
import app.home.OverlayPermissionRequest;
import app.home.StartupState;
import app.home.MainFragmentHost;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalnera.ease_joystick.R;

import dagger.internal.Preconditions;

import java.util.Objects;

public class MainActivity extends FragmentActivity implements ActivityScreen {
	public UiComponent component;
	/**
	 * Created and wired in onCreate. Every other lifecycle method dereferences it, so they depend
	 * on onCreate having run first.
	 */
	public StartupState presenter;

	@Override
	public Context getContext() {
		// Returns the application context, not the activity. Starting an activity from it, as
		// onCreate does, therefore needs FLAG_ACTIVITY_NEW_TASK.
		return this.getApplicationContext();
	}

	@Override
	public Object provide() {
		return this.component;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Objects.requireNonNull(this.presenter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		UiComponentDependencies appComponent = ComponentRegistry.appComponent;
		Objects.requireNonNull(appComponent);
		ActivityHolder activityHolder = new ActivityHolder(this);
		EmptyState emptyState = new EmptyState();
		// Assembles the component the way a Dagger builder would. Each check throws if its
		// required dependency is null.
		Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
		Preconditions.checkBuilderRequirement(appComponent, UiComponentDependencies.class);
		this.component = new UiComponentImpl(emptyState, activityHolder, appComponent, null);
		this.presenter = this.component.createStartupState();
		// Setting the activity marks the presenter as attached. The lifecycle methods below test
		// this field before doing any work.
		this.presenter.activity = this;
		this.component.inject(this.presenter);
		MainFragmentHost navigationProvider = this.presenter.fragmentHost;
		// Giving the fragment host this activity lets onSaveInstanceState reach its
		// FragmentManager later.
		navigationProvider.activity = this;
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			Objects.requireNonNull(fragmentManager);
			// The key is written under "fragment" by onSaveInstanceState. With no key,
			// mainFragment is set to null.
			String fragmentKey = savedInstanceState.getString("fragment");
			Fragment licenseFragment = null;
			if (fragmentKey != null) {
				// A saved key with no matching fragment is not recoverable here: getFragment throws.
				licenseFragment = fragmentManager.getFragment(savedInstanceState, "fragment");
			}
			navigationProvider.mainFragment = (ScreenCallbacks) licenseFragment;
		}
		// The old-Android warning appears only below API 24. Restoring the flag from the Bundle
		// keeps it from reappearing after a rotation.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			if (savedInstanceState != null) {
				this.presenter.osVersionWarningShown = savedInstanceState.getBoolean("os_version_warning", false);
			}
			if (!this.presenter.osVersionWarningShown) {
				this.presenter.osVersionWarningShown = true;
				String applicationLabel = this.presenter.appInfo.getAppLabel();
				// Builds HTML: the bold label, a break, then the warning with the app label
				// substituted. Newlines become <br /> because Html.fromHtml would collapse plain
				// line breaks.
				String warningText = new StringBuilder("<strong>")
						.append(getResources().getText(R.string.launcher_important_label))
						.append("</strong><br />")
						.append(getResources().getString(R.string.launcher_warning_old_android, applicationLabel))
						.toString()
						.replace("\n", "<br />");
				Spanned textContent = Html.fromHtml(warningText);
				Dialog dialog = new AlertDialog.Builder(this)
						.setTitle(applicationLabel)
						.setMessage(textContent)
						.setPositiveButton(getResources().getString(android.R.string.ok), DialogDismissOnlyListener.instance)
						.setOnCancelListener(DialogInterface::dismiss)
						.create();
				dialog.show();
				// Tracked so onPause dismisses it. Because osVersionWarningShown is already true, it is not shown
				// again.
				this.presenter.dialogs.add(dialog);
			}
		}
		// This resolves to the application context through getContext. It runs on every creation,
		// including recreations after a configuration change.
		Context context = this.presenter.activity.getContext();
		Intent intent = new Intent(context, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guard makes teardown run only while attached. Clearing the host's references stops
		// them from outliving this activity.
		if (this.presenter.activity != null) {
			this.presenter.overlayPoller.stopPolling();
			this.presenter.fragmentHost.activity = null;
			this.presenter.fragmentHost.mainFragment = null;
			this.presenter.activity = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing and then clearing the list means each tracked dialog is closed once and not
		// held after the pause.
		if (this.presenter.activity != null) {
			this.presenter.resumed = false;
			for (Dialog dialog : this.presenter.dialogs) {
				dialog.dismiss();
			}
			this.presenter.dialogs.clear();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.presenter.activity != null) {
			this.presenter.resumed = true;
			// The EULA step runs only when the overlay permission is already held.
			EulaDialog eulaCheck = new EulaDialog(this.presenter);
			// Without the overlay permission, a dialog asks for it. Continue runs the permission
			// request, while the cancel button and back both run FinishActivityIfAttached. Because
			// onResume runs again on return, the check repeats until the permission is granted or
			// the activity finishes.
			if (!this.presenter.overlayPermissionChecker.hasOverlayPermission()) {
				Activity activity = this.presenter.activity.getHostActivity();
				String appName = this.presenter.appInfo.getAppLabel();
				OverlayPermissionRequest requestPermission = new OverlayPermissionRequest(this.presenter);
				FinishActivityIfAttached finishOnCancel = new FinishActivityIfAttached(this.presenter);
				Dialog dialog = new AlertDialog.Builder(activity)
						.setTitle(appName)
						.setMessage(activity.getString(R.string.launcher_need_display_over_other_apps_permission, appName))
						.setPositiveButton(activity.getString(R.string.launcher_continue), new DialogRetryListener(requestPermission))
						.setNegativeButton(activity.getString(android.R.string.cancel), new DialogNoListener(finishOnCancel))
						.setOnCancelListener(new DialogCancelRunListener(finishOnCancel))
						.create();
				dialog.show();
				this.presenter.dialogs.add(dialog);
			} else {
				eulaCheck.run();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.presenter.activity != null) {
			// Saving state happens as the activity leaves the foreground, so it is marked not
			// resumed here as well.
			this.presenter.resumed = false;
			outState.putBoolean("os_version_warning", this.presenter.osVersionWarningShown);
			MainFragmentHost navigationProvider = this.presenter.fragmentHost;
			FragmentActivity navController = navigationProvider.activity;
			// Saved only when both the activity and the fragment are set. Otherwise onCreate
			// restores a null fragment.
			if (navController != null && navigationProvider.mainFragment != null) {
				FragmentManager fragmentManager = navController.getSupportFragmentManager();
				Fragment licenseFragment = (Fragment) navigationProvider.mainFragment;
				Objects.requireNonNull(fragmentManager);
				// This is the key that onCreate looks up on recreation; it throws when the fragment is
				// not currently in the FragmentManager.
				fragmentManager.putFragment(outState, "fragment", licenseFragment);
			}
		}
	}

	@Override
	public FragmentActivity getHostActivity() {
		return this;
	}
}
