/*
 * Resolves LessonSharedViewModel from the activity's ViewModelStore and returns it as LessonView.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The lesson's view model for the match-the-pairs fragment, shared through the hosting activity.
 */
object MatchThePairsFragmentViewModelFactory {
    /**
     * The provider may yield a subclass, since it is declared with out, but the store key is
     * LessonSharedViewModel::class, so whichever instance is created first is reused;
     * requireActivity() throws if the fragment is detached.
     */
    @JvmStatic
    fun provideMatchThePairsFragmentViewModel(module: MatchThePairsModule, fragment: MatchThePairsFragment, provider: Provider<out LessonSharedViewModel>): LessonView =
        Preconditions.checkNotNullFromProvides(ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java])
}
