/*
 * Immutable holder: the service is set once in the constructor, and because the field is final it
 * cannot be swapped afterwards.
 */
package app.overlay.module;

import app.accessibility.base.ObservableAccessibilityService;

/**
 * Module of the service subcomponent: holds the running accessibility service its factories hand
 * out.
 */
public final class ServiceExtHolder {
    public final ObservableAccessibilityService accessibilityExt;

    public ServiceExtHolder(ObservableAccessibilityService accessibilityExt) {
        this.accessibilityExt = accessibilityExt;
    }
}
