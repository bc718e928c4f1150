package kk

import evaluation.EvaluationResult

/**
 * A correct evaluation whose feedback sound waits for the audio playing to end.
 */
interface CorrectResult : EvaluationResult
