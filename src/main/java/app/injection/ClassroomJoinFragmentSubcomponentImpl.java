/*
 * Injects the fields of one ClassroomJoinFragment. The constructor stores the app component,
 * module and fragment, then builds a view-model provider from six app-wide providers. Later,
 * inject casts its argument and fills in the Android injector, the tracker, the view model and the
 * keyboard manager. The view model comes from ClassroomJoinViewModelFactory, which is given the
 * module, the captured fragment and that provider, so construction must finish before inject is
 * called.
 */
package app.injection;

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ClassroomJoinModule;
import app.di.factories.ClassroomJoinViewModelFactory;
import dagger.internal.Provider;
import app.classroom.join.ClassroomJoinViewModelImpl;
import join.ClassroomJoinViewModelImplProvider;

public final class ClassroomJoinFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Set once in initialize and read only when inject runs. It is null until the constructor's
    * call to initialize completes.
    */
   private Provider<ClassroomJoinViewModelImpl> classroomJoinViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final ClassroomJoinModule classroomJoinModule;
   
   private final ClassroomJoinFragment classroomJoinFragment;
   
   private final ClassroomJoinFragmentSubcomponentImpl classroomJoinFragmentSubcomponentImpl = this;
   
   public ClassroomJoinFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final ClassroomJoinModule classroomJoinModule,
       final ClassroomJoinFragment classroomJoinFragment) {
      this.appComponentImpl = appComponentImpl;
      this.classroomJoinModule = classroomJoinModule;
      this.classroomJoinFragment = classroomJoinFragment;
      // Runs after the fields are set because initialize reads appComponentImpl; calling it
      // earlier would hand the getters a null component.
      initialize(classroomJoinModule, classroomJoinFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final ClassroomJoinModule classroomJoinModule,
       final ClassroomJoinFragment classroomJoinFragment) {
      this.classroomJoinViewModelImplProvider = new ClassroomJoinViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomPPLinkProvider(appComponentImpl), AppComponentImpl.getClassroomTocLinkProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      injectClassroomJoinFragment((ClassroomJoinFragment) instance);
    }
   
   private ClassroomJoinFragment injectClassroomJoinFragment(ClassroomJoinFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // The view model is built from the fragment captured at construction, not from instance, and
      // from the provider made in initialize.
      instance.viewModel = ClassroomJoinViewModelFactory.createViewModel(classroomJoinModule, classroomJoinFragment, classroomJoinViewModelImplProvider);
      instance.keyboardManager = AppComponentImpl.getKeyboardManagerProvider(appComponentImpl).get();
      return instance;
    }
}
