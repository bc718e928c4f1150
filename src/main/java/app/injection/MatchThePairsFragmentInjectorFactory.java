/*
 * Builds a MatchThePairsFragmentSubcomponentImpl for every fragment it is given, combining the one
 * AppComponentImpl held here with a MatchThePairsModule made fresh on each call.
 */
package app.injection;

import app.di.factories.MatchThePairsModule;
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;
import dagger.android.AndroidInjector;

public final class MatchThePairsFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public MatchThePairsFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        MatchThePairsFragment matchThePairsFragment = (MatchThePairsFragment) obj;
        if (matchThePairsFragment != null) {
            return new MatchThePairsFragmentSubcomponentImpl(this.appComponentImpl, new MatchThePairsModule(), matchThePairsFragment);
        }
        // Only a null fragment reaches this throw, which surfaces as NullPointerException; an
        // object of the wrong type fails earlier at the cast.
        throw null;
    }
}
