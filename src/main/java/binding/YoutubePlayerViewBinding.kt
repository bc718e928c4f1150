/*
 * Pushes a YouTubePlayerController's video and player state into the player view. setVm marks the
 * controller as new, and onFieldChange marks whichever flow emitted. Both only set bits in
 * mDirtyFlags under the lock. executeBindings later takes and clears those bits, re-registers the
 * flows and hands their current values to the view.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.application.xeropan.R
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerView

/**
 * Implementation of app.binding.YouTubePlayerViewBinding for youtube_player_view: slot 0 is the
 * root, 1 the player. Observed slots: 0 the controller's video, 1 its player state.
 */
class YoutubePlayerViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.YouTubePlayerViewBinding(
    bindingComponent,
    root,
    bindings[1] as YouTubePlayerView
) {
    /**
     * Bits: 0x1 video emitted, 0x2 player state emitted, 0x4 new controller, 0x8 full rebind. The
     * init block's invalidateAll replaces the starting -1 with 0x8.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    /**
     * sViewsWithIds puts the player view into slot 1, which the superclass call casts; slot 0
     * holds the root frame.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // An emission arrives with fieldId 0. Example: the state flow emits, localFieldId is 1, so
        // bit 0x2 is set, and returning true makes the base class request a rebind.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun setVm(vm: YouTubePlayerController?) {
        // mVm is set before the flag, so the pass that follows reads the new controller.
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are taken and cleared under the lock, so a change that lands during the pass sets
        // a fresh bit for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val vm = mVm
        // 0xC (new controller, full rebind) is part of every mask.
        if ((dirtyFlags and 0xDL) != 0L) {
            val videoFlow = vm?.video
            // A null controller drops the slot's registration, and the view is then given null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, videoFlow)
            youtubePlayerView.setVideo(videoFlow?.value)
        }
        // Example: flags 0x2 give 0 against 0xD, so the video is left alone, but give a non-zero
        // result against 0xE, so only the state is applied.
        if ((dirtyFlags and 0xEL) != 0L) {
            val stateFlow = vm?.youTubePlayerState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
            youtubePlayerView.setPlayerState(stateFlow?.value)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.youtube_player_view, 1)
        }
    }
}
