/*
 * Fills a SalesFragment with its dependencies, taking shared providers from the app component. On
 * construction it builds a SalesViewModelImpl provider from nine app-level providers. inject then
 * casts the given object to SalesFragment and sets its app settings, tracker, view model and image
 * request manager in turn. The view model and request manager are built from the fragment passed
 * to the constructor, not from the injected instance.
 */
package app.injection

import app.di.factories.DragAndDropModule2
import app.di.factories.GlideRequestManagerProvider
import app.di.factories.SalesModuleHolder
import app.di.factories.SalesViewModelFactory
import billing.sales.impl.SalesViewModelImpl
import billing.sales.impl.SalesViewModelImplFactory
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.billing.sales.SalesFragment_MembersInjector
import dagger.android.AndroidInjector
import dagger.internal.Provider
import tracking.AppTracker

class SalesFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val salesModule: SalesModuleHolder,
    private val imageLoaderModule: DragAndDropModule2,
    private val arg0: SalesFragment,
) : AndroidInjector<Any?> {
    private val salesFragmentSubcomponentImpl: SalesFragmentSubcomponentImpl = this

    /**
     * lateinit, assigned by initialize from init, so it is set before inject can run.
     */
    private lateinit var salesViewModelImplProvider: Provider<SalesViewModelImpl>

    init  {

        initialize()
    }

    override fun inject(instance: Any?) {
        // Any object that is not a SalesFragment, including null, makes this cast throw.
        injectSalesFragment(instance as SalesFragment)
    }

    private fun initialize() {
        // Each provider is read from the app component through a static accessor that takes the
        // component as its argument.
        val crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl)
        val userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl)
        val productRepositoryProvider = AppComponentImpl.getProductRepositoryImplProvider(appComponentImpl)
        val subscriptionRepositoryProvider = AppComponentImpl.getSubscriptionRepositoryProvider(appComponentImpl)
        val billingRepositoryProvider = AppComponentImpl.getNotificationRepositoryProvider(appComponentImpl)
        val coroutineScopeProvider = AppComponentImpl.getApplicationCoroutineScopeProvider(appComponentImpl)
        val termsUrlProvider = AppComponentImpl.getTermsUrlProvider(appComponentImpl)
        val ppUrlProvider = AppComponentImpl.getPpUrlProvider(appComponentImpl)
        val analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl)
        // The factory itself serves as the provider and receives the other providers, not their
        // values.
        this.salesViewModelImplProvider =
                SalesViewModelImplFactory(
                    crashlyticsProvider,
                    userRepositoryProvider,
                    productRepositoryProvider,
                    subscriptionRepositoryProvider,
                    billingRepositoryProvider,
                    coroutineScopeProvider,
                    termsUrlProvider,
                    ppUrlProvider,
                    analyticsProvider,
                )
    }

    private fun injectSalesFragment(instance: SalesFragment): SalesFragment {
        // App settings are passed as a value, while the tracker is taken from its provider by
        // calling get at each injection.
        SalesFragment_MembersInjector.injectAppSettings(instance, AppComponentImpl.getAppSettings(appComponentImpl))
        SalesFragment_MembersInjector.injectAppTracker(instance, AppComponentImpl.getAppTrackerProvider(appComponentImpl).get())
        // arg0 is the fragment given at construction, so the view model is tied to it rather than
        // to the instance argument.
        SalesFragment_MembersInjector.injectSalesViewModel(instance, SalesViewModelFactory.createSalesViewModel(salesModule, this.arg0, salesViewModelImplProvider))
        val iconsModule: DragAndDropModule2 = imageLoaderModule
        val instance1: SalesFragment = this.arg0
        // The request manager is built from the image loader module and the constructor's
        // fragment, and the same instance is returned.
        SalesFragment_MembersInjector.injectRequestManager(instance, GlideRequestManagerProvider.provideRequestManager(iconsModule, instance1))
        return instance
    }
}
