/*
 * Binds the single-choice exercise layout. The view model's exercise flow fills the instructions
 * and the exercise text, and decides whether the text and the audio player show. Setters and flow
 * changes OR bits into mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * rebinds the parts they cover, then runs the included audio player's own bindings. The audio
 * player is a contained binding, so invalidation, pending checks and the lifecycle owner are all
 * passed on to it.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerViewBinding
import app.exercise.SingleChoiceViewModel
import app.lesson3.LessonView
import com.application.xeropan.R

/**
 * Implementation of app.binding.SingleChoiceBinding for fragment_single_choice: slot 0 is the root,
 * 1 the instructions, 2 the exercise text, 3 the included audio player, 4 the question list.
 * Observed slot 0 is the exercise; slot 1 is the audio player. The screen fills the list and hands
 * the audio player its view model.
 */
class FragmentSingleChoiceBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.SingleChoiceBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as AudioPlayerViewBinding,
    bindings[4] as RecyclerView
) {
    /**
     * Starts with every bit set until invalidateAll in init replaces it with the full-rebind bit
     * 0x10. The other bits are 0x1 for the exercise flow, 0x2 for the audio player, 0x4 for the
     * view model and 0x8 for the shared view model.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * mapBindings walks the five-slot layout, placing the views with ids and the included audio
     * player at the slot numbers given in the companion tables.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the include as a child binding, so its rebinds run as part of this binding's
        // cycle.
        setContainedBinding(audioPlayer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        // The include keeps its own flags, so it has to be invalidated separately, or its views
        // would not be rebound.
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in the audio player counts as pending here too.
        return audioPlayer.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Slots 0 and 1 map to bits 0x1 and 0x2, and fieldId 0 means the whole value changed.
     * Returning true makes the library schedule the rebind, so no requestRebind call is needed
     * here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0 || localFieldId !in 0 until 2) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun setViewModel(viewModel: SingleChoiceViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        requestRebind()
    }

    /**
     * Only sets bit 0x8; no branch in executeBindings reads the shared view model.
     */
    override fun setSharedViewModel(sharedViewModel: LessonView?) {
        mSharedViewModel = sharedViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x10 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x15L) != 0L) {
            // Example: a new view model gives flags 0x4, and 0x4 and 0x15 is nonzero, so the flow
            // is re-registered and all four views refresh. A change of the shared view model alone
            // (0x8) skips this block.
            val exerciseFlow = mViewModel?.exercise
            // Moves the slot 0 observer to the current flow, so its later emissions reach
            // onFieldChange. A null flow drops the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exerciseFlow)
            val exercise = exerciseFlow?.value
            BindingAdapters.setText(instructionsText, exercise?.instructions)
            BindingAdapters.setText(exerciseText, exercise?.text)
            // The text is hidden when the exercise or its text is null. The audio player's root
            // shows only when the audio is non-null.
            BindingAdapters.setVisibleIf(exerciseText, exercise?.text != null)
            BindingAdapters.setVisibleIfNotNull(audioPlayer.root, exercise?.audio)
        }
        // Runs on every pass, so pending audio player bindings execute in the same pass.
        executeBindingsOn(audioPlayer)
    }

    companion object {
        /**
         * Five slots in all; the include sits in view 0 and takes slot 3.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("audio_player_view"), intArrayOf(3), intArrayOf(R.layout.audio_player_view))
            sViewsWithIds.put(R.id.instructions_text, 1)
            sViewsWithIds.put(R.id.exercise_text, 2)
            sViewsWithIds.put(R.id.question_recycler_view, 4)
        }
    }
}
