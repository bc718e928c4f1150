/*
 * The config is built around a MetadataLoader, whose load reports through exactly one of onLoaded
 * or onFailed.
 */
package emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

/**
 * EmojiCompat configuration whose metadata comes from the emoji font in the app's assets.
 */
class EmojiConfig(loader: MetadataLoader) : EmojiCompat.Config(loader) {

    /**
     * Reads the font off the main thread; a missing or unreadable font reports a failed load, and
     * text is then shown with the system's own emoji.
     */
    class MetadataLoader(context: Context) : EmojiCompat.MetadataRepoLoader {
        /**
         * Keeps the application context, so a loader thread holds no activity.
         */
        private val context = context.applicationContext

        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            // A new thread per load call. Catching Throwable routes even errors into onFailed
            // instead of ending the thread silently.
            Thread {
                try {
                    loaderCallback.onLoaded(MetadataRepo.create(context.assets, FONT_NAME))
                } catch (t: Throwable) {
                    loaderCallback.onFailed(t)
                }
            }.start()
        }
    }

    companion object {
        /**
         * Looked up at the assets root by this name.
         */
        const val FONT_NAME = "NotoColorEmojiCompat.ttf"
    }
}
