/*
 * Wraps the included authentication button so a list row can drive it from a LoginMethodItem and a
 * click callback. Each property setter ORs its own bit (0x1 item, 0x2 onClick) into the dirty
 * flags and schedules a rebind. executeBindings copies only the affected values into the included
 * binding and then runs that binding's own pass. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the included binding, so the two behave as one.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import login.LoginMethodItem

/**
 * Binding of item_authentication_button, a row of the login-method list. No screen uses an
 * abstract type for it. Slot 0 is the root, 1 the included authentication_button, which gets the
 * item's provider and enabled flag and calls onClick with the item.
 */
class ItemAuthenticationButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val authenticationButton: AuthenticationButtonBinding = bindings[1] as AuthenticationButtonBinding

    /**
     * Setting a property does not touch the views; the change shows only once the scheduled rebind
     * runs.
     */
    var item: LoginMethodItem? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    var onClick: ((LoginMethodItem) -> Unit)? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Registers the included button binding as contained in this one.
        setContainedBinding(authenticationButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        authenticationButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The row counts as pending while the button still has work, even after its own bits are
        // clear.
        return authenticationButton.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        authenticationButton.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their properties only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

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
        val item = item
        // 0x4 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x5L) != 0L) {
            authenticationButton.provider = item?.provider
            authenticationButton.enabled = item?.enabled
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            val onClick = onClick
            // The lambda captures the item read at the start of this pass, so a later item change
            // reaches the click only through another rebind. If either value is null, the button
            // gets no callback.
            authenticationButton.onClick = if (item == null || onClick == null) null else { -> onClick(item) }
        }
        // Runs the button's pending bindings right after its values were set, within this same
        // pass.
        executeBindingsOn(authenticationButton)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(2)

        init {
            sIncludes.setIncludes(0, arrayOf("authentication_button"), intArrayOf(1), intArrayOf(R.layout.authentication_button))
        }
    }
}
