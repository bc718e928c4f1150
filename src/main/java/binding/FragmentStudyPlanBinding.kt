/*
 * Binds the study plan layout by passing its view model on to the included header and footer
 * bindings. The step list is exposed for the screen to fill. setViewModel sets bit 0x1 and
 * invalidateAll sets the full-rebind bit 0x2. executeBindings hands the view model to both
 * includes when either bit is set, then always runs their pending bindings. Both includes are
 * contained bindings, so invalidation, pending checks and the lifecycle owner reach them through
 * this binding.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.subscription2.StudyPlanView
import com.application.xeropan.R

/**
 * Binding of fragment_study_plan: slot 0 is the root, 1 the included header, 2 the included
 * footer, 3 the list of plan steps. The view model is handed on to the header and the footer.
 */
class FragmentStudyPlanBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 2) {
    /**
     * The included bindings are built by mapBindings from the sIncludes table.
     */
    val header: HeaderStudyPlanBinding = bindings[1] as HeaderStudyPlanBinding
    val footer: FooterStudyPlanBinding = bindings[2] as FooterStudyPlanBinding
    val studyPlanItems: RecyclerView = bindings[3] as RecyclerView
    private var mViewModel: StudyPlanView? = null
    /**
     * All bits are set until invalidateAll in init resets the value to 0x2.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Contained bindings take part in this binding's rebind cycle.
        setContainedBinding(header)
        setContainedBinding(footer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // The includes keep their own flags, so each is invalidated too; otherwise they would not
        // rebind their own views.
        header.invalidateAll()
        footer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in either include counts as pending here.
        return header.hasPendingBindings() || footer.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        header.setLifecycleOwner(lifecycleOwner)
        footer.setLifecycleOwner(lifecycleOwner)
    }

    // The view model is set through setViewModel only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Always returns false, so no change reported to this binding marks it dirty.
     */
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
            // Example: after setViewModel the flags are 0x1, and 0x1 and 0x3 is nonzero, so both
            // includes get the same view model and mark themselves dirty. A null view model is
            // passed on as null.
            header.setViewModel(mViewModel)
            footer.setViewModel(mViewModel)
        }
        // Runs on every pass, so an include that became dirty on its own is rebound here as well.
        executeBindingsOn(header)
        executeBindingsOn(footer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // Both are included directly in the root, view 0.
            sIncludes.setIncludes(
                0,
                arrayOf("header_study_plan", "footer_study_plan"),
                intArrayOf(1, 2),
                intArrayOf(R.layout.header_study_plan, R.layout.footer_study_plan)
            )
            // Slot 0 is the root and slots 1 and 2 are the includes.
            sViewsWithIds.put(R.id.study_plan_items, 3)
        }
    }
}
