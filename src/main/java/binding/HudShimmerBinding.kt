/*
 * Shows and animates a shimmer placeholder while loading is true, and hides it otherwise.
 * setLoading stores the value in the parent's field, sets bit 0x1 and schedules a rebind.
 * executeBindings then reads the value and switches the root's visibility and animation together.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Implementation of app.binding.HudShimmerBinding for hud_shimmer: slot 0 is the shimmer root, shown and
 * animated only while loading.
 */
class HudShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.HudShimmerBinding(bindingComponent, root) {
    /**
     * Bits: 0x1 is loading and 0x2 the full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ShimmerFrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        mboundView0 = bindings[0] as ShimmerFrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variable is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLoading(loading: Boolean?) {
        mLoading = loading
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
        if ((dirtyFlags and 0x3L) != 0L) {
            // safeUnbox turns null into false. For example, right after init only 0x2 is set and
            // loading is null, so the root is GONE with the shimmer stopped.
            val loading = safeUnbox(mLoading)
            mboundView0.visibility = if (loading) View.VISIBLE else View.GONE
            // The animation runs only while the view is shown and is stopped whenever it is
            // hidden.
            if (loading) mboundView0.startShimmer() else mboundView0.stopShimmer()
        }
    }
}
