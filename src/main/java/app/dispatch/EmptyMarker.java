/*
 * Two marker interfaces without members, one nested in the other.
 */
package app.dispatch;

public interface EmptyMarker {
    interface Nested {}
}
