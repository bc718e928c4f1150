/*
 * Static provides method for the match-the-pairs view model, returned as the
 * MatchThePairsViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.learning.matchthepairs.MatchThePairsViewModel
import app.learning.matchthepairs.MatchThePairsViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The match-the-pairs view model, scoped to its fragment.
 */
object MatchThePairsViewModelFactory {
    /**
     * The same fragment also gets the activity-scoped lesson view model; this one lives in the
     * fragment's own store under MatchThePairsViewModelImpl, one instance per store.
     */
    @JvmStatic
    fun provideMatchThePairsViewModel(module: MatchThePairsModule, fragment: MatchThePairsFragment, provider: Provider<MatchThePairsViewModelImpl>): MatchThePairsViewModel =
        Preconditions.checkNotNullFromProvides(ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[MatchThePairsViewModelImpl::class.java])
}
