/*
 * Enumerates the exercise kinds, each pairing a numeric type code with a display label that starts
 * with that code in brackets. Through Identifiable, each constant exposes the code as a Long id
 * and the label as typeName.
 */
package app.core.model

/**
 * The type codes are not contiguous (5 jumps to 7, 7 to 9), so mapping must go by the type value,
 * never by ordinal.
 */
enum class ExerciseType(val type: Int, override val typeName: String) : Identifiable {

    MATCH_THE_PAIRS(type = 1, typeName = "[1] Match the pairs"),

    ODD_ONE_OUT(type = 2, typeName = "[2] Odd one out"),

    TRUE_OR_FALSE(type = 3, typeName = "[3] True or False"),

    DRAG_AND_DROP(type = 4, typeName = "[4] Drag and Drop"),

    FILL_THE_GAP(type = 5, typeName = "[5] Fill the gap"),

    WORD_PUZZLE(type = 7, typeName = "[7] Word puzzle"),

    YOUTUBE_CHOOSER(type = 9, typeName = "[9] Youtube Chooser"),

    TRUE_OR_FALSE_PICTURE(type = 10, typeName = "[10] True or False picture"),

    MEMORY_IMAGE(type = 12, typeName = "[12] Memory picture"),

    PICTURE_FINDER(type = 13, typeName = "[13] Picture Finder"),

    YOUTUBE_FILL_THE_GAP(type = 15, typeName = "[15] Youtube fill the gap"),

    WHAT_IS_ON_THE_PICTURE(type = 16, typeName = "[16] What is on the picture"),

    MEMORY_TRANSLATE(type = 17, typeName = "[17] Memory translate"),

    WHAT_IS_ON_THE_PICTURE_TRANSLATE(type = 18, typeName = "[18] What is on the picture translate"),

    PRONUNCIATION(type = 19, typeName = "[19] Pronunciation"),

    FILL_THE_GAP_SHARED_READING(type = 21, typeName = "[21] Exam - Shared Fill the Gap (Reading)"),

    MULTIPLE_CHOICE_READING(type = 23, typeName = "[23] Multiple choice (Reading)"),

    MULTIPLE_CHOICE_LISTENING(type = 24, typeName = "[24] Multiple choice (Listening)"),

    FILL_THE_GAP_SHARED_GRAMMAR(type = 25, typeName = "[25] Exam - Shared Fill the Gap (Grammar)"),

    FILL_THE_GAP_UNIQUE_GRAMMAR(type = 26, typeName = "[26] Exam - Unique Fill the Gap (Grammar)"),

    BLANKS_READING(type = 27, typeName = "[27] Exam - Blanks (Reading)"),

    BLANKS_LISTENING(type = 28, typeName = "[28] Exam - Blanks (Listening)"),

    BLANKS_GRAMMAR(type = 29, typeName = "[29] Exam - Blanks (Grammar)"),

    ;

    /**
     * Derived once per constant from type, so WORD_PUZZLE with type 7 gets id 7L.
     */
    override val id: Long = type.toLong()

}
