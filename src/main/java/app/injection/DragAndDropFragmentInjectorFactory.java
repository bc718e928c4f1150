/*
 * Makes a DragAndDropFragmentSubcomponentImpl for each fragment passed in, each with its own new
 * DragAndDropModule and the one AppComponentImpl held here.
 */
package app.injection;

import app.di.factories.DragAndDropModule;
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import dagger.android.AndroidInjector;

public final class DragAndDropFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DragAndDropFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        DragAndDropFragment dragAndDropFragment = (DragAndDropFragment) obj;
        if (dragAndDropFragment != null) {
            return new DragAndDropFragmentSubcomponentImpl(this.appComponentImpl, new DragAndDropModule(), dragAndDropFragment);
        }
        // Only a null fragment gets here: throw null raises NullPointerException, and an object
        // that is not a DragAndDropFragment has already failed at the cast.
        throw null;
    }
}
