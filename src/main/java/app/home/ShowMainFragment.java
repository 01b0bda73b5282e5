package app.home;

import androidx.fragment.app.Fragment;

import app.launcher.ui.listeners.AccessibilityStartFragment;
import app.launcher.ui.listeners.LauncherMainFragment;
import app.state.ListenerHub;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Final startup step: shows the main launcher fragment when the service is connected, otherwise
 * the accessibility start fragment.
 */
public final class ShowMainFragment implements Runnable {
    public final StartupState state;

    public ShowMainFragment(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Only decide if activity is active
        if (state.activity == null || !state.resumed) return;

        // Split flow according to whether the service is connected
        if (ListenerHub.getInstance().connected) {
            // Connected: the cached main fragment is reused and created only on first use.
            MainFragmentHost fragmentHost = state.fragmentHost;
            // Without an activity, neither branch shows a fragment.
            if (fragmentHost.activity != null) {
                if (fragmentHost.mainFragment == null) {
                    fragmentHost.mainFragment = new LauncherMainFragment();
                }
                FragmentManager fragmentManager = fragmentHost.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(android.R.id.content, (Fragment) fragmentHost.mainFragment);
                transaction.commit();
            }
        } else {
            MainFragmentHost fragmentHost = state.fragmentHost;
            FragmentActivity navController = fragmentHost.activity;
            if (navController != null) {
                // The cached main fragment is dropped so that a new one is created on the next
                // connected run.
                fragmentHost.mainFragment = null;
                FragmentManager fragmentManager = navController.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A new accessibility start fragment is created each time; it is never cached.
                transaction.replace(android.R.id.content, new AccessibilityStartFragment());
                transaction.commit();
            }
        }
    }
}
