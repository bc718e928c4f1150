/*
 * Sets up the offboarding screen's two included loading buttons and keeps the view model handed to
 * it. Construction maps five slots, with both buttons taken from the include table. init registers
 * both buttons as contained and marks a full rebind with 0x2. Invalidation, pending checks and the
 * lifecycle owner go to both included bindings. executeBindings styles the buttons only on a full
 * rebind and then always runs both included bindings.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.LoadingButtonBinding
import app.core.model.ButtonStyle
import com.application.xeropan.R
import cyrodex.CyroDexViewModel

/**
 * Implementation of app.binding.FragmentCyroDexBinding for fragment_dkt_offboarding: slot 0 is the
 * root, 1 the title, 2 the description, 3 and 4 the included buttons (go on, log out). The
 * screen's collectors drive the texts and the events, so the binding only sets the buttons up.
 */
class FragmentDktOffboardingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentCyroDexBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as LoadingButtonBinding,
    bindings[4] as LoadingButtonBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Both buttons become children, so their rebind requests pass through this binding.
        setContainedBinding(primaryButton)
        setContainedBinding(secondaryButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        primaryButton.invalidateAll()
        secondaryButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The short-circuit skips asking the secondary button once the primary already has pending
        // work.
        return primaryButton.hasPendingBindings() || secondaryButton.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        primaryButton.setLifecycleOwner(lifecycleOwner)
        secondaryButton.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Sets bit 0x1, which executeBindings never tests. A new view model therefore only reruns the
     * included buttons' bindings.
     */
    override fun setViewModel(viewModel: CyroDexViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // Only the full rebind, set by invalidateAll and so by init, shows both buttons and gives
        // the log-out button the secondary style. The primary button keeps its default style.
        if ((dirtyFlags and 0x2L) != 0L) {
            primaryButton.setVisible(true)
            secondaryButton.setVisible(true)
            secondaryButton.setButtonStyle(ButtonStyle.SECONDARY)
        }
        // Runs on every pass, after the calls above, so each included binding applies what was
        // just set on it.
        executeBindingsOn(primaryButton)
        executeBindingsOn(secondaryButton)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            // Both buttons use the same loading_button layout, included inside slot 0 and placed
            // in slots 3 and 4 in that order.
            sIncludes.setIncludes(0, arrayOf("loading_button", "loading_button"), intArrayOf(3, 4), intArrayOf(R.layout.loading_button, R.layout.loading_button))
            sViewsWithIds.put(R.id.title_text, 1)
            sViewsWithIds.put(R.id.description_text, 2)
        }
    }
}
