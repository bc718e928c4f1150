package app.recyclerview.scroll

import kotlin.math.log
import kotlin.math.pow

/**
 *  ScrollCurve maps scroll distances above 15 items from a linear scale onto a logarithmic one
 */
object ScrollCurve {
    private const val maxScrollAllowed = 20
    private const val maxPracticalPosition = 700
    // Chosen so that a distance of 15 stays 15 and a distance of maxPracticalPosition becomes maxScrollAllowed
    val logBase = (maxPracticalPosition / 15f).pow(1f / (maxScrollAllowed - 15))
    /**
     * Subtracted so that log(15) - logShift equals 15 exactly, joining the linear range without a
     * step.
     */
    val logShift = log(15f, logBase) - 15
}
