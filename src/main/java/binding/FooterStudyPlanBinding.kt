/*
 * Shows the study plan's start button only after the view model's animation flow reports finished,
 * and sends button clicks to the view model. setViewModel sets bit 0x2, invalidateAll sets bit
 * 0x4, and each emission of the observed flow sets 0x1 through onFieldChange. executeBindings
 * clears all bits under the lock and reapplies only the parts those bits require. Visibility
 * depends on all three bits, while the click listener depends only on a new view model or a full
 * rebind.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.subscription2.StudyPlanView
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of footer_study_plan, the start button that shows once the plan's animation has
 * finished: slot 0 is the root, 1 the button. Flow slot 0 observes isAnimationFinished.
 */
class FooterStudyPlanBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {
    val startButton: MaterialButton = bindings[1] as MaterialButton
    private var mViewModel: StudyPlanView? = null
    /**
     * Starts with all bits set, so a pending check made before the first invalidateAll reports
     * work.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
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

    // The view model is set through setViewModel only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local field 0 is handled, which is the animation flow registered in
        // executeBindings. Any other change returns false, so no rebind follows.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Returning true lets the base class schedule the rebind for the flow change.
        return true
    }

    fun setViewModel(viewModel: StudyPlanView?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // 0x2 (new view model) and 0x4 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            val isAnimationFinished = viewModel?.isAnimationFinished
            // Re-registers slot 0 on the current flow, so replacing the view model moves the
            // listener from the old flow to the new one. A null flow leaves the slot with nothing
            // registered.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isAnimationFinished)
            // safeUnbox turns a missing value into false. With no view model, or no value yet, the
            // button stays hidden.
            BindingAdapters.setVisibleIf(startButton, safeUnbox(isAnimationFinished?.value))
        }
        // A flow emission alone sets only 0x1 and skips this block, because the listener depends
        // only on which view model is set.
        if ((dirtyFlags and 0x6L) != 0L) {
            // A null view model removes the listener, so taps do nothing until a model arrives.
            startButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onStartStudyButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.start_button, 1)
        }
    }
}
