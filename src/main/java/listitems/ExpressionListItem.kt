/*
 * Row types of a paged expression list. As data classes and a data object, rows compare by value,
 * so a diffing list can match old and new rows, and Loading is one shared instance.
 */
package listitems

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType

/**
 * One row of the expression list: placeholders while the first page loads, the empty state, the
 * expressions with dividers between them, and a loading row while the next page is fetched.
 */
sealed class ExpressionListItem {
    /**
     * Placeholder row shown while reloading; ids are negative so they never clash with expressions.
     */
    data class Skeleton(val id: Long) : ExpressionListItem()

    /**
     * Line between two rows; the first divider of the skeleton list is drawn without inset.
     */
    data class Divider(val isFirst: Boolean) : ExpressionListItem()

    /**
     * Shown instead of the list when the screen's list holds no expressions.
     */
    data class Empty(val screenType: ExpressionListType) : ExpressionListItem()

    /**
     * A loaded expression row; its id is kept as a separate field beside the expression model.
     */
    data class Expression(
        val id: Long,
        val expression: com.belriria.student.model.learning.expression.Expression,
    ) : ExpressionListItem()

    /**
     * Appended after the expressions while the next page is on its way.
     */
    data object Loading : ExpressionListItem()
}
