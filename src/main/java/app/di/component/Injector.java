/*
 * Declares the entry points into the application graph. Accessors hand out shared objects, and
 * inject methods fill the fields of views, activities, services and factories that are created
 * outside the graph.
 */
package app.di.component;

import com.zalnera.ease_lib.application.action_generator.view.DragActionView;
import com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity.ErrorActivity;

import app.accessibility.control.GestureController;
import app.actionviews.DragDropView;
import app.actionviews.PinchActionView;
import app.actionviews.ScrollActionView;
import app.actionviews.ScrollModeView;
import app.accessibility.scroll.ScrollOverlay;
import app.state.ListenerHub;
import app.infrastructure.AppInfo;
import app.infrastructure.ErrorHandler;
import app.accessibility.base.ObservableAccessibilityService;
import app.ui.about.AboutDialogFragment;
import app.about.viewmodel.AboutViewModelFactory;
import app.factory.LicenseMonitor;
import app.wiring.PurchaseLauncher;
import billing.repository.LicenseRepository;

/**
 * Accessors expose shared objects; each inject method fills the injectable members of an instance
 * created outside the graph.
 */
public interface Injector {

    /**
     * Bindings are matched by return type; these method names play no part in what is provided.
     */
    LicenseRepository getStorage();
    ErrorHandler getCrashLogger();
    PurchaseLauncher getDataStore();
    LicenseMonitor getPreferenceStore();
    /**
     * Each accessor returns whatever its binding's scope yields, so an unscoped binding gives a
     * new object on every call.
     */
    AppInfo getAppInfo();

    // Consumers
    void injectScrollOverlay(ScrollOverlay target);
    /**
     * Inject methods are matched by parameter type; call each after the target exists and before
     * it reads injected fields.
     */
    void injectScrollModeView(ScrollModeView target);
    /**
     * Only members visible on the exact parameter type are filled, so members declared only on a
     * subclass of the passed object stay unset.
     */
    void injectDragDropView(DragDropView target);
    void injectPinchActionView(PinchActionView target);
    void injectDragActionView(DragActionView target);
    void injectScrollActionView(ScrollActionView target);
    void injectGestureController(GestureController target);
    void injectErrorActivity(ErrorActivity target);
    /**
     * The system creates the service, so its fields can only be filled through this call after
     * creation.
     */
    void injectObservableAccessibilityService(ObservableAccessibilityService target);
    void injectAboutViewModelFactory(AboutViewModelFactory target);
    void injectAboutDialogFragment(AboutDialogFragment target);
    /**
     * Its place after the inject methods has no effect, since it is an accessor matched by return
     * type like those at the top.
     */
    ListenerHub getAccessibilityHelper();
}
