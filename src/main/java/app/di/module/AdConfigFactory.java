package app.di.module;

import app.license3.LicenseEntry;

public final class AdConfigFactory implements h.a.a {
    public final EmptyHolder module;

    public AdConfigFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new LicenseEntry("<ADMOB_APP_ID>", "<ADMOB_AD_UNIT_ID_1>", "<ADMOB_AD_UNIT_ID_2>");
    }
}
