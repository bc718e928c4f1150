package expressions

import android.view.ViewGroup
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import expression.category.ExpressionCategoryItem
import recycler.BindingListAdapter

/**
 * Creates the bound cell of the expression category grid for a view type (the cell's layout, see
 * [CategoryItemMapper]); a tap on a cell goes to the view model.
 */
class AppContextHolder(
    private val fragment: PracticeExpressionsFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        BindingListAdapter<ExpressionCategoryItem>(
            parent = parent,
            layoutId = viewType,
            onClick = { item, _ -> fragment.provideViewModel().onCategoryClicked(item) },
        )
}
