/*
 * Creates the member injector for the family product info fragment. create throws
 * NullPointerException for a null fragment. Otherwise each call returns a new subcomponent that
 * holds the app component, a freshly built FamilyProductInfoModule and the fragment.
 */
package app.injection;

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;

import dagger.android.AndroidInjector;
import app.di.factories.FamilyProductInfoModule;

public final class FamilyProductInfoFragmentSubcomponentFactory implements AndroidInjector.Factory<FamilyProductInfoFragment> {
    private final AppComponentImpl appComponentImpl;

    public FamilyProductInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<FamilyProductInfoFragment> create(FamilyProductInfoFragment arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new FamilyProductInfoFragmentSubcomponentImpl(appComponentImpl, new FamilyProductInfoModule(), arg0);
    }
}
