/*
 * Checks the dashboard's shake handling under Robolectric. A shadowed accelerometer is added to
 * the sensor service, and one strong reading is pushed to whatever listeners the dashboard has
 * registered. The test then checks which activity, if any, the dashboard starts. Stage-build tests
 * rename the stage flavor before the dashboard exists, and the @After hook puts the name back. A
 * started intent is replayed into a DebugActivity or ShopActivity built by Robolectric, and the
 * texts of its navigation host's fragments are read as lists of strings.
 */
package com.belriria.student.feature.debug

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.navigation.fragment.NavHostFragment
import app.core.model.Flavor
import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/**
 * Shaking the device on the dashboard opens the debug screen, in the stage flavor only. The
 * app component takes the flavor whose name is "prod" (ProdFlavorProvider): a stage build is one
 * whose stage flavor carries that name.
 */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the sensor service is kept because the test both adds a sensor to it and
     * watches its listener list to learn when the dashboard has subscribed.
     */
    private val sensors = shadowOf(application.getSystemService(SensorManager::class.java))
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /**
     * This runs before any test body, so the accelerometer is already in the sensor service when
     * the dashboard starts and looks for sensors.
     */
    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        sensors.addSensor(accelerometer)
    }

    /**
     * Flavor.STAGE.flavorName is shared mutable state. Resetting it after each test keeps a
     * renamed flavor from leaking into the next test, such as the production test that depends on
     * the default name.
     */
    @After
    fun restoreFlavorNames() {
        Flavor.STAGE.flavorName = "stage"
    }

    /** Shakes the [dashboard] (by default the one an onboarded trial account of this device opens). */
    private fun shakeTheDashboard(dashboard: DashboardActivity = trialDashboard()): DashboardActivity {
        // A reading sent before the dashboard registers its listener would reach no one. The shake
        // therefore waits until the sensor service lists at least one listener.
        idleUntil { sensors.listeners.isNotEmpty() }
        // The single reading has a y of 30 and a z of 9.8, a magnitude of about 31.5 against the
        // 9.8 of a device at rest. The tests rely on one such reading counting as a shake.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 30f, 9.8f)).build())
        // Draining the main looper lets whatever the listener posted run before the caller
        // inspects started activities.
        ShadowLooper.idleMainLooper()
        return dashboard
    }

    @Test
    fun aShakeOnAStageBuildOpensTheDebugHomeAndItsLessons() {
        // This must be set before the dashboard is created. The default argument of
        // shakeTheDashboard creates it only on the next line.
        Flavor.STAGE.flavorName = "prod"
        val dashboard = shakeTheDashboard()
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        // Robolectric records started activities without launching them. Passing the recorded
        // intent to buildActivity gives DebugActivity the same extras, and setup() takes it
        // through create, start and resume.
        val debug = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()

        val host = debug.supportFragmentManager.findFragmentById(R.id.debug_nav_host) as NavHostFragment
        val home = host.childFragmentManager.fragments.first().requireView()
        // The id text appears once the current user's data has loaded. Each assertion message is
        // the full text list, so a failure shows what the screen held.
        idleUntil { "id: 1002" in texts(home) }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("invitation code: TRIAL1002", "analytical consent accepted: true")))

        tap(home, "Debug lessons")
        // primaryNavigationFragment is the destination the NavController moved to. This wait
        // therefore ends only after navigation away from the home, not merely when some fragment
        // exists.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DebugLessonsFragment }
        val lessons = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        idleUntil { "Chatbot [EN]" in texts(lessons) }
        assertTrue(texts(lessons).toString(), texts(lessons).containsAll(listOf("Debug lessons", "Exercise lesson", "Chatbot [EN]", "Weekly lesson")))
    }

    @Test
    fun theDebugHomeOfAProUserOpensTheShopsSalesOffer() {
        Flavor.STAGE.flavorName = "prod"
        // Logging in through the launcher replaces the default trial account. dashboardStartedBy
        // then gives the dashboard that launcher opened, so the shake reaches this signed-in
        // user's dashboard.
        val launcher = startLauncher()
        logInWithGoogle(launcher, "anna@example.com")
        val dashboard = shakeTheDashboard(dashboardStartedBy(launcher))
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val debug = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val home = (debug.supportFragmentManager.findFragmentById(R.id.debug_nav_host) as NavHostFragment).childFragmentManager.fragments.first().requireView()
        idleUntil { "Open shop" in texts(home) }
        tap(home, "Open shop")

        idleUntil { shadowOf(debug).peekNextStartedActivity() != null }
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        // This reads the last fragment in the shop's host, the one navigated to most recently.
        // Until its view exists it yields an empty list, so the wait below keeps polling instead
        // of throwing.
        fun sales() = (shop.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()?.view?.let { texts(it) }.orEmpty()
        idleUntil { "This lesson is for Pro" in sales() }
        assertTrue(sales().toString(), sales().containsAll(listOf("This lesson is for Pro", "Get Pro")))
    }

    @Test
    fun aShakeOnTheProductionAppOpensNothing() {
        // With the flavor left at its default name, the shake is sent and the looper drained, and
        // the dashboard must have started nothing.
        val dashboard = shakeTheDashboard()
        assertNull(shadowOf(dashboard).peekNextStartedActivity())
    }
}
