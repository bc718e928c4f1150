package lifecycle

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import launcher.LifecycleLauncher

/**
 * Runs the block while the screen is started, through [LifecycleLauncher]; a fragment's block
 * follows its view's lifecycle.
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job = LifecycleLauncher.launch(this, block)
