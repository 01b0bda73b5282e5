/*
 * Writes license data to SharedPreferences in signed form. saveLicense packs the license and
 * signature into a JSON object under "lic" and "sig", passes its string form to the
 * PayloadSigner's sign and stores the result under "license". saveRemainingSeconds signs the
 * decimal form of the seconds the same way and stores it under "remaining_seconds". Both write
 * with apply, so the call returns before the data reaches disk.
 */
package app.billing;

import android.content.SharedPreferences;

import app.products.LicenseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages private license storage
 */
public class LicenseStore {
    public static final String TAG = "o";
    public final SharedPreferences prefs;
    public final PayloadSigner encryptor;

    public LicenseStore(SharedPreferences prefs, PayloadSigner encryptor) {
        this.prefs = prefs;
        this.encryptor = encryptor;
    }

    public void saveLicense(LicenseResponse license) {
        JSONObject json = new JSONObject();
        try {
            json.put("lic", license.license);
            json.put("sig", license.signature);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need not handle it.
            throw new IllegalStateException(e);
        }
        String current = json.toString();
        String encrypted = encryptor.sign(current);

        prefs.edit().putString("license", encrypted).apply();
    }

    public void saveRemainingSeconds(long seconds) {
        String secondsStr = String.valueOf(seconds);
        String encrypted = encryptor.sign(secondsStr);
        prefs.edit().putString("remaining_seconds", encrypted).apply();
    }
}
