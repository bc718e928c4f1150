/*
 * Turns a FlashCardBottomSheetFragment into a FlashCardBottomSheetFragmentSubcomponent bound to
 * the held app component and a module made just for it.
 */
package app.injection;

import app.di.factories.FlashCardBottomSheetModule;
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;
import dagger.android.AndroidInjector;

public final class FlashCardBottomSheetFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FlashCardBottomSheetFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        FlashCardBottomSheetFragment flashCardBottomSheetFragment = (FlashCardBottomSheetFragment) obj;
        // A null argument survives the cast and ends in NullPointerException; another type fails
        // at the cast. Each successful call makes a new FlashCardBottomSheetModule, so no two
        // injectors share one.
        if (flashCardBottomSheetFragment != null) {
            return new FlashCardBottomSheetFragmentSubcomponent(this.appComponentImpl, new FlashCardBottomSheetModule(), flashCardBottomSheetFragment);
        }
        throw new NullPointerException();
    }
}
