/*
 * Decides at startup whether to offer an update and otherwise hands off to ShowMainFragment. The
 * update comes from the remote config held in state.updateChecker. The last offer time is kept as
 * "last_update_offer" in the offer store's preferences. A mandatory update leads to the store page
 * or to finishing the activity. An optional one leads to the store page or on to the main
 * fragment. Shown dialogs go into state.dialogs.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.format.DateUtils;

import app.di.factory.UpdateCheckSources;
import app.remoteconfig.core.Update;
import app.ui.actions.dialog.DialogAcceptListener;
import app.ui.actions.dialog.DialogCancelListener;
import app.ui.actions.dialog.DialogConfirmListener;
import app.ui.actions.dialog.DialogContinueListener;
import app.ui.actions.dialog.DialogDismissCancelListener;
import app.ui.actions.dialog.DialogNoThanksListener;

import androidx.fragment.app.FragmentActivity;

import com.zalnera.ease_joystick.R;

import java.util.Date;

/**
 * Offers a pending update in a dialog: a mandatory one every time, an optional one at most once a
 * day. Otherwise, or when an optional update is postponed, continues with {@link ShowMainFragment}.
 */
public final class UpdateCheck implements Runnable {
    public final StartupState state;

    public UpdateCheck(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Built first because the no-update path and the optional dialog's Not now and cancel
        // actions all continue with it.
        final Runnable onFinished = new ShowMainFragment(state);
        // Only run if the activity is active
        if (state.activity == null || !state.resumed) return;
        UpdateCheckSources updateChecker = state.updateChecker;
        Update update = updateChecker.config.getUpdate();
        // Stays null in the error branch, so nothing is shown or recorded and onFinished does not
        // run there.
        Dialog dialog = null;
        // An optional update is offered again only one day after the last offer
        if (update == null || !update.isMandatory() && (!update.isAvailable()
                || !(updateChecker.offerStore.settings.preferences.getLong("last_update_offer", 0L) + DateUtils.DAY_IN_MILLIS < new Date().getTime()))) {
            // Mandatory updates skip the day check. Example: a last offer at 1,000 ms gives a
            // cutoff of 86,401,000 ms, so an optional update is dropped at 50,000,000 ms and kept
            // at 90,000,000 ms. A missing key reads as 0.
            update = null;
        }
        if (update == null) {
            onFinished.run();
        } else {
            if (update.isMandatory()) {
                Activity activity = state.activity.getHostActivity();
                String appName = state.appInfo.getAppLabel();
                MandatoryUpdateAction onUpdate = new MandatoryUpdateAction(state, update);
                FinishOnUpdateDecline onDecline = new FinishOnUpdateDecline(state);
                // Cancelling passes onDecline to the cancel listener, the same action as No
                // thanks.
                dialog = new AlertDialog.Builder(activity).setTitle(appName)
                        .setMessage(activity.getString(R.string.updatec_mandatory_update, appName))
                        .setPositiveButton(R.string.updatec_update, new DialogAcceptListener(onUpdate))
                        .setNegativeButton(R.string.updatec_no_thanks, new DialogNoThanksListener(onDecline))
                        .setOnCancelListener(new DialogDismissCancelListener(onDecline)).create();
            } else if (update.isAvailable()) {
                FragmentActivity activity = state.activity.getHostActivity();
                String appName = state.appInfo.getAppLabel();
                OptionalUpdateAction onUpdate = new OptionalUpdateAction(state, update);
                dialog = new AlertDialog.Builder(activity).setTitle(appName).setMessage(R.string.updatec_optional_update)
                        .setPositiveButton(R.string.updatec_update, new DialogConfirmListener(onUpdate))
                        .setNegativeButton(R.string.updatec_not_now, new DialogContinueListener(onFinished))
                        .setOnCancelListener(new DialogCancelListener(onFinished)).create();
            } else {
                state.errorReporter.onError(new IllegalStateException("update not mandatory nor available"));
            }
            if (dialog != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Saved before showing, so mandatory offers also move the timestamp, and an
                // optional offer waits a day even if the user only cancels it.
                updateChecker.offerStore.settings.preferences.edit().putLong("last_update_offer", currentTimeMillis).apply();
                dialog.show();
                state.dialogs.add(dialog);
            }
        }
    }
}
