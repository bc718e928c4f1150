package exercise2

import android.view.View

/**
 * Plays a memory card's animation on its view and calls onEnd when it is over.
 */
interface MemoryTimer {
    fun animate(card: View, animation: CardAnimation, onEnd: () -> Unit)
}
