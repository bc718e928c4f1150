package expressions

import com.application.xeropan.R
import expression.category.ExpressionCategoryItem

/**
 * Maps a cell of the expression category grid to its view type, which is the cell's layout.
 */
object CategoryItemMapper : (ExpressionCategoryItem) -> Int {
    override fun invoke(item: ExpressionCategoryItem): Int = when (item) {
        is ExpressionCategoryItem.Header -> R.layout.item_expression_category_shimmer
        is ExpressionCategoryItem.Category -> R.layout.item_expression_category
    }
}
