package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.belriria.student.architecture.BelririaApplication;

import java.util.Collections;
import java.util.Map;

import app.di.factories.ApiModule;
import app.di.factories.AppsFlyerFactory;
import app.di.factories.DatabaseModule;
import app.di.factories.LanguageModule;
import app.notification.NotificationPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import logging.AppTimeLogger;
import uimodeswitcher.UiModeSwitcher;
import worker.AppWorkerFactory;

/**
 * The application component: builds the app-wide bindings once, injects the Application and
 * hands every activity, fragment and service to its subcomponent through the dispatching injector.
 */
public final class AppComponentImpl implements AndroidInjector<BelririaApplication> {
  private final LanguageModule languageModule;

  private final ApiModule apiModule;

  private final DatabaseModule databaseModule;

  private final BelririaApplication application;

  private final AppComponentImpl appComponentImpl = this;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<UiModeSwitcher> uiModeSwitcherProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private Provider<AppsFlyerLib> appsFlyerProvider;

  public AppComponentImpl(LanguageModule languageModule, ApiModule apiModule,
      DatabaseModule databaseModule, BelririaApplication application) {
    this.languageModule = languageModule;
    this.apiModule = apiModule;
    this.databaseModule = databaseModule;
    this.application = application;
    initialize();
  }

  private void initialize() {
    this.sharedPreferencesProvider = DoubleCheck.provider(() -> application.getSharedPreferences("default", Context.MODE_PRIVATE));
    this.uiModeSwitcherProvider = DoubleCheck.provider(() -> new UiModeSwitcher(sharedPreferencesProvider.get()));
    this.notificationPresenterProvider = DoubleCheck.provider(NotificationPresenter::new);
    this.appsFlyerProvider = DoubleCheck.provider(new AppsFlyerFactory(languageModule));
  }

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections.emptyMap();
  }

  public DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  @Override
  public void inject(BelririaApplication instance) {
    instance.androidInjector = getDispatchingAndroidInjector();
    instance.workerFactory = new AppWorkerFactory(Collections.emptyMap());
    instance.uiModeSwitcher = uiModeSwitcherProvider.get();
    instance.appTimeLogger = new AppTimeLogger();
    instance.notificationPresenter = notificationPresenterProvider.get();
    instance.appsFlyer = appsFlyerProvider.get();
  }
}
