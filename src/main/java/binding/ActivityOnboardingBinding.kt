/*
 * Binds activity_onboarding without any variables: it maps the two views with ids into fields once
 * at construction and keeps only a dirty flag, so a rebind just clears that flag.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.application.xeropan.R

/**
 * Binding of activity_onboarding: slot 1 is the navigation host of the onboarding graph, 2 the
 * splash over it. OnboardingActivity drives both itself, so nothing is bound.
 */
class ActivityOnboardingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Initializers run before the init block, so these casts happen first; a missing view leaves a
     * null slot and the cast throws.
     */
    val onboardingFragmentContainer: FragmentContainerView = bindings[1] as FragmentContainerView
    val splash: FrameLayout = bindings[2] as FrameLayout

    /**
     * -1 marks everything dirty until invalidateAll in init narrows it to the single flag 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Lets DataBindingUtil.getBinding find this binding from the root view.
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing is bound: the activity sets up the graph and hides the splash itself.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        /**
         * Runs when the class is first loaded, so the map is filled before any constructor hands
         * it to mapBindings.
         */
        init {
            sViewsWithIds.put(R.id.onboarding_fragment_container, 1)
            sViewsWithIds.put(R.id.splash, 2)
        }
    }
}
