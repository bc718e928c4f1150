/*
 * Creates a SalesFragmentSubcomponentImpl for a SalesFragment, supplying the held app component
 * and two newly made modules on every call.
 */
package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.SalesModuleHolder;
import com.belriria.student.feature.billing.sales.SalesFragment;
import dagger.android.AndroidInjector;

public final class SalesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SalesFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        SalesFragment salesFragment = (SalesFragment) obj;
        // Argument order matters: SalesModuleHolder comes before DragAndDropModule2 and the
        // fragment last; a null fragment ends in NullPointerException.
        if (salesFragment != null) {
            return new SalesFragmentSubcomponentImpl(this.appComponentImpl, new SalesModuleHolder(), new DragAndDropModule2(), salesFragment);
        }
        throw new NullPointerException();
    }
}
