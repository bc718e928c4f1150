/*
 * Checks the app-settings store through a repository built on the DataStore that the app's module
 * provides: a token and an analytics flag are written, read back, found in the file on disk, and
 * reset by clear.
 */
package app.settings

import androidx.datastore.core.DataStore
import app.di.factories.AppModule
import app.di.factories.DataStoreProvider_Factory
import com.belriria.student.AppTest
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The session kept on the device: the app-settings file the store factory opens. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest : AppTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private val repository = AppSettingsRepositoryImpl(
        DataStoreProvider_Factory(AppModule(), Provider { context }).get() as DataStore<AppSettingsData>
    )

    @Test
    fun theSessionIsWrittenToTheAppSettingsFileAndALogoutClearsIt() = runBlocking {
        repository.setAuthToken("token-1")
        repository.setAnalyticsProperties { copy(isFirstOpen = false) }

        assertEquals("token-1", repository.getAuthToken())
        assertFalse(repository.analyticsPropertiesFlow.first().isFirstOpen)
        // The file sits under the app's files directory; finding the token in it shows the write
        // reached disk and did not stay only in memory.
        assertTrue(File(context.filesDir, "datastore/app-settings.json").readText().contains("token-1"))

        repository.clear()
        assertNull(repository.getAuthToken())
        // isFirstOpen is true again, its value before the write, so clear resets the analytics
        // properties as well as the token.
        assertTrue(repository.analyticsPropertiesFlow.first().isFirstOpen)
    }
}
