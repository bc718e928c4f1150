package familyproductinfo

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.billing.Product
import dagger.internal.Factory
import dagger.internal.Provider
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The family product info sheet's view model: it keeps the family product the sheet explains.
 */
class FamilyProductInfoViewModel2(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), FamilyProductInfoViewModel {

    private val product = MutableStateFlow<Product?>(null)

    override fun setFamilyAction(familyAction: Product) {
        product.value = familyAction
    }

    override fun getProduct(): Flow<Product> = product.filterNotNull()
}

/**
 * Builds the family product info sheet's view model on every get().
 */
class FamilyProductInfoViewModelFactory_FamilyProductInfoViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<FamilyProductInfoViewModel2> {
    override fun get(): FamilyProductInfoViewModel2 = FamilyProductInfoViewModel2(crashlyticsProvider.get(), userRepositoryProvider.get())
}
