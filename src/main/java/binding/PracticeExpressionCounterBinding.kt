/*
 * Shows one expression count with its title and makes the whole row clickable. Each of the three
 * setters stores its value and ORs its own bit into mDirtyFlags: count 0x1, title 0x2, click 0x4.
 * invalidateAll sets 0x8 as the full rebind. executeBindings writes a view only when that view's
 * own bit or 0x8 is set. The setters are the only way in, since setVariable accepts no id.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.robinhood.ticker.TickerView

/**
 * Binding of practice_expression_counter: one expression count of the practice words page (passive,
 * active or favourite) with its title; a tap opens that list. Slot 0 is the root, 1 the ticker, 2
 * the title.
 */
class PracticeExpressionCounterBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val ticker: TickerView = bindings[1] as TickerView
    val title: TextView = bindings[2] as TextView
    /**
     * Declared before the init block, so it is assigned by the time init clears its tag; Kotlin
     * runs initializers in declaration order.
     */
    private val mboundView0: LinearLayout = bindings[0] as LinearLayout
    private var mCount: Int? = null
    private var mTitle: String? = null
    private var mOnClick: Function0<Unit>? = null
    /**
     * All bits set at first; init's invalidateAll replaces this with 0x8 so the first pass writes
     * all three views.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setCount(count: Int?) {
        mCount = count
        markDirty(0x1L)
    }

    fun setTitle(title: String?) {
        mTitle = title
        markDirty(0x2L)
    }

    fun setOnClick(onClick: Function0<Unit>?) {
        mOnClick = onClick
        markDirty(0x4L)
    }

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
        // A null count shows 0. Example: setTitle and then setCount(12) before a pass leave 0x3.
        // Both 0x9 and 0xa match, so the ticker shows 12 and the title updates. 0xc does not
        // match, so the listener stays as it was.
        if ((dirtyFlags and 0x9L) != 0L) {
            ticker.setText((mCount ?: 0).toString())
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            title.text = mTitle
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            val onClick = mOnClick
            // The listener goes on the root, so a tap anywhere on the row calls the function; a
            // null function removes it.
            mboundView0.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
        }
    }

    companion object {
        /**
         * Ids map to ticker 1 and title 2, matching the casts above.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ticker, 1)
            sViewsWithIds.put(R.id.title, 2)
        }
    }
}
