package expressions

import android.content.Intent
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import expressionlist.ExpressionListFragmentArgs
import feature.practice.expressions.PracticeExpressionsAction
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationHelper
import kotlin.coroutines.Continuation

/**
 * Carries out what the practice words page's view model sends: a counter or a category opens its
 * expression list, the passive expressions lesson opens in the lesson screen, or the sales when it
 * is locked. Launched as a block; the continuation its callers pass is unused.
 */
class ViewCreatedTask(
    private val fragment: PracticeExpressionsFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.provideViewModel().actions.collect { action ->
            when (action) {
                is PracticeExpressionsAction.OpenExpressionList -> fragment.startActivity(
                    Intent(fragment.requireContext(), ExpressionListActivity::class.java)
                        .putExtras(ExpressionListFragmentArgs(action.listType).toBundle())
                )
                is PracticeExpressionsAction.OpenLesson -> NavigationHelper.openLesson(fragment.requireActivity(), action.lessonArguments)
                is PracticeExpressionsAction.OpenSales ->
                    NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.mode))
                // The page is a tab of the practice screen: there is nothing of its own to close.
                PracticeExpressionsAction.Close -> Unit
                // The practice tooltips are not in the build.
                PracticeExpressionsAction.TooltipsHandled -> Unit
            }
        }
    }
}
