/*
 * Turns a touch on a flash card into a playback request on its fragment's view model when the
 * finger lifts near where it went down.
 */
package views

import android.view.MotionEvent
import android.view.View
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import kotlin.math.abs

/**
 * A tap on the card, a touch that moved at most [slopDp] dp, plays its expression as its play
 * button does; a swipe is left to the pager.
 */
class PlaybackTouchListener(private val fragment: FlashCardFragment, private val slopDp: Int) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The slop goes from dp to pixels on every event: with slopDp 8 and density 2.5, the
        // finger may move 20 px on each axis and still count as a tap.
        val slop = slopDp * view.resources.displayMetrics.density
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            MotionEvent.ACTION_UP -> if (abs(event.x - downX) <= slop && abs(event.y - downY) <= slop) fragment.viewModel.onPlaybackButtonClicked()
        }
        return true
    }
}
