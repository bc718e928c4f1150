/*
 * Models one permission's status as a sealed hierarchy, so a when over it must handle granted, the
 * two denied kinds and the no-rationale case. Every case carries the permission's name.
 */
package permissionstate

/**
 * Where one runtime permission stands: granted, or denied, with whether the system would show
 * the rationale for asking again.
 */
sealed class PermissionStatus(open val permission: String) {
    data class Granted(override val permission: String) : PermissionStatus(permission)

    /**
     * Groups the denials that may still show a dialog or whose rationale is unknown; NoRationale
     * sits outside it, so a match on Denied does not catch it.
     */
    sealed class Denied(permission: String) : PermissionStatus(permission) {
        /**
         * Denied, checked without an activity, so the rationale is not known.
         */
        data class Unchecked(override val permission: String) : Denied(permission)

        /**
         * Denied; asking again shows the system dialog.
         */
        data class ShowRationale(override val permission: String) : Denied(permission)
    }

    /**
     * Denied with no rationale to show: asking again shows no dialog.
     */
    data class NoRationale(override val permission: String) : PermissionStatus(permission)
}
