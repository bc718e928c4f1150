package kk

import evaluation.EvaluationResult

/**
 * The evaluation of an answer given by speaking: spokenText holds what the speech recognizer heard,
 * null when it heard nothing.
 */
interface SpokenResult : EvaluationResult
