package app.tracing;

import android.os.Trace;

import wb.Component;
import wb.ComponentContainer;
import wb.ComponentFactory;

/**
 * Decorates a Component's factory with Trace sections.
 *
 * The Component is passed into `TracedComponent` as constructor parameter and the call of its
 * factory is wrapped with begin/end section of the `android.os.Trace` API, so the duration of
 * each Component construction shows up in traces.
 */
public final class TracedComponent implements ComponentFactory {

    public final String traceName;
    public final Component component;

    /**
     * Creates a new TracedComponent instance.
     *
     * @param traceName Name of the traced Component, used as the trace section name.
     * @param component Actual Component definition, to pick the Factory from.
     */
    public TracedComponent(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        try {
            // beginSection sits inside the try, so endSection in finally runs even when the
            // factory throws and the section stays balanced.
            Trace.beginSection(traceName);
            // Each create call opens a fresh section, so repeated constructions show up as
            // separate slices named by traceName.
            return component.getFactory().create(componentContainer);
        } finally {
            // Must pair with the beginSection above on the same thread, or the trace nesting is
            // corrupted.
            Trace.endSection();
        }
    }
}
