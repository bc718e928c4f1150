package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import wb.Component;
import wb.ComponentRegistrarProcessor;

/**
 * Registrar processor which adds Trace sections to all ComponentFactory in the provided
 * list of Components. If the Component object does not have a name assigned to it, the
 * instrumentation skips that Component.
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar actual) {
        // A new list is built; the registrar's own component list is left as returned.
        final List<Component<?>> components = new ArrayList<>();

        // Output keeps the input order and size, one entry per component.
        for (final Component<?> component : actual.getComponents()) {
            final String name = component.getName();
            // Unnamed components pass through unchanged and produce no trace section.
            components.add(name != null
                    ? component.withFactory(new TracedComponent(name, component))
                    : component);
        }

        return components;
    }
}
