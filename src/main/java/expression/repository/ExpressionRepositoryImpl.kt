/*
 * Implements the repository on top of ExpressionApi. Each method returns a cold flow that, when
 * collected, makes one API call, maps the response DTOs to domain models and emits a single value.
 * Nothing is cached between calls, so every collection repeats the request. Any exception thrown
 * by the API call reaches the collector, and nothing is emitted.
 */
package expression.repository

import api.ExpressionApi
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.ExpressionMapper
import expression.statistics.ExpressionStatistics
import model.ExpressionsResult

internal class ExpressionRepositoryImpl(
    private val expressionApi: ExpressionApi,
) : ExpressionRepository {

    override fun getExpressionStatistics(): Flow<ExpressionStatistics> = flow {
        emit(
            with(expressionApi.getExpressionTags()) {
                // Counts, availability and progress are copied field for field from the tag
                // response, while lastLearnedExpression is always null here.
                ExpressionStatistics(
                    passiveLearnt = passiveCount,
                    activeLearnt = activeCount,
                    favorite = favouriteCount,
                    passiveLessonStatus = availability,
                    progress = progress,
                    lastLearnedExpression = null,
                    categories = categories.map {
                        // Each category DTO becomes an ExpressionCategory in the same order, so an
                        // empty category list gives empty categories.
                        ExpressionCategory(
                            id = it.id,
                            name = it.name,
                            icon = it.icon,
                            color = it.color,
                            count = it.count,
                        )
                    }
                )
            }
        )
    }

    override fun getExpressionsByType(type: ExpressionListType, index: Int): Flow<ExpressionsResult> =
        flow {
            // The when covers Passive, Active, Favourite and Category, and each case forwards
            // index unchanged. For Category, the category's id is sent as the tag.
            val expressionDto = when (type) {
                ExpressionListType.Passive -> expressionApi.getAllPassiveExpressions(index)
                ExpressionListType.Active -> expressionApi.getAllActiveExpressions(index)
                ExpressionListType.Favourite -> expressionApi.getFavouriteExpressions(index)
                is ExpressionListType.Category -> expressionApi.getExpressionsByTag(type.category.id, index)
            }
            emit(
                with(expressionDto) {
                    // hasMore is true whenever the response carries any nextCursor. The cursor
                    // value itself is dropped, so callers must track index themselves.
                    // expressionCategory is null when the response has no category.
                    ExpressionsResult(
                        hasMore = nextCursor != null,
                        expressions = expressions.map { item ->
                            ExpressionMapper.toExpression(item, false)
                        },
                        expressionCategory = category?.let { item ->
                            ExpressionCategory(
                                id = item.id,
                                name = item.name,
                                icon = item.icon,
                                color = item.color,
                                count = item.count
                            )
                        },
                        availability = availability
                    )
                }
            )
        }

    /**
     * The expression's text is never put in place of its translation here.
     */
    override fun getExpression(expressionId: Long): Flow<Expression> = flow {
        // Each collection sends one request and maps the response with the same false flag used
        // for list items.
        val expressionDto = expressionApi.getExpression(expressionId)
        emit(ExpressionMapper.toExpression(expressionDto, false))
    }

    /**
     * addFavouriteExpression toggles the mark on the server whatever newStatus is; the expression's
     * text is never put in place of its translation, and the mark comes from the response.
     */
    override fun favouriteExpression(expressionId: Long, newStatus: Boolean): Flow<Expression> = flow {
        val expressionDto = expressionApi.addFavouriteExpression(expressionId)
        emit(ExpressionMapper.toExpression(expressionDto, false))
    }
}
