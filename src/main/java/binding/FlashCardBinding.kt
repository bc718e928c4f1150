/*
 * Binds a flash card layout built from three included sub-layouts and wires them under one root so
 * they rebind together. A new card model from setFlashCardState sets dirty bit 0x1 and schedules a
 * rebind. invalidateAll sets bit 0x2 and also invalidates each include. executeBindings takes and
 * clears the flags under the lock, sets the visibility of the favourite button and the audio
 * player from the model, then runs each include's pending bindings. Lifecycle owners are passed
 * down to the includes, so their observers follow the same lifecycle as the card.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.AudioPlayerViewBinding
import app.binding.ExpressionFavouriteViewBinding
import app.flashcard.FlashCardModel
import com.application.xeropan.R
import databinding.ShimmerImageBinding

/**
 * Implementation of app.binding.FlashCardBinding for flash_card: slot 0 is the root, 1 the
 * picture, 2 the expression with its favourite button, 3 the audio player. The card model decides
 * which parts show; the parent screens give the included bindings their view models.
 */
class FlashCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FlashCardBinding(
    bindingComponent,
    root,
    bindings[1] as ShimmerImageBinding,
    bindings[2] as ExpressionFavouriteViewBinding,
    bindings[3] as AudioPlayerViewBinding
) {
    /**
     * Starts with every bit set, so any check made before the first invalidateAll sees pending
     * work. It is read and written only inside synchronized(this).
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
        // Making each include a child of this binding routes its rebind requests through this one,
        // so the whole card binds in a single pass.
        setContainedBinding(imageWithShimmer)
        setContainedBinding(expressionView)
        setContainedBinding(audioPlayer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        imageWithShimmer.invalidateAll()
        expressionView.invalidateAll()
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The card counts as pending when any include still has work, even if its own flags are
        // clear.
        return imageWithShimmer.hasPendingBindings() || expressionView.hasPendingBindings() || audioPlayer.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        imageWithShimmer.setLifecycleOwner(lifecycleOwner)
        expressionView.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    override fun setFlashCardState(flashCardState: FlashCardModel?) {
        mFlashCardState = flashCardState
        // Example: a new model sets bit 0x1, and the next executeBindings finds 0x1 and 0x3
        // nonzero and updates both visibilities.
        markDirty(0x1L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Copying and clearing happen in one locked step. A change made while the views are being
        // updated therefore sets a fresh bit and triggers another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            val state = mFlashCardState
            // With a null model, state?.showFavouriteButton == true is false, so both the
            // favourite button and the player are hidden.
            BindingAdapters.setVisibleIf(expressionView.favouriteButton, state?.showFavouriteButton == true)
            BindingAdapters.setVisibleIf(audioPlayer.root, state?.showPlayButton == true)
        }
        // The includes run after the visibility update, and they run even when no bit was set, so
        // their own pending changes still apply.
        executeBindingsOn(imageWithShimmer)
        executeBindingsOn(expressionView)
        executeBindingsOn(audioPlayer)
    }

    companion object {
        /**
         * Four slots, matching the size given to mapBindings. The three includes sit inside slot
         * 0, the root, at slots 1 to 3.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("image_with_shimmer", "expression_favourite_view", "audio_player_view"),
                intArrayOf(1, 2, 3),
                intArrayOf(R.layout.image_with_shimmer, R.layout.expression_favourite_view, R.layout.audio_player_view)
            )
        }
    }
}
