/*
 * Exposes the shop layout's views as typed fields and keeps a view model reference without writing
 * anything to the views. The setter raises bit 0x1 and invalidateAll sets 0x2, and both request a
 * rebind. executeBindings only clears the bits, so each pass merely makes hasPendingBindings false
 * again.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import shop2.ShopViewModel

/**
 * Binding of fragment_shop: slot 0 is the root container, 1 the app bar, 2 its toolbar, 3 the swipe
 * refresh layout, 4 the shop list. ShopFragment fills the list and handles refresh and the menu
 * itself, so the view model is only held.
 */
class FragmentShopBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * The root container sits in slot 0; init clears its tag after mapBindings has found it.
     */
    val shopContainer: LinearLayout = bindings[0] as LinearLayout
    val appbarLayout: AppBarLayout = bindings[1] as AppBarLayout
    val toolbar: MaterialToolbar = bindings[2] as MaterialToolbar
    val swipeRefresh: SwipeRefreshLayout = bindings[3] as SwipeRefreshLayout
    val shopRecyclerView: RecyclerView = bindings[4] as RecyclerView

    /**
     * Setting the view model still schedules a rebind through bit 0x1, though that pass changes no
     * view.
     */
    var viewModel: ShopViewModel? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }
    /**
     * Touched only under the lock on this binding; init narrows it from every bit to 0x2.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        shopContainer.setTag(null)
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

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * The base constructor gets zero observer slots, so no field change is ever reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Raises a bit under the lock, then asks for a rebind that runs executeBindings later.
     */
    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing is bound: the screen works with the views and the view model itself.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // These IDs place the app bar, toolbar, refresh layout and list in slots 1 to 4;
            // mapBindings is sized for them plus the root.
            sViewsWithIds.put(R.id.appbar_layout, 1)
            sViewsWithIds.put(R.id.toolbar, 2)
            sViewsWithIds.put(R.id.swipe_refresh, 3)
            sViewsWithIds.put(R.id.shop_recycler_view, 4)
        }
    }
}
