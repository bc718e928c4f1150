/*
 * Dagger factory that builds a flattened component name for the speech recognition service from an
 * injected package name.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Provider

/**
 * The component name (package/class) of the Google app's speech recognition service.
 */
class NativeSrComponentName(private val nativeSrPackageProvider: Provider<String>) : Factory<String> {
    /**
     * Joins the package to the fixed class name with "/": a package p yields
     * "p/com.google.android.voicesearch.serviceapi.GoogleRecognitionService".
     */
    override fun get(): String = nativeSrPackageProvider.get() + "/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
}
