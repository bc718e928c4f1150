/*
 * Only two constants exist, so the toggle always alternates between them.
 */
package app.playback.factories

/**
 * The speed an audio track plays at. The slow playback toggle switches between the two.
 */
enum class PlaybackSpeed {
    NORMAL,
    SLOW
}
