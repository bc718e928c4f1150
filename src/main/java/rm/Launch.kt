package rm

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import launcher.LifecycleLauncher

/**
 * Runs one of the screen's observers while its view is started.
 */
fun Fragment.launch(observer: suspend CoroutineScope.() -> Unit): Job = LifecycleLauncher.launch(this, observer)
