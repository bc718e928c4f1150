/*
 * Binds the debug screen's views to a DebugHomeViewModel and connects its action buttons to that
 * model. The secondary constructor maps the layout's 15 slots through the id table in the
 * companion object. The private constructor hands the typed slots to the parent binding, and init
 * marks a full rebind. A setter or invalidateAll puts a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those flags under the binding's own lock and
 * rebuilds the click listeners when bit 0x1 (new view model) or 0x2 (full rebind) is set.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import debug.home.DebugHomeViewModel

/**
 * Implementation of databinding.FragmentDebugBinding for fragment_debug: slots 1 to 6 are the user
 * texts, 7 to 14 the buttons. Each action button calls the view model it was bound with.
 */
class FragmentDebugBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentDebugBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[7] as Button,
    bindings[8] as Button,
    bindings[9] as Button,
    bindings[10] as Button,
    bindings[11] as Button,
    bindings[12] as Button,
    bindings[13] as Button,
    bindings[14] as Button
) {
    /**
     * All bits are set until init runs invalidateAll, which replaces them with just the
     * full-rebind bit 0x2.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ScrollView

    /**
     * mapBindings walks the inflated tree and fills an array of 15 slots. Slot 0 is the root and
     * the rest come from the ids in sViewsWithIds, so the count must stay one above the highest
     * slot listed there (14).
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ScrollView
        // Clears the tag that mapBindings used to find the root, so the view no longer carries it.
        mboundView0.setTag(null)
        // Lets the data binding utilities find this binding from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the full-rebind bit alone makes executeBindings
            // redo every binding, so no other pending bit is lost.
            mDirtyFlags = 0x2L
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

    override fun setViewModel(viewModel: DebugHomeViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are swapped out under the lock. A setter that runs during the pass re-marks
        // them and requests another rebind instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // Read once, so every listener built in this pass captures the same view model even if
            // setViewModel runs meanwhile.
            val viewModel = mViewModel
            bindClick(copyVersionButton, viewModel) { it.copyVersionInfo() }
            bindClick(debugLessonsButton, viewModel) { it.onOpenDebugLessons() }
            bindClick(oldDateLessonButton, viewModel) { it.onOpenLessonWithOldDate() }
            bindClick(invalidLessonButton, viewModel) { it.onOpenInvalidLesson() }
            bindClick(shopButton, viewModel) { it.onOpenShop() }
            bindClick(branoLorButton, viewModel) { it.onOpenBranoLor() }
            bindClick(placeholderButton, viewModel) { it.onPlaceholderAction() }
        }
    }

    // The listener is dropped while no view model is bound.
    private fun bindClick(button: Button, viewModel: DebugHomeViewModel?, action: (DebugHomeViewModel) -> Unit) {
        // A fresh listener is built on each rebind and holds the view model it was made with. A
        // later setViewModel reaches the buttons only after the next executeBindings.
        button.setOnClickListener(if (viewModel == null) null else View.OnClickListener { action(viewModel) })
    }

    companion object {
        /**
         * Maps view ids to binding slots. It is filled once in the companion's init, before any
         * instance calls mapBindings.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.id_text, 1)
            sViewsWithIds.put(R.id.invitation_code_text, 2)
            sViewsWithIds.put(R.id.marketing_consent_text, 3)
            sViewsWithIds.put(R.id.analytical_consent_text, 4)
            sViewsWithIds.put(R.id.target_language_text, 5)
            sViewsWithIds.put(R.id.user_level_text, 6)
            sViewsWithIds.put(R.id.copy_button, 7)
            sViewsWithIds.put(R.id.copy_version_button, 8)
            sViewsWithIds.put(R.id.debug_lessons_button, 9)
            sViewsWithIds.put(R.id.old_date_lesson_button, 10)
            sViewsWithIds.put(R.id.invalid_lesson_button, 11)
            sViewsWithIds.put(R.id.shop_button, 12)
            sViewsWithIds.put(R.id.brano_lor_button, 13)
            sViewsWithIds.put(R.id.placeholder_button, 14)
        }
    }
}
