package app.base.provider

import app.base.provider.component.ComponentBinder

/**
 * Implemented by the accessibility service: hands out the service subcomponent it created.
 */
interface ComponentFactory {
    fun subcomponent(): ComponentBinder
}
