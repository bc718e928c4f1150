/*
 * Memory exercise pinned to MEMORY_TRANSLATE; each constructor field is overridden here and also
 * passed through to the MemoryExercise base.
 */
package com.belriria.student.feature.dashboard.learning.exercise.memory

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType
import exercisemodel.MemoryItem

/**
 * The type argument is fixed, so it is not a constructor parameter.
 */
data class MemoryTranslateExercise(
    override val id: Long,
    override val instructions: String,
    override val memoryItems: List<MemoryItem>,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String
) : MemoryExercise(id, instructions, ExerciseType.MEMORY_TRANSLATE, targetLanguage, sessionId, memoryItems)
