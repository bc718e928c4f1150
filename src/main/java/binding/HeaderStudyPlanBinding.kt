/*
 * Binds the study plan header: a click on the close button goes to the StudyPlanView set through
 * setViewModel, and the title is exposed for the caller to fill. setViewModel stores the model,
 * sets bit 0x1 and schedules a rebind. executeBindings then replaces the click listener. Nothing
 * is observed, so changes inside the model never cause a rebind here.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.subscription2.StudyPlanView
import com.application.xeropan.R

/**
 * Binding of header_study_plan, the study plan's title with its close button: slot 0 is the root,
 * 1 the title, 2 the close button.
 */
class HeaderStudyPlanBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val title: TextView = bindings[1] as TextView
    val closeButton: ImageButton = bindings[2] as ImageButton
    private var mViewModel: StudyPlanView? = null
    /**
     * Bits: 0x1 is the view model and 0x2 the full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ConstraintLayout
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

    // The view model is set through setViewModel only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setViewModel(viewModel: StudyPlanView?) {
        mViewModel = viewModel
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
        // 0x2 is the full rebind.
        if ((dirtyFlags and 0x3L) != 0L) {
            // The model is read once into a local, so the listener calls the model that was
            // current at bind time; a later setViewModel installs a new listener. With a null
            // model the listener is removed.
            val viewModel = mViewModel
            closeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onCloseRequested() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Ids map to slots 1 and 2, which the two typed fields cast.
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.close_button, 2)
        }
    }
}
