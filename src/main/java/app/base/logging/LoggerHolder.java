/*
 * The field starts null and is set from outside; the class has no methods of its own.
 */
package app.base.logging;

import app.gesture.analytics.GestureReporter;

/**
 * Holds the gesture reporter the service subcomponent attaches while the service is connected; the
 * service detaches it again on unbind.
 */
public class LoggerHolder {
    public GestureReporter attachedLogger;
}
