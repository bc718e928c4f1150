package expressionlist

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationHelper
import kotlin.coroutines.Continuation

/**
 * Carries out what the expression list's view model sends: the lesson made of the list opens in
 * the lesson screen, or the sales when it is locked; an expression opens on its flash card. Launched
 * as a block; the continuation its callers pass is unused.
 */
class ExpressionListSubscription(
    private val fragment: ExpressionListFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is ExpressionListAction.ShowSales ->
                    NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.mode))
                is ExpressionListAction.OpenLesson -> NavigationHelper.openLesson(fragment.requireActivity(), action.arguments)
                is ExpressionListAction.OpenExpression ->
                    fragment.findNavController().navigate(ExpressionToFlashCardAction(action.expression))
                // Loading again from the first page: what stopping and starting the screen does.
                ExpressionListAction.Refresh -> with(fragment.viewModel) {
                    onStop()
                    onStart()
                }
                // The list shows no help.
                ExpressionListAction.HideHelp -> Unit
                ExpressionListAction.Close -> fragment.requireActivity().finish()
            }
        }
    }
}
