package app.overlay.module;

import app.accessibility.base.BaseAccessibilityService;

/**
 * Module of the service subcomponent: holds the running accessibility service its factories hand
 * out.
 */
public final class ServiceExtHolder {
    public final BaseAccessibilityService accessibilityExt;

    public ServiceExtHolder(BaseAccessibilityService accessibilityExt) {
        this.accessibilityExt = accessibilityExt;
    }
}
