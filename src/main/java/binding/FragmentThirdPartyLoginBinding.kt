/*
 * Binds the login-method sheet. The view model's sheet-type flow chooses the title text, and the
 * close button forwards clicks to the view model; the list is left to the sheet. A change in the
 * flow sets bit 0x1, a new view model sets 0x2 and invalidateAll sets 0x4. executeBindings clears
 * the flags and refreshes the title and the listener according to which bits were set.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import thirdpartylogin.ThirdPartyLoginViewModel

/**
 * Binding of fragment_third_party_login, the login-method sheet; the sheet imports this class
 * itself and fills the list. Slot 0 is the root, 1 the title, 2 the close button, 3 the list.
 * Observed slot 0 is the view model's sheet type, which picks the title.
 */
class FragmentThirdPartyLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Read from the array that mapBindings fills using sViewsWithIds.
     */
    val title: TextView = bindings[1] as TextView
    val closeButton: ImageButton = bindings[2] as ImageButton
    val recyclerView: RecyclerView = bindings[3] as RecyclerView

    var viewModel: ThirdPartyLoginViewModel? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

    /**
     * All bits are set until invalidateAll in init leaves only 0x4.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the sheet type flow; only a whole-value change (fieldId 0) marks it dirty.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Flow changes do not go through here: onFieldChange only sets the bit, and its true result
     * has the library schedule the rebind.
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
        // Read once so the title and the listener in one pass use the same view model.
        val viewModel = viewModel
        // 0x4 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            val typeFlow = viewModel?.thirdPartyLoginType
            // Points slot 0 at the current view model's flow, so a later type change comes back
            // through onFieldChange. A null flow stops the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, typeFlow)
            // Opened from the pro welcome, the sheet asks to log in so the purchase is kept.
            title.setText(
                if (typeFlow?.value is ThirdPartyLoginType.BranoLor) R.string.third_party_login_keep_purchase_title
                else R.string.login_header
            )
        }
        // 0x6 leaves out the flow bit, so a type change alone keeps the existing listener. A null
        // view model clears it.
        if ((dirtyFlags and 0x6L) != 0L) {
            closeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onClose() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        /**
         * Slot 0, the root, needs no entry; mapBindings is told there are four slots.
         */
        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.close_button, 2)
            sViewsWithIds.put(R.id.recycler_view, 3)
        }
    }
}
