/*
 * Maps each chatbot speech speed choice to a text-to-speech rate.
 */
package playback

/**
 * The speeds the chatbot can speak at, chosen in the conversation speed dialog and kept in the app
 * settings.
 */
object SpeedModes {

    /**
     * The choices of the speed dialog: DEFAULT, then slowest to fastest.
     */
    enum class SpeedMode {
        DEFAULT,
        SLOW,
        NORMAL,
        FAST,
        VERY_FAST;

        /**
         * The speech rate handed to text to speech, where 1 is the engine's normal rate; DEFAULT
         * and NORMAL both keep it.
         */
        fun toSpeed(): Float = when (this) {
            // The rates step by 0.3 around 1: SLOW is 0.7, NORMAL is 1, FAST is 1.3 and VERY_FAST
            // is 1.6.
            DEFAULT -> 1f
            SLOW -> 0.7f
            NORMAL -> 1f
            FAST -> 1.3f
            VERY_FAST -> 1.6f
        }
    }
}
