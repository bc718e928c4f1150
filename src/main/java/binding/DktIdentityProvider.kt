/*
 * Binds the audio player row to its view model through three StateFlows. playerState drives the
 * play icon, seekbar position and time label; the other two set the play button's enabled state
 * and the seekbar's visibility. Taps and seekbar drags go back to the view model through
 * listeners. Emissions reach onFieldChange and set bit 0, 1 or 2 by flow slot, setViewModel sets
 * 0x8 and invalidateAll sets 0x10. executeBindings clears the flags under the lock and runs each
 * block whose mask shares a bit with them, re-registering that block's flow so observation follows
 * the current view model.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import adapters.BindingAdapters
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.PlayerState
import audio.PlaybackState
import com.application.xeropan.R

/**
 * Implementation of app.binding.AudioPlayerViewBinding for audio_player_view (the mapper's name for
 * it): slot 0 is the root, 1 the play button, 2 the seekbar, 3 the time label. Observed slots: 0
 * playerState, 1 isPlaybackButtonEnabled, 2 showSeekbarForPlayer.
 */
class DktIdentityProvider private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.AudioPlayerViewBinding(
    bindingComponent,
    root,
    bindings[1] as ImageButton,
    bindings[2] as SeekBar,
    bindings[3] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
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
        // Slots 0 to 2 with field id 0 are the three flows; any other change is ignored.
        if (fieldId != 0 || localFieldId !in 0..2) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun setViewModel(viewModel: AudioPlayerViewModel?) {
        mViewModel = viewModel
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
        val viewModel = mViewModel
        // 0x18 (new view model, full rebind) is part of every mask.
        if ((dirtyFlags and 0x19L) != 0L) {
            val playerStateFlow = viewModel?.playerState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, playerStateFlow)
            // With no view model or no value, a default PlayerState is drawn.
            bindPlayerState(playerStateFlow?.value ?: PlayerState(), viewModel)
        }
        if ((dirtyFlags and 0x1AL) != 0L) {
            val enabledFlow = viewModel?.isPlaybackButtonEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, enabledFlow)
            // The button is disabled when there is no view model, since safeUnbox gives false for
            // null.
            playButton.isEnabled = safeUnbox(enabledFlow?.value)
        }
        if ((dirtyFlags and 0x1CL) != 0L) {
            val seekbarFlow = viewModel?.showSeekbarForPlayer
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, seekbarFlow)
            BindingAdapters.setVisibleIf(seekBar, safeUnbox(seekbarFlow?.value))
        }
        // Listeners change only with a new view model or a full rebind, never on flow emissions.
        if ((dirtyFlags and 0x18L) != 0L) {
            playButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onPlaybackButtonClicked() })
            // A new SeekListener is made for each view model; null detaches seek handling.
            seekBar.setOnSeekBarChangeListener(if (viewModel == null) null else SeekListener(viewModel))
        }
    }

    private fun bindPlayerState(state: PlayerState, viewModel: AudioPlayerViewModel?) {
        val playing = state.playbackState == PlaybackState.PLAYING
        playButton.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        // While the user drags, the seekbar shows the dragged position, not the player's.
        if (viewModel?.isUserInputInProgress?.value != true) {
            // Position and duration share a unit. For example, 30000 of 120000 gives 250, and a
            // zero duration gives 0 instead of dividing by zero.
            seekBar.progress = if (state.duration > 0) (state.position * 1000L / state.duration).toInt() else 0
        }
        // Dividing by 1000 gives the seconds shown. For example, 125000 becomes 125 seconds and is
        // passed to the format string as 2 minutes and 5 seconds.
        val seconds = state.position / 1000
        timeLabel.text = timeLabel.context.getString(R.string.audio_player_time, seconds / 60, seconds % 60)
    }

    /**
     * Hands the user's drag to the view model: start and end of the drag, and the position in parts
     * per thousand of the duration.
     */
    private class SeekListener(private val viewModel: AudioPlayerViewModel) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only the user's drags are forwarded; progress set by bindPlayerState also fires this
            // callback, with fromUser false, and must not feed back.
            if (fromUser) viewModel.setUserSeekProgress(progress)
        }

        /**
         * Drag start raises the flag that makes bindPlayerState leave the seekbar alone until the
         * drag ends.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) = viewModel.setUserInputInProgress(true)

        override fun onStopTrackingTouch(seekBar: SeekBar) = viewModel.setUserInputInProgress(false)
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.play_button, 1)
            sViewsWithIds.put(R.id.seek_bar, 2)
            sViewsWithIds.put(R.id.time_label, 3)
        }
    }
}
