/*
 * Provider that builds a new AdConfig from three fixed strings on every get call and returns it as
 * Object.
 */
package app.di.module;

import javax.inject.Provider;

import app.ads.AdConfig;

public final class AdConfigFactory implements Provider {
    public final EmptyHolder module;

    public AdConfigFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new AdConfig("<ADMOB_APP_ID>", "<ADMOB_AD_UNIT_ID_1>", "<ADMOB_AD_UNIT_ID_2>");
    }
}
