/*
 * Holds an integer x and y pair with value-based equality and copy.
 */
package app.core.model

data class Coordinate(
    val x: Int,
    val y: Int
)
