package app.home;

import android.app.Dialog;
import android.os.Handler;

import app.di.factory.UpdateCheckSources;
import app.infrastructure.AppInfo;
import app.infrastructure.ErrorHandler;
import app.infrastructure.OverlayPermissionChecker;
import app.infrastructure.OverlayPermissionPoller;
import app.legal.EulaPage;
import app.navigation.Navigator;
import app.ui.actions.ActivityScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable state shared between startup controllers. {@code activity} is non-null while a launcher
 * activity is attached; when null no UI can be shown.
 */
public class StartupState {
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the state must be
     * created on a looper thread.
     */
    public final Handler handler = new Handler();
    public ActivityScreen activity;
    public boolean osVersionWarningShown = false;
    /**
     * Startup steps that show UI require both an attached activity and this flag.
     */
    public boolean resumed = false;
    public OverlayPermissionPoller overlayPoller;
    public EulaPage eulaPage;
    public UpdateCheckSources updateChecker;
    public MainFragmentHost fragmentHost;
    public Navigator navigator;
    public OverlayPermissionChecker overlayPermissionChecker;
    public AppInfo appInfo;
    public ErrorHandler errorReporter;
    /**
     * Every EULA and update dialog shown is added here.
     */
    public final List<Dialog> dialogs = new ArrayList<>();
}
