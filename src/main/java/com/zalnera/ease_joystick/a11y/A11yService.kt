package com.zalnera.ease_joystick.a11y

import app.accessibility.service.BaseAccessibilityService
import app.base.provider.ComponentRegistry
import app.base.provider.component.ComponentBinder
import app.di.HasA11yServiceSubcomponent
import app.di.component.A11yServiceSubcomponentImpl
import app.di.component.ApplicationComponent
import app.overlay.module.ServiceExtHolder
import app.ui.setup.EmptyTag

/**
 * The accessibility service the system binds (see the manifest). Its subcomponent holds the
 * service-scoped objects: the action queue, the gesture performer and the overlay remover.
 */
class A11yService : BaseAccessibilityService(), HasA11yServiceSubcomponent {

    /** The service subcomponent, read by the engine's overlay presenter. */
    val component: ComponentBinder
        get() = a11yServiceSubcomponent

    override fun a11yServiceSubcomponent(): ComponentBinder = a11yServiceSubcomponent

    override fun createSubcomponent(): ComponentBinder =
        A11yServiceSubcomponentImpl(ComponentRegistry.appComponent as ApplicationComponent, ServiceExtHolder(this), EmptyTag(), null)
}
