/*
 * Exercise model that adds a list of memory items; the constructor passes type before instructions
 * to Exercise, so the argument order differs between the two.
 */
package com.belriria.student.feature.dashboard.learning.exercise.memory

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Exercise
import app.core.model.ExerciseType
import exercisemodel.MemoryItem

open class MemoryExercise(
    override val id: Long,
    override val instructions: String,
    override val type: ExerciseType,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val memoryItems: List<MemoryItem>
) : Exercise(id, type, instructions, targetLanguage, sessionId)
