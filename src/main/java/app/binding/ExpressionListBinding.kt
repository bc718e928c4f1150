/*
 * Binds the expression list screen to an ExpressionListViewModel, feeding five StateFlows into an
 * included timer view, an included loading button and the toolbar title. Each flow is registered
 * under its own slot. An emission comes back through onFieldChange as one dirty bit, and
 * executeBindings re-reads only that flow and updates its target. Setting the view model or
 * invalidating sets bits found in every mask, which re-registers all flows and rebuilds the click
 * listeners. Lifecycle, invalidation and rebind calls are passed on to both included bindings.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import databinding.FragmentExpressionListBinding
import expressionlist.ExpressionListViewModel
import app.core.model.ButtonStyle
import app.learning.timer.HudUiState
import app.learning.timer.LearnTabsUiState
import app.learning.timer.TimerUiState

/**
 * Slot indexes come from the eight-entry mapBindings array: 4 and 5 are the included timer_view
 * and loading_button, and 6 and 7 are the app bar and expression list found by id.
 */
class ExpressionListBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentExpressionListBinding(
    bindingComponent,
    root,
    bindings[6] as AppBarLayout,
    bindings[3] as ConstraintLayout,
    bindings[5] as LoadingButtonBinding,
    bindings[7] as RecyclerView,
    bindings[4] as TimerViewBinding,
    bindings[1] as MaterialToolbar
) {
    /**
     * The listener is cached across rebinds; executeBindings only points it at the current view
     * model, so the button receives the same object each time.
     */
    private var mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0: OnStartLessonButtonClickedImpl? = null

    private var mViewModelOnTimerClickedKotlinJvmFunctionsFunction0: OnTimerClickedImpl? = null

    /**
     * Guarded by synchronized(this). Bits: 1 footerState, 2 local field 1, 4 headerState, 8
     * toolbarState, 0x10 isStartLessonButtonEnabled, 0x20 local field 5, 0x40 screenType, 0x80
     * view model, 0x100 full invalidation. The -1 start is replaced by 0x100 when init calls
     * invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: CoordinatorLayout
    private val mboundView2: ConstraintLayout

    /**
     * mapBindings walks root and fills the eight-slot array using the companion's include and id
     * tables.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags mapBindings used to find views, registers the timer and button as contained
     * bindings, tags the root with this binding, and schedules the first full bind.
     */
    init {
        contentLayout.setTag(null)
        setContainedBinding(loadingButton)
        mboundView0 = bindings[0] as CoordinatorLayout
        mboundView0.setTag(null)
        mboundView2 = bindings[2] as ConstraintLayout
        mboundView2.setTag(null)
        setContainedBinding(timer)
        toolbar.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reports pending work if any of its own bits is set or either included binding still has
     * work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (timer.hasPendingBindings()) {
            return true
        }
        if (loadingButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x100, which is in every mask, so the next pass does every read and also applies the
     * one-time defaults.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        timer.invalidateAll()
        loadingButton.invalidateAll()
        requestRebind()
    }

    /**
     * Passed on so the included timer and button observe their flows under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        timer.setLifecycleOwner(lifecycleOwner)
        loadingButton.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for every id; the view model arrives only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Slots: 0 footerState, 2 headerState, 3 toolbarState, 4 isStartLessonButtonEnabled, 6
     * screenType. Each maps to its own dirty bit (1 << slot), so a change in one flow only re-runs
     * the blocks whose mask includes that bit.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Any field id other than 0, or any unknown slot, reports no change, so no rebind is
        // scheduled.
        when (localFieldId) {
            0 -> return onChangeLessonState(fieldId)
            1 -> return onChangeTimer(fieldId)
            2 -> return onChangeLessonProgress(fieldId)
            3 -> return onChangeLessonCount(fieldId)
            4 -> return onChangeTimerEnabled(fieldId)
            5 -> return onChangeStartButton(fieldId)
            // Slot 6 (screenType) follows the same rule inline: bit 0x40 is set only for field id
            // 0.
            6 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    fun onChangeStartButton(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Slot 4 is isStartLessonButtonEnabled; bit 0x10 re-reads it and passes the value to the
     * loading button's setVisible.
     */
    fun onChangeTimerEnabled(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Slot 3 is toolbarState; bit 8 refreshes only the timer's learn tabs state.
     */
    fun onChangeLessonCount(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        return true
    }

    /**
     * Slot 2 is headerState; bit 4 refreshes only the timer's HUD state.
     */
    fun onChangeLessonProgress(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    fun onChangeTimer(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    /**
     * Slot 0 is footerState; bit 1 makes executeBindings re-read it and pass it to
     * timer.setTimerUiState.
     */
    fun onChangeLessonState(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    /**
     * Bit 0x80 is in every data mask, so a new view model re-registers all five flows, rebuilds
     * both listeners and recomputes the title.
     */
    override fun setViewModel(viewModel: ExpressionListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Takes and clears the bits in one locked step, so emissions during the pass wait for the next
     * one. Example: headerState emits, onFieldChange sets bit 4, and 0x1dd matches. Among the read
     * blocks only 0x184 matches, so only setHudUiState runs for the timer.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var type: ExpressionListType? = null
        var timerState: TimerUiState? = null
        var onStartLessonButtonClicked: OnStartLessonButtonClickedImpl? = null
        var onTimerClicked: OnTimerClickedImpl? = null
        var hudState: HudUiState? = null
        var learnTabsState: LearnTabsUiState? = null
        var isLoading: Boolean? = null
        // Gate for all flow reads; when it fails, every local stays null and the blocks below that
        // use them are skipped too.
        if ((0x1ddL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x181L) != 0L) {
                val footerState = viewModel?.footerState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, footerState)
                timerState = footerState?.value
            }
            // Listeners are built only with a view model; otherwise both stay null and null
            // handlers are passed on.
            if ((dirtyFlags and 0x180L) != 0L && viewModel != null) {
                var startLessonClick = mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0
                if (startLessonClick == null) {
                    startLessonClick = OnStartLessonButtonClickedImpl()
                    mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0 = startLessonClick
                }
                startLessonClick.setValue(viewModel)
                onStartLessonButtonClicked = startLessonClick
                var timerClick = mViewModelOnTimerClickedKotlinJvmFunctionsFunction0
                if (timerClick == null) {
                    timerClick = OnTimerClickedImpl()
                    mViewModelOnTimerClickedKotlinJvmFunctionsFunction0 = timerClick
                }
                timerClick.setValue(viewModel)
                onTimerClicked = timerClick
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                val headerState = viewModel?.headerState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, headerState)
                hudState = headerState?.value
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val toolbarState = viewModel?.toolbarState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, toolbarState)
                learnTabsState = toolbarState?.value
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                // This value goes into isLoading and later to loadingButton.setVisible, not to
                // setLoading.
                val loadingFlow = viewModel?.isStartLessonButtonEnabled
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, loadingFlow)
                isLoading = loadingFlow?.value
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val screenType = viewModel?.screenType
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, screenType)
                // Without a view model, type stays null and the toolbar falls back to the empty
                // title.
                if (screenType != null) {
                    type = screenType.value
                }
            }
        }
        if ((0x190L and dirtyFlags) != 0L) {
            loadingButton.setVisible(isLoading)
        }
        // Bit 0x100 comes only from invalidateAll: the button starts not loading and in the
        // primary style, and the timer starts not loading.
        if ((0x100L and dirtyFlags) != 0L) {
            loadingButton.setLoading(false)
            loadingButton.setButtonStyle(ButtonStyle.PRIMARY)
            timer.setLoading(false)
        }
        // Runs on view model changes and invalidation, passing the current listeners, or null
        // without a view model.
        if ((dirtyFlags and 0x180L) != 0L) {
            loadingButton.setOnClick(onStartLessonButtonClicked)
            timer.setOnTimerClicked(onTimerClicked)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            timer.setTimerUiState(timerState)
        }
        if ((0x184L and dirtyFlags) != 0L) {
            timer.setHudUiState(hudState)
        }
        if ((0x188L and dirtyFlags) != 0L) {
            timer.setLearnTabsUiState(learnTabsState)
        }
        // Fixed list types use their title strings, a Category shows its own category name, and a
        // null type uses R.string.empty.
        if ((dirtyFlags and 0x1c0L) != 0L) {
            val toolbarView = toolbar
            toolbarView.setTitle(
                when (type) {
                    ExpressionListType.Passive -> toolbarView.context.getString(R.string.expression_list_passive_title)
                    ExpressionListType.Active -> toolbarView.context.getString(R.string.expression_list_active_title)
                    ExpressionListType.Favourite -> toolbarView.context.getString(R.string.expression_list_favourite_title)
                    is ExpressionListType.Category -> type.category.name
                    else -> toolbarView.context.getString(R.string.empty)
                }
            )
        }
        // The included bindings run their pending work after this pass has set their variables.
        executeBindingsOn(timer)
        executeBindingsOn(loadingButton)
    }

    // Click listener forwarding to the view model's start lesson handler
    class OnStartLessonButtonClickedImpl : () -> Unit {
        /**
         * Set by executeBindings before the listener is handed out; invoke dereferences it with
         * !!.
         */
        private var value: ExpressionListViewModel? = null

        fun setValue(value: ExpressionListViewModel?): OnStartLessonButtonClickedImpl {
            this.value = value
            return this
        }

        override fun invoke() {
            value!!.onStartLessonButtonClicked()
        }
    }

    // Click listener forwarding to the view model's timer handler
    class OnTimerClickedImpl : () -> Unit {
        private var value: ExpressionListViewModel? = null

        fun setValue(value: ExpressionListViewModel?): OnTimerClickedImpl {
            this.value = value
            return this
        }

        override fun invoke() {
            value!!.onTimerClicked()
        }
    }

    /**
     * Include table: view 2 holds timer_view at slot 4, and view 3, the content layout, holds
     * loading_button at slot 5. The app bar and expression list are mapped by id to slots 6 and 7.
     */
    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray

        init {
            val timerLayouts = arrayOf("timer_view")
            sIncludes.setIncludes(2, timerLayouts, intArrayOf(4), intArrayOf(R.layout.timer_view))
            val buttonLayouts = arrayOf("loading_button")
            sIncludes.setIncludes(3, buttonLayouts, intArrayOf(5), intArrayOf(R.layout.loading_button))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.appbar, 6)
            sViewsWithIds.put(R.id.expression_items, 7)
        }
    }
}
