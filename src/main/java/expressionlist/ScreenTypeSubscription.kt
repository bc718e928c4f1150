/*
 * Keeps the loading button's text in step with the view model's screen type, mapping each list
 * type to its title string.
 */
package expressionlist

import com.application.xeropan.R
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun ExpressionListFragment.subscribeToScreenType() {
    // Null screen types are skipped and each new type rewrites the text. Because the flow never
    // completes, this suspends until the caller's scope is cancelled.
    viewModel.screenType.filterNotNull().collectLatest {
        val titleStringRes = when(it) {
            ExpressionListType.Passive -> R.string.practice_expressions_test_passive_expressions
            ExpressionListType.Active -> R.string.practice_expressions_test_active_expressions
            ExpressionListType.Favourite -> R.string.practice_expressions_test_favourite_expressions
            is ExpressionListType.Category -> R.string.practice_expressions_test_category_expressions
        }
        binding.loadingButton.button.text = requireContext().getString(titleStringRes)
    }
}
