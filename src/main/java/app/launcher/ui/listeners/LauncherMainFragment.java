/*
 * Runs the launcher's main screen as the view side of HomePresenter. onCreateView looks up the
 * presenter, wires the switch, buttons and text views to listener classes, links itself as
 * presenter.view and pushes the initial state; after that the presenter drives the screen through
 * the ScreenCallbacks methods. onResume registers the presenter on the app-state, device-monitor
 * and license listener lists, refreshes, and may show a release-news dialog. onPause dismisses the
 * tracked dialogs and undoes those registrations, and onDestroyView unlinks the view and activity.
 */
package app.launcher.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.actions.ScreenCallbacks;
import app.dialog.ReleaseNewsDismissListener;
import app.dialog.ReleaseNewsPresenter;
import app.engine.devices.DeviceMonitor;
import app.home.HomePresenter;
import app.release.ReleaseNewsStore;
import app.state.ListenerHub;
import app.ui.about.AboutDialogFragment;
import app.ui.fragment.ModelFragment;
import app.base.provider.component.UiComponent;

import com.zalnera.ease_joystick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Each ScreenCallbacks method here only updates widgets looked up in onCreateView, so a call made
 * before onCreateView has run throws NullPointerException on an unset field.
 */
public class LauncherMainFragment extends ModelFragment implements ScreenCallbacks {
    public String appName;
    public Button userGuideButton;
    public LinearLayout adContainer;
    public Switch engineSwitch;
    public TextView deviceDetectedLabel;
    public TextView detectedDevicesText;
    public TextView licenseInfoText;
    public TextView tipsText;
    /**
     * Set in onCreateView from the UiComponent model; the click and switch listeners read it
     * through their fragment field when they fire.
     */
    public HomePresenter presenter;

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.launcher_activity_menu, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.presenter = this.getModel(UiComponent.class).getHomePresenter();
        // turns on the options menu
        this.setHasOptionsMenu(true);
        final View rootView = inflater.inflate(R.layout.launcher_main_fragment, container, false);
        (this.userGuideButton = rootView.findViewById(R.id.open_user_guide)).setOnClickListener(new UserGuideClickListener(this));
        (this.licenseInfoText = rootView.findViewById(R.id.license_info)).setOnClickListener(new LicenseInfoClickListener(this));
        (this.engineSwitch = rootView.findViewById(R.id.enable_engine_switch)).setOnCheckedChangeListener(new EngineSwitchListener(this));
        rootView.findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
        this.detectedDevicesText = rootView.findViewById(R.id.detected_devices_text);
        this.deviceDetectedLabel = rootView.findViewById(R.id.device_detected_label);
        this.tipsText = rootView.findViewById(R.id.tips2);
        this.adContainer = rootView.findViewById(R.id.adPlaceholder);
        final HomePresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        // While these fields are set, the presenter holds this fragment and its activity;
        // onDestroyView sets both back to null.
        presenter.view = this;
        presenter.activity = this.getActivity();
        final ScreenCallbacks view = presenter.view;
        if (view != null) {
            view.showAppName(presenter.info.getAppLabel());
            view.setGuideButtonVisible(presenter.guideUrlProvider.getGuideUrl().isValid());
            view.setDevicesVisible(presenter.inputDeviceManager.isEnabled());
            // hideTips ignores its argument and always hides the tips text, so the null passed
            // here has no effect.
            view.hideTips(null);
            // XOR with true negates the flag: an active ads status passes false to setActive, an
            // inactive one passes true.
            presenter.setActive(presenter.adsState.status.isActive() ^ true);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final HomePresenter presenter = this.presenter;
        presenter.view = null;
        presenter.activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        final HomePresenter presenter = this.presenter;
        final ScreenCallbacks view = presenter.view;
        // The teardown is skipped entirely when presenter.view is null, for example if
        // onDestroyView has already unlinked the view.
        if (view != null) {
            // Dialogs shown in onResume are added to presenter.dialogs. Dismissing and then
            // clearing the list keeps them from staying open over a paused screen and stops a
            // later pause from dismissing them a second time.
            for (final Dialog dialog : presenter.dialogs) {
                dialog.dismiss();
            }
            presenter.dialogs.clear();
            // Cancels a posted task before it runs and restores the switch label, since restoreSwitchLabel
            // ignores its argument.
            if (presenter.pendingTask != null) {
                presenter.handler.removeCallbacks(presenter.pendingTask);
                view.restoreSwitchLabel(null);
                presenter.pendingTask = null;
            }
            // Undoes the three registrations made in onResume. requireNonNull throws if
            // licenseState is null.
            presenter.appState.listeners.remove(presenter);
            presenter.inputDeviceManager.listeners.remove(presenter);
            Objects.requireNonNull(presenter.licenseState);
            presenter.licenseState.listeners.remove(presenter.licenseListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final HomePresenter presenter = this.presenter;
        final ListenerHub appState = presenter.appState;
        // The contains checks keep repeated resumes from adding the presenter twice to either
        // list. The license listener is passed to addListener without a check here.
        if (!appState.listeners.contains(presenter)) {
            appState.listeners.add(presenter);
        }
        final DeviceMonitor inputDeviceManager = presenter.inputDeviceManager;
        if (!inputDeviceManager.listeners.contains(presenter)) {
            inputDeviceManager.listeners.add(presenter);
        }
        presenter.licenseState.addListener(presenter.licenseListener);
        presenter.refreshAll();
        final ReleaseNewsStore releaseNews = presenter.releaseNews;
        final String versionCodeText = releaseNews.context.getString(R.string.release_news_version_code);
        final boolean newsDue;
        // News is due only when the version code in the string resource equals the installed
        // version code and the stored "seen for" value is lower. For example, resource "42",
        // installed 42 and stored 0 gives due; stored 42 gives not due; resource "41" gives not
        // due. A resource that is not a number throws NumberFormatException.
        if (versionCodeText != null && Long.parseLong(versionCodeText) == releaseNews.info.getVersionCode() && releaseNews.preferences.getLong("release_news_seen_for", 0L) < releaseNews.info.getVersionCode()) {
            newsDue = true;
        }
        else {
            newsDue = false;
        }
        FragmentActivity activity;
        // Nothing is shown when presenter.activity is null, because the checkbox view and the
        // dialog builder both need it.
        if (newsDue && (activity = presenter.activity) != null) {
            final ReleaseNewsPresenter releaseNewsDialog = presenter.releaseNewsDialog;
            Objects.requireNonNull(releaseNewsDialog);
            final View checkboxView = View.inflate(activity, R.layout.checkbox, null);
            final CheckBox checkBox = checkboxView.findViewById(R.id.checkbox);
            checkBox.setText(R.string.release_news_show_again);
            // Starts checked. The ReleaseNewsDismissListener receives the checkbox and the dialog
            // presenter.
            checkBox.setChecked(true);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(releaseNewsDialog.releaseNews.context.getString(R.string.release_news_dialog_title, releaseNewsDialog.releaseNews.info.getVersionName())).setMessage(releaseNewsDialog.releaseNews.context.getString(R.string.release_news_message)).setView(checkboxView);
            final Dialog dialog = builder.setPositiveButton(android.R.string.ok, new ReleaseNewsDismissListener(checkBox, releaseNewsDialog)).create();
            // Tracking the dialog lets onPause dismiss it. A new dialog is built and added on
            // every resume for as long as the news stays due.
            presenter.dialogs.add(dialog);
            dialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true only for the two handled item ids; any other id returns false, so the menu
        // event can still be handled elsewhere.
        boolean handled = false;
        if (R.id.open_accessibility_settings == item.getItemId()) {
            this.presenter.navigator.openAccessibilitySettings();
            handled = true;
        }
        else if (R.id.about == item.getItemId()) {
            final HomePresenter presenter = this.presenter;
            final FragmentManager fragmentManager = this.getParentFragmentManager();
            Objects.requireNonNull(presenter);
            final AboutDialogFragment aboutDialogFragment = new AboutDialogFragment();
            // shows the about dialog through a new transaction
            aboutDialogFragment.show(fragmentManager, null);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void removeAd() {
        // Empties the slot and then hides it, leaving no AdView attached.
        this.adContainer.removeAllViews();
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void setEngineSwitchChecked(final boolean checked) {
        // setChecked fires the change listener, so it is detached first. Otherwise a
        // presenter-driven update would call onEngineSwitchToggled again as if the user had toggled.
        this.engineSwitch.setOnCheckedChangeListener(null);
        this.engineSwitch.setChecked(checked);
        this.engineSwitch.setOnCheckedChangeListener(new EngineSwitchSyncListener(this));
    }

    @Override
    public void setGuideButtonVisible(final boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        this.userGuideButton.setVisibility(visibility);
    }

    @Override
    public void setEngineSwitchEnabled(final boolean enabled) {
        this.engineSwitch.setEnabled(enabled);
    }

    @Override
    public void setDevicesVisible(final boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        // The label and the device list always share one visibility.
        this.detectedDevicesText.setVisibility(visibility);
        this.deviceDetectedLabel.setVisibility(visibility);
    }

    @Override
    public void showDevices(final List<String> deviceNames, final String deviceType) {
        // An empty list shows a message formatted with deviceType instead of entries. A null list throws.
        if (deviceNames.size() == 0) {
            this.detectedDevicesText.setText(getString(R.string.launcher_no_devices_detected, deviceType));
            return;
        }
        // Every name is followed by a newline, including the last one, so ["A", "B"] is shown as
        // "A\nB\n".
        final StringBuilder sb = new StringBuilder();
        final Iterator<String> iterator = deviceNames.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            sb.append("\n");
        }
        this.detectedDevicesText.setText(sb);
    }

    @Override
    public void showAppName(final String appName) {
        // Kept so restoreSwitchLabel can rebuild the switch label later. It stays null until this runs.
        this.appName = appName;
        this.engineSwitch.setText(getString(R.string.launcher_enable_app, appName));
    }

    @Override
    public void showAd(final String adUnitId) {
        // Clears any earlier ad and hides the slot before adding the new AdView, so repeated calls
        // leave at most one ad in the container.
        this.adContainer.removeAllViews();
        this.adContainer.setVisibility(View.GONE);
        final AdView adView = new AdView(this.requireContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(this.presenter.adListener);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.adContainer.addView(adView, layoutParams);
        this.adContainer.setVisibility(View.VISIBLE);
        // The load starts only after the view is attached and the slot is visible; its outcome
        // goes to presenter.adListener, set above.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void hideTips(final String s) {
        this.tipsText.setVisibility(View.GONE);
    }

    @Override
    public void restoreSwitchLabel(final String s) {
        // s is ignored; the label is rebuilt from the appName stored by showAppName.
        this.engineSwitch.setText(getString(R.string.launcher_enable_app, this.appName));
    }

    @Override
    public void showWarning(final String s) {
        // A null string hides the license text; any non-null string shows it with that text.
        if (s == null) {
            this.licenseInfoText.setVisibility(View.GONE);
        }
        else {
            this.licenseInfoText.setVisibility(View.VISIBLE);
            this.licenseInfoText.setText(s);
        }
    }
}
