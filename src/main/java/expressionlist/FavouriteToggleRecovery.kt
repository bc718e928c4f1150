/*
 * Puts the item's expression back into the list and returns false.
 */
package expressionlist

import listitems.ExpressionListItem

fun ExpressionListViewModelImpl.favouriteToggleRecovery(item: ExpressionListItem.Expression) : Boolean {
    replaceExpression(item.expression)
    return false
}
