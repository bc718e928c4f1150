package errorhandling

/**
 * Clears the active errors for the error group.
 */
class DismissErrorAction(
    private val callbacks: BaseViewModelImpl.ErrorParams,
) : () -> Unit {
    override fun invoke() {
        clearActiveErrors(callbacks.groupId())
        // The group is cleared before releasing, so the next error of this group counts as first
        // and is displayed.
        releaseErrorMutex()
        callbacks.onDismissed?.invoke()
    }
}
