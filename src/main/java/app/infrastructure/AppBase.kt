/*
 * Application base class that exposes the ServiceComponentHolder component, fetched again on every
 * read.
 */
package app.infrastructure

import android.app.Application
import app.accessibility.control.ServiceComponentHolder

open class AppBase : Application() {

    val appComponent get() = ServiceComponentHolder.getComponent()
}
