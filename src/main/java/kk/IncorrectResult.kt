package kk

import evaluation.EvaluationResult

/**
 * An incorrect evaluation that plays no feedback sound of its own.
 */
interface IncorrectResult : EvaluationResult
