/*
 * Binds the pronunciation exercise screen to a PronunciationViewModel: instructions text, blocker
 * layer, flash card, record button look and hint, loading animation, and an action button whose
 * click stops recording. setViewModel sets 0x80 and invalidateAll sets 0x100. Change callbacks for
 * the flow slots set bits 0x1 to 0x20, and executeBindings re-reads and writes only the view
 * groups whose masks match. The included flashCard binding receives its state here and then runs
 * its own bindings last.
 */
package app.binding

import app.ui.callbacks.ItemClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.application.xeropan.R
import com.belriria.student.custom_view.button.CustomButton
import com.belriria.student.util.view.FlashcardContainer
import app.pronunciation.PronunciationViewModel
import app.core.model.ColorStyle
import app.core.model.ViewState
import evaluation.EvaluationResult
import speech.adapter.RecognizerState
import adapters.BindingAdapters
import nm.StyleBindingAdapters
import app.flashcard.FlashCardModel
import app.lesson3.LessonView

/**
 * Slot indices must match sIncludes and sViewsWithIds; slot 8 is the included flash card binding
 * and slot 2 the container that hosts it.
 */
class PronunciationExerciseBinding private constructor(component: androidx.databinding.DataBindingComponent?,
        root: View,
        bindings: Array<Any?>) : FragmentPronunciationBinding(component, root, bindings[6] as CustomButton?, bindings[7] as Layer?, bindings[9] as ConstraintLayout?, bindings[8] as FlashCardBinding?, bindings[2] as FlashcardContainer?, bindings[1] as TextView?, bindings[4] as LottieAnimationView?, bindings[3] as ImageButton?, bindings[10] as View?, bindings[5] as TextView?), ItemClickListener.ItemClickCallback {
    private var mDirtyFlags: Long = -1
    /**
     * Root scroll view, taken from slot 0.
     */
    private val mboundView0: NestedScrollView
    private val mCallback2: View.OnClickListener

    /**
     * Allocates 16 slots, covering indices 0 to 15.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, root: View) : this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds))

    init {
        actionButton.setTag(null)
        blockerLayer.setTag(null)
        // Makes the flash card a child binding, so its lifecycle and pending state follow this
        // one.
        setContainedBinding(flashCard)
        flashcardContainer.setTag(null)
        instructionsText.setTag(null)
        loadingAnimation.setTag(null)
        mboundView0 = bindings[0] as NestedScrollView
        mboundView0.setTag(null)
        recordButton.setTag(null)
        recordHint.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback2 = ItemClickListener(this, 1)
        // Runs last, so every field above is assigned before the first rebind request.
        invalidateAll()
    }

    override fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        flashCard.setLifecycleOwner(owner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Only stores the value; it sets no dirty bit, and executeBindings does not read it.
     */
    override fun setAudioState(audioState: LessonView?) {
        this.mAudioState = audioState
    }
    /**
     * 0x80 is in every flow mask, so each flow is re-registered on the new model.
     */
    override fun setViewModel(viewModel: PronunciationViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * The slots map to flows as follows: 0 is exercise, 1 shouldShowBlockerView, 3 evaluation, 4
     * showExercise and 5 the recognizer state. Only fieldId 0 counts as a change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeInstructions(fieldId)
            1 -> return onChangeRecordingState(fieldId)
            2 -> return onChangeFlashcardState(fieldId)
            3 -> return onChangeRecordState(fieldId)
            4 -> return onChangeLoadingState(fieldId)
            5 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }
    fun onChangeFlashcardState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }
    /**
     * Handles slot 3, registered on viewModel.evaluation; bit 0x8 feeds mask 0x188 for the record
     * button and hint visibility.
     */
    fun onChangeRecordState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }
    /**
     * Handles slot 0 (exercise); bit 0x1 feeds mask 0x181 for the instructions text.
     */
    fun onChangeInstructions(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }
    /**
     * Handles slot 4, registered on showExercise; bit 0x10 feeds mask 0x190 for the flash card.
     */
    fun onChangeLoadingState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }
    /**
     * Handles slot 1 (shouldShowBlockerView); bit 0x2 feeds mask 0x182.
     */
    fun onChangeRecordingState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }
    /**
     * Position is ignored, and a click without a view model does nothing.
     */
    override fun onItemClick(position: Int) {
        // localize variables for thread safety
        val viewModel = mViewModel
        if (viewModel != null) {

            viewModel.stopRecording()
        }
    }

    override fun executeBindings() {
        // Takes and clears the flags atomically, so a change that arrives mid-pass sets fresh bits
        // for the next rebind.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        val viewModel = mViewModel
        var safeInstructions: String? = null
        var blockerVisible = false
        var viewModelLoadingStateGetValueVal: ViewState<EvaluationResult>? = null
        var viewModelFlashCardState: FlashCardModel? = null
        var viewModelGetRecognizerState: RecognizerState? = null
        // 0x1bb is the union of the five flow masks, so the flows are read only when one of them
        // is dirty.
        if (dirtyFlags and 0x1bbL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                val exerciseFlow = viewModel?.exercise
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exerciseFlow)
                // A missing exercise or value leaves the instructions null.
                safeInstructions = exerciseFlow?.value?.instructions
            }
            if (dirtyFlags and 0x182L != 0L) {
                val blockerVisibilityFlow = viewModel?.shouldShowBlockerView
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, blockerVisibilityFlow)
                // A null value unboxes to false, so the blocker is hidden.
                blockerVisible = safeUnbox(blockerVisibilityFlow?.value)
            }
            if (dirtyFlags and 0x188L != 0L) {
                val evaluationStateFlow = viewModel?.evaluation
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, evaluationStateFlow)
                viewModelLoadingStateGetValueVal = evaluationStateFlow?.value
            }
            if (dirtyFlags and 0x190L != 0L) {
                val flashCardStateFlow = viewModel?.showExercise
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flashCardStateFlow)
                viewModelFlashCardState = flashCardStateFlow?.value
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                // observeRecognizerState() is called again on each pass where this mask matches,
                // and its result is registered in slot 5.
                val recognizerStateFlow = viewModel?.observeRecognizerState()
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, recognizerStateFlow)
                viewModelGetRecognizerState = recognizerStateFlow?.value
            }
        }
        // 0x100 comes only from invalidateAll, so the click listener and the SECONDARY color style
        // are applied once per full invalidate.
        if (dirtyFlags and 0x100L != 0L) {
            this.actionButton.setOnClickListener(mCallback2)
            StyleBindingAdapters.setColorStyle(this.loadingAnimation, ColorStyle.SECONDARY)
        }
        if (dirtyFlags and 0x182L != 0L) {
            BindingAdapters.setVisibleIf(this.blockerLayer, blockerVisible)
        }
        if (dirtyFlags and 0x190L != 0L) {
            this.flashCard.setFlashCardState(viewModelFlashCardState)
        }
        if (dirtyFlags and 0x181L != 0L) {
            BindingAdapters.setText(this.instructionsText, safeInstructions)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            // Loading shows the animation together with the loading drawable and label.
            // RecognitionStarted shows the recording drawable and listening hint. Any other state,
            // including null, uses record_button with the default hint.
            this.loadingAnimation.setVisibility(if (viewModelGetRecognizerState == RecognizerState.Loading) View.VISIBLE else View.GONE)
            val recordButtonBackground = if (viewModelGetRecognizerState == RecognizerState.RecognitionStarted) com.application.xeropan.R.drawable.ic_record_recording else if (viewModelGetRecognizerState == RecognizerState.Loading) com.application.xeropan.R.drawable.ic_record_loading else com.application.xeropan.R.drawable.record_button
            recordButton.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(recordButton.context, recordButtonBackground)
            this.recordHint.text = if (viewModelGetRecognizerState == RecognizerState.RecognitionStarted) this.recordHint.context.getString(com.application.xeropan.R.string.exercise_listening_hint) else if (viewModelGetRecognizerState == RecognizerState.Loading) this.recordHint.context.getString(com.application.xeropan.R.string.open_ai_transcription_loading_label) else this.recordHint.context.getString(com.application.xeropan.R.string.pronunciation_exercise_record_button_hint)
        }
        if (dirtyFlags and 0x188L != 0L) {
            // The record button is enabled only while the evaluation value is null. A Success
            // value hides the hint with INVISIBLE, which keeps its space, and any other value
            // leaves the hint visible with the button disabled.
            this.recordButton.setEnabled(viewModelLoadingStateGetValueVal == null)
            this.recordHint.visibility = if (viewModelLoadingStateGetValueVal !is ViewState.Success) View.VISIBLE else View.INVISIBLE
        }
        // Runs the flash card's own pending bindings after setFlashCardState has been applied.
        executeBindingsOn(flashCard)
    }

    /**
     * Flag for invalidate needed.
     */
    override fun hasPendingBindings(): Boolean {
        // Also true while the flash card binding still has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (flashCard.hasPendingBindings()) {
            return true
        }
        return false
    }
    override fun invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask, so the next pass rebinds every view group.
            mDirtyFlags = 0x100L
        }
        flashCard.invalidateAll()
        requestRebind()
    }

    companion object {

        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray
        init {
            sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(16)
            // Slot 2 hosts the flash_card include, and its binding goes to slot 8.
            sIncludes.setIncludes(2, arrayOf("flash_card"), intArrayOf(8), intArrayOf(R.layout.flash_card))
            sViewsWithIds = SparseIntArray()
            // Id-only views fill slots 9 to 15; slots 9 and 10 are handed to the superclass
            // constructor.
            sViewsWithIds.put(R.id.content_container, 9)
            sViewsWithIds.put(R.id.record_button_pulse_background, 10)
            sViewsWithIds.put(R.id.blocker_gradient, 11)
            sViewsWithIds.put(R.id.locked_microphone_icon, 12)
            sViewsWithIds.put(R.id.blocker_background, 13)
            sViewsWithIds.put(R.id.blocker_view_header, 14)
            sViewsWithIds.put(R.id.blocker_view_description, 15)

        }
    }
}
