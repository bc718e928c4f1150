/*
 * Holds the drag-and-drop exercise's view model and lesson view model for the screen and keeps its
 * included audio player binding in step. Construction maps four slots, with the player taken from
 * the include table. init registers the player as contained and marks a full rebind. Each setter
 * ORs its own bit and requests a rebind, but executeBindings only clears the flags and runs the
 * player's bindings. Invalidation, pending checks and the lifecycle owner are all passed to the
 * player.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerViewBinding
import app.lesson3.LessonView
import com.application.xeropan.R
import learning.dragdrop.DragAndDropViewModel

/**
 * Implementation of app.binding.FragmentDragAndDropBinding for fragment_drag_and_drop: slot 0 is
 * the root, 1 the instruction, 2 the audio player, 3 the answer list. The screen fills the list
 * and the player; the binding only holds the view models.
 */
class FragmentDragAndDropBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentDragAndDropBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as AudioPlayerViewBinding,
    bindings[3] as RecyclerView
) {
    /**
     * Bits: 0x1 view model, 0x2 lesson view model, 0x4 full rebind. Every bit leads to the same
     * pass.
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
        // Makes the audio player a child, so its rebind requests are served by this binding.
        setContainedBinding(audioPlayer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // This binding's flags are checked first under the lock, and the player is asked outside
        // it.
        return audioPlayer.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The player gets the same owner as this binding, so it can observe what it binds.
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: DragAndDropViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    override fun setLessonViewModel(lessonViewModel: LessonView?) {
        mLessonViewModel = lessonViewModel
        // For example, after init's pass the flags are 0, so this call makes them 0x2 and requests
        // a rebind. The next pass clears them back to 0 and only reruns the player.
        markDirty(0x2L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the screen binds the answers and the audio player itself.
        executeBindingsOn(audioPlayer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("audio_player_view"),
                intArrayOf(2),
                intArrayOf(R.layout.audio_player_view)
            )
            // Slot 2 is not listed because the audio player include above fills it, and slot 0 is
            // the root.
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.drag_and_drop_recycler_view, 3)
        }
    }
}
