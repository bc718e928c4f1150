/*
 * Drives the lesson screen from a LessonView. setLessonView stores it and sets bit 0x80.
 * executeBindings then reads six of its StateFlows, registering each under a local field id so
 * later emissions come back through onFieldChange. It pushes the values into the lesson container,
 * app bar, progress bar and the included timer binding. Each local id sets its own dirty bit, so
 * only the views fed by a changed flow are updated. Bits 0x80 (new LessonView) and 0x100
 * (invalidateAll) appear in every mask but the 0x100-only one. The timer binding shares this
 * binding's lifecycle owner, invalidation and pending check, and runs at the end of each pass.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.belriria.student.model.core.LessonType
import adapters.BindingAdapters
import app.lesson3.LessonView
import app.learning.timer.LearnTabsUiState
import app.learning.timer.HudUiState
import app.learning.timer.TimerUiState
import app.learning.timer.TimerVisibility
import app.worker.tags.TimerProgress

class LessonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : binding.ActivityLessonBinding(
    bindingComponent,
    root,
    bindings[4] as FragmentContainerView,
    bindings[1] as AppBarLayout,
    bindings[3] as LinearProgressIndicator,
    bindings[5] as TimerViewBinding,
    bindings[6] as MaterialToolbar
) {
    /**
     * A Function0 handed to the timer as its click callback; invoking it calls refresh on the
     * LessonView stored by withValue. One instance is kept in timerClickAction and re-pointed at
     * each new LessonView, so the timer receives the same object across rebinds.
     */
    class TimerClickAction : Function0<Any?> {
        private var value: LessonView? = null

        fun withValue(`val`: LessonView): TimerClickAction {
            this.value = `val`
            return if (`val` == null) this else this
        }

        override fun invoke(): Any? {
            // executeBindings calls withValue before handing an action to the timer, so any action
            // handed out already has a value.
            value!!.refresh()
            return null
        }
    }
    private var timerClickAction: TimerClickAction? = null
    /**
     * The bits are: 0x1 hudUiState, 0x4 timerVisibility, 0x8 progressedTimer, 0x10 lessonType,
     * 0x20 learnTabsUiState, 0x40 timerUiState, 0x80 LessonView replaced and 0x100 full
     * invalidation. The initial -1 is overwritten by init's invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: CoordinatorLayout
    private val mboundView2: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Returns false for every id, so the LessonView can only be supplied through setLessonView.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included timer binding gets the same owner, so both bindings' flow observations
        // follow one lifecycle.
        timerView.setLifecycleOwner(lifecycleOwner)
    }

    override fun setLessonView( lessonView: LessonView?) {
        mLessonView = lessonView
        synchronized(this) {
            // 0x80 is in every flow mask, so a new LessonView re-registers all six flows.
            // Observation then moves from the old view's flows to the new ones.
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * Reached for local field 3, where progressedTimer is registered. fieldId 0 means the whole
     * value changed, so it sets 0x8, the bit whose mask 0x188 redraws only the progress bar. Any
     * other fieldId returns false.
     */
    fun onChangeProgress(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L

            }
            return true
        }

        return false
    }


    /**
     * Local field 4 carries the lessonType flow, and its bit 0x10 selects the 0x190 mask that
     * restyles the container and app bar.
     */
    fun onChangeLessonType(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L

            }
            return true
        }

        return false
    }

    /**
     * Local field 0 is where the hudUiState flow is registered, so bit 0x1 leads to setHudUiState
     * on the timer.
     */
    fun onChangeTimerData(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L

            }
            return true
        }

        return false
    }

    /**
     * Local field 5 carries the learnTabsUiState flow, and the bit 0x20 set here selects the 0x1A0
     * mask that reloads it.
     */
    fun onChangeTimerLabel(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L

            }
            return true
        }

        return false
    }

    /**
     * Local field 2 carries the timerVisibility flow, and bit 0x4 selects the 0x184 mask that
     * shows or hides the timer.
     */
    fun onChangeLearnProgressViewTimerVisibility(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L

            }
            return true
        }

        return false
    }

    fun onChangeToolbar(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L

            }
            return true
        }

        return false
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Dispatches by the local id given at registration. Returning true tells the runtime a
        // rebind is needed. An unknown id, or a nonzero fieldId, returns false and leaves the
        // views as they are.
        return when (localFieldId) {
            0 -> {
                onChangeTimerData(fieldId)
            }

            1 -> {
                onChangeToolbar(fieldId)
            }

            2 -> {
                onChangeLearnProgressViewTimerVisibility(fieldId)
            }

            3 -> {
                onChangeProgress(fieldId)
            }

            4 -> {
                onChangeLessonType(fieldId)
            }

            5 -> {
                onChangeTimerLabel(fieldId)
            }

            6 -> {
                onChangeLearnTabsUiState(fieldId)
            }

            else -> false
        }
    }

    /**
     * Local field 6 carries the timerUiState flow, and bit 0x40 selects the 0x1C0 mask.
     */
    private fun onChangeLearnTabsUiState(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L

            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized(
            this
        ) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val lessonView = mLessonView

        var timerVisibility: TimerVisibility? = null
        var timerProgress: TimerProgress? = null
        var hudUiState: HudUiState? = null
        var lessonViewTimerClicked: TimerClickAction? = null
        var lessonTypeLessonType: LessonType? = null
        var lessonViewLearnTabsUiState: LearnTabsUiState? = null
        var lessonView1TimerUiState: TimerUiState? = null

        // 0x1FD covers every bit except 0x2, so any flow change, a new LessonView or an
        // invalidation enters this block.
        if (dirtyFlags and 0x1FDL != 0L) {

            if (dirtyFlags and 0x181L != 0L) {
                val hudUiStateFlow = lessonView?.hudUiState
                // Registering replaces whatever flow was held under id 0. A null LessonView gives
                // a null flow, which drops the registration and leaves hudUiState null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hudUiStateFlow)
                hudUiState = hudUiStateFlow?.value
            }
            if (dirtyFlags and 0x184L != 0L) {
                val timerVisibilityFlow = lessonView?.timerVisibility
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, timerVisibilityFlow)
                timerVisibility = timerVisibilityFlow?.value
            }
            if (dirtyFlags and 0x188L != 0L) {
                val progressedTimerFlow = lessonView?.progressedTimer
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, progressedTimerFlow)
                timerProgress = progressedTimerFlow?.value
            }
            // Requires a non-null lessonView; otherwise lessonViewTimerClicked stays null and the
            // timer receives a null click action. Example: setLessonView(null) sets 0x80, so the
            // click handler is cleared.
            if (dirtyFlags and 0x180L != 0L && lessonView != null) {
                lessonViewTimerClicked = timerClickAction
                if (lessonViewTimerClicked == null) {
                    lessonViewTimerClicked = TimerClickAction()
                    timerClickAction = lessonViewTimerClicked
                }
                lessonViewTimerClicked.withValue(lessonView)
            }
            if (dirtyFlags and 0x190L != 0L) {
                val lessonTypeFlow = lessonView?.lessonType
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, lessonTypeFlow)
                lessonTypeLessonType = lessonTypeFlow?.value
            }
            if (dirtyFlags and 0x1A0L != 0L) {
                val learnTabsUiStateFlow = lessonView?.learnTabsUiState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, learnTabsUiStateFlow)
                lessonViewLearnTabsUiState = learnTabsUiStateFlow?.value
            }
            if (dirtyFlags and 0x1C0L != 0L) {
                val timerUiStateFlow = lessonView?.timerUiState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, timerUiStateFlow)
                lessonView1TimerUiState = timerUiStateFlow?.value
            }
        }

        if (dirtyFlags and 0x190L != 0L) {
            // The container and the app bar receive the same LessonType, null included.
            BindingAdapters.setLessonType(lessonContainer,lessonTypeLessonType)
            BindingAdapters.setLessonType(appBar,lessonTypeLessonType)
        }
        if (dirtyFlags and 0x188L != 0L) {
            BindingAdapters.setTimerProgress(progressBar,timerProgress)

        }
        if (dirtyFlags and 0x180L != 0L) {
            // Mask 0x180 fires only for a new LessonView or invalidateAll, not for flow emissions,
            // because the action holds the LessonView itself rather than a flow value.
            this.timerView.setOnTimerClicked(lessonViewTimerClicked)
        }
        // The timer is taken out of its loading look only on a full invalidation, not when lessonView changes.
        if (dirtyFlags and 0x100L != 0L) {
            this.timerView.setLoading(false)
        }

        if (dirtyFlags and 0x1C0L != 0L) {
            timerView.setTimerUiState(lessonView1TimerUiState)
        }

        if (dirtyFlags and 0x181L != 0L) {
            timerView.setHudUiState(hudUiState)
        }


        if (dirtyFlags and 0x1A0L != 0L) {
            timerView.setLearnTabsUiState(lessonViewLearnTabsUiState)
        }
        if (dirtyFlags and 0x184L != 0L) {
            val timerRoot = this.timerView.root
            // Any value other than SHOW, including the null seen before a LessonView is set,
            // removes the timer with GONE.
            timerRoot.visibility = if (timerVisibility == TimerVisibility.SHOW) View.VISIBLE else View.GONE
        }
        // Runs the timer binding's own pending work now, so the values set above reach its views
        // in the same pass.
        executeBindingsOn(timerView)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // The included binding's pending work counts too, since this binding's executeBindings is
        // what runs it.
        if (this.timerView.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x100 is in every flow mask and nothing pending
            // needs keeping.
            mDirtyFlags = 0x100L
        }
        // The timer binding is invalidated too, so its views are fully redrawn when
        // executeBindingsOn runs.
        this.timerView.invalidateAll()
        super.requestRebind()
    }

    companion object {
        /**
         * Seven slots, matching the seven bindings the constructor maps.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
        private val sViewsWithIds: SparseIntArray

        init {
            val includes = arrayOf("timer_view")
            // the timer view layout is included at binding index 5 inside view 2
            sIncludes.setIncludes(
                2,
                includes,
                intArrayOf(5),
                intArrayOf(R.layout.timer_view)
            )
            sViewsWithIds = SparseIntArray()
            // The toolbar has an id but no expressions. Mapping it to index 6 puts it in the
            // bindings array, where the base class takes it as the toolbar.
            sViewsWithIds.put(R.id.toolbar, 6)
        }
    }

    init {
        lessonContainer.setTag(null);
        this.appBar.setTag(null);
        mboundView0 = bindings[0] as CoordinatorLayout
        mboundView0.setTag(null);
        mboundView2 = bindings[2] as ConstraintLayout
        mboundView2.setTag(null);
        this.progressBar.setTag(null);

        // Registers the timer as a child binding so the runtime treats it as part of this one.
        setContainedBinding(this.timerView);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }
}
