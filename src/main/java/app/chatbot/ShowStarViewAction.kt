/*
 * Makes the given star view visible when invoked.
 */
package app.chatbot

import android.view.View
import android.widget.FrameLayout

class ShowStarViewAction(private val starView: FrameLayout) : () -> Unit {
    override fun invoke() {
        starView.visibility = View.VISIBLE
    }
}
