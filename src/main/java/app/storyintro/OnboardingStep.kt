/*
 * previous() follows declaration order, so reordering the constants changes which step a back
 * press returns to.
 */
package app.storyintro

/**
 * The onboarding items in the order they are asked. The id is the one an onboarding item screen
 * gets in its arguments.
 */
enum class OnboardingStep(val id: Int) {
    TARGET_LANGUAGE(0),
    SOURCE_LANGUAGE(1),
    LANGUAGE_LEVEL(2);

    /**
     * The item asked before this one; null for the first.
     */
    fun previous(): OnboardingStep? = entries.getOrNull(ordinal - 1)

    /**
     * For example, fromId(2) gives LANGUAGE_LEVEL, while fromId(3) throws NoSuchElementException
     * from first.
     */
    companion object {
        /**
         * Throws for an id no step has.
         */
        fun fromId(id: Int): OnboardingStep = entries.first { it.id == id }
    }
}
