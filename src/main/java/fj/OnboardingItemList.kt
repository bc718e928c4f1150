/*
 * Wires an onboarding step's RecyclerView to a flow of ChooserListItem rows collected in the
 * lifecycle owner's scope. The BindingAdapter uses the layout chosen by rowLayoutOf as the view
 * type. For each view type it builds a BindingListAdapter that fills rows with bindRow and
 * forwards taps. bindRow sets either the header's title or the selectable row's text, and then the
 * row's selected and enabled flags.
 */
package fj

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemTypeRegistry
import app.binding.ItemSelectableBinding
import app.onboarding.ChooserListItem
import com.application.xeropan.R
import common.Resource
import kotlinx.coroutines.flow.Flow
import onboardingitem.DividerItem
import onboardingitem.ItemSelectionState
import onboardingitem.LanguageItem
import onboardingitem.LanguageLevelItem
import onboardingitem.OnboardingHeaderItem
import onboardingitem.OtherOptionItem
import onboardingitem.ProgressItem
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * Shows an onboarding step's list for as long as the screen's view lives: the header, the
 * language, level and other-option rows and the closing divider; the level chooser's levels too. A
 * tap on any row goes to onItemClick.
 */
fun RecyclerView.bind(
    lifecycleOwner: LifecycleOwner,
    layoutManager: RecyclerView.LayoutManager,
    items: Flow<List<ChooserListItem>>,
    onItemClick: (ChooserListItem) -> Unit,
) {
    bind(
        lifecycleOwner.lifecycleScope,
        items,
        // The view type is the row's layout.
        BindingAdapter(ItemTypeRegistry(), { parent, layoutId ->
            BindingListAdapter<ChooserListItem>(parent, layoutId, { bindRow(it) }) { item, _ -> onItemClick(item) }
        }, ::rowLayoutOf),
        layoutManager = layoutManager,
    )
}

/**
 * Headers and the divider have their own layouts. Every other item, including language, level,
 * progress and other-option rows, shares item_selectable, which bindRow casts to
 * ItemSelectableBinding.
 */
private fun rowLayoutOf(item: ChooserListItem): Int = when (item) {
    is OnboardingHeaderItem -> R.layout.item_onboarding_header
    // DividerItem is matched by equality with that single object, not by type.
    DividerItem -> R.layout.item_divider
    else -> R.layout.item_selectable
}

/**
 * A selectable row shows the language's name (with the reason a disabled one cannot be picked),
 * the level or the other option, drawn selected or disabled as its state says.
 */
private fun ViewDataBinding.bindRow(item: ChooserListItem) {
    val context = root.context
    // The when yields the row's selection state. Headers and unknown items return early, so only
    // selectable rows reach the flags at the end.
    val state = when (item) {
        is OnboardingHeaderItem -> {
            root.findViewById<TextView>(R.id.onboarding_header_title).setText(item.titleResId)
            return
        }
        is LanguageItem -> {
            // When defaultTextResId is set, its text goes on a second line: a name of German and a
            // note of Beta give "German\nBeta".
            val name = context.getString(item.item.nameResId)
            (this as ItemSelectableBinding).value =
                Resource.Success(item.defaultTextResId?.let { "$name\n${context.getString(it)}" } ?: name)
            item.state
        }
        is LanguageLevelItem -> {
            (this as ItemSelectableBinding).value =
                Resource.Success(context.getString(R.string.onboarding_level_label, item.item.level))
            item.state
        }
        is ProgressItem -> {
            (this as ItemSelectableBinding).value =
                Resource.Success(listOfNotNull(item.nameDetails, item.title, item.subtitle).joinToString(" "))
            item.state
        }
        is OtherOptionItem -> {
            (this as ItemSelectableBinding).value = Resource.Success(context.getString(R.string.onboarding_other_level_option))
            item.state
        }
        else -> return
    }
    // Only SELECTED draws the row as selected and only DISABLED disables it; any other state
    // leaves the row enabled and unselected.
    root.isSelected = state == ItemSelectionState.SELECTED
    root.isEnabled = state != ItemSelectionState.DISABLED
}
