/*
 * Builds one binding adapter per view type, taking its layout from SettingsItemMapper.layoutFor,
 * and forwards each item click to the fragment's view model as a selection.
 */
package app.uimode

import android.view.ViewGroup

import recycler.BindingListAdapter
import app.settings.items.MenuItem2
import app.settings.items.SettingsItemMapper

import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment

internal class ItemViewHolderFactory(
    private val fragment: UiModeSwitcherFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {

    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        BindingListAdapter<MenuItem2>(parent, SettingsItemMapper.layoutFor(viewType)) { item, _ ->
            fragment.viewModel.selectItem(item)
        }
}
