package app.user.repository

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsTimer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.UserApi
import api.UserSettingsApi
import app.di.factories.JsonErrorInterceptor
import app.di.factories.AppModule
import app.di.factories.DataStoreFileProvider
import app.di.factories.DataStoreProvider_Factory
import app.di.factories.DatabaseFactory
import app.di.factories.DatabaseModule
import app.di.factories.TypeConvertersFactory
import app.settings.AppSettingsData
import app.settings.AppSettingsRepositoryImpl
import com.belriria.student.AppTest
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.network.error.BelririaApiError
import com.google.gson.Gson
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locale.AppLocaleController
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.ProductRepository
import push.FirebasePushTokenProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.BackendStub
import usersettings.UserSettingsRepositoryImpl
import java.lang.reflect.Proxy

/** J4: a login through the user API stores the signed-in user on the device. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryLoginTest : AppTest() {

    private val backend = BackendStub.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(JsonErrorInterceptor(Gson())).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val database = DatabaseFactory(
        DatabaseModule(), Provider { context }, TypeConvertersFactory(DatabaseModule(), Provider { Gson() }),
    ).get()
    private val tracked = mutableListOf<AnalyticsEvent>()

    @Suppress("UNCHECKED_CAST")
    private val repository = UserRepositoryImpl(
        userDao = database.userDao(),
        userApi = retrofit.create(UserApi::class.java),
        userSettingsRepository = UserSettingsRepositoryImpl(
            PreferenceDataStoreFactory.create { DataStoreFileProvider(context).invoke() },
            retrofit.create(UserSettingsApi::class.java),
        ),
        appSettingsRepository = AppSettingsRepositoryImpl(
            DataStoreProvider_Factory(AppModule(), Provider { context }).get() as DataStore<AppSettingsData>
        ),
        pushTokenProvider = FirebasePushTokenProvider(),
        appLocaleController = AppLocaleController(),
        productRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ProductRepository,
        analytics = object : Analytics {
            override fun track(event: AnalyticsEvent, flush: Boolean) {
                tracked += event
            }

            override fun track(events: Array<out AnalyticsEvent>, flush: Boolean) = Unit
            override fun startTimer(timer: AnalyticsTimer) = Unit
            override fun stopTimer(timer: AnalyticsTimer) = Unit
        },
    )

    @After
    fun stopBackend() {
        database.close()
        backend.stop()
    }

    private suspend fun trialLogin(androidId: String) = repository.login(
        automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = androidId,
        currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
        premium = false, email = null,
    ).first()

    @Test
    fun aTrialLoginStoresTheUserAndTheSameDeviceLogsBackIntoIt() = runBlocking {
        val user = trialLogin("device-1")

        assertTrue(repository.observeLoginState().first())
        assertEquals(user, repository.getCurrentUser())
        assertTrue(!user.token.isNullOrBlank())
        assertEquals(user.id, trialLogin("device-1").id)
        assertNotEquals(user.id, trialLogin("device-2").id)

        repository.logout().first()
        assertTrue(!repository.observeLoginState().first())
    }

    @Test
    fun aTrialFromADeviceOfAProAccountIsRefusedWithTheAlreadyProCodeAndStoresNothing() = runBlocking {
        val error = assertThrows(BelririaApiError::class.java) { runBlocking { trialLogin("device-anna-phone") } }

        assertEquals(608, error.code)
        assertTrue(!repository.observeLoginState().first())
    }
}
