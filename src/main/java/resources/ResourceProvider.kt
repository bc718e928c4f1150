/*
 * Wraps a Context so that string resource ids can be turned into text through a single call.
 */
package resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's texts for view models, which hold no context of their own. The texts follow the
 * context's current locale.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
