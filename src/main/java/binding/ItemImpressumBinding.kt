/*
 * Fills the settings footer from a UserInfoItem: each text view gets a formatted string resource
 * built from one field of the item. setVariable stores the item and, through markDirty, sets bit
 * 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock. If either bit is set and an item is present, it then writes all four texts in
 * one pass.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.settings.items.UserInfoItem
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Binding of item_impressum, the footer of the settings list: user id, pro status, app version and
 * support e-mail.
 */
class ItemImpressumBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val userIdText: TextView = bindings[1] as TextView
    val proStatusText: TextView = bindings[2] as TextView
    val appVersionText: TextView = bindings[3] as TextView
    val emailText: TextView = bindings[4] as TextView
    private var mItem: UserInfoItem? = null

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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Rows get their item from BindingListAdapter through BR.item; nothing else is set by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A null value is accepted and stored; the next rebind then returns early.
        mItem = variable as UserInfoItem?
        markDirty(0x1L)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * ORs the bit in under the lock so a flag set by another caller is kept, then asks for a
     * rebind.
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
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // With no item, the rebind stops here and the four texts keep what they last showed;
            // the flags are already cleared by this point.
            val item = mItem ?: return
            val context = root.context
            userIdText.text = context.getString(R.string.settings_user_id, item.userId)
            // A null proStatus hides its row and clears its text. Any non-null value is formatted
            // into R.string.settings_pro_status and shown.
            BindingAdapters.setVisibleIf(proStatusText, item.proStatus != null)
            proStatusText.text = item.proStatus?.let { context.getString(R.string.settings_pro_status, it) }
            // The version string takes two arguments, the app version and then its release date.
            appVersionText.text = context.getString(R.string.settings_app_version, item.appVersion, item.releaseDate)
            emailText.text = context.getString(R.string.settings_support_email, item.email)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slots 1 to 4 follow these ids; with the root at slot 0, mapBindings is asked for 5.
            sViewsWithIds.put(R.id.user_id_text, 1)
            sViewsWithIds.put(R.id.pro_status_text, 2)
            sViewsWithIds.put(R.id.app_version_text, 3)
            sViewsWithIds.put(R.id.email_text, 4)
        }
    }
}
