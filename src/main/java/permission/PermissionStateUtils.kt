/*
 * Checks a PermissionState; only GRANTED counts as granted.
 */
package permission

/**
 * Reading a [PermissionState].
 */
object PermissionStateUtils {
    fun isGranted(state: PermissionState): Boolean = state == PermissionState.GRANTED
}
