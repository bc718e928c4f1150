/*
 * Supplies the chooser list's row holders. Each holder inflates the selectable row layout, binds a
 * language row's text and state, and passes taps to a callback. LanguageChooserClickHandler is
 * that callback: it forwards the tapped item to the view model and drops the row's position.
 */
package languagechooser

import android.view.ViewGroup
import app.binding.ItemSelectableBinding
import app.onboarding.ChooserListItem
import chooser.LanguageItem
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import common.Resource
import onboardingitem.ItemSelectionState
import recycler.BindingListAdapter

/**
 * Builds the language chooser's rows: a language's name, or a course's code, marked when the
 * language is locked, drawn selected or disabled as the row's state says. A tap goes to
 * [onClick].
 */
class LanguageChooserItemFactory(
    private val onClick: (ChooserListItem, Int) -> Unit,
) : (ViewGroup, Int) -> BindingListAdapter<ChooserListItem> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<ChooserListItem> =
        BindingListAdapter(parent, R.layout.item_selectable, { item ->
            if (item is LanguageItem) {
                val context = root.context
                // A row with a language shows that language's name string. A row without one shows
                // its course's code, so such a row must carry a course.
                val name = item.language?.let { context.getString(it.nameResId) } ?: item.course!!.courseRes.code
                (this as ItemSelectableBinding).value =
                    Resource.Success(if (item.isLocked) context.getString(R.string.language_chooser_locked, name) else name)
                // Selected and enabled both come from the one state: a SELECTED row is also
                // enabled, and a DISABLED row is never drawn selected.
                root.isSelected = item.state == ItemSelectionState.SELECTED
                root.isEnabled = item.state != ItemSelectionState.DISABLED
            }
        }, onClick)
}

/**
 * Passes a tapped row to the chooser's view model, which picks it or ignores it.
 */
class LanguageChooserClickHandler(private val fragment: LanguageChooserFragment) : (ChooserListItem, Int) -> Unit {
    override fun invoke(item: ChooserListItem, position: Int) {
        fragment.viewModel.onItemSelected(item)
    }
}
