/*
 * Inflates the license layout and finds its summary, license status, purchase and close views by
 * id, keeping each in a final field beside the root. inflate hands its root to bind, so both ways
 * of getting a binding check that all four views exist first.
 */
package app.core.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.ease_joystick.R;

/**
 * View binding of layout {@code license}, written by hand as the view-binding generator would
 * (this build has no Gradle): one field per view with an id, plus the root.
 */
public final class LicenseBinding {
    private final View rootView;

    public final TextView summary;

    public final TextView licenseStatus;

    public final Button purchaseButton;

    public final Button closeButton;

    private LicenseBinding(View rootView, TextView summary, TextView licenseStatus,
                           Button purchaseButton, Button closeButton) {
        this.rootView = rootView;
        this.summary = summary;
        this.licenseStatus = licenseStatus;
        this.purchaseButton = purchaseButton;
        this.closeButton = closeButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static LicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so the parent still
        // supplies layout params. Passing attachToParent as true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LicenseBinding bind(View rootView) {
        TextView summary = rootView.findViewById(R.id.summary);
        TextView licenseStatus = rootView.findViewById(R.id.license_status);
        Button purchaseButton = rootView.findViewById(R.id.purchase_button);
        Button closeButton = rootView.findViewById(R.id.close_button);
        // A layout without one of the views fails here, as a generated binding does.
        if (summary == null || licenseStatus == null || purchaseButton == null || closeButton == null) {
            // The message names only the first missing id, in the order summary, license_status,
            // purchase_button, close_button. If purchase_button and close_button are both absent,
            // only purchase_button is reported, as its full resource name.
            throw new NullPointerException("Missing required view in layout license: "
                    + rootView.getResources().getResourceName(summary == null ? R.id.summary
                    : licenseStatus == null ? R.id.license_status
                    : purchaseButton == null ? R.id.purchase_button : R.id.close_button));
        }
        return new LicenseBinding(rootView, summary, licenseStatus, purchaseButton, closeButton);
    }
}
