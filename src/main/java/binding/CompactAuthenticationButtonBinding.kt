/*
 * Binds the compact login button to three properties, each with its own dirty bit: provider is
 * 0x1, enabled 0x2 and onClick 0x4. A setter ORs its bit and requests a rebind, and invalidateAll
 * sets 0x8 for a full rebind. executeBindings takes and clears the flags under the lock, then
 * updates only the parts whose bit, or the full-rebind bit, is set. Setting one property therefore
 * never resets the others on the button.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton
import login.LoginProvider

/**
 * Binding of compact_authentication_button, the small login method button of the settings: its
 * label follows the provider and a tap calls onClick. No screen uses an abstract type for it. Slot 0,
 * the root, is the button.
 */
class CompactAuthenticationButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val button: MaterialButton = bindings[0] as MaterialButton

    var provider: LoginProvider? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    var enabled: Boolean? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            markDirty(0x4L)
        }

    /**
     * Holds -1 until init calls invalidateAll, which sets it to 0x8.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        button.setTag(null)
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

    // The variables are set through their properties only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Each setter marks its bit under the lock before requesting the rebind, so the pass that
     * follows sees the bit.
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
        // 0x8 is the full rebind and is part of every mask.
        val provider = provider
        // With no provider the label keeps its previous text. For example, flags 0x2 from a new
        // enabled value skip this block, because 0x2 and 0x9 share no bit.
        if ((dirtyFlags and 0x9L) != 0L && provider != null) {
            button.setText(AuthenticationButtonBinding.labelOf(provider))
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            // A null enabled counts as enabled.
            button.isEnabled = enabled ?: true
        }
        if ((dirtyFlags and 0xCL) != 0L) {
            val onClick = onClick
            // The lambda is wrapped in a new listener on each change; a null onClick removes the
            // listener.
            button.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
        }
    }
}
