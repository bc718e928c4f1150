/*
 * Declares the expression repository contract: statistics, a page of expressions for a list type
 * and index, a single expression by id, and a favourite change. Each result is delivered as a
 * Flow.
 */
package expression.repository

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.Flow
import expression.statistics.ExpressionStatistics
import model.ExpressionsResult

interface ExpressionRepository {
    fun getExpressionStatistics(): Flow<ExpressionStatistics>
    fun getExpressionsByType(type: ExpressionListType, index: Int): Flow<ExpressionsResult>
    fun getExpression(expressionId: Long): Flow<Expression>
    fun favouriteExpression(expressionId: Long, newStatus: Boolean): Flow<Expression>
}
