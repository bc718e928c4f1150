/*
 * Gathers one session's coordinate answers for an exercise, keyed by Long id. The map is mutable,
 * so answers can be added later.
 */
package exercise.coordinates

import app.core.model.Coordinate

data class ExerciseWithCoordinatesSolution(
    private val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solutions: MutableMap<Long, Coordinate>,
)
