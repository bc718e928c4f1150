/*
 * The four outcomes of a permission request or check.
 */
package permission

/**
 * Where a runtime permission stands after the app asked for it or checked it.
 */
enum class PermissionState {
    /**
     * The only state that PermissionStateUtils.isGranted accepts.
     */
    GRANTED,
    /** Denied this time; asking again can still show the system dialog. */
    DENIED,
    /** Denied with "don't ask again": only the app settings can grant it now. */
    DENIED_PERMANENTLY,
    /** Not asked yet. */
    REQUEST_REQUIRED,
}
