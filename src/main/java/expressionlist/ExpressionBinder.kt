package expressionlist

import android.view.ViewGroup
import app.binding.ItemExpressionBinding
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import listitems.ExpressionListItem
import recycler.BindingListAdapter

/**
 * Creates the bound row of the expression list for a view type (the row's layout, see
 * [ButtonBinder]). A tap on a row goes to the view model, and so does a tap on an expression's
 * favourite button.
 */
class ExpressionBinder(
    private val fragment: ExpressionListFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        BindingListAdapter<ExpressionListItem>(
            parent = parent,
            layoutId = viewType,
            onBind = { item ->
                if (item is ExpressionListItem.Expression) {
                    (this as ItemExpressionBinding).favouriteButton.setOnClickListener {
                        fragment.viewModel.onItemFavouriteButtonClicked(item)
                    }
                }
            },
            onClick = { item, _ -> fragment.viewModel.onItemClicked(item) },
        )
}
