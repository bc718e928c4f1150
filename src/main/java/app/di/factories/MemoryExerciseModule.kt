/*
 * One provider method that offers the memory exercise fragment under the plain Fragment type.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

/**
 * Types the module argument of the memory factories and gives the image loader its fragment.
 */
class MemoryExerciseModule {
    /**
     * Returns the very instance it receives, with its type widened.
     */
    fun provideFragment(fragment: MemoryExerciseFragment): Fragment = fragment
}
