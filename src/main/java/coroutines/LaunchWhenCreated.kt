package coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher

/**
 * Runs [block] while the screen is created: from onCreate until onDestroy, so it keeps running
 * while the screen is stopped.
 */
fun LifecycleOwner.launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.CREATED, block) }

/**
 * Runs [block] while the fragment's view is started, as the screens' observers run.
 */
fun Fragment.launchOnViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job = LifecycleLauncher.launch(this, block)
