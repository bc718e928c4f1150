/*
 * Injects one ChoiceFragment. The constructor builds the view model factory once from app-level
 * providers, and each inject call then sets the fragment's child injector, tracker and view model.
 * The view model comes from ChoiceViewModelFactory, which receives the module, the fragment bound
 * at construction and that factory.
 */
package app.injection;

import app.di.factories.ChoiceModule;
import app.di.factories.ChoiceViewModelFactory;
import choicedialog.ChoiceViewModelImplFactory;
import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class ChoiceFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private Provider<ChoiceViewModelImpl> choiceViewModelImplProvider;
    private final ChoiceFragment choiceFragment;
    private final ChoiceModule choiceModule;
    private final ChoiceFragmentSubcomponentImpl choiceFragmentSubcomponentImpl = this;

    public ChoiceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChoiceModule choiceModule, ChoiceFragment choiceFragment) {
        this.appComponentImpl = appComponentImpl;
        this.choiceModule = choiceModule;
        this.choiceFragment = choiceFragment;
        // Built once per subcomponent, so repeated inject calls reuse this factory; the providers
        // it takes are fetched from the app component here, not at injection time.
        this.choiceViewModelImplProvider = new ChoiceViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getNativeSrPackageProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        // An argument that is not a ChoiceFragment fails here with ClassCastException.
        injectChoiceFragment((ChoiceFragment) obj);
    }

    private ChoiceFragment injectChoiceFragment(ChoiceFragment choiceFragment) {
        choiceFragment.androidInjector = this.appComponentImpl.getDispatchingAndroidInjectorOfObject();
        choiceFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Uses the fragment given to the constructor, not the argument, so the view model is tied
        // to the bound fragment even if inject receives a different one.
        choiceFragment.viewModel = ChoiceViewModelFactory.provideChoiceViewModel(this.choiceModule, this.choiceFragment, this.choiceViewModelImplProvider);
        return choiceFragment;
    }
}
