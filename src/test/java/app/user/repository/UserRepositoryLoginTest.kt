/*
 * Logs in against a local backend with the repository that the app's own component builds, so the
 * real network and storage wiring is exercised. Each test starts its backend as the instance is
 * created and stops it afterwards. trialLogin sends a trial login for a given Android id and waits
 * for the first user the flow emits.
 */
package app.user.repository

import app.injection.AppComponentImpl
import com.belriria.student.AppTest
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A login through the user API, as the app's component assembles it, stores the signed-in user on the device. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryLoginTest : AppTest() {

    /**
     * Declared first, so the backend and its URL setting exist before the repository is taken from
     * the component.
     */
    private val backend = startBackend()
    private val application = RuntimeEnvironment.getApplication() as BelririaApplication

    private val repository = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    @After
    fun stopBackend() {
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
        // The same Android id gets back the same user id and another id gets a different user, so
        // the trial account follows the device.
        assertEquals(user.id, trialLogin("device-1").id)
        assertNotEquals(user.id, trialLogin("device-2").id)

        repository.logout().first()
        assertTrue(!repository.observeLoginState().first())
    }
}
