/*
 * Creates the injector for one MicrophonePermissionFragment from the app component, with no module
 * object.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import dagger.android.AndroidInjector;

public final class MicrophonePermissionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public MicrophonePermissionFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null stops here with NullPointerException before the subcomponent exists; any other type
      // fails at the cast with ClassCastException.
      checkNotNull(object);
      return new MicrophonePermissionFragmentSubcomponentImpl(appComponentImpl, (MicrophonePermissionFragment) object);
    }
}
