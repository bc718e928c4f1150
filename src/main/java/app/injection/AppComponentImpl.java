/*
 * Builds a hand-wired dependency graph for the whole app. The constructor stores the modules and
 * the Application, then initialize() fills every provider field. Most providers are wrapped in
 * DoubleCheck, so their object is built on the first get() and reused after that; the rest build a
 * new object on each get(). The backend stack is layered: manifest meta-data gives the URL, OkHttp
 * adds a header interceptor and logging, Retrofit sits on top, and the API services and
 * repositories come out of it, while the chatbot has a Retrofit of its own. Static accessors take
 * a component and hand out its providers, and inject() fills the Application with a dispatching
 * injector built from a map of classes to subcomponent factories, a worker factory and a few
 * cached objects.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.belriria.student.architecture.BelririaApplication;
import com.belriria.student.feature.onboarding.OnboardingActivity;
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;
import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import com.belriria.student.app.learning.timer.Ticker;
import app.learning.timer.LearningTimerImpl;
import app.learning.timer.ScreenStateHolder;
import app.di.factories.TocPathFactory;
import app.di.factories.PrivacyPolicyPathProvider;
import app.di.factories.PublicAdministrationPath_Factory;
import com.application.xeropan.R;
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment;
import com.belriria.student.feature.billing.info.InfoFragment;
import app.keyboard.KeyboardControllerImpl;
import app.keyboard.KeyboardManager;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;
import app.di.factories.ContextHelperFactory;
import resources.ResourceProvider;
import com.belriria.student.feature.onboarding.story_intro.StoryIntroFragment;
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import app.subscription.SubscriptionRepository;
import app.subscription.SubscriptionRepositoryImpl;
import com.belriria.student.feature.classroom.parent.ClassroomActivity;
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;
import com.belriria.student.feature.dashboard.profile.ProfileFragment;
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;
import com.belriria.student.feature.web_view.WebViewActivity;
import app.di.factories.SurveyUrlProvider;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;
import com.belriria.student.feature.classroom.menu.ClassroomMenuFragment;
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment;
import app.di.factories.ClassroomPrivacyUrlFactory;
import app.di.factories.TermsRedirectUrlFactory;
import com.belriria.student.feature.dashboard.DashboardActivity;
import com.belriria.student.feature.dashboard.learn.LearnFragment;
import api.ContentApi;
import content.ContentRepository;
import content.ContentRepositoryImpl;
import engagement.UserEngagementController;
import engagement.UserEngagementControllerImpl;
import animation.SuspendedAnimationRunner;
import api.ExpressionApi;
import com.belriria.student.feature.dashboard.practice.PracticeFragment;
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;
import expression.repository.ExpressionRepository;
import expression.repository.ExpressionRepositoryImpl;
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;
import app.di.factories.CorrectSoundUriProvider;
import app.di.factories.IncorrectSoundUriProvider;
import app.playback.factories.AudioPlayer;
import app.playback.factories.ExoAudioPlayer;
import app.playback.factories.AudioPlaybackController;
import tts.TextToSpeechAdapter;
import app.expression.item.ExpressionItemFragmentFactory;
import app.expression.item.ExpressionStateFactory;
import tts.TextToSpeechAdapterImpl;
import app.playback.factories.SlowAudioPlaybackStrategyImpl;
import androidx.media3.exoplayer.ExoPlayer;
import app.playback.factories.ExoPlayerProviderFactory;
import app.di.factories.PlayerFactory;
import repository.ExerciseRepository;
import repository.ExerciseRepositoryImpl;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import exercise.ExerciseFragmentFactory;
import exercise2.AnimationRunnerFactory;
import exercise2.MemoryTimer;
import app.playback.factories.AudioPlaybackController;
import app.playback.factories.SlowAudioPlaybackStrategyImpl;
import android.Manifest;
import app.di.factories.NativeSrComponentName;
import app.di.factories.SpeechRecognitionAvailableFactory;
import app.permission.PermissionRequester;
import app.permission.RequestPermissionStrategy;
import language.chars.CharacterProvider;
import language.chars.LanguageCharacters;
import speech.adapter.RecognitionController;
import speech.factories.NativeSpeechComponentFactory;
import speech.factories.SpeechSessionFactory;
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment;
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment;
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment;
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment;
import feature.dalsalix.DalsaLixContext;
import feature.dalsalix.DalsaLixModelFactory;
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment;
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.LessonIntroDialogFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment;
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideFragment;
import app.deeplink.parser.DktRedirectParser;
import app.deeplink.parser.OpenLearnParser;
import app.deeplink.parser.OpenLessonParser;
import app.deeplink.parser.OpenLevelParser;
import app.deeplink.parser.PublicAdministrationLoginParser;
import com.belriria.student.feature.institutional_user.InstitutionalUserActivity;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import com.belriria.student.push.PushNotificationService;
import app.device.DeviceRepository;
import app.device.DeviceRepositoryImpl;
import app.di.factories.NotificationManagerFactory;
import com.belriria.student.feature.full_screen_blocker.FullScreenBlockerActivity;
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;
import com.belriria.student.feature.debug.DebugActivity;
import com.belriria.student.feature.debug.home.DebugHomeFragment;
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import android.content.ClipboardManager;
import clipboard.ClipboardHelper;
import toast.ToastManager;
import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import app.api.ChatbotApi;
import app.chatbot.ChatbotStateFactory;
import app.chatbot.IdGenerator;
import app.chatbot2.ChatbotAnswerFactory;
import app.chatbot2.ChatbotAnswerFactoryImpl;
import app.di.factories.ChatbotGoalUriFactory;
import app.di.factories.OpenAiApiKeyFactory;
import app.di.factories.SpeechRecognitionAvailableFactory;
import app.permission.PermissionRequester;
import android.speech.SpeechRecognizer;
import language.chars.CharacterProvider;
import language.chars.LanguageCharacters;
import okhttp3.Interceptor;
import speech.adapter.RecognitionController;
import speech.factories.SpeechRecognizerFactory;
import speech.factories.SpeechSessionFactory;
import translation.TranslationService;
import translation.TranslationServiceImpl;
import tts.TextToSpeechAdapter;
import tts.TextToSpeechAdapterImpl;
import tts.TextToSpeechSpeedFactory;
import kotlinx.coroutines.CoroutineScope;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.belriria.student.persistence.BelririaDatabase;
import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import animation.AnimationRunner;
import animation.AnimationRunnerImpl;
import analytics.Analytics;
import analytics.AnalyticsImpl;

import api.PurchaseApi;
import api.UserApi;
import api.UserSettingsApi;
import app.core.model.Flavor;
import app.deeplink.DeeplinkHandler;
import app.deeplink.DeeplinkHandlerImpl;
import app.di.DateTimeProvider;
import app.crashlytics.Crashlytics;
import app.crashlytics.CrashlyticsImpl;
import app.di.factories.AndroidIdFactory;
import app.di.factories.ApiModule;
import app.di.factories.ApiServiceFactory2;
import app.di.factories.ApiServiceProvider2;
import app.lesson.LessonListFactory;
import app.lesson.LessonRepository;
import com.belriria.student.app.classroom.repository.ClassroomRepository;
import com.belriria.student.app.classroom.repository.ClassroomRepositoryImpl;
import lessonitem.LessonItemFactoryProvider;
import app.di.factories.CoroutineScopeFactory;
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
import app.di.factories.DefaultAppLanguageProvider;
import app.di.factories.DeviceName_Factory;
import app.di.factories.GoogleSignInOptionsFactory;
import app.di.factories.LanguageCodeProvider;
import app.di.factories.LocaleProvider;
import app.di.factories.HeaderInterceptor;
import app.di.factories.HttpLoggingInterceptorProvider;
import app.di.factories.IdentityFactory;
import app.di.factories.LanguageModule;
import app.di.factories.LogLevelFactory;
import app.di.factories.NetworkModule;
import app.di.factories.OkHttpClientFactory;
import app.di.factories.PowerSaveModeFactory;
import app.di.factories.ProdFlavorProvider;
import app.di.factories.RetrofitProvider;
import app.di.factories.ApiServiceFactory;
import app.di.factories.ApiService_Factory;
import app.di.factories.InputMethodManagerProvider;
import app.di.factories.SecondApiServiceFactory;
import app.di.factories.TypeConvertersFactory;
import app.settings.AppSettingsData;
import app.settings.AppSettingsRepositoryFactory;
import app.settings.AppSettingsRepositoryImpl;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import app.user.repository.UserRepositoryImpl;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import login.AuthenticatorFacade;
import login.DktIdentityProvider;
import login.RedirectUriFactory;
import product.ProductRepository;
import product.ProductRepositoryImpl;
import push.FirebasePushTokenProvider;
import com.belriria.student.sensor.ShakeDetector;
import common.PreferenceStore;
import config.RemoteConfigProvider;
import notification.NotificationRepository;
import notification.NotificationRepositoryImpl;
import sensor.SensorManagerFactory;
import um.LegacyMigrator;
import um.LegacyMigratorImpl;
import dao.UserDao;
import deeplink.DeeplinkProcessor;
import events.EventBus;
import locale.AppLocaleController;
import tracking.AppTracker;
import update.AppUpdateManager;
import usersettings.UserSettingsRepository;
import usersettings.UserSettingsRepositoryImpl;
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
import app.settings.AppSettingsRepository;
import com.belriria.student.feature.billing.parent.ShopActivity;
import com.belriria.student.feature.billing.sales.SalesFragment;
import com.belriria.student.feature.billing.shop.ShopFragment;
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment;
import com.belriria.student.feature.billing.store_error.StoreErrorFragment;
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;
import notification.PushNotificationManager;
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker;
import kotlinx.coroutines.CoroutineScope;
import billing.IBillingClient;
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient;
import app.billing.BillingServiceImpl;
import priceformat.PriceAdapter;
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment;
import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment;
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;

/**
 * The application component: builds the app-wide bindings once, injects the Application and
 * hands every activity, fragment and service to its subcomponent through the dispatching injector.
 */
public final class AppComponentImpl implements AndroidInjector<BelririaApplication> {
  /**
   * Shared by many factories built in initialize(). It is also read again by the static accessors
   * for the application coroutine scope and the chatbot goal sound, so it must be the module this
   * component was built with.
   */
  private final LanguageModule languageModule;

  /**
   * Supplies the backend-side pieces: the OkHttp client, its logging level, several API services
   * and the chatbot key interceptor.
   */
  private final ApiModule apiModule;

  /**
   * Used only for the database, its type converters and its DAO factory.
   */
  private final DatabaseModule databaseModule;

  /**
   * The Context behind nearly every platform object built here. Its package name and manifest also
   * give the backend URL, the other meta-data settings and both version strings.
   */
  private final BelririaApplication application;

  private final AppComponentImpl appComponentImpl = this;

  /**
   * One private preferences file, opened on first get; in this component only the UI mode switcher
   * reads it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Cached, so the switcher that inject() sets on the Application is the same object
   * getUiModeSwitcherProvider hands out.
   */
  private Provider<UiModeSwitcher> uiModeSwitcherProvider;

  /**
   * Cached; getNotificationPresenterProvider is assigned this very provider, so both fields yield
   * one presenter.
   */
  private Provider<NotificationPresenter> notificationPresenterProvider;

  /**
   * Cached; inject() is its only reader in this class.
   */
  private Provider<AppsFlyerLib> appsFlyerProvider;

  /**
   * Created with the component rather than passed in, and package-private so getSurveyUrlProvider
   * can reach it. The locale, page paths, data stores, sound URIs and device name come from it.
   */
  final AppModule appModule = new AppModule();

  /**
   * Created with the component; it serves the header interceptor, the logging interceptor, both
   * Retrofit builds and some API services.
   */
  private final NetworkModule networkModule = new NetworkModule();

  /**
   * Not cached: every get reads the manifest meta-data again through apiUrl().
   */
  private Provider<String> apiUrlProvider;

  /**
   * Cached, so the database's type converters, the OkHttp client and both Retrofit instances all
   * use one Gson.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Not cached; the header interceptor, the logging level and getFlavorProvider each ask it
   * separately.
   */
  Provider<Flavor> flavorProvider;

  /**
   * Cached: one database for the whole app, built with type converters that take the shared Gson.
   */
  private Provider<BelririaDatabase> belririaDatabaseProvider;

  /**
   * Not cached; each get asks the one database for its DAO. The header interceptor, the user
   * settings repository and the user repository read through it.
   */
  private Provider<UserDao> userDaoProvider;

  /**
   * Cached over the one settings DataStore; getAppSettings and createAppSettingsRepository return
   * this same instance.
   */
  Provider<AppSettingsRepositoryImpl> appSettingsRepositoryImplProvider;

  /**
   * Cached store over the application's preferences DataStore, which sits under the user settings
   * repository.
   */
  Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Built from the device name, OS release, IP address, package name, app version, power-save
   * state, flavor, user DAO and app settings. It is not cached, so each get makes a new
   * interceptor.
   */
  private Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Cached; the one client behind the backend Retrofit.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached; every backend API service in this class is created from it, including those made
   * inline with create().
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Cached; the user repository, the device repository and the learning timer all use this one
   * service.
   */
  Provider<UserApi> userApiProvider;

  /**
   * Cached; only the user settings repository uses it here.
   */
  Provider<UserSettingsApi> userSettingsApiProvider;

  /**
   * Cached; the content repository, every slow playback controller and every text-to-speech speed
   * factory read this one instance.
   */
  Provider<UserSettingsRepository> userSettingsRepositoryImplProvider;

  /**
   * Cached; the user repository and the pending purchase worker's factory get the same repository.
   */
  Provider<ProductRepository> productRepositoryImplProvider;

  /**
   * Cached; the product repository receives this client twice, once directly and once inside its
   * billing service.
   */
  Provider<IBillingClient> billingClientProvider;

  /**
   * Cached; crash reporting, chatbot answers, the learning timer, sign-in, the lesson list and the
   * worker factory all depend on it.
   */
  Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached. Because it is built with the user repository, its first get also builds the user
   * repository and, through it, the database, the network clients and the product repository.
   */
  Provider<Crashlytics> crashlyticsProvider;

  /**
   * Cached sign-in facade built from the Google sign-in options, the user repository, the
   * DktIdentityProvider, the language code, the Android id and the device name.
   */
  Provider<AuthenticatorFacade> socialAuthenticatorProvider;

  /**
   * Cached; the user repository, speech recognition and the pending purchase worker factory share
   * it.
   */
  Provider<Analytics> analyticsProvider;

  /**
   * Cached, so the learning timer and every other reader share one bus.
   */
  Provider<EventBus> eventBusProvider;

  Provider<AppLocaleController> appLocaleControllerProvider;

  /**
   * Not cached; it reads Build.VERSION.SDK_INT on each get, and the speech recognizer factory
   * receives it.
   */
  Provider<Integer> osVersionProvider;

  /**
   * Not cached; each get reads the package's versionName again, and getVersionNameProvider returns
   * this same provider.
   */
  Provider<String> appVersionProvider;

  /**
   * Not cached, so every get goes through LocaleProvider again.
   */
  Provider<String> currentLanguageCodeProvider;

  Provider<String> getSystemLanguageCodeWithEnglishFallbackProvider;

  /**
   * Cached; the lesson list and the redirect-URI identity provider get the same DateTimeProvider.
   */
  Provider<DateTimeProvider> dateTimeProvider;

  Provider<AppTracker> appTrackerProvider;

  Provider<AnimationRunner> animationRunnerProvider;

  Provider<DeeplinkProcessor> deeplinkProcessorProvider;
  /**
   * Cached; createDeeplinkHandler returns this one instance to every caller.
   */
  Provider<DeeplinkHandler> deeplinkHandlerProvider;

  Provider<RemoteConfigProvider> remoteConfigProvider;

  Provider<ResourceProvider> resourceProvider;

  Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Cached; the user engagement controller is built on the same repository.
   */
  Provider<NotificationRepository> notificationRepositoryProvider;

  Provider<LegacyMigrator> legacyMigratorProvider;

  Provider<ShakeDetector> shakeDetectorProvider;

  /**
   * Cached repository built through LessonListFactory, exposed as LessonRepository.
   */
  Provider<LessonRepository> lessonRepositoryProvider;

  Provider<ClassroomRepository> classroomRepositoryProvider;

  /**
   * Cached learning timer, typed as ScreenStateHolder; it takes a Ticker when it is first built.
   */
  Provider<ScreenStateHolder> lessonTimerProvider;

  Provider<Ticker> tickerProvider;

  /**
   * The four page URL providers are not cached: each get joins webUrl() with a path again.
   */
  Provider<String> termsUrlProvider;

  Provider<String> ppUrlProvider;

  Provider<String> publicAdministrationTermsUrlProvider;

  Provider<String> publicAdministrationPpUrlProvider;

  /**
   * Not cached, and a fixed package name. The speech recognizer's component name reads it through
   * a lambda, which is why it can be assigned after that provider.
   */
  Provider<String> nativeSrPackageProvider;

  Provider<KeyboardManager> keyboardManagerProvider;

  Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  Provider<String> classroomPPLinkProvider;

  Provider<String> classroomTocLinkProvider;
  Provider<ContentRepository> contentsRepositoryProvider;

  Provider<UserEngagementController> userEngagementControllerImplProvider;

  Provider<ExpressionRepository> expressionRepositoryProvider;

  /**
   * Not cached; getSuspendedAnimationRunnerProvider and getPictureFinderLabelAnimatorProvider both
   * return this provider, so every get is a new runner.
   */
  Provider<SuspendedAnimationRunner> suspendedAnimationRunnerProvider;

  Provider<AudioPlayer> primaryAudioPlayerProvider;

  /**
   * A separate cached player from primaryAudioPlayerProvider, built directly on its own ExoPlayer.
   */
  Provider<AudioPlayer> secondaryAudioPlayerProvider;

  Provider<String> correctSolutionResourceUriProvider;

  Provider<String> incorrectSolutionResourceUriProvider;

  Provider<ExerciseRepository> exerciseRepositoryProvider;

  /**
   * Not cached, but Dispatchers.IO is one shared dispatcher, so every get gives the same context.
   */
  Provider<CoroutineContext> ioContextProvider;

  /**
   * Not cached: each get is a new ExerciseFragmentFactory.
   */
  Provider<ExerciseFragmentFactory> exerciseFragmentFactoryProvider;

  /**
   * Cached, so every DalsaLixModelFactory built below shares one DalsaLixContext.
   */
  Provider<DalsaLixContext> dalsaLixContextProvider;

  Provider<DalsaLixModelFactory> dalsaLixModelFactoryImplProvider;

  /**
   * Not cached; AnimationRunnerFactory wraps the one cached animation runner provider.
   */
  Provider<MemoryTimer> memoryCardAnimatorProvider;

  /**
   * Not cached; each get is a new controller over the shared user settings repository.
   */
  Provider<AudioPlaybackController> slowAudioPlaybackStrategyImplProvider;

  /**
   * Not cached; each get builds a new recognition controller.
   */
  Provider<RecognitionController> speechRecognizerAdapterImplProvider;

  /**
   * Cached requester, bound to the record-audio permission only.
   */
  Provider<PermissionRequester> requestPermissionStrategyProvider;

  Provider<CharacterProvider> specialCharacterProviderManagerProvider = LanguageCharacters::new;

  // Read by the push service's injector (Kotlin) under these names.
  Provider<DeviceRepository> getDeviceRepositoryProvider;

  Provider<NotificationPresenter> getNotificationPresenterProvider;

  /**
   * Cached toast manager on the Application context.
   */
  Provider<ToastManager> toastManagerProvider;

  /**
   * Cached helper over the system clipboard service.
   */
  Provider<ClipboardHelper> clipboardManagerWrapperProvider;

  // The chatbot lesson.
  Provider<ChatbotApi> chatbotApiProvider;

  /**
   * Not cached; each get returns a new function that builds an answer factory for a given chatbot.
   */
  Provider<ChatbotAnswerFactory.AnswerFactory> chatbotModelFactoryProvider;

  /**
   * Cached text-to-speech adapter on the Application context.
   */
  Provider<TextToSpeechAdapter> textToSpeechAdapterImplProvider;

  public AppComponentImpl(LanguageModule languageModule, ApiModule apiModule,
      DatabaseModule databaseModule, BelririaApplication application) {
    this.languageModule = languageModule;
    this.apiModule = apiModule;
    this.databaseModule = databaseModule;
    this.application = application;
    // Runs after the fields above are set, because the factories built there take the modules and
    // the Application. Until it returns, every provider field is null.
    initialize();
  }

  /**
   * Assigns the providers in an order where every factory handed a provider object directly finds
   * it already assigned. Lambdas and this-method references read fields only when called, so they
   * may name a field assigned further down. Every get() written here sits inside a lambda, so
   * objects are built on first use, not during construction.
   */
  private void initialize() {
    // Values written earlier stay in the file named here; a different name would leave them
    // unread.
    this.sharedPreferencesProvider = DoubleCheck.provider(() -> application.getSharedPreferences("default", Context.MODE_PRIVATE));
    this.uiModeSwitcherProvider = DoubleCheck.provider(() -> new UiModeSwitcher(sharedPreferencesProvider.get()));
    // The system notification manager is looked up once, when the presenter is first built.
    this.notificationPresenterProvider = DoubleCheck.provider(() -> new NotificationPresenter(application, new NotificationManagerFactory(languageModule, () -> application).get()));
    this.appsFlyerProvider = DoubleCheck.provider(new AppsFlyerFactory(languageModule));
    // A method reference on this, so the URL is read from the manifest at each get rather than
    // now.
    this.apiUrlProvider = this::apiUrl;
    this.gsonProvider = DoubleCheck.provider(Gson::new);
    this.flavorProvider = new ProdFlavorProvider(languageModule);
    // The type converters receive the Gson provider itself, so they share the one cached Gson.
    this.belririaDatabaseProvider = DoubleCheck.provider(new DatabaseFactory(databaseModule, () -> application, new TypeConvertersFactory(databaseModule, gsonProvider)));
    // Takes the field's current value, so belririaDatabaseProvider must be assigned before this
    // line.
    this.userDaoProvider = new DatabaseDaoFactory(databaseModule, belririaDatabaseProvider);
    // The unchecked cast narrows the factory's result to the settings DataStore. Caching it
    // matters, since a DataStore may have only one active instance per file.
    Provider<DataStore<AppSettingsData>> appSettingsDataStoreProvider = DoubleCheck.provider(() -> (DataStore<AppSettingsData>) new DataStoreProvider_Factory(appModule, () -> application).get());
    // Wraps the cached DataStore. The header interceptor builds its own
    // AppSettingsRepositoryFactory over the same DataStore provider.
    this.appSettingsRepositoryImplProvider = DoubleCheck.provider(new AppSettingsRepositoryFactory(appSettingsDataStoreProvider));
    // The application DataStore is created once, inside this cached lambda, and cast to a
    // preferences DataStore.
    this.preferenceStoreProvider = DoubleCheck.provider(() -> new PreferenceStore((DataStore<Preferences>) new ApplicationDataStoreProvider(appModule, () -> application).get()));
    // The device name, OS release, IP address, version and power-save state are passed as
    // providers or method references, so they are read only when DeviceInfoFactory asks.
    // flavorProvider and userDaoProvider are passed as they stand and must already be assigned.
    this.headerInterceptorProvider = new DeviceInfoFactory(networkModule, () -> (String) new DeviceName_Factory(appModule).get(), () -> Build.VERSION.RELEASE, this::ipAddress, new ApplicationPackageNameProvider(appModule, () -> application), this::appVersion, new PowerSaveModeFactory(languageModule, () -> application), flavorProvider, userDaoProvider, new AppSettingsRepositoryFactory(appSettingsDataStoreProvider));
    // headerInterceptorProvider::get is bound to the provider held at this moment, so unlike the
    // lambdas it needs the assignment above to come first. The log level is chosen from the flavor
    // through LogLevelFactory, and OkHttpClient.Builder::new lets the factory make a fresh
    // builder.
    this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(apiModule, gsonProvider, OkHttpClient.Builder::new, new HttpLoggingInterceptorProvider(networkModule, new LogLevelFactory(apiModule, flavorProvider)), headerInterceptorProvider::get));
    // Built once from the cached client, the shared Gson and the backend URL; every backend
    // service in this class comes out of this one instance.
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(networkModule, gsonProvider, apiUrlProvider, okHttpClientProvider));
    // The user API and the user settings API are each created once from the shared Retrofit.
    this.userApiProvider = DoubleCheck.provider(new ApiServiceProvider(networkModule, retrofitProvider));
    this.userSettingsApiProvider = DoubleCheck.provider(new SecondApiServiceFactory(apiModule, retrofitProvider));
    // Its first get resolves all three dependencies; the settings API in turn builds Retrofit and
    // OkHttp if nothing has yet.
    this.userSettingsRepositoryImplProvider = DoubleCheck.provider(() -> new UserSettingsRepositoryImpl(preferenceStoreProvider.get(), userSettingsApiProvider.get(), userDaoProvider.get()));
    this.analyticsProvider = DoubleCheck.provider(AnalyticsImpl::new);
    this.appLocaleControllerProvider = DoubleCheck.provider(AppLocaleController::new);
    // The store's billing client lives as long as the app: it connects again when a screen asks.
    this.billingClientProvider = DoubleCheck.provider(() -> new PlayStoreBillingClient(application));
    // Makes one PurchaseApi and hands it both to the repository and to the billing service inside
    // it. Both also get the one cached billing client and a new PriceAdapter.
    this.productRepositoryImplProvider = DoubleCheck.provider(() -> {
      PurchaseApi purchaseApi = retrofitProvider.get().create(PurchaseApi.class);
      return new ProductRepositoryImpl(purchaseApi, new BillingServiceImpl(purchaseApi, billingClientProvider.get(), new PriceAdapter()), billingClientProvider.get());
    });
    // Its first get builds the whole user stack: the DAO, the user API, both settings
    // repositories, the locale controller, the product repository and analytics. A new push token
    // provider is made just for it.
    this.userRepositoryProvider = DoubleCheck.provider(() -> new UserRepositoryImpl(userDaoProvider.get(), userApiProvider.get(), userSettingsRepositoryImplProvider.get(), appSettingsRepositoryImplProvider.get(), new FirebasePushTokenProvider(), appLocaleControllerProvider.get(), productRepositoryImplProvider.get(), analyticsProvider.get()));
    // Uses the shared Firebase Crashlytics instance and gets its scope from a
    // CoroutineScopeFactory made in place, as the engagement controller and the learning timer
    // also do.
    this.crashlyticsProvider = DoubleCheck.provider(() -> new CrashlyticsImpl(FirebaseCrashlytics.getInstance(), userRepositoryProvider.get(), new CoroutineScopeFactory(languageModule).get()));
    this.eventBusProvider = DoubleCheck.provider(EventBus::new);
    // Not cached; the SDK level cannot change while the app runs, so reading it each time gives
    // the same value.
    this.osVersionProvider = () -> Build.VERSION.SDK_INT;
    this.appVersionProvider = this::appVersion;
    this.currentLanguageCodeProvider = new LanguageCodeProvider(appModule, new LocaleProvider(appModule, () -> application));
    this.getSystemLanguageCodeWithEnglishFallbackProvider = new DefaultAppLanguageProvider(appModule);
    this.dateTimeProvider = DoubleCheck.provider(DateTimeProvider::new);
    this.appTrackerProvider = DoubleCheck.provider(AppTracker::new);
    this.animationRunnerProvider = DoubleCheck.provider(AnimationRunnerImpl::new);
    // Cached; getDeeplinkProcessorProvider hands out this one processor.
    this.deeplinkProcessorProvider = DoubleCheck.provider(DeeplinkProcessor::new);
    // One parser for each kind of link the app opens.
    this.deeplinkHandlerProvider = DoubleCheck.provider(() -> new DeeplinkHandlerImpl(new java.util.LinkedHashSet<>(java.util.Arrays.asList(
        new OpenLearnParser(), new OpenLessonParser(), new OpenLevelParser(), new DktRedirectParser(), new PublicAdministrationLoginParser()))));
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigProvider::new);
    this.resourceProvider = DoubleCheck.provider(new ContextHelperFactory(appModule, () -> application));
    this.appUpdateManagerProvider = DoubleCheck.provider(AppUpdateManager::new);
    // The notification API service is made in place from the cached Retrofit. The repository also
    // takes crash reporting, so its first get builds the user stack too.
    this.notificationRepositoryProvider = DoubleCheck.provider(() -> new NotificationRepositoryImpl(new ApiServiceFactory2(apiModule, retrofitProvider).get(), crashlyticsProvider.get()));
    this.legacyMigratorProvider = DoubleCheck.provider(LegacyMigratorImpl::new);
    // The cast treats LessonListFactory as a LessonRepository provider. The API service lambda
    // defers the service until the factory asks, while the date-time, user and settings providers
    // are passed as already assigned.
    this.lessonRepositoryProvider = DoubleCheck.provider((Provider<LessonRepository>) new LessonListFactory(() -> new ApiServiceFactory(apiModule, retrofitProvider).get(), new LessonItemFactoryProvider(), dateTimeProvider, userRepositoryProvider, appSettingsRepositoryImplProvider));
    // The classroom API service is created once, inside the cached lambda.
    this.classroomRepositoryProvider = DoubleCheck.provider(() -> new ClassroomRepositoryImpl(new ApiServiceProvider2(networkModule, retrofitProvider).get()));
    // Two classes share the name SensorManagerFactory: the outer one, from the sensor package,
    // wraps the one from app.di.factories. The cast types the result as a ShakeDetector provider.
    this.shakeDetectorProvider = DoubleCheck.provider((Provider<ShakeDetector>) new SensorManagerFactory(new app.di.factories.SensorManagerFactory(appModule, () -> application)));
    this.keyboardManagerProvider = DoubleCheck.provider(() -> new KeyboardControllerImpl(new InputMethodManagerProvider(appModule, () -> application).get()));
    // Creates its own PurchaseApi from the shared Retrofit, separate from the one inside the
    // product repository.
    this.subscriptionRepositoryProvider = DoubleCheck.provider(() -> new SubscriptionRepositoryImpl(retrofitProvider.get().create(PurchaseApi.class)));
    // The classroom's own privacy policy and terms pages, which the join screen links to.
    this.classroomPPLinkProvider = new ClassroomPrivacyUrlFactory(languageModule, () -> application);
    // Not cached, like the classroom privacy link: each get builds the link again.
    this.classroomTocLinkProvider = new TermsRedirectUrlFactory(appModule, () -> application);
    // The result of ApiService_Factory is cast to ContentApi; the user settings repository is the
    // shared one.
    this.contentsRepositoryProvider = DoubleCheck.provider(() -> new ContentRepositoryImpl((ContentApi) new ApiService_Factory(networkModule, retrofitProvider).get(), userSettingsRepositoryImplProvider.get()));
    // Holds the notification, lesson and content repositories, so its first get builds them and
    // everything under them.
    this.userEngagementControllerImplProvider = DoubleCheck.provider(() -> new UserEngagementControllerImpl(notificationRepositoryProvider.get(), lessonRepositoryProvider.get(), contentsRepositoryProvider.get(), new CoroutineScopeFactory(languageModule).get()));
    this.expressionRepositoryProvider = DoubleCheck.provider(() -> new ExpressionRepositoryImpl(retrofitProvider.get().create(ExpressionApi.class)));
    this.suspendedAnimationRunnerProvider = SuspendedAnimationRunner::new;
    // The lesson: the player of its feedback sounds, the sounds themselves and the evaluation of
    // its exercises, which runs on the IO dispatcher.
    this.primaryAudioPlayerProvider = DoubleCheck.provider((Provider<AudioPlayer>) (Provider) new ExoPlayerProviderFactory(new PlayerFactory(appModule, () -> application)));
    // Flash cards play their expressions on a player of their own.
    this.secondaryAudioPlayerProvider = DoubleCheck.provider(() -> new ExoAudioPlayer(new ExoPlayer.Builder(application).build()));
    // Both solution sound URIs are built from appModule on each get, not cached.
    this.correctSolutionResourceUriProvider = new CorrectSoundUriProvider(appModule);
    this.incorrectSolutionResourceUriProvider = new IncorrectSoundUriProvider(appModule);
    // Uses the same ApiServiceFactory type as the lesson list, called once on first get.
    this.exerciseRepositoryProvider = DoubleCheck.provider(() -> new ExerciseRepositoryImpl(new ApiServiceFactory(apiModule, retrofitProvider).get()));
    this.ioContextProvider = Dispatchers::getIO;
    this.exerciseFragmentFactoryProvider = ExerciseFragmentFactory::new;
    // The exercises' own parts: the fill-the-gap texts (on the context of the screen showing one)
    // and the memory cards' animations.
    this.dalsaLixContextProvider = DoubleCheck.provider(DalsaLixContext::new);
    // Not cached: each get is a new model factory, but every one of them reads the one cached
    // DalsaLixContext.
    this.dalsaLixModelFactoryImplProvider = () -> new DalsaLixModelFactory(dalsaLixContextProvider.get());
    // Passed the animation runner provider itself, which must already be assigned above.
    this.memoryCardAnimatorProvider = new AnimationRunnerFactory(animationRunnerProvider);
    // Not cached; every controller reads from the one user settings repository.
    this.slowAudioPlaybackStrategyImplProvider = () -> new SlowAudioPlaybackStrategyImpl(userSettingsRepositoryImplProvider.get());
    // The chatbot service (OpenAI's side) has its own client: its base URL and its key are settings.
    Provider<Retrofit> chatbotRetrofitProvider = DoubleCheck.provider(() -> new RetrofitProvider(networkModule, gsonProvider, () -> setting("openai_api_url"),
        () -> new OkHttpClient.Builder().addInterceptor((Interceptor) new OpenAiApiKeyFactory(apiModule, () -> setting("openai_api_key")).get()).build())
        .get());
    // Speech: a recognizer adapter for each screen that listens, over the Google app's recognition
    // service or OpenAI's transcription of a recording, and the microphone permission.
    Provider<String> transcriptionFilePathProvider = new app.di.factories.TranscriptionFilePathFactory(languageModule, () -> application);
    // Not cached, and nearly every argument is a provider. osVersionProvider and analyticsProvider
    // are passed as already assigned, while nativeSrPackageProvider is read through a lambda
    // because it is assigned further down. The same transcription path provider goes both to the
    // media recorder and to the recognizer factory, and the prompt factory reaches the chatbot
    // service through the chatbot Retrofit.
    this.speechRecognizerAdapterImplProvider = (Provider<RecognitionController>) (Provider) new speech.factories.SpeechRecognizerFactory(osVersionProvider, new SpeechRecognitionAvailableFactory(languageModule, () -> application), SpeechSessionFactory.InstanceHolder.getInstance(), analyticsProvider,
        new app.di.factories.SpeechRecognizerFactory(languageModule, (Provider) new NativeSpeechComponentFactory(() -> application, new NativeSrComponentName(() -> nativeSrPackageProvider.get()))),
        new app.di.factories.MediaRecorderFactory(languageModule, new speech.adapter.MediaRecorderProviderFactory(() -> application, transcriptionFilePathProvider)),
        transcriptionFilePathProvider, (Provider) new prompt.PromptFactory(new prompt.ContextFactory(() -> application), new app.di.factories.ApiServiceFactory3(apiModule, chatbotRetrofitProvider)));
    // Cached, and bound to the record-audio permission on the Application context.
    this.requestPermissionStrategyProvider = DoubleCheck.provider(() -> new RequestPermissionStrategy(application, Manifest.permission.RECORD_AUDIO));
    // Cached device repository built from the user API, the app settings and an Android id factory
    // made in place.
    this.getDeviceRepositoryProvider = DoubleCheck.provider(() -> new DeviceRepositoryImpl(userApiProvider.get(), appSettingsRepositoryImplProvider.get(), new AndroidIdFactory(languageModule, () -> application)));
    // An alias: both fields hold the same cached provider, so the push service's presenter is the
    // Application's.
    this.getNotificationPresenterProvider = notificationPresenterProvider;
    this.toastManagerProvider = DoubleCheck.provider(() -> new ToastManager(application));
    // The system clipboard service is fetched once, when the helper is first built.
    this.clipboardManagerWrapperProvider = DoubleCheck.provider(() -> new ClipboardHelper(application.getSystemService(ClipboardManager.class)));
    // Cached, and built from the chatbot Retrofit, not the backend one; the translation service
    // also goes through it.
    this.chatbotApiProvider = DoubleCheck.provider(() -> chatbotRetrofitProvider.get().create(ChatbotApi.class));
    // Each get yields a new function, and each call of that function with a chatbot builds a new
    // ChatbotAnswerFactoryImpl. The chatbot API and the user repository are resolved at that call.
    this.chatbotModelFactoryProvider = () -> chatbot -> new ChatbotAnswerFactoryImpl(chatbotApiProvider.get(), application, userRepositoryProvider.get(), chatbot);
    this.textToSpeechAdapterImplProvider = DoubleCheck.provider(() -> new TextToSpeechAdapterImpl(application));
    // The factory receives the backend URL followed by "dkt/", and the package name followed by
    // ":/oauth2redirect". Both lambdas run only when the factory asks, and the cached result is
    // handed to the sign-in facade below.
    Provider<DktIdentityProvider> dktIdentityProvider = DoubleCheck.provider((Provider<DktIdentityProvider>) new RedirectUriFactory(() -> apiUrl() + "dkt/", () -> application.getPackageName() + ":/oauth2redirect", dateTimeProvider));
    // Not cached; the learning timer takes one Ticker when it is first built.
    this.tickerProvider = Ticker::new;
    // Cached, with a scope of its own; it shares the one event bus, user API and user repository.
    this.lessonTimerProvider = DoubleCheck.provider(() -> new LearningTimerImpl(userApiProvider.get(), userRepositoryProvider.get(), new CoroutineScopeFactory(languageModule).get(), tickerProvider.get(), eventBusProvider.get()));
    // The web pages the app links to (terms, privacy policy) are served beside the backend.
    this.termsUrlProvider = () -> webUrl() + new TocPathFactory(appModule, () -> application).get();
    // Each get joins webUrl() with the privacy policy path again.
    this.ppUrlProvider = () -> webUrl() + new PrivacyPolicyPathProvider(appModule, () -> application).get();
    // This path is read straight from a string resource instead of through a path factory like its
    // neighbours.
    this.publicAdministrationTermsUrlProvider = () -> webUrl() + application.getString(R.string.public_administration_toc_path);
    this.publicAdministrationPpUrlProvider = () -> webUrl() + new PublicAdministrationPath_Factory(appModule, () -> application).get();
    // The Google app, which holds the speech recognition service the app asks the user to install.
    this.nativeSrPackageProvider = () -> "com.google.android.googlequicksearchbox";
    // The bound ::get comes from a new IdentityFactory built now, which receives the user
    // repository and identity provider objects already assigned above. DoubleCheck then caches the
    // one facade that the factory's get() returns.
    this.socialAuthenticatorProvider = DoubleCheck.provider(new IdentityFactory(languageModule, new GoogleSignInOptionsFactory(languageModule), userRepositoryProvider, dktIdentityProvider, currentLanguageCodeProvider, new AndroidIdFactory(languageModule, () -> application), () -> (String) new DeviceName_Factory(appModule).get())::get);
  }

  /**
   * The backend's base URL is a setting: the manifest's "api_url" meta-data.
   */
  private String apiUrl() {
    // No caching: every call reads the manifest meta-data again.
    return setting("api_url");
  }

  /**
   * A setting of the manifest's meta-data.
   */
  private String setting(String name) {
    // GET_META_DATA is needed for the returned ApplicationInfo to carry its metaData bundle.
    try {
      // A name absent from the meta-data makes getString return null, and the caller receives that
      // null as it is.
      return application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
    } catch (PackageManager.NameNotFoundException e) {
      // NameNotFoundException is checked, so wrapping it lets the provider lambdas call this
      // without a throws clause.
      throw new IllegalStateException(e);
    }
  }

  /**
   * The site of the web pages: the base URL without its closing slash, as the page paths begin with one.
   */
  private String webUrl() {
    String apiUrl = apiUrl();
    // Drops exactly one character, whatever it is. For a 25-character URL ending in a slash, the
    // result is its first 24 characters, and a path such as "/terms" then joins with a single
    // slash. An empty value makes substring throw.
    return apiUrl.substring(0, apiUrl.length() - 1);
  }

  /**
   * Gives the manifest's versionName; appVersionProvider, getVersionNameProvider and the header
   * interceptor all read it through here.
   */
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
      // Walks the interfaces and their addresses in the order the platform lists them, so when
      // several qualify, the first one listed wins.
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
          // IPv6 addresses are skipped even when they are the only non-loopback ones, which then
          // leads to the loopback result.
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

  /**
   * Returns its argument unchanged. Like it, the accessors below take the component as a
   * parameter.
   */
  public static AppComponentImpl getAppComponentImpl(AppComponentImpl appComponentImpl) {
    return appComponentImpl;
  }

  /**
   * From here the accessors hand out the provider fields themselves, so callers share their
   * caching. A DoubleCheck field gives everyone one instance; a plain one gives a new object per
   * get.
   */
  public static Provider<AppSettingsRepositoryImpl> getAppSettingsRepositoryImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.appSettingsRepositoryImplProvider;
  }

  public static Provider<UserRepository> getUserRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.userRepositoryProvider;
  }

  public static Provider<Crashlytics> getCrashlyticsProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.crashlyticsProvider;
  }

  public static Provider<AuthenticatorFacade> getSocialAuthenticatorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.socialAuthenticatorProvider;
  }

  public static Provider<ProductRepository> getProductRepositoryImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.productRepositoryImplProvider;
  }

  public static Provider<UserSettingsRepository> getUserSettingsRepositoryImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.userSettingsRepositoryImplProvider;
  }

  public static Provider<Analytics> getAnalyticsProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.analyticsProvider;
  }

  public static Provider<EventBus> getEventBusProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.eventBusProvider;
  }

  public static Provider<AppLocaleController> getAppLocaleControllerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.appLocaleControllerProvider;
  }

  public static Provider<Integer> getOsVersionProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.osVersionProvider;
  }

  public static Provider<String> getAppVersionProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.appVersionProvider;
  }

  public static Provider<String> getCurrentLanguageCodeProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.currentLanguageCodeProvider;
  }

  public static Provider<String> getSystemLanguageCodeWithEnglishFallbackProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.getSystemLanguageCodeWithEnglishFallbackProvider;
  }

  public static Provider<DateTimeProvider> getDateTimeProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.dateTimeProvider;
  }

  public static Provider<NotificationRepository> getNotificationRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.notificationRepositoryProvider;
  }

  public static Provider<LessonRepository> getLessonRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.lessonRepositoryProvider;
  }

  public static Provider<ClassroomRepository> getClassroomRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.classroomRepositoryProvider;
  }

  public static Provider<LegacyMigrator> getLegacyMigratorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.legacyMigratorProvider;
  }

  public static Provider<ShakeDetector> getShakeDetectorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.shakeDetectorProvider;
  }

  public static Provider<Flavor> getFlavorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.flavorProvider;
  }

  public static Provider<PreferenceStore> getPreferenceStoreProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.preferenceStoreProvider;
  }

  public static Provider<AppTracker> getAppTrackerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.appTrackerProvider;
  }

  public static Provider<AnimationRunner> getAnimationRunnerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.animationRunnerProvider;
  }

  /**
   * Returns the same provider as getAnimationRunnerProvider, under a second name.
   */
  public static Provider<AnimationRunner> animationRunnerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.animationRunnerProvider;
  }

  public static Provider<ResourceProvider> getResourcesProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.resourceProvider;
  }

  public static Provider<DeeplinkProcessor> getDeeplinkProcessorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.deeplinkProcessorProvider;
  }

  public static Provider<RemoteConfigProvider> getRemoteConfigProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.remoteConfigProvider;
  }

  /**
   * Exposes the cached learning timer under its ScreenStateHolder type.
   */
  public static Provider<ScreenStateHolder> getLessonTimerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.lessonTimerProvider;
  }

  public static Provider<Ticker> getTickerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.tickerProvider;
  }

  /**
   * Not cached: each get rebuilds the URL from the manifest and a path.
   */
  public static Provider<String> getTermsUrlProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.termsUrlProvider;
  }

  public static Provider<String> getPpUrlProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.ppUrlProvider;
  }

  public static Provider<String> getPublicAdministrationTermsUrlProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.publicAdministrationTermsUrlProvider;
  }

  public static Provider<String> getPublicAdministrationPpUrlProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.publicAdministrationPpUrlProvider;
  }

  /**
   * Returns the fixed package name provider that the speech recognizer's component name also
   * reads.
   */
  public static Provider<String> getNativeSrPackageProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.nativeSrPackageProvider;
  }

  public static Provider<KeyboardManager> getKeyboardManagerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.keyboardManagerProvider;
  }

  public static Provider<AppUpdateManager> getAppUpdateManagerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.appUpdateManagerProvider;
  }

  public static Provider<SubscriptionRepository> getSubscriptionRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.subscriptionRepositoryProvider;
  }

  public static Provider<String> getClassroomPPLinkProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.classroomPPLinkProvider;
  }

  public static Provider<String> getClassroomTocLinkProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.classroomTocLinkProvider;
  }

  public static Provider<ContentRepository> getContentsRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.contentsRepositoryProvider;
  }

  public static Provider<UserEngagementController> getUserEngagementControllerImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.userEngagementControllerImplProvider;
  }

  // The shop (ShopActivity and its screens).
  public static Provider<CoroutineScope> getApplicationCoroutineScopeProvider(AppComponentImpl appComponentImpl) {
    // Each get makes a new CoroutineScopeFactory from the language module and returns its scope;
    // nothing here caches the result.
    return () -> new CoroutineScopeFactory(appComponentImpl.languageModule).get();
  }

  public static Provider<PushNotificationManager> getPushNotificationManagerProvider(AppComponentImpl appComponentImpl) {
    // Each get builds a new PushNotificationManager on the Application.
    return () -> new PushNotificationManager(appComponentImpl.application);
  }

  public static String getBrabeDexFaqUrl(AppComponentImpl appComponentImpl) {
    // Read from the string resources on every call rather than cached.
    return appComponentImpl.application.getString(R.string.faq_url);
  }

  public static AppSettingsRepository getAppSettings(AppComponentImpl appComponentImpl) {
    // Resolves the cached provider now and returns the repository itself, not a provider.
    return appComponentImpl.appSettingsRepositoryImplProvider.get();
  }

  public static Provider<ExpressionRepository> getExpressionRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.expressionRepositoryProvider;
  }

  public static Provider<SuspendedAnimationRunner> getSuspendedAnimationRunnerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.suspendedAnimationRunnerProvider;
  }

  public static Provider<AudioPlayer> getPrimaryAudioPlayerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.primaryAudioPlayerProvider;
  }

  public static Provider<String> getCorrectSolutionResourceUriProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.correctSolutionResourceUriProvider;
  }

  public static Provider<String> getIncorrectSolutionResourceUriProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.incorrectSolutionResourceUriProvider;
  }

  public static Provider<ExerciseRepository> getExerciseRepositoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.exerciseRepositoryProvider;
  }

  public static Provider<CoroutineContext> getIoContextProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.ioContextProvider;
  }

  public static Provider<ExerciseFragmentFactory> getExerciseFragmentFactoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.exerciseFragmentFactoryProvider;
  }

  public static Provider<DalsaLixContext> getDalsaLixContextProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.dalsaLixContextProvider;
  }

  public static Provider<DalsaLixModelFactory> getDalsaLixModelFactoryImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.dalsaLixModelFactoryImplProvider;
  }

  public static Provider<MemoryTimer> getMemoryCardAnimatorProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.memoryCardAnimatorProvider;
  }

  public static Provider<AudioPlaybackController> getSlowAudioPlaybackStrategyImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.slowAudioPlaybackStrategyImplProvider;
  }

  public static Provider<SuspendedAnimationRunner> getPictureFinderLabelAnimatorProvider(AppComponentImpl appComponentImpl) {
    // Returns suspendedAnimationRunnerProvider, which is not cached, so each get gives the picture
    // finder a new runner.
    return appComponentImpl.suspendedAnimationRunnerProvider;
  }

  public static Provider<RecognitionController> getSpeechRecognizerAdapterImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.speechRecognizerAdapterImplProvider;
  }

  public static Provider<PermissionRequester> getRequestPermissionStrategyProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.requestPermissionStrategyProvider;
  }

  public static Provider<DeviceRepository> getDeviceRepositoryProvider(AppComponentImpl appComponentImpl) {
    // The static method and the field share a name; the method returns the field.
    return appComponentImpl.getDeviceRepositoryProvider;
  }

  public static Provider<ToastManager> getToastManagerProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.toastManagerProvider;
  }

  public static Provider<AudioPlayer> getSecondaryAudioPlayerProvider(AppComponentImpl appComponentImpl) {
    // The flash card player: a different cached instance from the one
    // getPrimaryAudioPlayerProvider gives.
    return appComponentImpl.secondaryAudioPlayerProvider;
  }

  public static Provider<ExpressionItemFragmentFactory> getExpressionItemFragmentFactoryProvider(AppComponentImpl appComponentImpl) {
    // Each get asks the ExpressionStateFactory holder's instance for a value and casts it to
    // ExpressionItemFragmentFactory, a check made anew on every get.
    return () -> (ExpressionItemFragmentFactory) ExpressionStateFactory.InstanceHolder.getInstance().get();
  }

  // The settings (SettingsActivity and its screens).
  public static Provider<ClipboardHelper> getClipboardManagerWrapperProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.clipboardManagerWrapperProvider;
  }

  public static Provider<String> getVersionNameProvider(AppComponentImpl appComponentImpl) {
    // The same provider as appVersionProvider, so it gives the versionName string.
    return appComponentImpl.appVersionProvider;
  }

  public static Provider<String> getBuildNumberProvider(AppComponentImpl appComponentImpl) {
    // Each get reads the long version code, which holds versionCode in its low 32 bits and
    // versionCodeMajor in its high ones. A versionCode of 412 with no major part gives "412".
    return () -> {
      try {
        return String.valueOf(appComponentImpl.application.getPackageManager().getPackageInfo(appComponentImpl.application.getPackageName(), 0).getLongVersionCode());
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalStateException(e);
      }
    };
  }

  public static Provider<String> getSurveyUrlProvider(AppComponentImpl appComponentImpl) {
    // A new SurveyUrlProvider on each call. It receives the language code provider, not a code,
    // and builds its URL from the app module and the Application.
    return new SurveyUrlProvider(appComponentImpl.appModule, () -> appComponentImpl.application, appComponentImpl.currentLanguageCodeProvider);
  }

  public static Provider<UiModeSwitcher> getUiModeSwitcherProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.uiModeSwitcherProvider;
  }

  public static Provider<ChatbotAnswerFactory.AnswerFactory> getChatbotModelFactoryProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.chatbotModelFactoryProvider;
  }

  public static Provider<IdGenerator> getUniqueIdProvider(AppComponentImpl appComponentImpl) {
    // Returns the ChatbotStateFactory holder's single instance, cast through a raw type. Generics
    // are erased, so no type check happens until the value from its get is used.
    return (Provider<IdGenerator>) (Provider) ChatbotStateFactory.InstanceHolder.getInstance();
  }

  public static Provider<TextToSpeechAdapter> getTextToSpeechAdapterImplProvider(AppComponentImpl appComponentImpl) {
    return appComponentImpl.textToSpeechAdapterImplProvider;
  }

  public static Provider<String> getChatbotReachedGoalAudioResourceUriProvider(AppComponentImpl appComponentImpl) {
    // A new ChatbotGoalUriFactory on each call, cast through a raw type to a String provider.
    return (Provider<String>) (Provider) new ChatbotGoalUriFactory(appComponentImpl.languageModule);
  }

  public static Provider<TextToSpeechSpeedFactory> getTextToSpeechFactoryProvider(AppComponentImpl appComponentImpl) {
    // Each get builds a new speed factory over the one cached user settings repository.
    return () -> new TextToSpeechSpeedFactory(appComponentImpl.userSettingsRepositoryImplProvider.get());
  }

  public static Provider<TranslationService> getTranslationServiceImplProvider(AppComponentImpl appComponentImpl) {
    // Each get builds a new translation service over the cached chatbot API, so translation and
    // chatbot answers share one service object.
    return () -> new TranslationServiceImpl(appComponentImpl.chatbotApiProvider.get());
  }

  public static Provider<CharacterProvider> getSpecialCharacterProviderManagerProvider(AppComponentImpl appComponentImpl) {
    // Each get is a new LanguageCharacters.
    return LanguageCharacters::new;
  }

  AppSettingsRepository createAppSettingsRepository() {
    // Package-private instance form of getAppSettings; it returns the same cached repository.
    return appSettingsRepositoryImplProvider.get();
  }

  /**
   * The app's one handler: the launcher hands it the link the app was opened with and the learn tab
   * reads the learning links from it.
   */
  public static DeeplinkHandler createDeeplinkHandler(AppComponentImpl appComponentImpl) {
    return appComponentImpl.deeplinkHandlerProvider.get();
  }

  /**
   * Builds a new HashMap on every call, keyed by the class of each activity, fragment or service
   * that can be injected. dagger.android looks injectors up by the exact class of the object being
   * injected, so a subclass needs its own entry, and a class missing from the map makes injection
   * throw. Each value provides an injector factory and is given this component.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // Each class appears once; a second put for the same class would replace the first entry. The
    // insertion order here carries no meaning.
    map.put(OnboardingActivity.class, (javax.inject.Provider) new FragmentSubcomponentProvider(this));
    map.put(WelcomeFragment.class, (javax.inject.Provider) new WelcomeFragmentSubcomponentFactoryProvider(this));
    map.put(TermsAndConditionsFragment.class, (javax.inject.Provider) new DependencyProviderThree(this));
    map.put(ChoiceFragment.class, (javax.inject.Provider) new ChoiceFragmentInjectorFactoryProvider(this));
    map.put(ThirdPartyLoginFragment.class, (javax.inject.Provider) new ThirdPartyLoginFragmentSubcomponentBuilderProvider(this));
    map.put(PromotionCodeFragment.class, (javax.inject.Provider) new PromotionCodeFragmentSubcomponentBuilderProvider(this));
    map.put(InfoFragment.class, (javax.inject.Provider) new InfoFragmentInjectorFactoryProvider(this));
    map.put(OnboardingItemContainerFragment.class, (javax.inject.Provider) new ActivitySubcomponentProvider(this));
    map.put(OnboardingItemFragment.class, (javax.inject.Provider) new OnboardingItemFragmentSubcomponentFactoryProvider(this));
    map.put(StoryIntroFragment.class, (javax.inject.Provider) new StoryIntroFragmentInjectorFactoryProvider(this));
    map.put(StudyPlanFragment.class, (javax.inject.Provider) new StudyPlanFragmentInjectorFactoryProvider(this));
    map.put(ClassroomActivity.class, (javax.inject.Provider) new ClassroomActivityInjectorFactoryProvider(this));
    map.put(ClassroomClassListFragment.class, (javax.inject.Provider) new ServiceSubcomponentProvider(this));
    map.put(ClassroomJoinFragment.class, (javax.inject.Provider) new ClassroomJoinFragmentSubcomponentBuilderProvider(this));
    map.put(AssignmentsFragment.class, (javax.inject.Provider) new AssignmentsFragmentSubcomponentFactoryProvider(this));
    map.put(ClassroomMenuFragment.class, (javax.inject.Provider) new ClassroomMenuFragmentSubcomponentBuilderProvider(this));
    map.put(ClassroomMenuLeaveFragment.class, (javax.inject.Provider) new ClassroomMenuLeaveFragmentSubcomponentFactoryProvider(this));
    map.put(DashboardActivity.class, (javax.inject.Provider) new ReceiverSubcomponentProvider(this));
    map.put(LearnFragment.class, (javax.inject.Provider) new LearnFragmentSubcomponentBuilderProvider(this));
    map.put(ShopActivity.class, (javax.inject.Provider) new ShopActivitySubcomponentFactoryProvider(this));
    // Lambda entries such as this one build a new subcomponent factory object on every get of the
    // entry.
    map.put(SalesFragment.class, (javax.inject.Provider) () -> new SalesFragmentSubcomponentFactory(this));
    map.put(BranoLorFragment.class, (javax.inject.Provider) new BranoLorFragmentInjectorFactoryProvider(this));
    map.put(StoreErrorFragment.class, (javax.inject.Provider) new StoreErrorSubcomponentBuilderProvider(this));
    map.put(TrialExplainerFragment.class, (javax.inject.Provider) new StoreErrorSubcomponentInstanceProvider(this));
    map.put(ShopFragment.class, (javax.inject.Provider) new ShopFragmentSubcomponentFactoryProvider(this));
    map.put(BrabeDexFragment.class, (javax.inject.Provider) new DependencyProviderTwo(this));
    map.put(NorriRioFragment.class, (javax.inject.Provider) () -> new NorriRioSubcomponentBuilder(this));
    map.put(FamilyProductInfoFragment.class, (javax.inject.Provider) new DependencyProviderFour(this));
    map.put(PracticeFragment.class, (javax.inject.Provider) new PracticeFragmentSubcomponentFactoryProvider(this));
    map.put(PracticeExpressionsFragment.class, (javax.inject.Provider) new PracticeExpressionsFragmentSubcomponentFactoryProvider(this));
    map.put(PracticeLessonsFragment.class, (javax.inject.Provider) new PracticeLessonsFragmentSubcomponentFactoryProvider(this));
    map.put(ExpressionListActivity.class, (javax.inject.Provider) new ExpressionListActivitySubcomponentBuilderProvider(this));
    map.put(ExpressionListFragment.class, (javax.inject.Provider) new ExpressionListFragmentSubcomponentBuilderProvider(this));
    map.put(LessonActivity.class, (javax.inject.Provider) new LessonActivitySubcomponentFactoryProvider(this));
    map.put(LessonItemContainerFragment.class, (javax.inject.Provider) new LessonItemContainerFragmentSubcomponentFactoryProvider(this));
    map.put(SingleChoiceFragment.class, (javax.inject.Provider) new AppComponentProvider2(this));
    map.put(LessonIntroDialogFragment.class, (javax.inject.Provider) new DependencyProviderOne(this));
    map.put(DalsaLixFragment.class, (javax.inject.Provider) new DalsaLixFragmentSubcomponentFactoryProvider(this));
    map.put(DragAndDropFragment.class, (javax.inject.Provider) new DragAndDropFragmentInjectorFactoryProvider(this));
    map.put(MatchThePairsFragment.class, (javax.inject.Provider) new ModuleInstanceProvider(this));
    map.put(MemoryExerciseFragment.class, (javax.inject.Provider) new MemoryExerciseFragmentSubcomponentFactoryProvider(this));
    map.put(OddOneOutFragment.class, (javax.inject.Provider) () -> new OddOneOutFragmentSubcomponentBuilder(this));
    map.put(ZalroVoFragment.class, (javax.inject.Provider) new ZalroVoSubcomponentBuilderProvider(this));
    map.put(ImageDescriptorFragment.class, (javax.inject.Provider) new ImageDescriptorFragmentSubcomponentFactoryProvider(this));
    map.put(TrueOrFalsePictureFragment.class, (javax.inject.Provider) new ViewModelSubcomponentProvider(this));
    map.put(WhatIsOnThePictureFragment.class, (javax.inject.Provider) new WhatIsOnThePictureFragmentSubcomponentFactoryProvider(this));
    map.put(PronunciationFragment.class, (javax.inject.Provider) new WorkerSubcomponentProvider(this));
    map.put(MicrophonePermissionFragment.class, (javax.inject.Provider) new MicrophonePermissionFragmentSubcomponentBuilderProvider(this));
    map.put(ElviRenFragment.class, (javax.inject.Provider) new ElviRenFragmentInjectorFactoryProvider(this));
    map.put(PictureFinderFragment.class, (javax.inject.Provider) new PictureFinderFragmentSubcomponentFactoryProvider(this));
    map.put(BlanksFragment.class, (javax.inject.Provider) new BlanksFragmentSubcomponentFactoryProvider(this));
    map.put(LessonResultSummaryFragment.class, (javax.inject.Provider) new LessonResultSummaryFragmentSubcomponentFactoryProvider(this));
    map.put(UserProgressSummaryFragment.class, (javax.inject.Provider) new UserProgressSummaryFragmentSubcomponentFactoryProvider(this));
    map.put(DrariRiaFragment.class, (javax.inject.Provider) new DependencyProviderZero(this));
    map.put(LevelChooserFragment.class, (javax.inject.Provider) new LessonSubcomponentInstanceProvider(this));
    map.put(LanguageChooserFragment.class, (javax.inject.Provider) new LanguageChooserFragmentSubcomponentBuilderProvider(this));
    map.put(InstitutionalUserActivity.class, (javax.inject.Provider) new DependencyProviderFive(this));
    map.put(InstitutionalLoginFragment.class, (javax.inject.Provider) new InstitutionalLoginFragmentInjectorFactoryProvider(this));
    map.put(CyroDexFragment.class, (javax.inject.Provider) new OmegaInstanceProvider(this));
    // The push service is keyed here like the screens, so it gets its injector from the same map.
    map.put(PushNotificationService.class, (javax.inject.Provider) new PushNotificationServiceSubcomponentFactoryProvider(this));
    map.put(FullScreenBlockerActivity.class, (javax.inject.Provider) new FullScreenBlockerActivitySubcomponentFactoryProvider(this));
    map.put(UpdateVersionFragment.class, (javax.inject.Provider) new UpdateVersionFragmentSubcomponentFactoryProvider(this));
    map.put(DebugActivity.class, (javax.inject.Provider) new DebugActivitySubcomponentFactoryProvider(this));
    map.put(DebugHomeFragment.class, (javax.inject.Provider) new DebugHomeFragmentInjectorProvider(this));
    map.put(DebugLessonsFragment.class, (javax.inject.Provider) new DebugLessonsFragmentSubcomponentFactoryProvider(this));
    map.put(InAppMessageFragment.class, (javax.inject.Provider) new InAppMessageSubcomponentBuilderProvider(this));
    map.put(FlashCardBottomSheetFragment.class, (javax.inject.Provider) new ZetaInstanceProvider(this));
    map.put(FlashCardFragment.class, (javax.inject.Provider) () -> new FlashCardFragmentSubcomponentFactory(this));
    map.put(FlashCardsPagerFragment.class, (javax.inject.Provider) new FlashCardsPagerFragmentSubcomponentFactoryProvider(this));
    map.put(LessonContentFragment.class, (javax.inject.Provider) new ResultInstanceProvider(this));
    map.put(RenleNexFragment.class, (javax.inject.Provider) new RenleNexSubcomponentBuilderProvider(this));
    map.put(ExpressionItemFragment.class, (javax.inject.Provider) () -> new ExpressionItemFragmentSubcomponentFactory(this));
    map.put(ConversationSpeedFragment.class, (javax.inject.Provider) new DependencyProviderSix(this));
    map.put(ConversationGuideFragment.class, (javax.inject.Provider) new ConversationGuideFragmentSubcomponentFactoryProvider(this));
    map.put(SettingsActivity.class, (javax.inject.Provider) new SettingsActivitySubcomponentFactoryProvider(this));
    map.put(SettingsFragment.class, (javax.inject.Provider) new SettingsFragmentSubcomponentFactoryProvider(this));
    map.put(UiModeSwitcherFragment.class, (javax.inject.Provider) () -> new UiModeSwitcherFragmentSubcomponentFactory(this));
    map.put(WebViewActivity.class, (javax.inject.Provider) new WebViewActivitySubcomponentFactoryProvider(this));
    map.put(ProDetailsFragment.class, (javax.inject.Provider) new ProDetailsFragmentInjectorFactoryProvider(this));
    map.put(ProfileFragment.class, (javax.inject.Provider) new PracticeSubcomponentProvider(this));
    map.put(LeaveReviewFragment.class, (javax.inject.Provider) new SummaryInstanceProvider(this));
    map.put(ChatbotFragment.class, (javax.inject.Provider) new ChatbotFragmentSubcomponentBuilderProvider(this));
    return map;
  }

  /**
   * Delegates, so both methods return a new injector over a newly built map.
   */
  public DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return getDispatchingAndroidInjector();
  }

  public DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
    // The second, string-keyed map is empty, so every injector is found by class.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Sets the Application's fields in place. Each call builds a new dispatching injector, worker
   * factory and AppTimeLogger, while the UI mode switcher, notification presenter and AppsFlyer
   * instance come from cached providers.
   */
  @Override
  public void inject(BelririaApplication instance) {
    instance.androidInjector = getDispatchingAndroidInjector();
    // The worker factory knows only VerifyPendingPurchaseWorker. The product, user and crash
    // reporting providers are passed unresolved, while analytics and the app settings are resolved
    // each time the map's provider is asked for a factory.
    instance.workerFactory = new AppWorkerFactory(Collections.singletonMap(VerifyPendingPurchaseWorker.class,
        () -> new VerifyPendingPurchaseWorker.VerifyPendingPurchaseWorkerFactory(productRepositoryImplProvider, userRepositoryProvider, crashlyticsProvider, analyticsProvider.get(), appSettingsRepositoryImplProvider.get())));
    instance.uiModeSwitcher = uiModeSwitcherProvider.get();
    instance.appTimeLogger = new AppTimeLogger();
    instance.notificationPresenter = notificationPresenterProvider.get();
    instance.appsFlyer = appsFlyerProvider.get();
  }
}
