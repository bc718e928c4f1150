/*
 * Binds one exercise screen's views to three inputs: a flow of drag metadata, a shared lesson view
 * and an exercise view model. Setters and flow-change callbacks only OR bits into mDirtyFlags
 * under a lock and request a rebind. executeBindings later swaps the flags to zero and updates
 * each group of views only when one of that group's bits is set. Bit 1024 is part of every mask,
 * so invalidateAll forces a full pass. Two included bindings, the audio player and the video
 * container, share this binding's lifecycle owner, invalidation and pending checks, and are
 * rebound at the end of each pass.
 */
package app.binding

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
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
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.feature.dashboard.learning.exercise.common.gap_in_text.GapTextView
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import recycler.BindingAdapter
import feature.dalsalix.ExerciseViewModel
import feature.dalsalix.MetaInfo
import kotlinx.coroutines.flow.StateFlow
import app.core.model.ViewState
import app.lesson3.LessonView
import me.didik.component.StickyNestedScrollView
import videoplayer.YouTubePlayerController
import adapters.BindingAdapters

/**
 * The array slots come from mapBindings: slot 0 is the root, 10 and 11 are the includes declared
 * in sIncludes, 12 and 13 are the views listed in sViewsWithIds, and the rest are tagged views.
 * Each slot is cast into the matching superclass field.
 */
class DalsaLixBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, 
    view: View, 
    os: Array<Any?>
) : DalsaLixBinding(
    bindingComponent, 
    view, 
    os[5] as CoordinatorLayout?, 
    os[8] as RecyclerView?, 
    os[6] as ConstraintLayout?, 
    os[10] as AudioPlayerViewBinding?, 
    os[2] as FrameLayout?, 
    os[7] as View?, 
    os[12] as TextView?, 
    os[9] as View?, 
    os[1] as StickyNestedScrollView?, 
    os[4] as GapTextView?, 
    os[3] as FrameLayout?, 
    os[11] as YouTubePlayerViewBinding?,
    os[13] as LinearLayout?
) {
    /**
     * Starts with every bit set; the init block then replaces that with just 1024 through
     * invalidateAll.
     */
    private var mDirtyFlags: Long = -0x1
    private val mboundView0: ConstraintLayout

    /**
     * Fourteen slots matches the size used for the included layouts, so every index the primary
     * constructor reads exists in the array.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds)
    )

    init {
        // The views' tags are cleared here, while the two containers below are given the string
        // "sticky" instead.
        coordinatorLayout.setTag(null as Any?)
        answersRecyclerView.setTag(null as Any?)
        bottomSheet.setTag(null as Any?)
        setContainedBinding(this.audioPlayer)
        audioContainer.setTag("sticky")
        overlay.setTag(null as Any?)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null as Any?)
        dragHandle.setTag(null as Any?)
        scrollView.setTag(null as Any?)
        gapTextView.setTag(null as Any?)
        youTubeContainer.setTag("sticky")
        setContainedBinding(this.videoContainer)
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up again
        // from that view.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Included bindings hold their own lifecycle owner, so the same owner is passed down to both.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.audioPlayer.setLifecycleOwner(lifecycleOwner)
        this.videoContainer.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returning false for every id means inputs can only be set through the typed setters below.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Registering under local id 7 routes the flow's emissions to onFieldChange case 7, which sets
     * the same 128 bit as this setter.
     */
    override fun setDragMetaInfo(meta: StateFlow<MetaInfo>?) {
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, meta)
        mDragMetaInfo = meta
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * Bit 256 appears only in the 1284 mask, so a new shared view only re-reads the network flow
     * and the enabled state of the answers.
     */
    override fun setSharedViewModel(layoutView: LessonView?) {
        mSharedViewModel = layoutView
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256L
        }
        notifyPropertyChanged(35)
        requestRebind()
    }

    /**
     * Bit 512 is in the masks 1537, 1552, 1568, 1728, 1600 and 1536, so one call re-reads all four
     * view-model flows. For example, dirtyFlags 512 gives 512 & 1152 = 0, which leaves the bottom
     * sheet untouched.
     */
    override fun setViewModel(exercise: ExerciseViewModel?) {
        mViewModel = exercise
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    override fun executeBindings() {
        var metaInfo: MetaInfo?
        var networkFlowIsConnected: Boolean = false
        var exercise: BaseDalsaLixExercise? = null
        var audio: Audio? = null
        var youTubeVideo: YouTubeVideo? = null
        var string: CharSequence? = null
        var viewState: ViewState<*>? = null
        var constructionState: StateFlow<Boolean>? = null
        // Flags are copied and cleared in one locked step, so a change arriving while the views
        // are updated sets fresh bits for another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val layoutView = mSharedViewModel
        val it = mDragMetaInfo
        val exerciseViewModel = mViewModel
        // 1284 is 1024 + 256 + 4: a full pass, a new shared view, or an emission of the flow
        // registered under local id 2.
        val lessonViewFlags = dirtyFlags and 1284L
        if (lessonViewFlags != 0L) {
            if (layoutView != null) {
                constructionState = layoutView.observeNetwork()
            }
            // Re-registering on each matching pass moves observation to the current flow. With a
            // null shared view the id is registered with null, and safeUnbox turns the missing
            // value into false.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, constructionState)
            networkFlowIsConnected = safeUnbox(constructionState?.value)
        }
        // 1728 is 1024 + 512 + 128 + 64. The metadata is read only when one of these bits is set
        // and the flow is present; otherwise metaInfo stays null.
        val metaFlags = dirtyFlags and 1728L
        if (metaFlags != 0L && it != null) {
            metaInfo = it.value
        } else {
            metaInfo = null
        }
        // 1777 combines the view-model masks with bits 1, 16, 32, 64 and 128, so this block is
        // skipped when only the network bits changed.
        if (dirtyFlags and 1777L != 0L) {
            // 1537 is 1024 + 512 + 1. The audio is taken from the current exercise, so a null
            // exercise also yields null audio.
            if (dirtyFlags and 1537L != 0L) {
                var exerciseFlow: StateFlow<BaseDalsaLixExercise?>? = null
                if (exerciseViewModel != null) {
                    exerciseFlow = exerciseViewModel.exercise
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exerciseFlow)
                exercise = exerciseFlow?.value
                audio = exercise?.audio
            }
            if (dirtyFlags and 1552L != 0L) {
                var youTubeVideoFlow: StateFlow<YouTubeVideo?>? = null
                if (exerciseViewModel != null) {
                    youTubeVideoFlow = exerciseViewModel.video
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, youTubeVideoFlow)
                youTubeVideo = youTubeVideoFlow?.value
            }
            if (dirtyFlags and 1568L != 0L) {
                var textFlow: StateFlow<CharSequence?>? = null
                if (exerciseViewModel != null) {
                    textFlow = exerciseViewModel.solvingFieldText
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, textFlow)
                string = textFlow?.value
            }
            // The evaluation is re-read under the metadata mask as well, because the drag handle
            // below combines metaInfo with the evaluation state.
            if (metaFlags != 0L) {
                var viewStateFlow: StateFlow<ViewState<*>?>? = null
                if (exerciseViewModel != null) {
                    viewStateFlow = exerciseViewModel.evaluation
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewStateFlow)
                viewState = viewStateFlow?.value
            }
        }
        // 1600 is 1024 + 512 + 64. Link clicks in the gap text are handled only while there is no
        // evaluation or it is Loading; any other state sets the movement method to null.
        if (dirtyFlags and 1600L != 0L) {
            BindingAdapters.bindViewState(coordinatorLayout, viewState)
            var movementMethod: MovementMethod = LinkMovementMethod.getInstance()
            gapTextView.setMovementMethod(if (viewState != null && viewState !is ViewState.Loading<*>) null else movementMethod as MovementMethod)
        }
        // 1152 is 1024 + 128, so the sheet is reconfigured only on a full pass or a metadata
        // change.
        if (dirtyFlags and 1152L != 0L) {
            val dragMetaInfo = metaInfo!!
            var paddingLeft: Int = answersRecyclerView.getPaddingLeft()
            var paddingTop: Int = answersRecyclerView.getPaddingTop()
            var paddingRight: Int = answersRecyclerView.getPaddingRight()
            var paddingBottom: Int = 0
            // The answers list gets the bottom padding from the dimension resource only while
            // expanded; otherwise its bottom padding is 0.
            if (dragMetaInfo.isExpanded()) {
                paddingBottom = answersRecyclerView.getContext().getResources()
                    .getDimension(R.dimen.bottom_sheet_rv_bottom_padding).toInt()
            }
            answersRecyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setPeekHeight(dragMetaInfo.peekHeight())
            bottomSheetBehavior.setSkipCollapsed(dragMetaInfo.isExpanded())
            bottomSheetBehavior.setHideable(dragMetaInfo.isHideable())
            // 3 and 4 are BottomSheetBehavior's expanded and collapsed states. On the next line, 0
            // and 8 are View.VISIBLE and View.GONE, so the overlay shows only while the sheet is
            // expanded.
            bottomSheetBehavior.setState(if (dragMetaInfo.isExpanded()) 3 else 4)
            overlay.setVisibility(if (dragMetaInfo.isExpanded()) 0 else 8)
            scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), dragMetaInfo.contentBottomPadding())
        }
        if (lessonViewFlags != 0L) {
            // This cast assumes a BindingAdapter is attached before the first rebind; any other
            // adapter, or none, throws here.
            val bindingAdapter = answersRecyclerView.getAdapter() as BindingAdapter<*>
            // Controls are enabled when the observeNetwork flow holds false or is absent. When it
            // holds true, the adapter and the gap text are disabled together.
            val enabled = !networkFlowIsConnected
            bindingAdapter.setEnabled(enabled)
            gapTextView.setClickable(enabled)
            gapTextView.setFocusable(enabled)
            gapTextView.setEnabled(enabled)
        }
        if (dirtyFlags and 1537L != 0L) {
            // Both audio views are shown or hidden together, depending on whether the exercise has
            // audio.
            BindingAdapters.setVisibleIfNotNull(audioPlayer.getRoot(), audio)
            BindingAdapters.setVisibleIfNotNull(audioContainer, audio)
        }
        if (dirtyFlags and 1728L != 0L) {
            // The handle shows only while the sheet is expanded and the evaluation is not a
            // Success; an expanded sheet with a Loading evaluation keeps it visible.
            dragHandle.setVisibility(if (metaInfo!!.isExpanded() && viewState !is ViewState.Success<*>) 0 else 8)
        }
        if (dirtyFlags and 1568L != 0L) {
            gapTextView.setText(string)
        }
        if (dirtyFlags and 1552L != 0L) {
            BindingAdapters.setVisibleIfNotNull(youTubeContainer, youTubeVideo)
        }
        // 1536 is 1024 + 512, so the video container gets the view model only on a full pass or
        // when a new view model is set.
        if (dirtyFlags and 1536L != 0L) {
            this.videoContainer.setVm(exerciseViewModel as YouTubePlayerController?)
        }
        // The included bindings are rebound last, after this pass has updated this layout's own
        // views.
        executeBindingsOn(audioPlayer)
        executeBindingsOn(videoContainer)
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding reports
     * pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (audioPlayer.hasPendingBindings()) {
            return true
        }
        return if (this.videoContainer.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Assigns rather than ORs. Because 1024 appears in every mask of executeBindings, the next
     * pass refreshes each view group and re-registers every flow.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        audioPlayer.invalidateAll()
        this.videoContainer.invalidateAll()
        requestRebind()
    }

    /**
     * Each handler like this one sets its bit only for field id 0 and returns whether it did;
     * onFieldChange picks the handler by local flow id.
     */
    fun onAudioPlayerChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    fun onLoadingChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    fun onFeedbackChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 64L
            }
            return true
        }
        return false
    }

    fun onExerciseChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onInstructionChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 32L
            }
            return true
        }
        return false
    }

    fun onYoutubeVideoChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        return false
    }

    fun onYoutubePlayerChanged(position: Int): Boolean {
        if (position == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Local ids 0 and 2 through 7 match the ids passed to updateStateFlowRegistration here. For
     * example, an emission on id 5 sets bit 32, and the next pass updates only the gap text,
     * because 32 is in 1568 and 1777 but in no other mask.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> return onExerciseChanged(fieldId)
            1 -> return onYoutubePlayerChanged(fieldId)
            2 -> return onLoadingChanged(fieldId)
            3 -> return onAudioPlayerChanged(fieldId)
            4 -> return onYoutubeVideoChanged(fieldId)
            5 -> return onInstructionChanged(fieldId)
            6 -> return onFeedbackChanged(fieldId)
            // meta flow
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 128L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        /**
         * The included layouts mark the view at index 2 as holding audio_player_view, stored at
         * slot 10, and the view at index 3 as holding youtube_player_view at slot 11. The sparse
         * array assigns slots 12 and 13 to the two views found by id.
         */
        init {
            val includedLayouts = ViewDataBinding.IncludedLayouts(14)
            sIncludes = includedLayouts
            includedLayouts.setIncludes(
                2, arrayOf("audio_player_view"), intArrayOf(10), intArrayOf(R.layout.audio_player_view))
            sIncludes.setIncludes(
                3, arrayOf("youtube_player_view"), intArrayOf(11), intArrayOf(R.layout.youtube_player_view))
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.instruction, 12)
            sViewsWithIds.put(R.id.content_layout, 13)
        }
    }
}
