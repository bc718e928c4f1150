/*
 * Maps the inflated lesson content layout into typed views and binds its two included layouts, the
 * audio and the video player, as child bindings. A six-slot array from mapBindings fills the
 * fields: the root, the title, the two included player bindings, the content list and the
 * transcript button. The init block registers the players as contained bindings and then requests
 * a first pass. After that, invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to both players. Dirty flags are guarded by the binding's own lock, because changes
 * can be flagged from other threads while a pass runs.
 */
package binding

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
import app.binding.YouTubePlayerViewBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_lesson_content, the lesson content (reading, audio or video): slot 0 is the
 * root, 1 the title, 2 the included audio player, 3 the included video player, 4 the content items,
 * 5 the transcript button. Only the included players bind variables.
 */
class FragmentLessonContentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 2) {
    /**
     * Slots come from the array mapBindings fills: ids mapped in sViewsWithIds land at 1, 4 and 5,
     * and the includes land at 2 and 3.
     */
    val titleText: TextView = bindings[1] as TextView
    val audioPlayer: AudioPlayerViewBinding = bindings[2] as AudioPlayerViewBinding
    val youtubePlayer: YouTubePlayerViewBinding = bindings[3] as YouTubePlayerViewBinding
    val contentRecyclerView: RecyclerView = bindings[4] as RecyclerView
    val transcriptButton: MaterialButton = bindings[5] as MaterialButton
    /**
     * Starts with every bit set until init's invalidateAll narrows it to 0x4, the bit above the
     * two local field bits.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        // Clears the root's plain tag; the binding is found instead through the keyed tag set
        // below.
        mboundView0.setTag(null)
        // The players must be registered as contained before invalidateAll, which invalidates both
        // of them right after.
        setContainedBinding(audioPlayer)
        setContainedBinding(youtubePlayer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        audioPlayer.invalidateAll()
        youtubePlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Checked outside the lock, so a pending player alone still reports a pending pass.
        return audioPlayer.hasPendingBindings() || youtubePlayer.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
        youtubePlayer.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only field id 0 of local fields 0 and 1 counts; for example, local field 1 sets bit 0x2,
        // and anything else is ignored and returns false.
        if (fieldId != 0 || localFieldId !in 0 until 2) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        // Read and cleared in one locked step, so a change flagged while the players execute sets
        // a fresh bit for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // The included players run on every pass: their own changes rebind through this one.
        executeBindingsOn(audioPlayer)
        executeBindingsOn(youtubePlayer)
    }

    companion object {
        /**
         * Six slots, matching the count passed to mapBindings.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(6)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The root, slot 0, includes the two player layouts, which fill slots 2 and 3 in that
            // order.
            sIncludes.setIncludes(0, arrayOf("audio_player_view", "youtube_player_view"), intArrayOf(2, 3), intArrayOf(R.layout.audio_player_view, R.layout.youtube_player_view))
            sViewsWithIds.put(R.id.title_text, 1)
            sViewsWithIds.put(R.id.content_recycler_view, 4)
            sViewsWithIds.put(R.id.transcript_button, 5)
        }
    }
}
