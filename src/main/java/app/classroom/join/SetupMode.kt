/*
 * Only two modes exist, chosen once when the join screen opens.
 */
package app.classroom.join

/**
 * How the join screen opens: with the class code to type, or filled in from a link.
 */
enum class SetupMode {
    DEFAULT,
    PREFILLED_WITH_DEEPLINK
}
