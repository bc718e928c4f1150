/*
 * Maps a lesson item's exercise type to the fragment that plays it and stores the ids that
 * fragment reads in its arguments. Several types share one screen; the three choice forms, for
 * instance, all open SingleChoiceFragment.
 */
package exercise

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import lessonitem.LessonItem

/**
 * Builds the screen of a lesson item by its exercise type, with the lesson and exercise ids as its
 * arguments.
 */
class ExerciseFragmentFactory {
    fun create(lessonId: Long, item: LessonItem): Fragment {
        // The when only picks the class; the arguments are set once below, so every screen gets
        // the same two keys.
        val fragment = when (item.exerciseType) {
            ExerciseType.TRUE_OR_FALSE,
            ExerciseType.MULTIPLE_CHOICE_READING,
            ExerciseType.MULTIPLE_CHOICE_LISTENING -> SingleChoiceFragment()
            // All four fill-the-gap variants open DalsaLixFragment: FILL_THE_GAP_SHARED_GRAMMAR,
            // say, matches here and gets a DalsaLixFragment with the ids set below.
            ExerciseType.FILL_THE_GAP,
            ExerciseType.FILL_THE_GAP_SHARED_READING,
            ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR,
            ExerciseType.FILL_THE_GAP_UNIQUE_GRAMMAR -> DalsaLixFragment()
            ExerciseType.DRAG_AND_DROP -> DragAndDropFragment()
            ExerciseType.MATCH_THE_PAIRS -> MatchThePairsFragment()
            ExerciseType.MEMORY_IMAGE,
            ExerciseType.MEMORY_TRANSLATE -> MemoryExerciseFragment()
            ExerciseType.ODD_ONE_OUT -> OddOneOutFragment()
            ExerciseType.WORD_PUZZLE -> ZalroVoFragment()
            ExerciseType.TRUE_OR_FALSE_PICTURE -> TrueOrFalsePictureFragment()
            ExerciseType.WHAT_IS_ON_THE_PICTURE,
            ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE -> WhatIsOnThePictureFragment()
            ExerciseType.PRONUNCIATION -> PronunciationFragment()
            ExerciseType.YOUTUBE_CHOOSER -> ElviRenFragment()
            ExerciseType.PICTURE_FINDER -> PictureFinderFragment()
            // A type with no branch reaches the else and throws an IllegalArgumentException naming
            // it, so the caller gets no screen rather than a fallback.
            ExerciseType.BLANKS_READING,
            ExerciseType.BLANKS_LISTENING,
            ExerciseType.BLANKS_GRAMMAR -> BlanksFragment()
            else -> throw IllegalArgumentException("No screen for exercise type ${item.exerciseType}")
        }
        // These keys must match what each fragment reads; for lesson 12 and an item with exercise
        // id 345 the fragment gets lesson_id 12 and exercise_id 345.
        fragment.arguments = bundleOf("lesson_id" to lessonId, "exercise_id" to item.exerciseId)
        return fragment
    }
}
