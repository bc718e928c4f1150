package app.di.factories

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment

/**
 * Types the module argument of the word puzzle factories and gives the image loader its fragment.
 */
class ZalroVoModule {
    fun provideFragment(fragment: ZalroVoFragment): Fragment = fragment
}
