/*
 * Application entry point that builds the dependency-injection component once at process start,
 * giving it the application context, a licence text and a device configuration. It then publishes
 * the component through a static field and two holders, so App.onCreate() must run before any code
 * that reads App.component, such as the preference screens' constructors and field initializers.
 */
package com.zalnera.ease_joystick;

import android.content.Context;
import android.util.Log;

import app.infrastructure.AppBase;
import app.base.JoystickController;
import app.base.provider.ComponentRegistry;
import app.ui.setup.EmptyHandle;
import app.ui.setup.EmptyToken;
import app.engine.devices.DeviceMonitor;
import app.legal.EulaPage;
import app.core.joypad.di.component.DaggerServiceComponent;
import app.di.component.ServiceComponent;
import app.di.module.EmptyHolder;
import app.accessibility.control.ServiceComponentHolder;
import app.overlay.module.ServiceModule;

import java.util.Objects;

public class App extends AppBase
{
    /**
     * Null until onCreate() assigns it; readers cast it to DaggerServiceComponent to reach
     * providers that are not on the interface.
     */
    public static ServiceComponent component;

    public static final String TAG = App.class.getSimpleName();

    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.i(TAG, "Application Ease Joypad started");

        Context context = this.getApplicationContext();
        Objects.requireNonNull(context);

        // The licence text is the eula string with the app name substituted into it.
        EulaPage.Content content = new EulaPage.Content(2,
                getString(R.string.eula, getText(R.string.app_name)));

        DeviceMonitor.DeviceConfig deviceConfig = new DeviceMonitor.DeviceConfig(3);

        DaggerServiceComponent.Builder builder = DaggerServiceComponent.builder()
                .emptyToken(new EmptyToken())
                .emptyHolder(new EmptyHolder())
                .serviceModule(new ServiceModule())
                .emptyHandle(new EmptyHandle())
                .context(context)
                .eulaContent(content)
                .deviceConfig(deviceConfig);

        component = builder.build();

        ComponentRegistry.setAppComponent(App.component);
        ServiceComponentHolder.instance = App.component;

        // The controller is requested only after the component is stored in both holders.
        JoystickController controller = ((DaggerServiceComponent) component).joystickControllerProvider.get();
    }
}
