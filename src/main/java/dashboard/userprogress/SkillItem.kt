/*
 * Sealed, so a when over the five kinds is exhaustive; they differ only in type.
 */
package dashboard.userprogress

/**
 * A skill practised in the lesson, shown in the summary's skill list under the name the server
 * gave it.
 */
sealed class SkillItem {
    /**
     * Each subclass declares it in its constructor, so it takes part in equals.
     */
    abstract val name: String

    data class SpeakingSkill(override val name: String) : SkillItem()
    data class ListeningSkill(override val name: String) : SkillItem()
    data class VocabularySkill(override val name: String) : SkillItem()
    data class ReadingSkill(override val name: String) : SkillItem()
    data class WritingSkill(override val name: String) : SkillItem()
}
