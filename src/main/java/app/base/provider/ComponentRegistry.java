/*
 * Keeps the application component in two static fields so that objects the framework creates can
 * reach it without constructor injection. setAppComponent writes both fields together so they hold
 * the same component.
 */
package app.base.provider;

import app.base.provider.component.BaseComponent;

/**
 * Holds the application component for objects the framework creates (activities, fragments, the
 * service). App sets it once in onCreate.
 */
public final class ComponentRegistry {

    /** The members screens read plus those the launcher activities' UiComponent needs. */
    public interface AppComponent extends app.base.provider.component.ScreenComponent,
            app.base.provider.component.UiComponentDependencies {
    }

    public static BaseComponent appComponent;
    /** The same component, under the name AnalyticsTracker reads. */
    public static BaseComponent component;

    /**
     * Returns null until setAppComponent has run, so a caller reached before App.onCreate gets no
     * component.
     */
    public static BaseComponent getAppComponent() {
        return appComponent;
    }

    public static void setAppComponent(BaseComponent appComponent) {
        ComponentRegistry.appComponent = appComponent;
        ComponentRegistry.component = appComponent;
    }
}
