/*
 * Binds the welcome screen. The view model's appearance flow picks the title text and decides
 * whether the login-options and kreta buttons show, and the three buttons forward clicks to the
 * view model. The appearance flow sets bit 0x1, setViewModel sets 0x2, setSharedViewModel sets 0x4
 * and invalidateAll sets 0x8. executeBindings takes and clears these bits, then refreshes the
 * title and visibility, or the listeners, only when their mask matches. The views are passed to
 * the parent constructor and the view models are stored in its fields.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton
import onboarding.welcome.WelcomeAppearance
import onboarding.welcome.WelcomeVariant
import onboarding.welcome.WelcomeViewModel
import app.onboarding.OnboardingViewModel

/**
 * Implementation of bindings.FragmentWelcomeBinding for fragment_welcome: slot 0 is the root, 1
 * the title, 2 to 4 the buttons. Observed slot 0 is the view model's appearance.
 */
class FragmentWelcomeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : bindings.FragmentWelcomeBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as MaterialButton,
    bindings[3] as MaterialButton,
    bindings[4] as MaterialButton
) {
    /**
     * All bits are set until invalidateAll in init leaves only 0x8.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the appearance flow; only a whole-value change (fieldId 0) marks it dirty.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Bit 0x2 is in both masks, so a new view model refreshes the appearance block and the
     * listeners.
     */
    override fun setViewModel(viewModel: WelcomeViewModel?) {
        mViewModel = viewModel
        markDirty(0x2L)
    }

    // The shared view model is held for the screen; nothing in the layout binds to it.
    override fun setSharedViewModel(sharedViewModel: OnboardingViewModel?) {
        mSharedViewModel = sharedViewModel
        markDirty(0x4L)
    }

    /**
     * Used by the setters. Flow changes set their bit in onFieldChange, whose true result has the
     * library schedule the rebind.
     */
    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // Read once so every block in this pass uses the same view model.
        val viewModel = mViewModel
        // 0x8 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0xBL) != 0L) {
            val appearanceFlow = viewModel?.appearance
            // Points slot 0 at the current view model's flow; a null flow ends the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, appearanceFlow)
            val appearance = appearanceFlow?.value
            // Null unless the appearance is a Variant.
            val variant = (appearance as? WelcomeAppearance.Variant)?.variant
            // The checks run top-down: DKT, then public administration, then Alternative. For
            // example, a Default appearance or a missing view model falls through to
            // welcome_title.
            title.setText(
                when {
                    variant == WelcomeVariant.DKT -> R.string.welcome_title_dkt
                    variant == WelcomeVariant.PUBLIC_ADMINISTRATION -> R.string.welcome_title_public_administration
                    appearance == WelcomeAppearance.Alternative -> R.string.welcome_title_alternative
                    else -> R.string.welcome_title
                }
            )
            // Institutional variants only continue; KRÉTA is offered with the default appearance.
            BindingAdapters.setVisibleIf(loginOptionsButton, variant == null)
            // Example: Default or a null appearance shows both buttons, Alternative hides kreta
            // but shows login options, and any Variant hides both.
            BindingAdapters.setVisibleIf(kretaButton, appearance == null || appearance == WelcomeAppearance.Default)
        }
        // 0xA leaves out the appearance bit 0x1 and the shared view model bit 0x4, so only a new
        // view model or a full rebind replaces the listeners. With a null view model, all three
        // are cleared.
        if ((dirtyFlags and 0xAL) != 0L) {
            continueButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onContinueButtonClicked() })
            loginOptionsButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onLoginOptionsClicked() })
            kretaButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onKretaButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot 0 is the root.
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.continue_button, 2)
            sViewsWithIds.put(R.id.login_options_button, 3)
            sViewsWithIds.put(R.id.kreta_button, 4)
        }
    }
}
