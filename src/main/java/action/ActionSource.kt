/*
 * Gives a view model's action channel to its screen; observeActions returns the same instance as
 * actions.
 */
package action

/**
 * A view model whose screen reacts to the one-shot actions it sends.
 */
interface ActionSource<A> {
    val actions: ActionChannel<A>

    fun observeActions(): ActionChannel<A> = actions
}
