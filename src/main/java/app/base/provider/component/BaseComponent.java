package app.base.provider.component;

import app.base.provider.ComponentRegistry;

/**
 * The application component under every name the code reads it by.
 */
public interface BaseComponent extends ComponentRegistry.AppComponent, app.di.component.Injector {
}
