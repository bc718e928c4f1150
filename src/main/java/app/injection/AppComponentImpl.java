package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.belriria.student.architecture.BelririaApplication;

import java.util.Collections;
import java.util.Map;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.belriria.student.persistence.BelririaDatabase;
import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import api.UserApi;
import api.UserSettingsApi;
import app.core.model.Flavor;
import app.di.factories.ApiModule;
import app.di.factories.ApiServiceProvider;
import app.di.factories.AppModule;
import app.di.factories.ApplicationDataStoreProvider;
import app.di.factories.ApplicationPackageNameProvider;
import app.di.factories.AppsFlyerFactory;
import app.di.factories.DataStoreProvider_Factory;
import app.di.factories.DatabaseDaoFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.DatabaseModule;
import app.di.factories.DeviceInfoFactory;
import app.di.factories.DeviceName_Factory;
import app.di.factories.HeaderInterceptor;
import app.di.factories.HttpLoggingInterceptorProvider;
import app.di.factories.LanguageModule;
import app.di.factories.LogLevelFactory;
import app.di.factories.NetworkModule;
import app.di.factories.OkHttpClientFactory;
import app.di.factories.PowerSaveModeFactory;
import app.di.factories.ProdFlavorProvider;
import app.di.factories.RetrofitProvider;
import app.di.factories.SecondApiServiceFactory;
import app.di.factories.TypeConvertersFactory;
import app.settings.AppSettingsData;
import app.settings.AppSettingsRepositoryFactory;
import app.settings.AppSettingsRepositoryImpl;
import dao.UserDao;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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

  private final AppModule appModule = new AppModule();

  private final NetworkModule networkModule = new NetworkModule();

  private Provider<String> apiUrlProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Flavor> flavorProvider;

  private Provider<BelririaDatabase> belririaDatabaseProvider;

  private Provider<UserDao> userDaoProvider;

  Provider<AppSettingsRepositoryImpl> appSettingsRepositoryImplProvider;

  private Provider<DataStore<Preferences>> preferenceStoreProvider;

  private Provider<HeaderInterceptor> headerInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  Provider<UserApi> userApiProvider;

  Provider<UserSettingsApi> userSettingsApiProvider;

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
    this.apiUrlProvider = this::apiUrl;
    this.gsonProvider = DoubleCheck.provider(Gson::new);
    this.flavorProvider = new ProdFlavorProvider(languageModule);
    this.belririaDatabaseProvider = DoubleCheck.provider(new DatabaseFactory(databaseModule, () -> application, new TypeConvertersFactory(databaseModule, gsonProvider)));
    this.userDaoProvider = new DatabaseDaoFactory(databaseModule, belririaDatabaseProvider);
    Provider<DataStore<AppSettingsData>> appSettingsDataStoreProvider = DoubleCheck.provider(() -> (DataStore<AppSettingsData>) new DataStoreProvider_Factory(appModule, () -> application).get());
    this.appSettingsRepositoryImplProvider = DoubleCheck.provider(new AppSettingsRepositoryFactory(appSettingsDataStoreProvider));
    this.preferenceStoreProvider = DoubleCheck.provider(() -> (DataStore<Preferences>) new ApplicationDataStoreProvider(appModule, () -> application).get());
    this.headerInterceptorProvider = new DeviceInfoFactory(networkModule, () -> (String) new DeviceName_Factory(appModule).get(), () -> Build.VERSION.RELEASE, this::ipAddress, new ApplicationPackageNameProvider(appModule, () -> application), this::appVersion, new PowerSaveModeFactory(languageModule, () -> application), flavorProvider, userDaoProvider, new AppSettingsRepositoryFactory(appSettingsDataStoreProvider));
    this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(apiModule, gsonProvider, OkHttpClient.Builder::new, new HttpLoggingInterceptorProvider(networkModule, new LogLevelFactory(apiModule, flavorProvider)), headerInterceptorProvider::get));
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(networkModule, gsonProvider, apiUrlProvider, okHttpClientProvider));
    this.userApiProvider = DoubleCheck.provider(new ApiServiceProvider(networkModule, retrofitProvider));
    this.userSettingsApiProvider = DoubleCheck.provider(new SecondApiServiceFactory(apiModule, retrofitProvider));
  }

  /**
   * The backend's base URL is a setting: the manifest's "api_url" meta-data.
   */
  private String apiUrl() {
    try {
      return application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("api_url");
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private String appVersion() {
    try {
      return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The device's first non-loopback IPv4 address, or the loopback one when it has no other.
   */
  private String ipAddress() {
    try {
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
          if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
            return address.getHostAddress();
          }
        }
      }
    } catch (java.net.SocketException ignored) {
      // Falls through to the loopback address.
    }
    return "127.0.0.1";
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
