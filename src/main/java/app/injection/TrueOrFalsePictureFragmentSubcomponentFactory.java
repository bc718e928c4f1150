/*
 * Creates the member injector for the true or false picture fragment. create throws
 * NullPointerException on a null fragment. Otherwise it returns a new subcomponent holding the app
 * component, a fresh TrueOrFalsePictureModule, a fresh DragAndDropModule2 and the fragment, so
 * each subcomponent gets its own module instances.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment;

import dagger.android.AndroidInjector;
import app.di.factories.DragAndDropModule2;
import app.di.factories.TrueOrFalsePictureModule;

public final class TrueOrFalsePictureFragmentSubcomponentFactory implements AndroidInjector.Factory<TrueOrFalsePictureFragment> {
    private final AppComponentImpl appComponentImpl;

    public TrueOrFalsePictureFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<TrueOrFalsePictureFragment> create(TrueOrFalsePictureFragment arg0)
 {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new TrueOrFalsePictureFragmentSubcomponentImpl(appComponentImpl, new TrueOrFalsePictureModule(), new DragAndDropModule2(), arg0);
    }
}
