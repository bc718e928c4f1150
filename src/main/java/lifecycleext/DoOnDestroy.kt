/*
 * Adds a lifecycle observer whose only callback is onDestroy, which calls the given action.
 */
package lifecycleext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs action once, when the owner is destroyed.
 */
fun LifecycleOwner.doOnDestroy(action: () -> Unit) = lifecycle.addObserver(object : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) = action()
})
