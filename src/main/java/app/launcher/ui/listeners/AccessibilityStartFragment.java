/*
 * Builds the start screen that asks the user to enable the accessibility service. onCreateView
 * fetches StartupServices from the UiComponent model and wires the guide and enable buttons to
 * listeners that read this fragment's presenter field when clicked. It then fills the how-to-run
 * text with the app label and registers itself as presenter.startScreen; onDestroyView clears that
 * link. The other lifecycle methods use presenter, so onCreateView must have run first.
 */
package app.launcher.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.actions.StartScreen;
import app.base.provider.component.UiComponent;
import app.home.StartupServices;
import app.ui.fragment.ModelFragment;

import com.zalnera.ease_joystick.R;

import java.util.Objects;

/**
 * Start screen that prompts for the accessibility service. It registers itself on StartupServices
 * as startScreen while its view exists.
 */
public class AccessibilityStartFragment extends ModelFragment implements StartScreen {
    public Button enableServiceButton;
    public TextView howToRunText;
    public StartupServices presenter;
    public Button userGuideButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Assigned before the listeners are built; they hold the fragment and read presenter at
        // click time, so it must be set by then.
        this.presenter = this.getModel(UiComponent.class).getStartupServices();
        final View rootView = inflater.inflate(R.layout.launcher_start_a11y_service_fragment, container, false);
        (this.userGuideButton = rootView.findViewById(R.id.open_user_guide)).setOnClickListener(new OpenUserGuideClickListener(this));
        this.howToRunText = rootView.findViewById(R.id.launcher_how_to_run);
        (this.enableServiceButton = rootView.findViewById(R.id.enable_a11y_service)).setOnClickListener(new EnableServiceClickListener(this));
        final StartupServices presenter = this.presenter;
        presenter.startScreen = this;
        final String appName = presenter.appInfo.getAppLabel();
        this.howToRunText.setText(this.getString(R.string.launcher_how_to_run, appName));
        // A valid guide URL shows the button and an invalid one hides it;
        // OpenUserGuideClickListener checks validity again on each click.
        if (presenter.guideUrlProvider.getGuideUrl().isValid()) {
            this.userGuideButton.setVisibility(View.VISIBLE);
        }
        else {
            this.userGuideButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final StartupServices presenter = this.presenter;
        // The check only skips a write that would not change anything; startScreen ends up null
        // either way.
        if (presenter.startScreen != null) {
            presenter.startScreen = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Throws NullPointerException here if presenter was never assigned by onCreateView.
        Objects.requireNonNull(this.presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(this.presenter);
    }
}
