package exercise2

/**
 * The animation a card at a grid position runs after a pair was tapped: correct or incorrect, and
 * whether the screen has started it yet.
 */
data class CardAnimation(
    val position: Int,
    val type: AnimationType,
    val state: AnimationState = AnimationState.PENDING,
)

enum class AnimationType {
    CORRECT_ANIMATION,
    INCORRECT_ANIMATION,
}

/**
 * PENDING until the screen reports it with markAnimationStarted.
 */
enum class AnimationState {
    PENDING,
    STARTED,
}
