/*
 * Creates the injector for the push notification service. create throws NullPointerException for a
 * null service. Otherwise it returns a new subcomponent built only from the app component; the
 * service object is checked but not passed along.
 */
package app.injection;

import com.belriria.student.push.PushNotificationService;

import dagger.android.AndroidInjector;

public final class PushNotificationServiceSubcomponentFactory implements AndroidInjector.Factory<PushNotificationService> {
    private final AppComponentImpl appComponentImpl;

    public PushNotificationServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<PushNotificationService> create(PushNotificationService arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new PushNotificationServiceSubcomponentImpl(appComponentImpl);
    }
}
