/*
 * Lets code read the expression of any model that implements it, without knowing its concrete
 * type.
 */
package kk

import com.belriria.student.model.learning.expression.Expression

/**
 * For models built around one expression.
 */
interface HasExpression {
    val expression: Expression
}
