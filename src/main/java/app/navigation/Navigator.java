/*
 * Starts screens from an injected Context: the main screen, tech info, accessibility settings with
 * an error-screen fallback, a store listing, and the app's main activity when a task exists or a
 * restore is requested. Each direct startActivity on the stored context sets
 * FLAG_ACTIVITY_NEW_TASK so it also works from a non-Activity context, while
 * navigateToTechSettings starts from the Activity it is given. navigate, required by the finish
 * target interface, simply opens the main screen.
 */
package app.navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.license.manager.LicenseManager;
import app.base.provider.ComponentRegistry;
import app.factory.LicenseMonitor;
import app.infrastructure.UrlOpener;
import app.legal.guide.GuideUrlProvider;
import app.ui.about.AboutDialogFragment;
import app.ui.actions.finish.FinishHost;

import com.zalnera.ease_apps_common.ui.view.activity.NewMainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.TechInfoActivity;
import com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity.ErrorActivity;

import java.util.List;
import java.util.Objects;

/**
 * Wrapper of complex navigation functionality
 */
public class Navigator implements FinishHost.FinishTarget, AboutDialogFragment.Navigator {
    public final Context context;

    public final GuideUrlProvider guideUrlProvider;

    public Navigator(Context context, GuideUrlProvider guideUrlProvider, LicenseMonitor licenseMonitor, LicenseManager licenseManager) {
        this.context = context;
        this.guideUrlProvider = guideUrlProvider;
    }

    @Override
    public void navigate() {
        openMainScreen();
    }

    public void openMainScreen() {
        final Intent startIntent = new Intent(context, NewMainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    /**
     * Opens the device and app details screen (four taps on "version" in the general settings).
     */
    public void navigateToTechSettings(Activity activity) {
        activity.startActivity(new Intent(activity, TechInfoActivity.class));
    }

    public void openAccessibilitySettings() {
        // Try to open a settings activity of accessibility service
        Context context = this.context;
        boolean started = false;
        if (null != context) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is set for any kind of context
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Only ActivityNotFoundException is caught; in that case started stays false, so
                // the error screen is shown below.
                context.startActivity(intent, null);
                started = true;
            } catch (ActivityNotFoundException ignore) {
                // no op
            }
        }

        // If the settings activity was not found - go to the error activity
        if (!started) {
            final Intent errorIntent = new Intent(this.context, ErrorActivity.class);
            errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(errorIntent);
        }
    }

    public void openStorePage(final String packageName) {
        final Context context = this.context;
        // The market scheme is first resolved against installed activities, so the store app can
        // be targeted by an explicit component.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        // The first resolved activity from the store package wins and the loop stops; its
        // component is set on the intent along with NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP.
        for (final ResolveInfo info : resInfos) {
            if (info.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                found = true;
                break;
            }
        }
        // If no resolved activity belongs to that package, including when the query returns an
        // empty list, the listing is opened as a web address through UrlOpener instead.
        if (!found) {
            UrlOpener.open(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public void openAppScreen(boolean restore) {
        // Below API 23 this stays false, so only restore can trigger the launch.
        boolean hasActivities = false; // default value if SDK less than 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                // Only the first app task is inspected; example: restore false and a first task
                // with zero activities means nothing is started.
                hasActivities = tasks.size() > 0 && tasks.get(0).getTaskInfo().numActivities > 0;
            }
        }
        if (restore || hasActivities) {
            // requireNonNull throws NullPointerException if the registry's app component has not
            // been set.
            final Class<?> activityClass = Objects.requireNonNull(ComponentRegistry.appComponent).getMainActivityClass();
            final Intent startIntent = new Intent(context, activityClass);
            // CLEAR_TOP removes activities above an existing instance of the main activity in its
            // task rather than stacking another copy.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startIntent);
        }
    }
}
