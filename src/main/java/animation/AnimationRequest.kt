package animation

/**
 * Callbacks for one animation: endAction runs when it finishes, cancelAction instead of
 * endAction when it is cut short, and startAction when it starts.
 */
class AnimationRequest(
    val endAction: (() -> Unit)? = null,
    val cancelAction: (() -> Unit)? = null,
    val startAction: (() -> Unit)? = null,
)
