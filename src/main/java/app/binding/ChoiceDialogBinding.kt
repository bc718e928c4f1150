/*
 * Binds a choice dialog layout to a ChoiceDialogView view model and an optional text click
 * callback. It fills a title, a description, an illustration, a close button and two included
 * loading buttons. Setters and flow callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits under the lock and re-runs only the blocks whose mask
 * matches them. The view model's choiceTypeFlow and uiState are observed under slots 1 and 2, so
 * each emission comes back through onFieldChange as a dirty bit. Lifecycle, invalidation and
 * rebind calls are passed on to both included button bindings.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import choicedialog.ChoiceDialogLoadingState
import choicedialog.ChoiceDialogView
import com.application.xeropan.R
import com.google.android.material.imageview.ShapeableImageView
import com.belriria.student.feature.choice_dialog.ChoiceType
import app.core.model.ButtonStyle
import hn.HtmlTextUtils
import adapters.BindingAdapters

/**
 * The bindings array has eight slots from mapBindings, and the indexes passed to the parent must
 * match the companion setup: slots 5 and 6 are the two included loading_button layouts, and slot 7
 * is only the scroll view.
 */
class ChoiceDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentChoiceBinding(
    bindingComponent,
    root,
    bindings[4] as TextView,
    bindings[1] as View,
    bindings[2] as ShapeableImageView,
    bindings[5] as LoadingButtonBinding,
    bindings[6] as LoadingButtonBinding,
    bindings[3] as TextView
) {
    /**
     * The listener is cached and reused across rebinds; executeBindings only points it at the
     * current view model through setValue, so the button gets the same object each time.
     */
    private var mViewModelOnPrimaryButtonClickedKotlinJvmFunctionsFunction0: OnPrimaryButtonClickedImpl? = null

    private var mViewModelOnSecondaryButtonClickedKotlinJvmFunctionsFunction0: OnSecondaryButtonClickedImpl? = null

    /**
     * Pending work as bits, guarded by synchronized(this): 1 primary button field, 2 choice type,
     * 4 loading state, 8 local field 3, 0x10 text callback, 0x20 view model, 0x40 full
     * invalidation. The -1 start is replaced by 0x40 when init calls invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    /**
     * mapBindings walks root and fills the eight-slot array using sIncludes and sViewsWithIds,
     * which the private constructor then splits into typed views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags mapBindings used to find views, registers both included buttons as contained
     * bindings, and tags the root with this binding; invalidateAll then schedules the first full
     * bind.
     */
    init {
        descriptionText.setTag(null)
        closeButton.setTag(null)
        illustration.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        setContainedBinding(primaryButton)
        setContainedBinding(secondaryButton)
        titleText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reports pending work if any of its own bits is set or either included button still has work;
     * the lock covers only the read of mDirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (primaryButton.hasPendingBindings()) {
            return true
        }
        if (secondaryButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x40 rather than adding it, and 0x40 is in every block mask, so the next pass
     * rebinds everything, including the fixed button settings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        primaryButton.invalidateAll()
        secondaryButton.invalidateAll()
        requestRebind()
    }

    /**
     * Passed on so the included buttons observe their own flows under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        primaryButton.setLifecycleOwner(lifecycleOwner)
        secondaryButton.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for every id, so the view model and text callback arrive only through their
     * typed setters.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Maps each observed slot to one dirty bit and accepts only field id 0: slot 0 to bit 1, slot
     * 1 to bit 2, slot 2 to bit 4, and slot 3 to bit 8. Returning true makes the base class
     * schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangePrimaryButton(fieldId)
            1 -> onChangeChoice(fieldId)
            2 -> onChangeLoadingState(fieldId)
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Runs for uiState emissions; bit 4 lies outside the 0x72 choice mask, so only the loading
     * block runs again.
     */
    fun onChangeLoadingState(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    /**
     * Runs for choiceTypeFlow emissions; bit 2 re-reads the choice and refreshes the description,
     * title, illustration and close button.
     */
    fun onChangeChoice(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    fun onChangePrimaryButton(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    /**
     * Bit 0x10 is in the 0x72 description mask, so a new callback re-reads the choice type and
     * rebuilds the description with it.
     */
    override fun setOnTextClicked(onTextClicked: Function1<String, Unit>?) {
        this.mOnTextClicked = onTextClicked
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    /**
     * Bit 0x20 is in every data mask, so a new view model re-registers both flows and rebuilds the
     * text, loading state and click listeners.
     */
    override fun setViewModel(viewModel: ChoiceDialogView?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Takes and clears the bits in one locked step, so a change that arrives while views are being
     * updated sets bits for the next pass. Example: a uiState emission gives bit 4. 0x76 matches
     * it, but 0x72 and 0x60 do not, so only the loading state is read and only setLoading runs.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val onTextClicked = mOnTextClicked
        val viewModel = mViewModel
        // 0x72 covers invalidation, a new view model, a new text callback and a choice change:
        // each case where the description must be rebuilt.
        val choiceFlags = 0x72L and dirtyFlags
        var value: ChoiceType? = null
        var onPrimaryButtonClicked: OnPrimaryButtonClickedImpl? = null
        var onSecondaryButtonClicked: OnSecondaryButtonClickedImpl? = null
        var illustrationRes: Int? = null
        var cancellable = false
        var primaryButtonStyle: ButtonStyle? = null
        var primaryLoading = false
        var secondaryLoading = false
        var title = 0
        if ((0x76L and dirtyFlags) != 0L) {
            if (choiceFlags != 0L) {
                val choiceTypeFlow = viewModel?.choiceTypeFlow
                // Registering under slot 1 routes later emissions to onChangeChoice.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, choiceTypeFlow)
                value = choiceTypeFlow?.value
                // Fields are copied only when the title block will run; with bit 0x10 alone, the
                // choice is read for the description but these locals keep their defaults.
                if ((dirtyFlags and 0x62L) != 0L && value != null) {
                    illustrationRes = value.illustrationRes
                    title = value.title
                    cancellable = value.isCancellable
                    primaryButtonStyle = value.primaryButtonStyle
                }
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val loadingStateFlow = viewModel?.uiState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loadingStateFlow)
                val loadingState = loadingStateFlow?.value
                // Both flags come from one state, so at most one button shows loading; any other
                // state clears both.
                secondaryLoading = loadingState == ChoiceDialogLoadingState.SECONDARY_BUTTON_LOADING
                primaryLoading = loadingState == ChoiceDialogLoadingState.PRIMARY_BUTTON_LOADING
            }
            // Listeners are built only when a view model is present; otherwise both buttons
            // receive null handlers in the setOnClick block.
            if ((dirtyFlags and 0x60L) != 0L && viewModel != null) {
                var primaryClick = mViewModelOnPrimaryButtonClickedKotlinJvmFunctionsFunction0
                if (primaryClick == null) {
                    primaryClick = OnPrimaryButtonClickedImpl()
                    mViewModelOnPrimaryButtonClickedKotlinJvmFunctionsFunction0 = primaryClick
                }
                primaryClick.setValue(viewModel)
                onPrimaryButtonClicked = primaryClick
                var secondaryClick = mViewModelOnSecondaryButtonClickedKotlinJvmFunctionsFunction0
                if (secondaryClick == null) {
                    secondaryClick = OnSecondaryButtonClickedImpl()
                    mViewModelOnSecondaryButtonClickedKotlinJvmFunctionsFunction0 = secondaryClick
                }
                secondaryClick.setValue(viewModel)
                onSecondaryButtonClicked = secondaryClick
            }
        }
        // Both the choice value and the text callback are dereferenced with !!, so both must be
        // present whenever this block runs.
        if (choiceFlags != 0L) {
            val descriptionView = descriptionText
            val choice = value!!
            val textClickListener = onTextClicked!!
            // An HTML description takes precedence over the plain one
            choice.htmlDescriptionRes?.let { htmlDescriptionRes ->
                val html = descriptionView.context.getString(htmlDescriptionRes)
                HtmlTextUtils.setClickableHtml(descriptionView, html, R.color.accent_600, textClickListener)
            } ?: run {
                // description() may return a String, used as is, or an Int, read as a string
                // resource; any other type throws.
                val description = choice.description()
                val text: CharSequence = when (description) {
                    is String -> description
                    is Int -> descriptionView.context.getString(description)
                    else -> throw IllegalArgumentException("Can't use type ${description.javaClass}")
                }
                descriptionView.text = text
            }
        }
        // The image is set only for a non-null resource, while visibility follows illustrationRes,
        // so a missing resource hides the view without changing its drawable.
        if ((dirtyFlags and 0x62L) != 0L) {
            BindingAdapters.setVisibleIf(closeButton, cancellable)
            val choice = value!!
            choice.illustrationRes?.let { illustration.setImageResource(it) }
            BindingAdapters.setVisibleIfNotNull(illustration, illustrationRes)
            primaryButton.setButtonStyle(primaryButtonStyle)
            titleText.setText(title)
        }
        // Bit 0x40 comes only from invalidateAll, so these fixed values are applied once for each
        // full invalidation.
        if ((0x40L and dirtyFlags) != 0L) {
            primaryButton.setVisible(true)
            secondaryButton.setVisible(true)
            secondaryButton.setButtonStyle(ButtonStyle.SECONDARY)
        }
        if ((0x64L and dirtyFlags) != 0L) {
            primaryButton.setLoading(primaryLoading)
            secondaryButton.setLoading(secondaryLoading)
        }
        if ((dirtyFlags and 0x60L) != 0L) {
            primaryButton.setOnClick(onPrimaryButtonClicked)
            secondaryButton.setOnClick(onSecondaryButtonClicked)
        }
        // The included bindings run their own pending work after this pass has set their
        // variables.
        executeBindingsOn(primaryButton)
        executeBindingsOn(secondaryButton)
    }

    // Click listener forwarding to the view model's primary button handler
    class OnPrimaryButtonClickedImpl : () -> Unit {
        /**
         * Set by executeBindings before the listener is handed to a button; invoke dereferences it
         * with !!.
         */
        private var value: ChoiceDialogView? = null

        fun setValue(value: ChoiceDialogView?): OnPrimaryButtonClickedImpl {
            this.value = value
            return this
        }

        override fun invoke() {
            value!!.onPrimaryButtonClicked()
        }
    }

    // Click listener forwarding to the view model's secondary button handler
    class OnSecondaryButtonClickedImpl : () -> Unit {
        private var value: ChoiceDialogView? = null

        fun setValue(value: ChoiceDialogView?): OnSecondaryButtonClickedImpl {
            this.value = value
            return this
        }

        override fun invoke() {
            value!!.onSecondaryButtonClicked()
        }
    }

    /**
     * Layout data shared by every instance: view 0 holds two loading_button includes at slots 5
     * and 6, and the scroll view is mapped by id to slot 7.
     */
    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("loading_button", "loading_button")
            sIncludes.setIncludes(
                0,
                layouts,
                intArrayOf(5, 6),
                intArrayOf(
                    R.layout.loading_button,
                    R.layout.loading_button
                )
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.scroll_view, 7)
        }
    }
}
