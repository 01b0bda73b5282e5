package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.factory.LicenseMonitor;
import app.license3.LicenseEntry;

import e.c.b.b.a.k_2;
import e.c.b.b.e.a.af2;
import e.c.b.b.e.a.dg2;
import e.c.b.b.e.a.ga;
import e.c.b.b.e.a.i_2;
import e.c.b.b.e.a.jh2;
import e.c.b.b.e.a.kh2;
import e.c.b.b.e.a.la;
import e.c.b.b.e.a.lh2;
import e.c.b.b.e.a.mh2;
import e.c.b.b.e.a.ol;
import e.c.b.b.e.a.s;
import e.c.b.b.e.a.yl;

import java.util.Objects;

public class AdsManager {

    public final Context context;
    public final LicenseEntry adConfig;
    public final LicenseInfo licenseInfo;
    public k_2 adRequestBuilder;

    public AdsManager(Context context, LicenseEntry adConfig, LicenseInfo licenseInfo) {
        this.context = context;
        this.adConfig = adConfig;
        this.licenseInfo = licenseInfo;
        AdsHolder holder = new AdsHolder(this);
        // One-time initialization of the Mobile Ads SDK
        kh2 settingManager = kh2.c();
        // The lock and the d flag limit SDK setup to the first manager per process. Later managers
        // skip straight to building the request.
        synchronized (settingManager.b) {
            if (!settingManager.d) {
                // A null context throws only while setup is still pending.
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (ga.a == null) {
                        ga.a = new ga();
                    }
                    ga.a.b(context, null);
                    settingManager.b(context);
                    // d is set only after ga and b(context) succeed. A RemoteException before this
                    // point leaves setup to be retried by the next manager; one after it does not.
                    settingManager.d = true;
                    settingManager.c.t1(settingManager.new a(holder, null));
                    settingManager.c.D1(new la());
                    settingManager.c.q0();
                    dg2 manager = settingManager.c;
                    jh2 initTask = new jh2(settingManager, context);
                    manager.I5(null, new e.c.b.b.c.b_2<>(initTask));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    s.a(context);
                    i_2<Boolean> flag = s.v2;
                    // When both checks fail, a fallback lh2 is installed and mh2 is posted through
                    // yl.a with the holder.
                    if (!af2.a.g.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        ol.b2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new lh2(settingManager);
                        yl.a.post(new mh2(settingManager, holder));
                    }
                } catch (RemoteException e) {
                    ol.H1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Runs even if setup failed and was only logged.
        adRequestBuilder = buildAdRequest();
    }

    /**
     * Licensed users, or state NO_LICENSING, get a request carrying only the context, without
     * adConfig.value.
     */
    public final k_2 buildAdRequest() {
        k_2 adRequest = new k_2(context);
        // Ads are loaded only when the user is unlicensed and licensing is in use
        if (!licenseInfo.status.isLicensed() && licenseInfo.status.state != LicenseMonitor.LicenseState.NO_LICENSING) {
            adRequest.c(adConfig.value);
            adRequest.a(new e.c.b.b.a.e_2.a().a());
        }
        return adRequest;
    }
}
