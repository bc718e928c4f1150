/*
 * Binds the YouTube chooser exercise. The instructions text follows the exercise state flow of vm,
 * while the player binding and the answer grid are only exposed for the screen to drive. Setting
 * vm marks a bit and schedules a rebind. executeBindings then points observed slot 0 at the
 * current vm's exercise flow and copies its instructions into the text view. When that flow emits,
 * onFieldChange sets bit 0x1, so the next pass reads it again.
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
import app.binding.YouTubePlayerViewBinding
import app.lesson3.LessonView
import com.application.xeropan.R
import elviren.ElviRenViewModel

/**
 * Binding of fragment_youtube_chooser, the YouTube chooser exercise: slot 0 is the root, 1 the
 * instructions, 2 the included video player, 3 the grid of answers. Observed slot 0 is the
 * exercise; slot 1 is the video player. The screen fills the grid and hands the player its
 * controller.
 */
class FragmentYoutubeChooserBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 2) {
    /**
     * These are taken from the slots mapBindings filled. Slot 2 holds the included player's
     * binding, not a view.
     */
    val instructionsText: TextView = bindings[1] as TextView
    val videoLayout: YouTubePlayerViewBinding = bindings[2] as YouTubePlayerViewBinding
    val answersRecyclerView: RecyclerView = bindings[3] as RecyclerView
    /**
     * Bits: 0x1 is an exercise flow change, 0x2 a player change, 0x4 vm, 0x8 shared and 0x10 the
     * full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    var vm: ElviRenViewModel? = null
        set(value) {
            field = value
            // Every assignment, even of the same vm, sets 0x4, so the next pass subscribes to the
            // flow of the vm set last.
            markDirty(0x4L)
        }
    var shared: LessonView? = null
        set(value) {
            field = value
            markDirty(0x8L)
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the player as a child binding, so it is rebound together with this one.
        setContainedBinding(videoLayout)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        // The player is invalidated too, so a full rebind reaches both layouts.
        videoLayout.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return videoLayout.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        videoLayout.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only whole-object changes (fieldId 0) of observed slots 0 and 1 count. Slot n sets bit 1
        // shl n, so slot 0 gives 0x1 and slot 1 gives 0x2. Returning true tells the library that a
        // rebind is needed.
        if (fieldId != 0 || localFieldId !in 0 until 2) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the flags under the lock. A change made while the binding runs then
        // leaves fresh bits for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x10 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x15L) != 0L) {
            // The mask 0x15 covers a new vm (0x4), an emitted exercise (0x1) and a full rebind
            // (0x10). For example, setting vm gives flags 0x4, and 0x4 and 0x15 is 0x4, so the
            // text is refreshed. A change of shared alone (0x8) skips this block.
            val exerciseFlow = vm?.exercise
            // Replaces whatever slot 0 observed with the current vm's flow. A null vm leaves
            // nothing observed, and null is passed as the text.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exerciseFlow)
            BindingAdapters.setText(instructionsText, exerciseFlow?.value?.instructions)
        }
        // The player's pending bindings run on every pass, whatever the flags.
        executeBindingsOn(videoLayout)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The root (slot 0) includes youtube_player_view into slot 2. The instructions and the
            // grid are found by id.
            sIncludes.setIncludes(0, arrayOf("youtube_player_view"), intArrayOf(2), intArrayOf(R.layout.youtube_player_view))
            sViewsWithIds.put(R.id.instructions_text, 1)
            sViewsWithIds.put(R.id.answers_recycler_view, 3)
        }
    }
}
