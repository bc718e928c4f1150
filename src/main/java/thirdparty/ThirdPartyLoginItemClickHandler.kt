/*
 * Creates the adapter for the rows of the login-method list, binding each row's item and its tap
 * handler into the authentication button layout.
 */
package thirdparty

import android.view.ViewGroup
import binding.ItemAuthenticationButtonBinding
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import login.LoginMethodItem
import recycler.BindingListAdapter

/**
 * Builds the rows of the login-method sheet: one authentication button a login method, whose tap
 * goes to the sheet's view model.
 */
class ThirdPartyLoginItemClickHandler(
    private val fragment: ThirdPartyLoginFragment,
) : (ViewGroup, Int) -> BindingListAdapter<*> {
    /**
     * viewType is not read, so every row gets the same button layout whatever type the list
     * reports.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> =
        BindingListAdapter<LoginMethodItem>(parent, R.layout.item_authentication_button, onBind = { item ->
            // The button itself takes the tap, so the click goes through the binding, not the row.
            with(this as ItemAuthenticationButtonBinding) {
                this.item = item
                // The reference is bound to the fragment's view model as it stands when the row is
                // bound.
                onClick = fragment.viewModel::onAuthButtonClicked
            }
        })
}
