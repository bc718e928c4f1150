/*
 * Binding for the web view screen: the constructor collects the toolbar, web view and spinner into
 * public fields by slot, and since the layout has no variables the binding just tracks one dirty
 * flag.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of activity_web_view: a toolbar over a web page, with a spinner while the page loads.
 * Slot 1 is the toolbar, 2 the web view, 3 the spinner.
 */
class ActivityWebViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Slot casts run as property initializers before init; a layout missing an id gives a null
     * slot and the cast throws.
     */
    val toolbar: MaterialToolbar = bindings[1] as MaterialToolbar
    val webView: WebView = bindings[2] as WebView
    val progress: ProgressBar = bindings[3] as ProgressBar

    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Four slots: the root and the three ids mapped in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Tags the root so DataBindingUtil.getBinding returns this binding.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * No observable fields are watched, since 0 was passed to the base constructor, so field
     * changes are never reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 1)
            sViewsWithIds.put(R.id.web_view, 2)
            sViewsWithIds.put(R.id.progress, 3)
        }
    }
}
