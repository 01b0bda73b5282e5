/*
 * Opens an email chooser prefilled for a support report: the subject comes from the app's package
 * name, the body is the report text given at construction, and the recipients come from
 * SupportInfo.
 */
package app.ui.actions.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.dispatch.SupportInfo;
import app.infrastructure.AppInfo;

import com.zalnera.ease_apps_common.ui.view.activity.TechInfoActivity;

import java.util.Arrays;

public final class EmailClickListener implements View.OnClickListener {

    public final TechInfoActivity activity;
    public final AppInfo appInfo;
    public final String reportText;

    public EmailClickListener(TechInfoActivity activity, AppInfo appInfo, String reportText) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.reportText = reportText;
    }

    @Override public void onClick(View unused) {
        // The application context is used instead of the activity, which is why the chooser intent
        // needs FLAG_ACTIVITY_NEW_TASK below.
        Context context = activity.getApplicationContext();
        // Example: a package name of app.demo gives the subject "app.demo: device details".
        String emailSubject = String.format("%1$s: device details", appInfo.getPackageName());
        // EXTRA_EMAIL is read back as a String[], so the addresses are copied into one.
        String[] recipientArray = Arrays.copyOf(SupportInfo.supportEmails, SupportInfo.supportEmails.length, String[].class);
        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            // Set the MIME type for email messages
            intent.setType("message/rfc822");
            // Add the recipient email address
            intent.putExtra(Intent.EXTRA_EMAIL, recipientArray);
            intent.putExtra(Intent.EXTRA_SUBJECT, (CharSequence) emailSubject);
            intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) reportText);
            // Wrapping in a chooser lets the user pick among the apps that accept the
            // message/rfc822 type.
            Intent chooserIntent = Intent.createChooser(intent, "Send mail...");
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);

        } catch (ActivityNotFoundException ex) {
            // If no activity can handle the intent, a short toast is shown instead of letting the
            // exception escape.
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT)
                .show();
        }

    }
}
