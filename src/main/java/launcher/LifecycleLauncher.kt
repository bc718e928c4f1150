/*
 * Starts coroutines tied to a screen's lifecycle, either restarted on every start or paused while
 * the screen is stopped. For a fragment, both methods always scope the coroutine to the fragment's
 * view rather than to the fragment itself.
 */
package launcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs screen observers only while the screen is started: the block restarts each time it
 * starts and is cancelled when it stops. A fragment's observers follow its view's lifecycle.
 */
object LifecycleLauncher {
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job {
        // viewLifecycleOwner throws while the fragment has no view, so a fragment must have its
        // view when this is called.
        val lifecycleOwner = if (owner is Fragment) owner.viewLifecycleOwner else owner
        // The returned Job is the outer coroutine. Cancelling it ends the repeating, and it also
        // ends on its own when the owner is destroyed.
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    /**
     * Runs the block once the screen has started, pausing it while the screen is stopped. A
     * fragment's block follows its view's lifecycle.
     */
    fun launchWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job {
        val lifecycleOwner = if (owner is Fragment) owner.viewLifecycleOwner else owner
        @Suppress("DEPRECATION")
        return lifecycleOwner.lifecycleScope.launchWhenStarted(block)
    }
}

/**
 * Runs the block while the fragment's view is started, as [LifecycleLauncher.launch] does.
 */
fun launchInViewLifecycle(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job = LifecycleLauncher.launch(fragment, block)
