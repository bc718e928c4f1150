/*
 * Converts permission names into PermissionStatus values, one per name, in input order. The
 * Context variant can only tell granted from not granted. The Activity variant also asks whether a
 * rationale should be shown, which splits denials into rationale and no-rationale cases.
 */
package app.permission

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import permissionstate.PermissionStatus

fun Context.toPermissionStatuses(permissions: List<String>): ArrayList<PermissionStatus> {
    return arrayListOf<PermissionStatus>().apply {
        permissions.forEach { permission ->
            if (PermissionHelper.isGranted(this@toPermissionStatuses, permission)) {
                add(PermissionStatus.Granted(permission))
            } else {
                // Without an activity the rationale state can't be checked
                add(PermissionStatus.Denied.Unchecked(permission))
            }
        }
    }
}

fun Activity.toActivityPermissionStatuses(permissions: List<String>): ArrayList<PermissionStatus> {
    return arrayListOf<PermissionStatus>().apply {
        permissions.forEach { permission ->
            when {
                PermissionHelper.isGranted(this@toActivityPermissionStatuses, permission) -> {
                    add(PermissionStatus.Granted(permission))
                }
                // Reached only for permissions that are not granted; Android returns false both
                // before any request and after the user opted out of further prompts, so both land
                // in NoRationale.
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@toActivityPermissionStatuses,
                    permission
                ) -> {
                    add(PermissionStatus.Denied.ShowRationale(permission))
                }
                else -> {
                    add(PermissionStatus.NoRationale(permission))
                }
            }
        }
    }
}
