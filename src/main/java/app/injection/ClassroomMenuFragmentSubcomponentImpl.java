/*
 * Fills the fields of one ClassroomMenuFragment. The constructor records the component and the
 * fragment, and builds a view-model provider from the Crashlytics and user-repository providers.
 * Then inject assigns the Android injector directly, a tracker, and a view model obtained through
 * ClassroomMenuViewModelFactory.
 */
package app.injection;

import com.belriria.student.feature.classroom.menu.ClassroomMenuFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ClassroomMenuViewModelFactory;
import dagger.internal.Provider;
import menu.ClassroomMenuViewModel;
import menu.ClassroomMenuViewModelImplProvider;

public final class ClassroomMenuFragmentSubcomponentImpl implements AndroidInjector {
   private final AppComponentImpl appComponentImpl;
   
   private final ClassroomMenuFragment classroomMenuFragment;
   
   private final ClassroomMenuFragmentSubcomponentImpl classroomMenuFragmentSubcomponentImpl = this;
   
   /**
    * Null until initialize runs in the constructor; inject depends on it being set.
    */
   private Provider<ClassroomMenuViewModel> classroomMenuViewModelImplProvider;
   
   public ClassroomMenuFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final ClassroomMenuFragment classroomMenuFragment) {
      this.appComponentImpl = appComponentImpl;
      this.classroomMenuFragment = classroomMenuFragment;
      initialize(classroomMenuFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final ClassroomMenuFragment classroomMenuFragment) {
      this.classroomMenuViewModelImplProvider = new ClassroomMenuViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      injectClassroomMenuFragment((ClassroomMenuFragment) instance);
    }
   
   private ClassroomMenuFragment injectClassroomMenuFragment(ClassroomMenuFragment instance) {
      // The field is written directly here, whereas the join and promotion-code injectors set it
      // through DaggerFragment_MembersInjector.
      instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // Uses the fragment captured at construction, not instance, to obtain the view model.
      instance.viewModel = ClassroomMenuViewModelFactory.provideClassroomMenuViewModel(classroomMenuFragment, classroomMenuViewModelImplProvider);
      return instance;
    }
}
