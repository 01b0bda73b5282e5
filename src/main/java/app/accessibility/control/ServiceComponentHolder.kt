/*
 * A process-wide slot for the ServiceComponent. component, getComponent and inject all throw a
 * NullPointerException while instance is still null.
 */
package app.accessibility.control

import app.about.viewmodel.AboutViewModelFactory
import app.di.component.ServiceComponent

/**
 * Holds the application component for views and view models the framework creates. App sets
 * [instance] once in onCreate; [component] and [getComponent] read the same value.
 */
object ServiceComponentHolder {
    @JvmField
    var instance: ServiceComponent? = null

    val component: ServiceComponent
        @JvmName("requireComponent") get() = instance!!

    @JvmStatic
    fun getComponent(): ServiceComponent = instance!!

    @JvmStatic
    fun inject(factory: AboutViewModelFactory) = component.injectAboutViewModelFactory(factory)
}
