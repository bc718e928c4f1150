package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import permission.PermissionState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Asks the user for runtime permissions.
 */
class PermissionRequester {

    /**
     * Asks for the permission through the activity unless it is granted, and suspends in the given
     * context until the user answers: DENIED while the system may still ask again, else
     * DENIED_PERMANENTLY.
     */
    suspend fun request(activity: FragmentActivity, coroutineContext: CoroutineContext, permission: String): PermissionState =
        withContext(coroutineContext) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return@withContext PermissionState.GRANTED
            }
            val granted = suspendCancellableCoroutine { continuation ->
                var launcher: ActivityResultLauncher<String>? = null
                launcher = activity.activityResultRegistry.register("permission:$permission", ActivityResultContracts.RequestPermission()) {
                    launcher?.unregister()
                    continuation.resume(it)
                }
                continuation.invokeOnCancellation { launcher.unregister() }
                launcher.launch(permission)
            }
            when {
                granted -> PermissionState.GRANTED
                activity.shouldShowRequestPermissionRationale(permission) -> PermissionState.DENIED
                else -> PermissionState.DENIED_PERMANENTLY
            }
        }
}
