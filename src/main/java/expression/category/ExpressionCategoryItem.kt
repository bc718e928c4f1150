package expression.category

import com.belriria.student.model.practice.ExpressionCategory

/**
 * One cell of the expression category grid: a placeholder until the statistics arrive, then one
 * cell per category.
 */
sealed class ExpressionCategoryItem {
    abstract val id: Long

    /**
     * Shimmering placeholder; ids are negative so they never clash with a category.
     */
    data class Header(override val id: Long) : ExpressionCategoryItem()

    data class Category(override val id: Long, val category: ExpressionCategory) : ExpressionCategoryItem()
}
