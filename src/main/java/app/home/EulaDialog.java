/*
 * When an activity is attached and resumed, checks the accepted flag in the EULA page's
 * preferences. If it is unset, shows a dialog with the EULA text, titled with the app label and
 * version. OK records acceptance through EulaAccept and then continues with the update check.
 * Cancel finishes the activity through FinishOnEulaDecline. If the EULA is already accepted, the
 * update check runs at once. The dialog is kept in the shared state's dialog list.
 */
package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.legal.EulaPage;
import app.settings.SettingsKeys;
import app.ui.actions.dialog.DialogOkListener;
import app.ui.actions.dialog.DialogDeclineListener;

import androidx.fragment.app.FragmentActivity;

import com.zalnera.ease_joystick.R;

/**
 * Shows the EULA dialog if the user has not accepted it yet, otherwise continues with the update check.
 */
public final class EulaDialog implements Runnable {
    public final StartupState state;

    public EulaDialog(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Runnable onContinue = new UpdateCheck(state);
        // With no activity or a paused one, nothing runs, so the startup chain stops here instead
        // of reaching the update check.
        if (state.activity != null && state.resumed) {
            EulaPage eulaPage = state.eulaPage;
            SettingsKeys settings = eulaPage.settings;
            String acceptedKey = eulaPage.acceptedKey;
            if (!settings.preferences.getBoolean(acceptedKey, false)) {
                FragmentActivity activity = state.activity.getHostActivity();
                String appName = state.appInfo.getAppLabel();
                String version = state.appInfo.getVersionName();
                CharSequence eulaText = state.eulaPage.eulaText;
                EulaAccept onAccept = new EulaAccept(state, onContinue);
                FinishOnEulaDecline onDecline = new FinishOnEulaDecline(state);
                View view = View.inflate(activity, R.layout.eula, null);
                ((TextView) view.findViewById(R.id.eulatext)).setText(eulaText);
                String title = appName + " " + version;
                // setCancelable(false) blocks back-press and outside-touch dismissal, so one of
                // the two buttons must be pressed.
                Dialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(view)
                        .setPositiveButton(android.R.string.ok, new DialogOkListener(onAccept))
                        .setNegativeButton(android.R.string.cancel, new DialogDeclineListener(onDecline))
                        .setOnCancelListener(DialogInterface::dismiss).setCancelable(false).create();
                dialog.show();
                state.dialogs.add(dialog);
            } else {
                onContinue.run();
            }
        }
    }
}
