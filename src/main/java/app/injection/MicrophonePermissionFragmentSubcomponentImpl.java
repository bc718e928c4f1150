/*
 * Injects one MicrophonePermissionFragment. The constructor stores the component and the fragment,
 * and builds a view-model provider from the Crashlytics and user-repository providers. Then inject
 * casts its argument and writes the Android injector and the tracker. The view model comes from
 * MicrophonePermissionViewModelFactory, using the captured fragment and that provider.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModelImpl;
import dagger.android.AndroidInjector;
import app.di.factories.MicrophonePermissionViewModelFactory;
import dagger.internal.Provider;
import microphone.MicrophonePermissionViewModelImplProvider;

public final class MicrophonePermissionFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Created once per subcomponent in initialize and reused by every inject call.
    */
   private Provider<MicrophonePermissionViewModelImpl> microphonePermissionViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final MicrophonePermissionFragmentSubcomponentImpl microphonePermissionFragmentSubcomponentImpl = this;
   
   private final MicrophonePermissionFragment microphonePermissionFragment;
   
   public MicrophonePermissionFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final MicrophonePermissionFragment microphonePermissionFragment) {
      this.appComponentImpl = appComponentImpl;
      this.microphonePermissionFragment = microphonePermissionFragment;
      // Kept after the field assignments, since initialize reads appComponentImpl.
      initialize(microphonePermissionFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final MicrophonePermissionFragment microphonePermissionFragment) {
      this.microphonePermissionViewModelImplProvider = new MicrophonePermissionViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      // Throws ClassCastException if instance is not a MicrophonePermissionFragment.
      injectMicrophonePermissionFragment((MicrophonePermissionFragment) instance);
    }
   
   private MicrophonePermissionFragment injectMicrophonePermissionFragment(
       MicrophonePermissionFragment instance) {
      // Assigned directly instead of through DaggerFragment_MembersInjector.
      instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // The fragment argument is the one captured at construction, not instance.
      instance.viewModel = MicrophonePermissionViewModelFactory.createMicrophonePermissionViewModel(microphonePermissionFragment, microphonePermissionViewModelImplProvider);
      return instance;
    }
}
