/*
 * Drives a button with a progress indicator from six variables. Each setter stores its value in
 * the parent's field and ORs its own bit into mDirtyFlags: style 0x1, visible 0x2, loading 0x4,
 * click 0x8, label 0x20, ready 0x40. 0x10 is the full rebind set by invalidateAll. executeBindings
 * takes a snapshot of the flags, clears them and runs only the blocks whose mask holds a changed
 * bit, so each view property is rewritten only when one of its inputs changed or a full rebind is
 * pending.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.core.model.ButtonStyle
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.LoadingButtonBinding for loading_button: slot 0 is the root, 1 the
 * button, 2 the progress indicator.
 */
class LoadingButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.LoadingButtonBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialButton,
    bindings[2] as ProgressBar
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Init calls this, so the first pass runs every block, because 0x10 is in each mask.
            mDirtyFlags = 0x10L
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setButtonStyle(buttonStyle: ButtonStyle?) {
        mButtonStyle = buttonStyle
        markDirty(0x1L)
    }

    override fun setVisible(visible: Boolean?) {
        mVisible = visible
        markDirty(0x2L)
    }

    override fun setLoading(loading: Boolean?) {
        mLoading = loading
        markDirty(0x4L)
    }

    override fun setOnClick(onClick: Function0<Unit>?) {
        mOnClick = onClick
        markDirty(0x8L)
    }

    override fun setLabel(label: String?) {
        mLabel = label
        markDirty(0x20L)
    }

    override fun setReady(ready: Boolean?) {
        mReady = ready
        markDirty(0x40L)
    }

    /**
     * Shared by the six setters. The lock keeps concurrent ORs from losing a bit, and
     * requestRebind schedules the pass that applies them.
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
        // 0x10 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x11L) != 0L) {
            // Any style other than SECONDARY, null included, gives the accent background with
            // sheet_bg text. SECONDARY swaps the two colours.
            val secondary = mButtonStyle == ButtonStyle.SECONDARY
            button.setBackgroundColor(button.context.getColor(if (secondary) R.color.sheet_bg else R.color.accent_500))
            button.setTextColor(button.context.getColor(if (secondary) R.color.accent_500 else R.color.sheet_bg))
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            // safeUnbox turns a null visible into false before it reaches the adapter.
            BindingAdapters.setVisibleIf(mboundView0, safeUnbox(mVisible))
        }
        // 0x54 joins loading 0x4, full rebind 0x10 and ready 0x40, because both inputs decide
        // whether the button is enabled. Example: loading false with ready null enables the
        // button, since null is not false. Ready false or loading true disables it, and a null
        // loading counts as not loading.
        if ((dirtyFlags and 0x54L) != 0L) {
            val loading = safeUnbox(mLoading)
            // INVISIBLE rather than GONE keeps the indicator's space in the layout while it is
            // hidden.
            progress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            button.isEnabled = !loading && mReady != false
        }
        // A null label leaves whatever text the button already has, so clearing it takes an empty
        // string rather than null.
        if ((dirtyFlags and 0x30L) != 0L && mLabel != null) {
            button.text = mLabel
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            val onClick = mOnClick
            // Wraps the function in a listener; a null function removes the listener instead.
            button.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Ids map to slots 1 and 2, matching the casts passed to the parent; the root takes
            // slot 0.
            sViewsWithIds.put(R.id.button, 1)
            sViewsWithIds.put(R.id.progress, 2)
        }
    }
}
