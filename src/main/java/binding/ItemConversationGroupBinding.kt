/*
 * Shows a conversation group's title, or an included shimmer placeholder in its place while the
 * group is loading. The row adapter passes the group through setVariable, and setItem stores it
 * and sets bit 0x1. The next executeBindings reads the group to set the title text and to swap
 * visibility between the title and the shimmer. The shimmer is a contained binding: invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to it, so parent and child
 * rebind together.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.levelcontent.LearnItemModel
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Binding of item_conversation_group: the title over a group of conversation lessons, or its
 * shimmer while loading. Slot 0 is the root, 1 the included shimmer, 2 the title. The row adapter
 * hands the group over as the `item` variable.
 */
class ItemConversationGroupBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * The included shimmer's binding, placed in slot 1; its root is the view shown while loading.
     */
    val shimmer: PronunciationModule = bindings[1] as PronunciationModule
    val title: TextView = bindings[2] as TextView
    private val mboundView0: FrameLayout = bindings[0] as FrameLayout
    private var mItem: LearnItemModel.ConversationGroupItem? = null
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0.setTag(null)
        setContainedBinding(shimmer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. The shimmer is invalidated as well, since it keeps its own
            // flags.
            mDirtyFlags = 0x2L
        }
        shimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Also reports pending work when only the included shimmer still has bindings to run.
        return shimmer.hasPendingBindings()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the item id is accepted; every other variable id returns false.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        setItem(variable as LearnItemModel.ConversationGroupItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setItem(item: LearnItemModel.ConversationGroupItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The shimmer gets the same owner, so any LiveData it observes follows this row's
        // lifecycle.
        shimmer.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val group = mItem
            // A null group counts as not loading, so the title shows with empty text and the
            // shimmer is hidden. With isLoading true, the title is hidden and the shimmer shown.
            val isLoading = group?.isLoading == true
            title.text = group?.title
            BindingAdapters.setVisibleIf(title, !isLoading)
            BindingAdapters.setVisibleIf(shimmer.root, isLoading)
        }
        // Runs outside the mask check, so the shimmer's own pending bindings execute on every
        // pass, whichever bits were set here.
        executeBindingsOn(shimmer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            // Puts the shimmer layout, included inside the root (slot 0), into slot 1. The title's
            // id gives it slot 2.
            sIncludes.setIncludes(
                0,
                arrayOf("item_conversation_group_shimmer"),
                intArrayOf(1),
                intArrayOf(R.layout.item_conversation_group_shimmer)
            )
            sViewsWithIds.put(R.id.title, 2)
        }
    }
}
