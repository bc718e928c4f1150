/*
 * Gives callers three distinct cases, so a known number of seconds, a school-paid DKT user and
 * missing data are never confused.
 */
package com.belriria.student.feature.institutional_user.institutional_login

/**
 * What is left of the user's subscription: the seconds of a running one, a DKT user whose school
 * pays, or nothing known.
 */
sealed class ActiveSubSecondsRemaining {
    data class Available(val seconds: Long) : ActiveSubSecondsRemaining()

    data object PaidDktUser : ActiveSubSecondsRemaining()

    data object Unavailable : ActiveSubSecondsRemaining()
}
