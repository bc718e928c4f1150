package com.belriria.student.model.learning.expression

/**
 * An expression marked in a flash card's example sentence: the text the learner taps and its
 * translation, shown when the tap reaches the card's onExpressionClick.
 */
data class ExpressionReference(
    val expression: String,
    val translation: String,
)
