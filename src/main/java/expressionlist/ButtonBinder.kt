package expressionlist

import com.application.xeropan.R
import listitems.ExpressionListItem

/**
 * Maps a row of the expression list to its view type, which is the row's layout.
 */
object ButtonBinder : (ExpressionListItem) -> Int {
    override fun invoke(item: ExpressionListItem): Int = when (item) {
        is ExpressionListItem.Skeleton -> R.layout.item_expression_shimmer
        is ExpressionListItem.Divider -> R.layout.item_expression_divider
        is ExpressionListItem.Empty -> R.layout.item_expression_empty
        is ExpressionListItem.Expression -> R.layout.item_expression
        ExpressionListItem.Loading -> R.layout.item_expression_loading
    }
}
