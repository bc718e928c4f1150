/*
 * Fragment-result callback that passes on the InfoType stored under "INFO", and only when one is
 * present.
 */
package billing.info.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.billing.info.InfoType

class InfoTypeResultListener(
    private val callback: (InfoType) -> Unit
) : (String, Bundle) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(requestKey: String, bundle: Bundle) {
        val info = when {
            // API 33 adds the typed overload; older versions read untyped and safe-cast, so a
            // wrong type gives null.
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable("INFO", InfoType::class.java)
            else -> bundle.getParcelable<Parcelable>("INFO") as? InfoType
        }
        if (info is InfoType) callback(info)
    }
}
