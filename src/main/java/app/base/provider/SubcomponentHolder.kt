/*
 * Lets code that holds only the service reach its ComponentBinder for member injection.
 */
package app.base.provider

import app.base.provider.component.ComponentBinder

/**
 * Implemented by the accessibility service: hands out the service subcomponent it created.
 */
interface SubcomponentHolder {
    fun subcomponent(): ComponentBinder
}
