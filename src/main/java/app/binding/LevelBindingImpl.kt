/*
 * Binds a learning-screen layout to a LearnView model and keeps its views in step with the model's
 * StateFlows. The constructor maps 25 views into slots, wires three click callbacks and schedules
 * a full pass. Each flow is registered under a local field id, and its emissions reach
 * onFieldChange, which sets one bit in mDirtyFlags. executeBindings later takes and clears those
 * bits and refreshes only the views whose mask matches. Three included bindings share the
 * lifecycle owner, are invalidated with this one and are executed at the end of each pass.
 */
package app.binding

import adapters.BindingAdapters
import adapters.TickerBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.robinhood.ticker.TickerView
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.StateFlow
import app.dashboard.learn.FabDirection
import app.dashboard.learn.FabState
import app.dashboard.learn.LearnView
import level.LevelInfo
import level.ProgressDetails
import level.ProgressSummary
import app.learning.timer.HudUiState
import app.learning.timer.LearnTabsUiState
import app.learning.timer.TimerUiState

/**
 * The views array is filled by mapBindings in slot order. The superclass receives the slots it
 * exposes as named properties, and a view of the wrong type in any slot fails here with
 * ClassCastException.
 */
class LevelBindingImpl private constructor(component: DataBindingComponent?, view: View, views: Array<out Any?>) : FragmentLearnBinding(component, view, views[8] as TickerView, views[7] as View, views[13] as FloatingActionButton, views[2] as ConstraintLayout, views[14] as HudShimmerBinding, views[3] as FrameLayout, views[4] as ShapeableImageView, views[10] as View, views[17] as RecyclerView, views[6] as View, views[5] as TextView, views[9] as TextView, views[19] as ConstraintLayout, views[22] as LinearLayout, views[12] as TickerView, views[24] as TabLayout, views[15] as LearnTabsShimmerBinding, views[16] as TimerViewBinding, views[20] as LinearLayout, views[11] as TickerView)
{
  /**
   * Created in init. Each listener forwards a fixed id to onClick.
   */
  private val callback48: View.OnClickListener

  private val callback49: View.OnClickListener

  private val callback50: View.OnClickListener

  /**
   * One bit per source: 1 fab flow, 2 footer flow, 4 header flow, 8 tabs shimmer, 16 user flow, 32
   * hud shimmer, 64 loading flow, 128 toolbar flow, 256 timer include, 512 progress flow, 1024 new
   * model, 2048 full rebind. It starts with all bits set until invalidateAll in init replaces it
   * with 2048, and it is read and written only under synchronized(this).
   */
  private var mDirtyFlags: Long = -1

  /**
   * The handler given to timerView is created on the first pass that has a model. Later passes
   * point it at the current model, so timerView keeps the same instance.
   */
  private var mViewModelOnTimerClickedKotlinJvmFunctionsFunction0: LevelBindingImpl.OnTimerClickedKotlinJvmFunctionsFunction0? = null

  private val mboundView0: CoordinatorLayout

  private val mboundView1: ConstraintLayout

  /**
   * mapBindings walks the layout into 25 slots, using sIncludes to place the included bindings and
   * sViewsWithIds to place views found by id.
   */
  constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 25,
      sIncludes, sViewsWithIds))

  init {
    // Slots 18, 23 and 21 have no property; these casts only check their types, so a mismatch
    // throws during construction.
    views[18] as AppBarLayout
    views[23] as View
    views[21] as View
    this.progressTicker.setTag(null)
    this.progressBackground.setTag(null)
    this.fab.setTag(null)
    this.hudLayout.setTag(null)
    // Makes this binding the parent of the included binding, so the include is tied to this
    // binding's updates.
    setContainedBinding(this.hudShimmer)
    this.tutorialContainer.setTag(null)
    this.targetLanguageIcon.setTag(null)
    this.loadingOverlay.setTag(null)
    this.levelRecycler.setTag(null)
    this.levelTitle.setTag(null)
    this.progressTotal.setTag(null)
    this.mboundView0 = views[0] as CoordinatorLayout
    this.mboundView0.setTag(null)
    this.mboundView1 = views[1] as ConstraintLayout
    this.mboundView1.setTag(null)
    this.completedTicker.setTag(null)
    setContainedBinding(this.learnTabsShimmer)
    setContainedBinding(this.timerView)
    this.remainingTicker.setTag(null)
    // Stores this binding on the root view so the library can find it from the view.
    view.setTag(R.id.dataBinding, this)
    this.callback50 = View.OnClickListener { onClick(3) }
    this.callback48 = View.OnClickListener { onClick(1) }
    this.callback49 = View.OnClickListener { onClick(2) }
    // Runs last because the 2048 pass it schedules attaches the callbacks created just above.
    invalidateAll()
  }

  /**
   * Passing the owner on lets the included bindings observe their own flows under the same
   * lifecycle as this one.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    hudShimmer.setLifecycleOwner(lifecycleOwner)
    learnTabsShimmer.setLifecycleOwner(lifecycleOwner)
    timerView.setLifecycleOwner(lifecycleOwner)
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }

  // Flag 1024 makes every view-model-dependent block in executeBindings() rerun, so all flows are reregistered
  // against the new model.
  override fun setViewModel(viewModel: LearnView?) {
    this.mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1024
    }
    // Notifies observers of this binding that property 50 changed, then schedules executeBindings.
    notifyPropertyChanged(50)
    requestRebind()
  }

  /**
   * Only field id 0, a change of the whole included binding, sets a bit and returns true. Any
   * other id returns false, so no rebind is scheduled for it. The same rule holds for every
   * onChange method below.
   */
  fun onChangeHudShimmer(hudLayout: Int): Boolean {
    if (hudLayout != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 32
    }
    return true
  }

  /**
   * Sets bit 8 for the tabs shimmer include.
   */
  fun onChangeLearnTabsShimmer(hudLayout: Int): Boolean {
    if (hudLayout != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 8
    }
    return true
  }

  /**
   * Sets bit 256 for the timer include.
   */
  fun onChangeTimerView(hudLayout: Int): Boolean {
    if (hudLayout != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 256
    }
    return true
  }

  /**
   * Reached for the flow in slot 0, the fab state; bit 1 is in masks 3073 and 3799, so only the
   * fab block reruns.
   */
  fun onChangeViewModelFabState(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 1
    }
    return true
  }

  /**
   * Reached for slot 6, the loading flow; bit 64 selects the visibility block under mask 3136.
   */
  fun onChangeViewModelLoading(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 64
    }
    return true
  }

  /**
   * Reached for slot 1, footerState; bit 2 selects mask 3074, which pushes a new TimerUiState to
   * timerView.
   */
  fun onChangeViewModelSelectedLevel(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 2
    }
    return true
  }

  /**
   * Reached for slot 2, headerState; bit 4 selects mask 3076 and the HUD state.
   */
  fun onChangeViewModelStreak(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 4
    }
    return true
  }

  /**
   * Reached for slot 7, toolbarState; bit 128 selects mask 3200 and the tabs state.
   */
  fun onChangeViewModelUserLevel(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 128
    }
    return true
  }

  /**
   * Reached for slot 4, the user flow; bit 16 selects mask 3088 and the language icon.
   */
  fun onChangeViewModelUserPref(viewModelFabState: Int): Boolean {
    if (viewModelFabState != 0) {
      return false
    }
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 16
    }
    return true
  }

  // Ids: 1 = tutorial container, 2 = loading overlay, 3 = fab
  fun onClick(sourceId: Int) {
    // With no model set, every click does nothing, and ids other than 1, 2 and 3 are ignored.
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          val learnView = this.mViewModel
          if (learnView != null) {
            learnView.onFabClicked()
          }
        }
      } else {
        val learnView = this.mViewModel
        if (learnView != null) {
          learnView.onLoadingOverlayClicked()
        }
      }
    } else {
      val learnView = this.mViewModel
      if (learnView != null) {
        learnView.hideTutorial()
      }
    }
  }

  public override fun executeBindings() {
    // Taking and resetting the bits under the lock means bits set by emissions during this pass
    // are kept for the next pass instead of being wiped.
    val dirtyFlags: Long = synchronized(this) {
      val flags = this.mDirtyFlags
      this.mDirtyFlags = 0
      flags
    }
    // The locals keep their defaults (null, false, 0) when the model or a flow is null, and those
    // defaults are what the views receive.
    val viewModel = this.mViewModel
    var levelViewModelFabStateGe: FabState? = null
    var levelTimerUiState: TimerUiState? = null
    var levelHudUiState: HudUiState? = null
    var levelViewModelPrefTarget: TargetLanguage? = null
    var levelViewModelLoadingValue: Boolean? = null
    var levelViewModelIsLoading = false
    var levelViewModelTimerImplOnTimerClicke: OnTimerClickedKotlinJvmFunctionsFunction0? = null
    var levelUiState: LearnTabsUiState? = null
    var levelViewModelLevelCurr: ProgressSummary? = null
    var levelViewModelLevelAsString: String? = null
    var levelViewModelLevelSum = 0

    // 3799 is the union of every flow bit with 1024 and 2048. Example: only bit 64 set gives 64 &
    // 3799 = 64, and among the inner masks only 3136 matches, so only loading visibility is
    // recomputed.
    if ((dirtyFlags and 3799L) != 0L) {
      if ((dirtyFlags and 3073L) != 0L) {
        var viewModelFabState: StateFlow<FabState>? = null
        if (viewModel != null) {
          viewModelFabState = viewModel.observeLevel()
        }
        // Registering each StateFlow under its local field id lets later emissions arrive in onFieldChange()
        // with that id. A null flow is still passed so that any earlier registration in that slot
        // is replaced.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelFabState)
        levelViewModelFabStateGe = if (viewModelFabState != null) viewModelFabState.value else null
      }
      if ((dirtyFlags and 3074L) != 0L) {
        var viewModelTimerUiState: StateFlow<TimerUiState>? = null
        if (viewModel != null) {
          viewModelTimerUiState = viewModel.footerState
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelTimerUiState)

        if (viewModelTimerUiState != null) {
          levelTimerUiState = viewModelTimerUiState.value
        }
      }
      if ((dirtyFlags and 3076L) != 0L) {
        var viewModelHelperTimer: StateFlow<HudUiState>? = null
        if (viewModel != null) {
          viewModelHelperTimer = viewModel.headerState
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelHelperTimer)

        if (viewModelHelperTimer != null) {
          levelHudUiState = viewModelHelperTimer.value
        }
      }
      if ((dirtyFlags and 3088L) != 0L) {
        var viewModelUserPref: StateFlow<User?>? = null
        if (viewModel != null) {
          viewModelUserPref = viewModel.observeUser()
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelUserPref)

        // The target language is read only when a user is present; otherwise it stays null and the
        // icon is left as it was.
        val levelViewModelUser: User? = if (viewModelUserPref != null) viewModelUserPref.value else null
        if (levelViewModelUser != null) {
          levelViewModelPrefTarget = levelViewModelUser.targetLanguage
        }
      }
      if ((dirtyFlags and 3136L) != 0L) {
        var viewModelLoading: StateFlow<Boolean>? = null
        if (viewModel != null) {
          viewModelLoading = viewModel.observeIsLoading()
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelLoading)

        levelViewModelLoadingValue = if (viewModelLoading != null) viewModelLoading.value else null
        // safeUnbox turns null into false, so with no loading flow the content views are shown.
        levelViewModelIsLoading = safeUnbox(levelViewModelLoadingValue)
      }
      // With no model this block is skipped, the local stays null and timerView is handed a null
      // click handler.
      if ((dirtyFlags and 3072L) != 0L && viewModel != null) {
        levelViewModelTimerImplOnTimerClicke = this.mViewModelOnTimerClickedKotlinJvmFunctionsFunction0
        if (levelViewModelTimerImplOnTimerClicke == null) {
          levelViewModelTimerImplOnTimerClicke = OnTimerClickedKotlinJvmFunctionsFunction0()
          this.mViewModelOnTimerClickedKotlinJvmFunctionsFunction0 = levelViewModelTimerImplOnTimerClicke
        }
        levelViewModelTimerImplOnTimerClicke.setViewModel(viewModel)
      }

      if ((dirtyFlags and 3200L) != 0L) {
        var viewModelUiState: StateFlow<LearnTabsUiState>? = null
        if (viewModel != null) {
          viewModelUiState = viewModel.toolbarState
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelUiState)
        levelUiState = if (viewModelUiState != null) viewModelUiState.value else null
      }
      if ((dirtyFlags and 3584L) != 0L) {
        // The title and numbers come from the chain level, details, summary. A null at any step
        // leaves the title null, the total 0 and the ticker values null.
        var viewModelSelectedLevel: StateFlow<LevelInfo?>? = null
        if (viewModel != null) {
          viewModelSelectedLevel = viewModel.observeProgress()
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelSelectedLevel)

        var viewModelStreakGetVa: LevelInfo? = null
        if (viewModelSelectedLevel != null) {
          viewModelStreakGetVa = viewModelSelectedLevel.value
        }
        var viewModelLevelGetVa5: ProgressDetails? = null
        if (viewModelStreakGetVa != null) {
          viewModelLevelGetVa5 = viewModelStreakGetVa.details
        }
        if (viewModelLevelGetVa5 != null) {
          levelViewModelLevelCurr = viewModelLevelGetVa5.summary
        }
        if (levelViewModelLevelCurr != null) {
          levelViewModelLevelSum = levelViewModelLevelCurr.total
          levelViewModelLevelAsString = levelViewModelLevelCurr.title
        }
      }
    }

    if ((dirtyFlags and 3584L) != 0L) {
      TickerBindingAdapters.setTickerValue(progressTicker, levelViewModelLevelCurr?.progress)
      TextViewBindingAdapter.setText(levelTitle, levelViewModelLevelAsString)
      // Example: a total of 12 shows " / 12"; with no summary it shows " / 0".
      progressTotal.setText(" / " + levelViewModelLevelSum)
      TickerBindingAdapters.setTickerValue(completedTicker, levelViewModelLevelCurr?.completed)
      TickerBindingAdapters.setTickerValue(remainingTicker, levelViewModelLevelCurr?.remaining)
    }
    if ((dirtyFlags and 3136L) != 0L) {
      // The content views are shown only while loading is false.
      BindingAdapters.setVisibleIf(progressTicker, !levelViewModelIsLoading)
      BindingAdapters.setVisibleIf(progressBackground, !levelViewModelIsLoading)
      hudShimmer.setLoading(levelViewModelLoadingValue)
      BindingAdapters.setVisibleIf(levelRecycler, !levelViewModelIsLoading)
      BindingAdapters.setVisibleIf(levelTitle, !levelViewModelIsLoading)
      BindingAdapters.setVisibleIf(progressTotal, !levelViewModelIsLoading)
      BindingAdapters.setVisibleIf(completedTicker, !levelViewModelIsLoading)
      learnTabsShimmer.setLoading(levelViewModelLoadingValue)
      // Unlike the views above, the tabs shimmer root is shown while loading is true.
      BindingAdapters.setVisibleIfAvailable(learnTabsShimmer.root, levelViewModelIsLoading)
      BindingAdapters.setVisibleIf(remainingTicker, !levelViewModelIsLoading)
    }
    // Flag 2048 is set only by invalidateAll(), so listeners are attached and the timer loading state is
    // cleared once per full rebind, not on every state change.
    if ((dirtyFlags and 2048L) != 0L) {
      this.fab.setOnClickListener(this.callback50)
      this.tutorialContainer.setOnClickListener(this.callback48)
      this.loadingOverlay.setOnClickListener(this.callback49)
      timerView.setLoading(false)
    }
    if ((dirtyFlags and 3073L) != 0L) {
      // Any other state, including null, leaves the button as it was.
      if (levelViewModelFabStateGe is FabState.FabHidden) {
        this.fab.hide()
      } else if (levelViewModelFabStateGe is FabState.FabVisible) {
        // Direction UP picks the up icon, and any other direction picks the down icon.
        this.fab.setImageResource(if (levelViewModelFabStateGe.direction == FabDirection.UP) R.drawable.ic_fab_up
            else R.drawable.ic_fab_down)
        this.fab.show()
      }
    }
    if ((dirtyFlags and 3088L) != 0L) {
      if (levelViewModelPrefTarget != null) {
        // When there is no user or no target language, the previous image stays.
        targetLanguageIcon.setImageResource(levelViewModelPrefTarget.parentLanguageRes.imageResId)
      }
    }
    if ((dirtyFlags and 3072L) != 0L) {
      timerView.setOnTimerClicked(levelViewModelTimerImplOnTimerClicke)
    }
    if ((dirtyFlags and 3074L) != 0L) {
      timerView.setTimerUiState(levelTimerUiState)
    }
    if ((dirtyFlags and 3076L) != 0L) {
      timerView.setHudUiState(levelHudUiState)
    }
    if ((dirtyFlags and 3200L) != 0L) {
      timerView.setLearnTabsUiState(levelUiState)
    }
    // The included bindings run after their inputs are set above, so the new values show in this
    // same pass.
    executeBindingsOn(hudShimmer)
    executeBindingsOn(learnTabsShimmer)
    executeBindingsOn(timerView)
  }

  /**
   * The bits of this binding are checked under the lock first, then each include, and it stops at
   * the first one pending.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (hudShimmer.hasPendingBindings()) {
      return true
    }
    if (learnTabsShimmer.hasPendingBindings()) {
      return true
    }
    if (timerView.hasPendingBindings()) {
      return true
    }
    return false
  }

  // Setting exactly 2048 marks a full rebind: every mask checked in executeBindings() contains 2048, so all
  // views are refreshed. The included bindings are invalidated too before a rebind is requested.
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2048
    }
    hudShimmer.invalidateAll()
    learnTabsShimmer.invalidateAll()
    timerView.invalidateAll()
    requestRebind()
  }

  /**
   * Local ids match the registration slots: flows at 0, 1, 2, 4, 6, 7 and 9, included bindings at
   * 3, 5 and 8. The result tells the library whether a rebind is needed, and unknown ids return
   * false.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return when (localFieldId) {
      0 -> {
        `object` as StateFlow<*>?
        onChangeViewModelFabState(fieldId)
      }
      1 -> {
        `object` as StateFlow<*>?
        onChangeViewModelSelectedLevel(fieldId)
      }
      2 -> {
        `object` as StateFlow<*>?
        onChangeViewModelStreak(fieldId)
      }
      3 -> {
        `object` as LearnTabsShimmerBinding?
        onChangeLearnTabsShimmer(fieldId)
      }
      4 -> {
        `object` as StateFlow<*>?
        onChangeViewModelUserPref(fieldId)
      }
      5 -> {
        `object` as HudShimmerBinding?
        onChangeHudShimmer(fieldId)
      }
      6 -> {
        `object` as StateFlow<*>?
        onChangeViewModelLoading(fieldId)
      }
      7 -> {
        `object` as StateFlow<*>?
        onChangeViewModelUserLevel(fieldId)
      }
      8 -> {
        `object` as TimerViewBinding?
        onChangeTimerView(fieldId)
      }
      9 -> {
        `object` as StateFlow<*>?
        var changed = false
        // Slot 9 is the progress flow. As in the helpers, only field id 0 sets a bit, here 512,
        // which selects mask 3584.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512
            changed = true
          }
        }
        changed
      }
      else -> false
    }
  }

  /**
   * Adapts the model's onTimerClicked to a Function0 that timerView can take as a handler. invoke
   * needs setViewModel to have been given a non-null model first, or the !! throws
   * NullPointerException.
   */
  class OnTimerClickedKotlinJvmFunctionsFunction0 : Function0<Unit> {
    private var value: LearnView? = null

    override fun invoke() {
      value!!.onTimerClicked()
    }

    /**
     * Returns this so that creating and assigning the model can be chained.
     */
    fun setViewModel(value: LearnView?): LevelBindingImpl.OnTimerClickedKotlinJvmFunctionsFunction0 {
      this.value = value
      return this
    }
  }

  companion object {
    // Included layouts (timer, tab shimmer, hud shimmer) and their binding slots
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)

    /**
     * Maps view ids to array slots 17 to 24 so mapBindings can place those views by id.
     */
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      var layouts = arrayOf("timer_view")
      // Each include is given by layout name and resource and lands in slot 16, 15 or 14, which
      // the primary constructor casts to TimerViewBinding, LearnTabsShimmerBinding and
      // HudShimmerBinding.
      sIncludes.setIncludes(0, layouts, intArrayOf(16), intArrayOf(R.layout.timer_view))
      layouts = arrayOf("learn_tabs_shimmer")
      sIncludes.setIncludes(1, layouts, intArrayOf(15), intArrayOf(R.layout.learn_tabs_shimmer))
      layouts = arrayOf("hud_shimmer")
      sIncludes.setIncludes(2, layouts, intArrayOf(14), intArrayOf(R.layout.hud_shimmer))
      sViewsWithIds.put(R.id.level_content_recycler_view, 17)
      sViewsWithIds.put(R.id.appbar_layout, 18)
      sViewsWithIds.put(R.id.progress_container, 19)
      sViewsWithIds.put(R.id.user_level_bg, 20)
      sViewsWithIds.put(R.id.user_level_icon, 21)
      sViewsWithIds.put(R.id.streak_bg, 22)
      sViewsWithIds.put(R.id.streak_icon, 23)
      sViewsWithIds.put(R.id.tab_layout, 24)
    }
  }
}
