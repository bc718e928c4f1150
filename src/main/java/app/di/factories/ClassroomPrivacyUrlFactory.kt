/*
 * Returns the classroom privacy policy redirect URL string, choosing one of two string resources
 * by the running API level.
 */
package app.di.factories

import android.content.Context
import android.os.Build
import com.application.xeropan.R
import dagger.internal.Factory
import dagger.internal.Preconditions

class ClassroomPrivacyUrlFactory  (
    private val module: LanguageModule,
    private val contextProvider: javax.inject.Provider<Context>
) : Factory<String> {
    override fun get(): String {
        val instance:Context = contextProvider.get()

        val sdk = Build.VERSION.SDK_INT
        // The comparison is strictly greater: SDK_INT 26 gives false and takes the fallback URL,
        // while 27 and up take the primary one.
        val isOreoOrHigher = sdk > 26

        val stringId = if (isOreoOrHigher) {
            R.string.classroom_privacy_policy_redirect_url
        } else {
            R.string.classroom_privacy_policy_redirect_url_fallback
        }

        // getString throws Resources.NotFoundException if the chosen id has no resource.
        return Preconditions.checkNotNull(instance.getString(stringId), "Cannot return null from a non-@Nullable @Provides method")
    }

}
