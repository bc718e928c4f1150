/*
 * Creates a FlashCardsPagerFragmentSubcomponent for a given fragment, supplying a new
 * FlashCardsPagerModuleHolder each time. A null argument is rejected first, and a wrong type fails
 * the cast.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.FlashCardsPagerModuleHolder;

public final class FlashCardsPagerFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FlashCardsPagerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A new module holder is made for every create call, so two fragments never share one.
        return new FlashCardsPagerFragmentSubcomponent(appComponentImpl, new FlashCardsPagerModuleHolder(), (FlashCardsPagerFragment) arg0);
    }
}
