package app.ui.setup;

import javax.inject.Provider;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.base.AccessibilitySupport;
import app.gesture.analytics.GestureReporter;
import app.gesture.analytics.GestureSink;

/**
 * Builds a new GestureReporter on every get(), which registers itself with the queue.
 */
public final class GestureReporterFactory implements Provider {
    public final EmptyTag module;
    public final Provider<ActionQueue> queueProvider;
    public final Provider<? extends GestureSink> sinkProvider;
    public final Provider<AccessibilitySupport> supportProvider;

    public GestureReporterFactory(EmptyTag module, Provider<ActionQueue> queueProvider,
                                  Provider<? extends GestureSink> sinkProvider,
                                  Provider<AccessibilitySupport> supportProvider) {
        this.module = module;
        this.queueProvider = queueProvider;
        this.sinkProvider = sinkProvider;
        this.supportProvider = supportProvider;
    }

    @Override
    public GestureReporter get() {
        return new GestureReporter(queueProvider.get(), sinkProvider.get(), supportProvider.get());
    }
}
