/*
 * Memory exercise whose type is always MEMORY_IMAGE; each constructor value is handed unchanged to
 * the MemoryExercise base class.
 */
package com.belriria.student.feature.dashboard.learning.exercise.memory

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType
import exercisemodel.MemoryItem

/**
 * Callers supply no type, so this variant cannot be mislabelled.
 */
data class MemoryImageExercise(
    override val id: Long,
    override val instructions: String,
    override val memoryItems: List<MemoryItem>,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String
) : MemoryExercise(id, instructions, ExerciseType.MEMORY_IMAGE, targetLanguage, sessionId, memoryItems)
