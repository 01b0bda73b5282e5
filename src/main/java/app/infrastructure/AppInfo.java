/*
 * Reads this app's own label, package name and version from the Android package manager once, at
 * construction, and serves them through getters. A failed package lookup leaves packageInfo null,
 * and the package and version getters then fall back to an empty string or zero.
 */
package app.infrastructure;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final Context context;

    public AppInfo(Context context) {
        PackageInfo packageInfo;
        this.context = context;
        this.applicationInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Keeps construction from failing; getPackageName, getVersionCode and getVersionName
            // each check for this null.
            packageInfo = null;
        }
        this.packageInfo = packageInfo;
    }

    public String getAppLabel() {
        int labelRes = this.applicationInfo.labelRes;
        // A label resource id of zero means there is no label resource, so the plain
        // nonLocalizedLabel is used; otherwise the localized string is loaded from resources.
        CharSequence label = labelRes == 0 ? this.applicationInfo.nonLocalizedLabel : this.context.getString(labelRes);
        if (label == null) {
            return null;
        }
        return label.toString();
    }

    public String getPackageName() {
        PackageInfo packageInfo = this.packageInfo;
        return packageInfo != null ? packageInfo.packageName : "";
    }

    public int getVersionCode() {
        PackageInfo packageInfo = this.packageInfo;
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    public String getVersionName() {
        PackageInfo packageInfo = this.packageInfo;
        return packageInfo != null ? packageInfo.versionName : "";
    }
}
