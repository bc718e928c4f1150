/*
 * Base Application that runs Dagger member injection exactly once, at onCreate or at the first
 * androidInjector() call, whichever comes first.
 */
package application

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Application that injects itself from the component its subclass builds, then hands the
 * dispatching injector to the activities, fragments and services that ask for it.
 */
abstract class InjectableApplication : Application(), HasAndroidInjector {

    @Inject
    @Volatile
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Volatile so the unlocked first check in injectIfNecessary sees another thread's write.
     */
    @Volatile
    private var needToInject = true

    abstract fun applicationInjector(): AndroidInjector<out InjectableApplication>

    override fun onCreate() {
        super.onCreate()
        injectIfNecessary()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // A content provider can ask before onCreate has run.
        injectIfNecessary()
        return androidInjector
    }

    @Suppress("UNCHECKED_CAST")
    private fun injectIfNecessary() {
        // Double-checked: the outer test skips the lock once injected, and the inner one stops a
        // thread that waited on the lock from injecting again.
        if (needToInject) {
            synchronized(this) {
                if (needToInject) {
                    (applicationInjector() as AndroidInjector<InjectableApplication>).inject(this)
                    // Set only after inject returns, so a throwing injector leaves the flag up and
                    // the next call tries again.
                    needToInject = false
                }
            }
        }
    }
}
