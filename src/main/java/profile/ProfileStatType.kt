/*
 * Names the three statistics a profile stat row can show.
 */
package profile

/**
 * Which learning statistic a profile stat row shows.
 */
enum class ProfileStatType {
    TIME_SPENT_IN_APP,
    STARS,
    STREAK
}
