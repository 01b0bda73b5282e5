/*
 * Carries no state or behaviour; several factories in this package take an instance as their
 * module argument.
 */
package app.overlay.module;

public class ServiceModule {
}
