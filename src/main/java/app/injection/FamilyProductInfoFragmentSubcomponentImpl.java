/*
 * Fills a family product info fragment's fields. The constructor keeps the app component, module
 * and fragment, then runs initialize, which builds the single view model provider from the crash
 * reporting and user providers. inject assigns the Android injector and tracker directly. It
 * obtains the view model from FamilyProductInfoViewModelFactory.createViewModel, passing the
 * module, the captured fragment and that provider.
 */
package app.injection;

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;

import dagger.android.AndroidInjector;
import familyproductinfo.FamilyProductInfoViewModel2;
import familyproductinfo.FamilyProductInfoViewModelFactory_FamilyProductInfoViewModelImplFactory;
import dagger.internal.Provider;
import app.di.factories.FamilyProductInfoModule;
import app.di.factories.FamilyProductInfoViewModelFactory;
import tracking.AppTracker;

public final class FamilyProductInfoFragmentSubcomponentImpl implements AndroidInjector<FamilyProductInfoFragment> {
    private final AppComponentImpl appComponentImpl;

    private final FamilyProductInfoModule familyProductInfoModule;

    private final FamilyProductInfoFragment fragment;

    private final FamilyProductInfoFragmentSubcomponentImpl familyProductInfoFragmentSubcomponentImpl = this;

    private Provider<FamilyProductInfoViewModel2> familyProductInfoViewModelImplProvider;

    public FamilyProductInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FamilyProductInfoModule familyProductInfoModule, FamilyProductInfoFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.familyProductInfoModule = familyProductInfoModule;
        this.fragment = fragment;

        initialize(familyProductInfoModule, fragment);
    }

    private void initialize(final FamilyProductInfoModule familyProductInfoModule,
            final FamilyProductInfoFragment fragment) {
        // The provider is created once per subcomponent and gets the two app providers unresolved.
        // Repeated inject calls reuse this same provider object.
        this.familyProductInfoViewModelImplProvider = new FamilyProductInfoViewModelFactory_FamilyProductInfoViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }

    @Override
    public void inject(FamilyProductInfoFragment arg0) {
        injectFamilyProductInfoFragment(arg0);
    }

    private FamilyProductInfoFragment injectFamilyProductInfoFragment(
            FamilyProductInfoFragment instance) {
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The captured fragment, not instance, is handed to the factory. Injecting a different
        // fragment than the one given to create would still resolve the view model against the
        // original fragment.
        instance.viewModel = FamilyProductInfoViewModelFactory.createViewModel(familyProductInfoModule, fragment, familyProductInfoViewModelImplProvider);
        return instance;
    }
}
