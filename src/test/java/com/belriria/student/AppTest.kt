/*
 * Gives each test class a host that behaves like a device: the init block, run for every test
 * instance before the subclass's fields, sets trust, an exception handler, services and device
 * settings. startBackend and idleUntil are helpers the tests call. Two @After methods fail the
 * test on a background exception and reset the process-wide singletons.
 */
package com.belriria.student

import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.BillingClient
import errorhandling.getActiveErrors
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import io.branch.referral.Branch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.BackendStub
import java.util.concurrent.TimeUnit

/**
 * Base of the tests that start the app. The host creates the manifest's Application anew for each
 * test in one process, and the Application initialises WorkManager, a process-wide singleton: each
 * test drops it again, as a new process would. A device creates the manifest's content providers
 * before the Application; the host only when one is first asked for, so Firebase's is created here.
 * A device has an Android ID; the host has none until one is set. Branch's service cannot be had
 * here: Branch is pointed at a closed port of this machine, so its lookup of the launch link
 * fails, which the app reads as a start without a link. The host answers a bind to a service with
 * no binder unless told which one: Firebase's session service is bound here as a device would.
 * A device trusts the certificates of the servers it talks to: the host trusts the stand-in
 * backend's, for the tests that serve it over HTTPS.
 */
abstract class AppTest {
    // Crashlytics hands an uncaught exception on to the default handler, or ends the process when
    // there is none: the tests keep it and fail with it instead.
    private var uncaught: Throwable? = null

    /**
     * A superclass init runs before any subclass field initializer, so an application, backend or
     * repository built in a subclass field already sees these settings.
     */
    init {
        System.setProperty("javax.net.ssl.trustStore", BackendStub.keyStoreFile().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "backend-stub")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // Only the first uncaught exception is kept, because later ones could hide the cause.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> uncaught = uncaught ?: throwable }
        Branch.setAPIUrl("https://127.0.0.1:9/")
        val application = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val sessionService = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        val sessionIntent = Intent(application, sessionService)
        // The binder comes from a real instance of the session service, created once per test, so
        // a bind from Firebase gets that binder back.
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, sessionService), Robolectric.buildService(sessionService, sessionIntent).create().get().onBind(sessionIntent))
        // Firebase's sessions bind to their service as Firebase starts, on a background thread:
        // the service is in place before.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Gives Settings.Secure.ANDROID_ID a value, so code that reads it does not get null on the
        // host.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device runs the app in the process its package names, which WorkManager runs work in.
        application.applicationInfo.processName = application.packageName
    }

    /** Starts the stand-in backend on a free port (over HTTPS when [secure]) and points the base-URL setting at it. */
    fun startBackend(secure: Boolean = false): BackendStub {
        // Port 0 lets the server take any free port; baseUrl then reports the one chosen, which
        // goes into the app's api_url meta-data.
        val backend = BackendStub.start(0, secure)
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData.putString("api_url", backend.baseUrl())
        // The chatbot service's base URL too: the stand-in serves it under openai/.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData.putString("openai_api_url", backend.baseUrl() + "openai/")
        return backend
    }

    /**
     * Lets time pass on the main looper (frames, bindings, animations) until [done] holds, while the
     * app's background work (network, Branch) goes on.
     */
    fun idleUntil(done: () -> Boolean) {
        // The wait gives up after 15 seconds of real time without failing, so callers assert
        // afterwards and a timeout shows up as their assertion.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round advances the main looper's clock by 50 ms, then sleeps 20 ms of real
            // time, so background threads can post results that the next round picks up.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @After
    fun failOnUncaughtException() {
        uncaught?.let { throw AssertionError("uncaught on a background thread", it) }
    }

    @After
    fun dropProcessWideState() {
        // Clears the private static instance by reflection, so the next test's Application can
        // initialise WorkManager again instead of finding one already set.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // Branch's session and the error dialogs waiting to be shown are process-wide too.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        getActiveErrors().clear()
        // The Play billing stand-in's store account, which tests may have paid with.
        BillingClient.reset()
    }
}
