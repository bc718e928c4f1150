/*
 * Wraps an injectable Clock so that time, hour and day arithmetic all follow whatever clock the
 * caller passes. Every date conversion goes through localDate in the clock's zone.
 */
package app.di

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit

/**
 * The current time and date helpers, in the clock's time zone (the device's by default). Times
 * are epoch milliseconds.
 */
class DateTimeProvider(private val clock: Clock = Clock.systemDefaultZone()) {

    /**
     * Built once with the default format locale at construction, so a later locale change does not
     * alter the output.
     */
    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Epoch milliseconds straight from the clock; a fixed clock returns the same value on every
     * call.
     */
    fun now(): Long = clock.millis()

    /**
     * The hour of the day now, 0 to 23.
     */
    fun currentHour(): Int = clock.instant().atZone(clock.zone).hour

    /**
     * Calendar days from one time to the other: 23:59 and 00:01 the next day are 1 day apart,
     * and the result is negative when to is the earlier day.
     */
    fun differenceInDays(from: Long, to: Long): Long = ChronoUnit.DAYS.between(localDate(from), localDate(to))

    /**
     * The time's date in the device's medium date style, for example "Mar 5, 2024".
     */
    fun format(time: Long): String = dateFormatter.format(localDate(time))

    /**
     * The zone decides the calendar day: one instant can fall on different days in two zones,
     * which moves differenceInDays by one.
     */
    private fun localDate(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(clock.zone).toLocalDate()
}
