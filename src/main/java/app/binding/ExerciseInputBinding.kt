/*
 * Binds a text-and-speech exercise input to a SpeechInputViewModel: five StateFlows of the view
 * model drive the visibility, backgrounds, hints and enabled states of the record, send and shift
 * buttons, the text field and the special-character list, and typed text is written back to
 * userInputText. setViewModel and the flow callbacks in onFieldChange only set dirty bits and
 * request a rebind. executeBindings then takes and clears the bits, re-registers the flows it
 * reads and updates only the views whose bits are set. Clicks and the keyboard send action are
 * routed by source id to view model methods.
 */
package app.binding

import adapters.BindingAdapters
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.util.SparseIntArray
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import app.textinput.CursorToEndWatcher
import app.textinput.ExerciseButtonState
import app.textinput.ExerciseButtonStateMapping
import app.textinput.ExerciseInteractionState
import app.textinput.OnSendImeActionListener
import app.textinput.SpeechInputViewModel
import app.ui.callbacks.Action
import callback.OnClickListener

public class ExerciseInputBinding private constructor (
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ExerciseInputBindingBase(bindingComponent, root,
      bindings[2] as FrameLayout,
      bindings[4] as ImageButton,
      bindings[7] as View,
      bindings[3] as ImageButton,
      bindings[6] as ImageView,
      bindings[5] as LinearLayout,
      bindings[8] as RecyclerView,
      bindings[1] as EditText
), OnClickListener.Listener,
      Action.Listener {

  // writes the typed text back into the view model
  private val textInputandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
    // Skips the write-back when no view model or no userInputText flow is set, so the typed text then
    // lives only in the view.
    override fun onChange() {
      val text = textInput.text.toString()
      val viewModel = this@ExerciseInputBinding.viewModel
      if (viewModel != null) {
        val viewModelInputText = viewModel.userInputText
        if (viewModelInputText != null) {
          viewModelInputText.value = text
        }
      }
    }
  }

  /**
   * Each callback carries a source id that onCallbackClick or onCallbackAction switches on: 1 text
   * field click, 2 keyboard send action, 3 input frame, 4 send button, 5 shift button.
   */
  private val mCallback58: View.OnClickListener

  private val mCallback56: Function0<Unit>

  private val mCallback55: View.OnClickListener

  private val mCallback59: View.OnClickListener

  private val mCallback57: View.OnClickListener

  /**
   * Dirty bits: 0x1 buttonState, 0x2 interactionState, 0x4 specialCharactersAreUpperCase, 0x8
   * userInputText, 0x10 shouldShowSpecialCharacters, 0x20 a new view model, 0x40 full rebind; 0x7f
   * is all of them.
   */
  private var mDirtyFlags: Long = -1L

  private val mboundView0: ConstraintLayout

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds))
  init {
    this.inputFrame.tag = null
    this.mboundView0 = bindings[0] as ConstraintLayout
    this.mboundView0.tag = null
    this.recordButton.tag = null
    this.sendButton.tag = null
    this.shiftButton.tag = null
    this.specialCharacters.tag = null
    this.textInput.tag = null
    root.setTag(R.id.dataBinding, this)
    // Created before invalidateAll so they already exist when the first full rebind attaches them.
    mCallback59 = OnClickListener(this, 5)
    mCallback57 = OnClickListener(this, 3)
    mCallback55 = OnClickListener(this, 1)
    mCallback58 = OnClickListener(this, 4)
    mCallback56 = Action(this, 2)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Setting only 0x40 is enough for a full pass, since every mask tested in executeBindings
      // includes it.
      mDirtyFlags = 0x40L
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // Local field ids match the registration order in executeBindings: 0 buttonState, 1
    // interactionState, 2 specialCharactersAreUpperCase, 3 userInputText, 4 shouldShowSpecialCharacters.
    when (localFieldId) {
      0 -> {
        return onChangeButtonState(fieldId)
      }
      1 -> {
        return onChangeInteractionState(fieldId)
      }
      2 -> {
        return onChangeShiftState(fieldId)
      }
      3 -> {
        return onChangeInputText(fieldId)
      }
      4 -> {
        return onChangeIsRecording(fieldId)
      }
    }
    return false
  }

  // field id 0 stands for a change of the observed flow itself
  fun onChangeButtonState(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  fun onChangeInteractionState(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  fun onChangeShiftState(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  fun onChangeInputText(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeIsRecording(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }


  /**
   * Always false: this binding takes its view model only through setViewModel.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    return false
  }

  override fun setViewModel(ViewModel: SpeechInputViewModel?) {
    this.mViewModel = ViewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(50)
    requestRebind()
  }

  /**
   * Id 2 is not handled here because the keyboard send action arrives through onCallbackAction;
   * with no view model every click is dropped.
   */
  override fun onCallbackClick(sourceId: Int) {
    when (sourceId) {
      1 -> viewModel?.onEditTextClicked()
      3 -> viewModel?.onInputFrameClicked()
      4 -> viewModel?.onSendClicked()
      5 -> viewModel?.onShiftClicked()
    }
  }

  override fun onCallbackAction() {
    viewModel?.onSendClicked()
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    var buttonStateValue: ExerciseButtonState? = null
    var uiStateValue: ExerciseInteractionState? = null
    var sendEnabledBoolean: Boolean = false
    var inputTextValue: String? = null
    var isRecordingBoolean: Boolean = false
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    if ((dirtyFlags and 0x7fL) != 0L) {

        // 0x63 means a full rebind, a new view model or a change of either button flow; both flows
        // are re-registered and read together because the record button block below needs both
        // values.
        if ((dirtyFlags and 0x63L) != 0L) {
                // read viewModel.buttonState
                val viewModelButtonState = if ((viewModel != null)) (viewModel.buttonState) else (null)
                // read viewModel.interactionState
                val viewModelUiState = if ((viewModel != null)) (viewModel.interactionState) else (null)

                // Registering under local ids 0 and 1 moves observation to the current view
                // model's flows, whose later emissions reach onFieldChange with those ids; a null
                // flow leaves that id unobserved.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelButtonState)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelUiState)

                // read viewModel.buttonState.value
                buttonStateValue = if ((viewModelButtonState != null)) (viewModelButtonState.value) else (null)
                // read viewModel.interactionState.value
                uiStateValue = if ((viewModelUiState != null)) (viewModelUiState.value) else (null)
            }
        // 0x64 is the specialCharactersAreUpperCase bit, a new view model or a full rebind;
        // safeUnbox below turns a missing view model, flow or value into false.
        if ((dirtyFlags and 0x64L) != 0L) {

                // read viewModel.specialCharactersAreUpperCase
                val viewModelSendEnabled = if ((viewModel != null)) (viewModel.specialCharactersAreUpperCase) else (null)

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSendEnabled)

                // read viewModel.specialCharactersAreUpperCase.value
                sendEnabledBoolean = safeUnbox(if ((viewModelSendEnabled != null)) (viewModelSendEnabled.value) else (null))
            }
        // 0x68 is the userInputText bit, a new view model or a full rebind; the same mask later
        // decides when the text and the input frame are updated.
        if ((dirtyFlags and 0x68L) != 0L) {

                // read viewModel.userInputText
                val viewModelInputText = if ((viewModel != null)) (viewModel.userInputText) else (null)

                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelInputText)

                // read viewModel.userInputText.value
                inputTextValue = if ((viewModelInputText != null)) (viewModelInputText.value) else (null)
            }
        if ((dirtyFlags and 0x70L) != 0L) {

                // read viewModel.shouldShowSpecialCharacters
                val viewModelIsRecording = if ((viewModel != null)) (viewModel.shouldShowSpecialCharacters) else (null)

                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIsRecording)

                // read viewModel.shouldShowSpecialCharacters.value
                isRecordingBoolean = safeUnbox(if ((viewModelIsRecording != null)) (viewModelIsRecording.value) else (null))
            }
        }
    // Listeners, keyboard options and text watchers are attached only on a full rebind, which init
    // triggers through invalidateAll.
    if ((dirtyFlags and 0x40L) != 0L) {

      this.inputFrame.setOnClickListener(mCallback57)
      this.sendButton.setOnClickListener(mCallback58)
      this.shiftButton.setOnClickListener(mCallback59)
      this.textInput.setOnClickListener(mCallback55)
      this.textInput.addTextChangedListener(CursorToEndWatcher(textInput))
      // keyboard shows a send action and no suggestions
      this.textInput.imeOptions = EditorInfo.IME_ACTION_SEND
      this.textInput.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
      // Routes the keyboard send action to the Action callback with source id 2, which ends in
      // onSendClicked.
      this.textInput.setOnEditorActionListener(OnSendImeActionListener(textInput, mCallback56))
      // Hooks the inverse listener so edits in the field flow back into userInputText.
      BindingAdapters.setTextWatcher(this.textInput, textInputandroidTextAttrChanged)
    }
    if ((dirtyFlags and 0x68L) != 0L) {

      // Example: the text "  " is blank, so the input frame is GONE; "ab" makes it VISIBLE; null
      // also hides it.
      this.inputFrame.visibility = if (inputTextValue != null && !inputTextValue.isBlank()) View.VISIBLE else View.GONE
      BindingAdapters.setText(this.textInput, inputTextValue)
    }
        if ((dirtyFlags and 0x63L) != 0L && buttonStateValue != null && uiStateValue != null) {
            // The block is skipped while either flow value is null, including on a full rebind.
            val buttonState = buttonStateValue!!
            val interactionState = uiStateValue!!
            val switchMap = ExerciseButtonStateMapping.switchMap
            // switchMap turns the enum ordinal into a case number; cases 1 and 2 show the record
            // button, and the block below hides the send button for the same two cases, so only
            // one of the two is visible.
            this.recordButton.visibility = when (switchMap[buttonState.ordinal]) {
                1, 2 -> View.VISIBLE
                else -> View.GONE
            }
            val recordButtonContext = this.recordButton.context
            val recordBackground = when (switchMap[buttonState.ordinal]) {
                2 -> R.drawable.ic_record_recording
                else -> R.drawable.record_button
            }
            this.recordButton.background = AppCompatResources.getDrawable(recordButtonContext, recordBackground)
            // The record button is enabled only for ENABLED, while textInput below is enabled for
            // any state except DISABLED.
            this.recordButton.isEnabled = interactionState == ExerciseInteractionState.ENABLED
        }
        // Among the flow bits only buttonState (0x1) reaches this block, so an interactionState
        // change alone leaves the send button and the hint as they are.
        if ((dirtyFlags and 0x61L) != 0L && buttonStateValue != null) {
            val buttonState = buttonStateValue!!
            val switchMap = ExerciseButtonStateMapping.switchMap
            this.sendButton.visibility = when (switchMap[buttonState.ordinal]) {
                1, 2 -> View.GONE
                else -> View.VISIBLE
            }
            val sendButtonContext = this.sendButton.context
            val sendBackground = when (switchMap[buttonState.ordinal]) {
                3 -> R.drawable.ic_submit_disabled
                4 -> R.drawable.ic_submit
                5 -> R.drawable.ic_send_disabled
                else -> R.drawable.ic_send
            }
            this.sendButton.background = AppCompatResources.getDrawable(sendButtonContext, sendBackground)
            // The enabled state compares enum values directly instead of going through switchMap.
            this.sendButton.isEnabled = buttonState != ExerciseButtonState.SUBMIT_DISABLED && buttonState != ExerciseButtonState.SEND_DISABLED
            // Example: a state mapping to case 2 gets the listening hint, matching the recording
            // background above; cases 4 and 6 clear the hint; a case number outside 1 to 6 throws.
            val editTextHint: String? = when (switchMap[buttonState.ordinal]) {
                1, 3, 5 -> this.textInput.context.getString(R.string.exercise_text_input_hint)
                2 -> this.textInput.context.getString(R.string.exercise_listening_hint)
                4, 6 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            this.textInput.hint = editTextHint
        }
        if ((dirtyFlags and 0x64L) != 0L) {

            // The flag read from specialCharactersAreUpperCase picks the icon: true shows the
            // lower-case icon, false the upper-case one.
            this.shiftButton.setImageResource(if (sendEnabledBoolean) R.drawable.ic_shift_to_lower_case else R.drawable.ic_shift_to_upper_case)
        }
        if ((dirtyFlags and 0x70L) != 0L) {

            // Shows the special-character list exactly while shouldShowSpecialCharacters holds
            // true; a null view model or value hides it.
            this.specialCharacters.isVisible = isRecordingBoolean
        }
        if ((dirtyFlags and 0x62L) != 0L) {

            // A null uiState value leaves textInput enabled.
            this.textInput.isEnabled = uiStateValue != ExerciseInteractionState.DISABLED
        }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        sIncludes = null
        // Views without a bound expression still get slots 7 and 8 of the nine-slot array built by
        // mapBindings.
        sViewsWithIds =  SparseIntArray().apply {
                put(R.id.record_button_pulse_background, 7)
                put(R.id.special_characters, 8)
            }
    }
  }
}
