/*
 * Chooses the binding holder for each settings row, wiring its clicks to the fragment's view
 * models. The view type is the row's layout resource id. Three layouts get custom wiring, and
 * every other id falls through to a plain MenuItem2 holder whose layout SettingsItemMapper
 * resolves.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.settings.items.LoginMethodsItem
import app.settings.items.MenuItem2
import app.settings.items.SettingsItem
import app.settings.items.SettingsItemMapper
import app.settings.items.UserInfoItem
import binding.ItemAuthenticationButtonBinding
import binding.ItemSettingsAuthenticationBinding
import binding.ItemSettingsListBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import recycler.BindingListAdapter

/**
 * Builds the rows of the settings list: a row's tap goes to the list's view model, a switch's to
 * its switch handler, the footer's copies the invitation code and the login methods' buttons go to
 * the activity's shared view model.
 */
class SettingsItemViewHolderFactory(
    private val fragment: SettingsFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> = when (viewType) {
        R.layout.item_settings_list -> BindingListAdapter<SettingsItem>(parent, viewType, onBind = { item ->
            with(this as ItemSettingsListBinding) {
                // The listener is set on every bind, so it captures the item being bound. It reads
                // isChecked after the click has toggled the switch, so the view model gets the new
                // state.
                settingsSwitch.setOnClickListener { fragment.viewModel.onItemSwitchStateChanged(item, settingsSwitch.isChecked) }
            }
        }) { item, _ -> fragment.viewModel.onItemClicked(item) }
        // The footer row only copies the user id; the row item itself is ignored.
        R.layout.item_impressum -> BindingListAdapter<UserInfoItem>(parent, viewType) { _, _ -> fragment.viewModel.onCopyUserIdClicked() }
        // The container is emptied before inflating, so binding the same row again does not stack
        // buttons. One button is added per login method, attached to the container by inflate's
        // true argument.
        R.layout.item_settings_authentication -> BindingListAdapter<LoginMethodsItem>(parent, viewType, onBind = { item ->
            val container = (this as ItemSettingsAuthenticationBinding).loginMethodsContainer
            container.removeAllViews()
            item.loginMethods.forEach { method ->
                DataBindingUtil.inflate<ItemAuthenticationButtonBinding>(LayoutInflater.from(container.context), R.layout.item_authentication_button, container, true).apply {
                    this.item = method
                    // A method reference, so each button's click goes straight to the shared view
                    // model, passing whatever the binding supplies.
                    onClick = fragment.sharedViewModel::onAuthButtonClicked
                    // Applies item and onClick at once rather than on the next frame.
                    executePendingBindings()
                }
            }
        })
        else -> BindingListAdapter<MenuItem2>(parent, SettingsItemMapper.layoutFor(viewType))
    }
}
