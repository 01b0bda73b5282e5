/*
 * Generic over T, so each implementation fixes the type it produces.
 */
package app.base.provider;

/**
 * Builds the configured object on each call.
 */
public interface ConfigSource<T> {
    T getConfig();
}
