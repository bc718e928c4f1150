/*
 * Injects an ExpressionItemFragment whose single viewModel is assembled from two module-bound
 * inner view models. initialize turns the host fragment into a provider, then builds an expression
 * view model chain and an audio-player chain, each bound to the fragment by a module factory, and
 * feeds both, with a slow-playback strategy, into ExpressionViewModelFactory.
 * injectExpressionItemFragment passes that outer chain, the stored module and the stored host
 * fragment to ExpressionItemSharedViewModel_Factory. The order inside initialize matters because
 * each step passes fields assigned by earlier steps as constructor arguments.
 */
package app.injection;

import app.di.factories.ExpressionItemModule;
import app.di.factories.ExpressionItemSharedViewModel_Factory;
import app.di.factories.ExpressionItemViewModelFactory;
import app.di.factories.ExpressionItemViewModel_Factory;
import app.expression.item.ExpressionItemViewModelImpl;
import app.expression.item.ExpressionViewModelFactory;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import tracking.AppTracker;
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import feature.expression.viewmodel.ExpressionViewModelImplFactory;
import feature.expression.viewmodel.ExpressionViewModel;
import feature.expression.viewmodel.ExpressionViewModelImpl;

public final class ExpressionItemFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ExpressionItemModule expressionItemModule;

  private final ExpressionItemFragment hostFragment;

  private final ExpressionItemFragmentSubcomponentImpl expressionItemFragmentSubcomponentImpl = this;

  /**
   * Returns the construction-time fragment; both module factories built in initialize receive it.
   */
  private Provider<ExpressionItemFragment> hostFragmentProvider;

  private Provider<ExpressionViewModelImpl> expressionViewModelImplProvider;

  private Provider<ExpressionViewModel> provideExpressionViewModelProvider;

  private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

  private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

  /**
   * Outer chain: an ExpressionViewModelFactory holding the two module-bound providers, not their
   * impl factories.
   */
  private Provider<ExpressionItemViewModelImpl> expressionItemViewModelImplProvider;

  public ExpressionItemFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      ExpressionItemModule expressionItemModuleParam, ExpressionItemFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.expressionItemModule = expressionItemModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(expressionItemModuleParam, hostFragmentParam);

  }

  private void initialize(final ExpressionItemModule expressionItemModuleParam,
      final ExpressionItemFragment hostFragmentParam) {
    // Assigned first because ExpressionItemViewModelFactory and ExpressionItemViewModel_Factory
    // both take this field as a constructor argument; built later, they would receive null.
    this.hostFragmentProvider = InstanceFactory.create(hostFragmentParam);
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider expressionRepositoryProvider = AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl);

    this.expressionViewModelImplProvider = new ExpressionViewModelImplFactory(crashlyticsProvider, userRepositoryProvider, expressionRepositoryProvider);

    // The cast relies on the field assigned just above being an ExpressionViewModelImplFactory.
    this.provideExpressionViewModelProvider = new ExpressionItemViewModelFactory(expressionItemModuleParam, hostFragmentProvider, (ExpressionViewModelImplFactory) expressionViewModelImplProvider);

    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider primaryAudioPlayerProvider = AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl);

    // Mirrors the expression chain: a PlaybackSessionFactory for the raw audio player, wrapped
    // next by a module factory that also gets the host fragment provider.
    this.audioPlayerViewModelImplProvider = new PlaybackSessionFactory(crashlyticsProvider2, userRepositoryProvider2, primaryAudioPlayerProvider);

    this.provideAudioPlayerViewModelProvider = new ExpressionItemViewModel_Factory(expressionItemModuleParam, hostFragmentProvider, (PlaybackSessionFactory) audioPlayerViewModelImplProvider);

    Provider crashlyticsProvider3 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider3 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider slowAudioPlaybackStrategyImplProvider = AppComponentImpl.getSlowAudioPlaybackStrategyImplProvider(appComponentImpl);

    // Receives the module-bound providers from provideExpressionViewModelProvider and
    // provideAudioPlayerViewModelProvider, so it must come after both assignments above.
    this.expressionItemViewModelImplProvider = new ExpressionViewModelFactory(crashlyticsProvider3, userRepositoryProvider3, provideExpressionViewModelProvider, provideAudioPlayerViewModelProvider, slowAudioPlaybackStrategyImplProvider);
  }

  @Override
  public void inject(Object arg0) {
    injectExpressionItemFragment((ExpressionItemFragment) arg0);
  }

  /**
   * Only appTracker and viewModel are set beyond the android injector; the inner expression and
   * audio view models reach the fragment solely through the outer view model chain.
   */
  private ExpressionItemFragment injectExpressionItemFragment(ExpressionItemFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = ExpressionItemSharedViewModel_Factory.provideExpressionItemViewModel(expressionItemModule, hostFragment, expressionItemViewModelImplProvider);
    return instance;
  }
}
