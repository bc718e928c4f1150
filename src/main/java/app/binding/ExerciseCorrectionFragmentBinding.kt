/*
 * Binds the exercise-correction screen to a LessonView and a FlashcardsCallbacks. The LessonView's
 * five StateFlows drive the evaluation sheet, the scrim, the loading indicator and an included
 * loading button. Setters and flow emissions each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks they
 * hit: bits 0x1 to 0x20 follow flow slots 0 to 5, 0x40 the lessonView, 0x80 the callbacks and
 * 0x100 a full invalidation. The two click callbacks are built around this object, whose execute()
 * asks the LessonView to retry and whose onItemClick() moves the flashcards on.
 */
package app.binding

import app.flashcards.FlashcardsCallbacks
import app.ui.callbacks.ActionFunction
import app.ui.callbacks.ItemClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import kotlin.random.Random
import com.application.xeropan.R
import com.belriria.student.custom_view.button.CustomButton
import app.core.model.ButtonStyle
import app.core.model.ViewState
import evaluation.EvaluationResult
import kk.SpokenResult
import adapters.BindingAdapters
import app.lesson3.LessonView

/**
 * Each base-class argument takes a view from the slot array that mapBindings fills. Slot numbers
 * must match the layout's binding indices and the companion's includes and values tables; for
 * example, slot 16 is the included loading_button binding.
 */
class ExerciseCorrectionFragmentBinding private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : binding.FragmentLessonItemContainerBinding(
    root,
    view,
    bindings[2] as ConstraintLayout?,
    bindings[16] as LoadingButtonBinding?,
    bindings[3] as CustomButton?,
    bindings[10] as TextView?,
    bindings[11] as TextView?,
    bindings[8] as TextView?,
    bindings[7] as View?,
    bindings[6] as View?,
    bindings[9] as LinearLayout?,
    bindings[5] as CoordinatorLayout?,
    bindings[14] as LinearLayout?,
    bindings[15] as TextView?,
    bindings[22] as LinearLayout?,
    bindings[1] as View?,
    bindings[18] as Space?,
    bindings[4] as CustomButton?,
    bindings[21] as NestedScrollView?,
    bindings[12] as TextView?,
    bindings[13] as TextView?,
    bindings[20] as ConstraintLayout?,
    bindings[19] as ConstraintLayout?,
), ActionFunction.Action, ItemClickListener.ItemClickCallback {

    /**
     * Public entry point: mapBindings walks the view tree into 23 slots using the companion
     * tables, and the private constructor then casts them into fields.
     */
    constructor(
        root: DataBindingComponent?,
        view: View,
    ) : this(root, view, mapBindings(root, view, 23, includes, values))

    /**
     * Starts with every bit set. In init, invalidateAll replaces this with 0x100, which every mask
     * in executeBindings contains, so the first pass binds everything.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: ConstraintLayout
    /**
     * Handed to loadingButton.setOnClick on a full rebind; it is built around this object with id
     * 1.
     */
    private val mCallback33: Function0<Unit>
    /**
     * Set as checkButton's click listener on a full rebind; it is built around this object with id
     * 2.
     */
    private val mCallback34: View.OnClickListener

    init {
        // These tags only served to locate views while the slots were mapped, so they are cleared.
        buttonContainer.setTag(null)
        setContainedBinding(loadingButton)
        checkButton.setTag(null)
        correctAnswerTitle.setTag(null)
        correctAnswerLabel.setTag(null)
        evaluationHeader.setTag(null)
        evaluationIcon.setTag(null)
        loadingView.setTag(null)
        evaluationContainer.setTag(null)
        coordinator.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        answerContainer.setTag(null)
        answerText.setTag(null)
        scrim.setTag(null)
        miniGrammarLayout.setTag(null)
        hintText.setTag(null)
        explanationText.setTag(null)
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this)
        // listeners
        @Suppress("UNCHECKED_CAST")
        mCallback33 = ActionFunction(this, 1) as Function0<Unit>
        mCallback34 = ItemClickListener(this, 2)
        // Must come after both callbacks are assigned, because the first bind hands them to the
        // views.
        invalidateAll()
    }

    /**
     * True while any dirty bit is set here or while the included button still has pending work of
     * its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (loadingButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing into them. 0x100 alone is enough because
            // every mask in executeBindings includes it, and it is the only bit that sets the
            // button label, style and click listeners.
            mDirtyFlags = 0x100L
        }
        loadingButton.invalidateAll()
        requestRebind()
    }

    /**
     * Slot 1 holds the observeLoading flow. Only a change to its value (field id 0) counts, and it
     * marks bit 0x2 so the next pass refreshes loadingView.
     */
    fun onChangeObservable1(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 holds resultFlow. Bit 0x8 makes the next pass rebuild the evaluation views and
     * recompute the scrim.
     */
    fun onChangeObservable3(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 holds observeReady. Bit 0x10 makes the next pass push the ready value into the
     * included button.
     */
    fun onChangeObservable4(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeObservable2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Slot 0 holds observeLessonFinished. Bit 0x1 makes the next pass recompute the button's
     * visibility and the scrim.
     */
    fun onChangeObservable0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Routes a flow emission to the handler for the slot it was registered under. Unknown slots
     * report false, meaning no rebind is requested.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeObservable0(fieldId)
            }
            1 -> {
                return onChangeObservable1(fieldId)
            }
            2 -> {
                return onChangeObservable2(fieldId)
            }
            3 -> {
                return onChangeObservable3(fieldId)
            }
            4 -> {
                return onChangeObservable4(fieldId)
            }
            5 -> {
                return onChangeObservable5(fieldId)
            }
        }
        return false
    }

    /**
     * Slot 5 holds remainingTime. Bit 0x20 makes the next pass recompute the button's loading
     * state.
     */
    private fun onChangeObservable5(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner on so the included button observes under the same lifecycle as this screen.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        loadingButton.setLifecycleOwner(owner)
    }

    /**
     * No variable is set by id here: the model arrives only through setLessonView and
     * setFlashcardsCallbacks, so every id reports false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setLessonView(lessonView: LessonView?) {
        this.lessonView = lessonView
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new LessonView re-registers all five flows and
            // refreshes every dependent view. The exceptions are the label and click listeners,
            // which only 0x100 guards.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    override fun setFlashcardsCallbacks(flashcardsCallbacks: FlashcardsCallbacks?) {
        this.flashcardsCallbacks = flashcardsCallbacks
        synchronized(this) {
            // Bit 0x80 appears in no mask, so this changes no view; onItemClick reads the field at
            // click time.
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * Example: if only observeLoading emits, the flags are 0x2. Only the 0x17b and 0x142 tests
     * then pass, and loadingView's visibility is the sole update.
     */
    override fun executeBindings() {
        val observableVMVal: Boolean
        val evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue: Boolean
        val evaluationResult: ViewState<EvaluationResult?>?
        var getResourcesGetStringRConstantsCorrectAnswerLabelResourcestringLessonCheckButtonLabel: String? = null
        val androidGetStringAndroidVisibilityModelFailure: Boolean?
        val evaluationIsCorrectJavaLangBooleanTrue: Boolean
        var getStringRStringExerciseCorrectionCorrectAnswerTitle: Boolean
        val flowLoading: Boolean

        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        val dat = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        // flowRemainingTime holds the LessonView. When it is null, every flow below is null and
        // every derived value falls back to false or null.
        val flowRemainingTime = lessonView

        // 0x17b joins every bit that reads a flow; when none is set, the else branch supplies the
        // defaults.
        if ((dat and 0x17bL) != 0L) {
            // 0x149 covers lesson-finished, result, lessonView and full rebinds. Both flows are
            // read together because the scrim below needs both values.
            if ((dat and 0x149L) != 0L) {
                val flowLessonFinished = flowRemainingTime?.observeLessonFinished()
                val flowResult = flowRemainingTime?.resultFlow
                // Registering slots 0 and 3 subscribes this binding to the current LessonView's
                // flows; their emissions come back to onFieldChange under those slot numbers.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flowLessonFinished)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flowResult)
                val observableVMValAndroidDataBindingUtilSafeUnboxObservableVMGet = flowLessonFinished?.value == true
                evaluationResult = flowResult?.value
                // isSecondary is needed only by the evaluation block guarded by 0x148, so it stays
                // false when only lesson-finished changed.
                if ((dat and 0x148L) != 0L) {
                    evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue = evaluationResult?.data?.isSecondary ?: false
                } else {
                    evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue = false
                }
                observableVMVal = observableVMValAndroidDataBindingUtilSafeUnboxObservableVMGet
            } else {
                observableVMVal = false
                evaluationResult = null
                evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue = false
            }
            if ((dat and 0x142L) != 0L) {
                val loadingFlow = flowRemainingTime?.observeLoading()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingFlow)
                val flowLoadingvalue: Boolean? = loadingFlow?.value
                flowLoading = flowLoadingvalue == true
            } else {
                flowLoading = false
            }
            if ((dat and 0x150L) != 0L) {
                val flowReady = flowRemainingTime?.observeReady()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flowReady)
                val flowReadyVal: Boolean? = flowReady?.value
                androidGetStringAndroidVisibilityModelFailure = flowReadyVal
            } else {
                androidGetStringAndroidVisibilityModelFailure = null
            }
            if ((dat and 0x160L) != 0L) {
                val getRemainingTime = flowRemainingTime?.remainingTime
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, getRemainingTime)
                val getRemainingTimeval: Long? = getRemainingTime?.value
                // The loading flag passed to the button is true whenever remainingTime currently
                // holds any value, 0 included.
                evaluationIsCorrectJavaLangBooleanTrue = getRemainingTimeval != null
            } else {
                evaluationIsCorrectJavaLangBooleanTrue = false
            }
        } else {
            evaluationResult = null
            androidGetStringAndroidVisibilityModelFailure = null
            evaluationIsCorrectJavaLangBooleanTrue = false
            observableVMVal = false
            evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue = false
            flowLoading = false
        }
        if ((dat and 0x160.toLong()) != 0L) {
            loadingButton.setLoading(evaluationIsCorrectJavaLangBooleanTrue)
        }
        if ((dat and 0x150.toLong()) != 0L) {
            loadingButton.setReady(androidGetStringAndroidVisibilityModelFailure)
        }
        // Label, click callbacks and style are bound only on a full invalidation, since none of
        // them depends on the LessonView.
        if ((dat and 0x100L) != 0L) {
            getResourcesGetStringRConstantsCorrectAnswerLabelResourcestringLessonCheckButtonLabel = root.resources.getString(R.string.lesson_check_button_label)
        }
        if ((dat and 0x100.toLong()) != 0L) {
            loadingButton.setLabel(getResourcesGetStringRConstantsCorrectAnswerLabelResourcestringLessonCheckButtonLabel)
            loadingButton.setOnClick(mCallback33)
            loadingButton.setButtonStyle(ButtonStyle.PRIMARY)
            checkButton.setOnClickListener(mCallback34)
        }
        // The included button is shown only once the lesson-finished flow is true.
        if ((dat and 0x141L) != 0L) {
            BindingAdapters.setVisibleIf(loadingButton.root, observableVMVal)
        }
        // Everything in this block comes from the result flow's current ViewState and its data. A
        // null result or null data leaves the texts empty and most of these views hidden.
        if ((dat and 0x148.toLong()) != 0L) {
            // checkButton shows only for a Success state, and it takes the secondary background
            // and text colour when the result is secondary.
            checkButton.visibility = if (evaluationResult is ViewState.Success) View.VISIBLE else View.GONE
            if (evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue) {
                checkButton.background = AppCompatResources.getDrawable(
                    checkButton.context,
                    R.drawable.secondary_button_bg,
                )
                checkButton.setTextColor(
                    ContextCompat.getColor(
                        checkButton.context,
                        R.color.secondary_button_text_color,
                    ),
                )
            } else {
                checkButton.background = AppCompatResources.getDrawable(
                    checkButton.context,
                    R.drawable.primary_button_bg,
                )
                checkButton.setTextColor(
                    ContextCompat.getColor(
                        checkButton.context,
                        R.color.primary_button_text_color,
                    ),
                )
            }
            // The title reads as correct unless the data is a SpokenResult whose isCorrect is not
            // true. For example, a SpokenResult with isCorrect null or false gets the
            // pronunciation incorrect title.
            if (evaluationResult?.data is SpokenResult) {
                if (evaluationResult?.data?.isCorrect == true) {
                    getStringRStringExerciseCorrectionCorrectAnswerTitle = true
                } else {
                    getStringRStringExerciseCorrectionCorrectAnswerTitle = false
                }
            } else {
                getStringRStringExerciseCorrectionCorrectAnswerTitle = true
            }

            val correctAnswerTitleRes = if (getStringRStringExerciseCorrectionCorrectAnswerTitle) R.string.exercise_correction_correct_answer_title else R.string.pronunciation_lesson_incorrect_answer_title
            // The title is hidden whenever there is no spoken text, whatever its wording.
            val evaluationSpokenTextKotlinStringEmptyTrueViewVISIBLEViewGONE = if (evaluationResult?.data?.spokenText.isNullOrEmpty()) View.GONE else View.VISIBLE
            correctAnswerTitle.text = correctAnswerTitle.context.getString(correctAnswerTitleRes)
            correctAnswerTitle.visibility = evaluationSpokenTextKotlinStringEmptyTrueViewVISIBLEViewGONE

            // The label keeps its bottom padding only when a subtitle follows it; with no
            // subtitle, the padding drops to 0.
            correctAnswerLabel.setPadding(
                correctAnswerLabel.paddingLeft,
                correctAnswerLabel.paddingTop,
                correctAnswerLabel.paddingRight,
                if (evaluationResult?.data?.subtitle.isNullOrEmpty()) 0 else correctAnswerLabel.context.resources.getDimension(
                    R.dimen.correct_answer_label_bottom_padding,
                ).toInt(),
            )
            BindingAdapters.setText(correctAnswerLabel, evaluationResult?.data?.feedback)
            val evaluationFeedbackKotlinStringEmptyTrueViewVISIBLEViewGONE = if (evaluationResult?.data?.feedback.isNullOrEmpty()) View.GONE else View.VISIBLE
            correctAnswerLabel.visibility = evaluationFeedbackKotlinStringEmptyTrueViewVISIBLEViewGONE
            val getStringRStringExerciseCorrectionIncorrectAnswerHeader: String
            // An incorrect SpokenResult gets the nothing-heard header when spokenText is null and
            // the pronunciation header otherwise. Other results get a random correct header when
            // isCorrect is true; a null result, or one whose isCorrect is not true, gets the
            // generic incorrect header.
            if (evaluationResult?.data is SpokenResult && evaluationResult?.data?.isCorrect == false) {
                getStringRStringExerciseCorrectionIncorrectAnswerHeader = if (evaluationResult?.data?.spokenText == null) {
                    evaluationHeader.context.getString(R.string.pronunciation_evaluation_nothing_heard_header)
                } else {
                    evaluationHeader.context.getString(R.string.pronunciation_evaluation_incorrect_answer_header)
                }
            } else if (evaluationResult != null) {
                if (evaluationResult?.data?.isCorrect == true) {
                    val headers = evaluationHeader.context.resources.getStringArray(
                        R.array.exercise_correction_correct_answer_headers,
                    )
                    // the header is picked with a random generator seeded by the result's hash
                    val seed = evaluationResult?.data?.hashCode() ?: 0
                    // Seeding with the hash keeps repeated passes over the same data on the same
                    // header. The array must not be empty, because nextInt(0, 0) throws.
                    getStringRStringExerciseCorrectionIncorrectAnswerHeader =
                        headers[Random(seed).nextInt(0, headers.size)]
                } else {
                    getStringRStringExerciseCorrectionIncorrectAnswerHeader =
                        evaluationHeader.context.resources.getString(R.string.exercise_correction_incorrect_answer_header)
                }
            } else {
                getStringRStringExerciseCorrectionIncorrectAnswerHeader =
                    evaluationHeader.context.resources.getString(R.string.exercise_correction_incorrect_answer_header)
            }
            evaluationHeader.text =
                getStringRStringExerciseCorrectionIncorrectAnswerHeader

            // Only an isCorrect of true shows the checkmark; null or false shows the red circle.
            evaluationIcon.background = AppCompatResources.getDrawable(
                evaluationIcon.context,
                if (evaluationResult?.data?.isCorrect == true) R.drawable.ic_correct_green_checkmark else R.drawable.ic_incorrect_red_circle,
            )

            // Bottom padding is 0 only when components, spokenText and detail are all null or
            // empty. Any one of them present gives the evaluation_container_bottom_padding
            // dimension.
            when (evaluationResult?.data?.components.isNullOrEmpty()) {
                true -> when (evaluationResult?.data?.spokenText.isNullOrEmpty()) {
                    true -> if (evaluationResult?.data?.detail.isNullOrEmpty()) {
                        0
                    } else {
                        evaluationContainer.context.resources.getDimension(
                            R.dimen.evaluation_container_bottom_padding,
                        ).toInt()
                    }

                    else -> evaluationContainer.context.resources.getDimension(
                        R.dimen.evaluation_container_bottom_padding,
                    ).toInt()
                }

                else -> evaluationContainer.context.resources.getDimension(
                    R.dimen.evaluation_container_bottom_padding,
                ).toInt()
            }.let {
                evaluationContainer.setPadding(
                    evaluationContainer.paddingLeft,
                    evaluationContainer.paddingTop,
                    evaluationContainer.paddingRight,
                    it,
                )
            }

            // The coordinator, like checkButton, is shown only for a Success state.
            coordinator.visibility = if (evaluationResult is ViewState.Success) View.VISIBLE else View.GONE

            BindingAdapters.bindEvaluation(answerContainer, evaluationResult)
            BindingAdapters.bindEvaluation(answerText, evaluationResult)

            // The mini grammar layout shows only for secondary results, and the hint only when
            // detail has text.
            BindingAdapters.setVisibleIf(miniGrammarLayout, evaluationResultIsSecondaryJavaLangBooleanFalseJavaLangBooleanTrue)
            hintText.visibility = when (evaluationResult?.data?.detail.isNullOrEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            BindingAdapters.setText(explanationText, evaluationResult?.data?.subtitle)
            explanationText.visibility = when (evaluationResult?.data?.subtitle.isNullOrEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }
        // loadingView follows the loading flow; it is hidden when the LessonView or the flow's
        // value is null.
        if ((dat and 0x142L) != 0L) {
            BindingAdapters.setVisibleIf(loadingView, flowLoading)
        }
        if ((dat and 0x149L) != 0L) {
            // The scrim hides only when the lesson is not finished and there is no successful
            // result; either condition alone shows it.
            val androidScrimVisibilityVM = when {
                !observableVMVal && evaluationResult !is ViewState.Success -> View.GONE
                else -> View.VISIBLE
            }

            scrim.visibility = androidScrimVisibilityVM
        }

        // Runs the included button's pending bindings now, after this pass has set its loading,
        // ready, label and click values.
        executeBindingsOn(loadingButton)
    }

    /**
     * Does nothing while no LessonView is set.
     */
    override fun execute() {
        val vMGetLessonView = lessonView
        if (vMGetLessonView != null) {
            vMGetLessonView.onRetry()
        }
    }

    /**
     * The position is ignored, and with no callbacks set the click does nothing.
     */
    override fun onItemClick(position: Int) {
        flashcardsCallbacks?.onNext()
    }

    companion object {
        /**
         * Places the loading_button layout at slot 16, inside the view at slot 2
         * (buttonContainer).
         */
        private val includes = ViewDataBinding.IncludedLayouts(23)
        private val values = SparseIntArray()

        init {
            includes.setIncludes(
                2,
                arrayOf("loading_button"),
                intArrayOf(16),
                intArrayOf(R.layout.loading_button),
            )
            // These ids have no binding expressions but get slots 17 to 22, so mapBindings finds
            // them and some are passed on as base-class fields.
            values.put(R.id.exercise_container, 17)
            values.put(R.id.pager_bottom_space, 18)
            values.put(R.id.validation_sheet, 19)
            values.put(R.id.validation_header, 20)
            values.put(R.id.scroll_container, 21)
            values.put(R.id.mini_grammar_linear_layout, 22)
        }
    }
}
