/*
 * Reports the current network as one of four labels, "WiFi", "Cellular", "Other" or "No
 * Connection", read fresh on each get() from ConnectivityManager: through NetworkCapabilities on
 * API 23 and newer, through the older NetworkInfo below that.
 */
package app.di.factories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.internal.Factory

class NetworkTypeFactory  (
    private val module: LanguageModule,
    private val contextProvider: javax.inject.Provider<Context>
) : Factory<String> {
    override fun get(): String {
        val context = contextProvider.get()

        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager

        val result: String = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // A null here returns "No Connection" straight from get(), bypassing result.
                val nw = connectivityManager.activeNetwork ?: return "No Connection"
                val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return "No Connection"
                when {
                    // WiFi is tested first, so a network reporting both WiFi and cellular
                    // transports yields "WiFi".
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                    else -> "Other"
                }
            }
            else -> {
                val networkInfo = connectivityManager.activeNetworkInfo
                when {
                    networkInfo?.type == ConnectivityManager.TYPE_WIFI -> "WiFi"
                    networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> "Cellular"
                    // A null networkInfo makes both type comparisons false, since null never
                    // equals an Int, so it reaches this branch.
                    networkInfo == null -> "No Connection"
                    else -> "Other"
                }
            }
        }

        return result
    }


}
