/*
 * Offers the pronunciation fragment under the plain Fragment type.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

/**
 * Types the module argument of the pronunciation factories and gives the image loader its
 * fragment.
 */
class PronunciationModule {
    /**
     * No copy or wrapper: the injected fragment itself is returned.
     */
    fun provideFragment(fragment: PronunciationFragment): Fragment = fragment
}
