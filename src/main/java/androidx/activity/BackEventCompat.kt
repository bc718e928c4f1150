package androidx.activity

import android.window.BackEvent

/**
* Compatibility version of [android.window.BackEvent].
*/
class BackEventCompat(backEvent: BackEvent) {
/** The X local coordinate of pointer of the event. */
val touchX: Float

    /** The Y local coordinate of pointer of the event. */
    val touchY: Float

    /** How far along the back gesture is. */
    val progress: Float

    /** Indicates which edge the swipe starts from at the time of the event. */
    val swipeEdge: Int



    override fun toString(): String {
        return ("BackEventCompat{"
                + "touchX="
                + touchX
                + ", touchY="
                + touchY
                + ", progress="
                + progress
                + ", swipeEdge="
                + swipeEdge
                + '}')
    }

    init {
        val swipeEdge: Int
        val progress: Float
        val touchX: Float
        val touchY: Float
        // Read into locals first so every val is assigned exactly once before the fields are set.
        a_2.a.run {
            touchX = d(backEvent)
            touchY = e(backEvent)
            progress = b(backEvent)
            swipeEdge = c(backEvent)
        }
        this.touchX = touchX
        this.touchY = touchY
        this.progress = progress
        this.swipeEdge = swipeEdge
    }
    }
