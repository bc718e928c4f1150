package callback;

import kotlin.jvm.functions.Function1;
import results.ActionResult;
import scopes.ActionScope;

/**
 * Kotlin-callable function that applies an ActionScope to the owner's host and then runs the
 * host's action.
 */
public final class ActionInvoker implements Function1 {
    public final ActionHost.ActionOwner owner;

    public ActionInvoker(ActionHost.ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        ActionScope actionScope = (ActionScope) o;
        // The owner is an inner class; the scope and the action belong to its enclosing host.
        ActionHost host = owner.getHost();
        // The scope is applied to the host before the action runs, so the action sees the scope's
        // effects.
        actionScope.perform(host);
        // The cast fails with ClassCastException if the action returns something other than an
        // ActionResult.
        return (ActionResult) host.action.invoke();
    }
}
