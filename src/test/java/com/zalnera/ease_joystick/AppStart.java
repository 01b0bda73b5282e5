/*
 * Runs the app's whole start as one scripted test, printing each screen's visible texts and saving
 * a PNG of it. start creates MainActivity with a launcher intent, then moves the splash, the
 * dialogs and the launcher through their lifecycles by hand, taking each started activity from the
 * application shadow with opened and handing it back through newIntent. screen prints texts with
 * texts and renders a bitmap, and views lists each overlay window's view tree. The field pngs is
 * shared: the first failed rendering switches pictures off for all later screens, while texts
 * still print.
 */
package com.zalnera.ease_joystick;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.ease_apps_common.ui.view.activity.MainActivityTest;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.SplashActivity;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import app.accessibility.service.ServiceHarness;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The start command (see README, "Start"): starts the app as Android would, with Robolectric as its
 * host. The Application comes from the manifest; the launcher activity then runs through the splash,
 * the overlay-permission request, the EULA and the update check to the main screen, with the user's
 * answers given as a user would; then, a game pad plugged in, the accessibility service connects and
 * the overlay windows it adds are printed view by view. Each screen's visible texts go to stdout and a PNG of it to
 * target/screens (or -DbuildDir=...). Not part of the normal test run (excluded in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Created with mkdirs only when a picture is first written.
     */
    private final File dir = new File(System.getProperty("buildDir", "target"), "screens");
    /**
     * Set to false by the first rendering failure; never set back.
     */
    private boolean pngs = true;

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();

        // The launcher starts the splash; it shows for 1.5 s, then closes.
        Intent splashIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the intent the launcher started, so the splash gets the same extras.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        screen("1-splash", splash.get().getWindow().getDecorView());
        idle(1500);
        // The controller ends the splash by hand; finishing alone does not destroy it under
        // Robolectric.
        splash.pause().stop().destroy();

        // The overlay permission is missing: its request; Continue opens the system setting.
        dialog("2-overlay-permission");
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Takes the settings intent off the queue so the later opened call returns what the poll
        // starts.
        opened();
        // The launcher goes to the background as it would under the system setting.
        launcher.pause().stop();
        // The user grants it there; the app notices within its polling time and brings its task
        // (which Android keeps meanwhile) back to the launcher.
        MainActivityTest.keepLauncherTask();
        ShadowSettings.setCanDrawOverlays(true);
        idle(300);
        // The intent the poll started is delivered to the same launcher, restarted and resumed, as
        // when Android brings the kept task forward.
        launcher.newIntent(opened()).restart().resume();
        idle(0);

        // The EULA, accepted with OK; the update check follows a second later.
        dialog("3-eula");
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // idle(0) runs the click's work, then one second more for the delayed update check.
        idle(1000);
        screen("4-start-service", launcher.get().getWindow().getDecorView());

        // The user opens the accessibility settings and turns the service on, with a game pad
        // plugged in: Android binds the service, which starts the engine and brings the launcher
        // back; the overlay windows it adds are printed, view by view.
        clickText(launcher.get().getWindow().getDecorView(), launcher.get().getString(R.string.launcher_enable_a11y_service));
        opened();
        launcher.pause().stop();
        System.out.println("== accessibility service on (game pad plugged in)");
        A11yService service = ServiceHarness.connect(true);
        System.out.println("   engine " + (service.joystickController.engine.isRunning() ? "running" : "not running"));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("-> opens " + back);
        // Null when the service started nothing; the launcher then stays stopped and 5-main is
        // drawn from the stopped activity.
        if (back != null) {
            launcher.newIntent(back).restart().resume();
            idle(300);
        }
        screen("5-main", launcher.get().getWindow().getDecorView());
        int n = 0;
        for (View window : ServiceHarness.windows(service)) {
            System.out.println("== overlay window " + (++n) + " of " + ServiceHarness.windows(service).size()
                    + " (accessibility overlay)");
            views(window, "   ");
        }
        // Throws when the service added no window.
        screen("6-overlay", ServiceHarness.windows(service).get(0));
    }

    /** Clicks the shown view whose text is this. */
    private static void clickText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case; get(0) throws when nothing
        // matches, and the first match is clicked.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Runs what the click posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown view of an overlay window: its class, id, place and text. */
    private static void views(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String id = "";
        if (view.getId() != View.NO_ID) {
            // Ids made at run time (View.generateViewId) name no resource.
            id = " #" + ((view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getId());
        }
        // TextViews print their text, other views their content description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + view.getClass().getSimpleName() + id + " at " + at[0] + "," + at[1] + " "
                + view.getWidth() + "x" + view.getHeight() + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                views(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static Intent opened() {
        // May be null when nothing was started; printed either way.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("-> opens " + intent);
        return intent;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void dialog(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's own window decor view, drawn apart from the activity.
        screen(name, dialog.getWindow().getDecorView());
    }

    private void screen(String name, View root) {
        System.out.println("== screen " + name);
        texts(root);
        if (!pngs) {
            return;
        }
        try {
            // A width of 0 means no layout has run yet: the view is measured at the screen width
            // exactly and its natural height, then laid out.
            if (root.getWidth() == 0) {
                int width = root.getResources().getDisplayMetrics().widthPixels;
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            // Any failure from here on, native graphics or file writing, is caught below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Areas the view leaves transparent come out white.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file + ")");
        } catch (Throwable e) {
            // Later screens skip the picture and print texts only.
            pngs = false;
            System.out.println("   (no pictures on this machine: " + e + ")");
        }
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each line of a multi-line text keeps the same indent.
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", "\n   "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
