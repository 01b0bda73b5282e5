/*
 * Lets objects the service creates reach the service's ComponentBinder through one accessor.
 */
package app.di

import app.base.provider.component.ComponentBinder

/**
 * Implemented by the accessibility service, so the objects it creates can reach its subcomponent.
 */
interface HasA11yServiceSubcomponent {
    fun a11yServiceSubcomponent(): ComponentBinder
}
