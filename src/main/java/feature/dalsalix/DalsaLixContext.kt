package feature.dalsalix

import android.content.Context

/**
 * The context of the screen that shows fill-the-gap texts, attached by the screen as it is
 * created; the texts read their resources from it.
 */
class DalsaLixContext {
    lateinit var context: Context
        private set

    fun attach(context: Context) {
        this.context = context.applicationContext
    }
}
