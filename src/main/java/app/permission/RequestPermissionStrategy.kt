/*
 * Asks for a permission through a launcher registered just for that request, and turns the outcome
 * into a PermissionState. The answer the launcher delivers is not what gets mapped. Once the
 * dialog closes, the status is read again from the activity, and that status is mapped.
 */
package app.permission

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import permission.PermissionState
import permissionstate.PermissionStatus
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Asks for runtime permissions through the activity's result registry; checks the one it was
 * made for ([permission], the microphone) without asking.
 */
class RequestPermissionStrategy(
    private val context: Context,
    private val permission: String,
) : PermissionRequester {

    /**
     * Only Granted maps to GRANTED. Every other status maps to DENIED, never to
     * DENIED_PERMANENTLY.
     */
    override fun checkPermission(): PermissionState = when (context.toPermissionStatuses(listOf(permission)).first()) {
        is PermissionStatus.Granted -> PermissionState.GRANTED
        else -> PermissionState.DENIED
    }

    /**
     * A denial the system would explain when asked again is DENIED; one it would not is
     * DENIED_PERMANENTLY.
     */
    override suspend fun request(activity: Activity, coroutineContext: CoroutineContext, permission: String): PermissionState =
        withContext(coroutineContext) {
            // A permission that is already granted skips the dialog and goes straight to the
            // status read below.
            if (!PermissionHelper.isGranted(activity, permission)) {
                suspendCancellableCoroutine { continuation ->
                    val registry = (activity as ComponentActivity).activityResultRegistry
                    // Declared before registering so that the callback can unregister its own
                    // launcher once the answer arrives, leaving no registration behind.
                    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<String>
                    // The key contains the permission name, so each permission gets its own
                    // registry entry. The activity must be a ComponentActivity, or the cast above
                    // throws.
                    launcher = registry.register("permission:$permission", ActivityResultContracts.RequestPermission()) {
                        launcher.unregister()
                        continuation.resume(Unit)
                    }
                    launcher.launch(permission)
                }
            }
            when (activity.toActivityPermissionStatuses(listOf(permission)).first()) {
                is PermissionStatus.Granted -> PermissionState.GRANTED
                is PermissionStatus.Denied -> PermissionState.DENIED
                else -> PermissionState.DENIED_PERMANENTLY
            }
        }
}
