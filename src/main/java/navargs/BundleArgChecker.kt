/*
 * Answers whether a bundle holds a navigation argument, setting the bundle's class loader first so
 * that later reads of the app's Parcelable values can resolve their classes.
 */
package navargs

import android.os.Bundle

/**
 * The check navigation argument classes make before reading an argument from a bundle.
 */
object BundleArgChecker {

    /**
     * Whether [bundle] (named [bundleName] by the caller) holds [key]. The bundle gets
     * [argsClass]'s class loader first, so the app's Parcelable arguments can be read from it.
     */
    fun hasArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
