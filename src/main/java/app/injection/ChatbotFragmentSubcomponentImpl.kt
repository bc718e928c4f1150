/*
 * Builds and applies the dependency graph for one chatbot fragment. The constructor wraps the
 * fragment in a constant provider and chains factories built from app-wide providers. The
 * user-input implementation factory feeds the module's user-input binding, and that binding feeds
 * the chatbot view model factory. A separate factory prepares the lesson-shared view model. The
 * constructor asks no provider for a value; values are produced only when inject runs. inject then
 * fills the fragment's fields from these factories, from app-level providers and from the image
 * loader module.
 */
package app.injection

import app.chatbot.ChatbotViewModelFactory
import app.di.factories.ChatbotModule
import app.di.factories.ChatbotSharedViewModel_Factory
import app.di.factories.ChatbotViewModel_Factory as ChatbotUserInputViewModelFactory
import app.di.factories.ChatbotViewModelProvider
import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageLoaderModule
import app.settings.AppSettingsRepository
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import app.textinput.SpeechInputViewModel as UserInputViewModel
import app.textinput.UserInputViewModelImpl
import app.textinput.UserInputViewModelImplFactory
import app.widget.StickyAvatarScrollListener
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

/**
 * Injector for a single chatbot fragment, created with the app component, the two modules and that
 * fragment; inject delegates to the private member-injection routine.
 */
class ChatbotFragmentSubcomponentImpl : AndroidInjector<ChatbotFragment> {
  private val appComponentImpl: AppComponentImpl

  private val chatbotFragmentSubcomponentImpl: ChatbotFragmentSubcomponentImpl = this

  /**
   * Module instance passed to the static provider methods that resolve the chatbot and shared view
   * models, and to the user-input binding.
   */
  private val chatbotModule: ChatbotModule

  /**
   * Fragment fixed at construction. injectChatbotFragment passes this fragment, not its argument,
   * to the view model and request manager providers, so all three are tied to it.
   */
  private val chatbotFragment: ChatbotFragment

  private val imageLoaderModule: ImageLoaderModule

  /**
   * Constant provider that returns the constructor's fragment on each get, so the user-input
   * binding can reach its owner through a provider.
   */
  private var chatbotFragmentProvider: Provider<ChatbotFragment>

  private var userInputViewModelImplProvider: Provider<UserInputViewModelImpl>

  private var provideUserInputViewModelProvider: Provider<UserInputViewModel>

  private var chatbotViewModelImplProvider: Provider<ChatbotViewModelImpl>

  private var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl, chatbotModule: ChatbotModule,
      imageLoaderModule: ImageLoaderModule, chatbotFragment: ChatbotFragment) {
    this.appComponentImpl = appComponentImpl
    this.chatbotModule = chatbotModule
    this.chatbotFragment = chatbotFragment
    this.imageLoaderModule = imageLoaderModule
    this.chatbotFragmentProvider = InstanceFactory.create(chatbotFragment)
    // Factory for the concrete user-input implementation. It is built before the module binding on
    // the next statement because that binding takes this field as an argument.
    this.userInputViewModelImplProvider =
        UserInputViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getSpecialCharacterProviderManagerProvider(appComponentImpl),
            AppComponentImpl.getSpeechRecognizerAdapterImplProvider(appComponentImpl))
    // The cast narrows the field back to the concrete factory type that the module-level factory's
    // parameter declares. It holds because the field was assigned that factory just above.
    this.provideUserInputViewModelProvider =
        ChatbotUserInputViewModelFactory(chatbotModule, chatbotFragmentProvider,
            userInputViewModelImplProvider as UserInputViewModelImplFactory)
    // Receives the module-bound user-input provider rather than the implementation factory, so the
    // user input it gets goes through the fragment-bound binding. The app settings provider is
    // cast to the interface-typed provider that this parameter declares.
    this.chatbotViewModelImplProvider =
        ChatbotViewModelFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getChatbotModelFactoryProvider(appComponentImpl),
            AppComponentImpl.getUniqueIdProvider(appComponentImpl),
            provideUserInputViewModelProvider, AppComponentImpl.getRequestPermissionStrategyProvider(
            appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl),
            AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl),
            AppComponentImpl.getTextToSpeechAdapterImplProvider(appComponentImpl),
            AppComponentImpl.getChatbotReachedGoalAudioResourceUriProvider(appComponentImpl),
            AppComponentImpl.getTextToSpeechFactoryProvider(appComponentImpl),
            AppComponentImpl.getTranslationServiceImplProvider(appComponentImpl),
            AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl) as Provider<AppSettingsRepository>,
            AppComponentImpl.getLessonTimerProvider(appComponentImpl))
    // Built from the same ten app-level providers as the other lesson-shared factories, and
    // independent of the user-input chain above.
    this.lessonSharedViewModelImplProvider =
        LessonSharedViewModelFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getLessonRepositoryProvider(appComponentImpl),
            AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl),
            AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl),
            AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl),
            AppComponentImpl.getLessonTimerProvider(appComponentImpl),
            AppComponentImpl.getAnalyticsProvider(appComponentImpl))
  }

  /**
   * Drops the fragment returned by the injection routine; callers see only the fields it sets.
   */
  override fun inject(chatbotFragment: ChatbotFragment): Unit {
    injectChatbotFragment(chatbotFragment)
  }

  private fun injectChatbotFragment(instance: ChatbotFragment): ChatbotFragment {
    // Installs the app component's dispatching injector on the fragment first, so the fragment can
    // inject its own children through the graph.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector())
    // App-level providers are read with get at injection time, so the fragment receives whatever
    // the app component hands out at that moment.
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get()
    // The view model is resolved through the module from the stored fragment and the chatbot
    // factory; sharedViewModel below is resolved the same way from the lesson-shared factory.
    instance.viewModel =
        ChatbotViewModelProvider.provideViewModel(chatbotModule, chatbotFragment,
            chatbotViewModelImplProvider)
    instance.sharedViewModel =
        ChatbotSharedViewModel_Factory.provideChatbotSharedViewModel(chatbotModule,
            chatbotFragment, lessonSharedViewModelImplProvider)
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, chatbotFragment)
    instance.permissionRequester =
        AppComponentImpl.getRequestPermissionStrategyProvider(appComponentImpl).get()
    instance.animationRunner = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get()
    instance.keyboardManager = AppComponentImpl.getKeyboardManagerProvider(appComponentImpl).get()
    instance.dateTimeProvider = AppComponentImpl.getDateTimeProvider(appComponentImpl).get()
    // Created directly with its no-argument constructor, so each injection gives the fragment a
    // new listener that is not obtained from the graph.
    instance.stickyChatbotAvatarScrollListener = StickyAvatarScrollListener()
    return instance
  }
}
