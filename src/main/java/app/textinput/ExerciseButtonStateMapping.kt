/*
 * Lookup from button state to a fixed branch number, built once when the object is first used.
 */
package app.textinput

/**
 * Branch numbers of ExerciseButtonState for the input binding's when blocks, indexed by ordinal:
 * SR_IDLE 1, SR_STARTED 2, SUBMIT_DISABLED 3, SUBMIT 4, SEND_DISABLED 5, SEND 6.
 */
object ExerciseButtonStateMapping {
    @JvmField
    val switchMap = IntArray(ExerciseButtonState.values().size).also {
        it[ExerciseButtonState.SR_IDLE.ordinal] = 1
        it[ExerciseButtonState.SR_STARTED.ordinal] = 2
        it[ExerciseButtonState.SUBMIT_DISABLED.ordinal] = 3
        it[ExerciseButtonState.SUBMIT.ordinal] = 4
        it[ExerciseButtonState.SEND_DISABLED.ordinal] = 5
        it[ExerciseButtonState.SEND.ordinal] = 6
    }
}
