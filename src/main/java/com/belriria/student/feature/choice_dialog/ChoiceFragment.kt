/*
 * Shows a choice as a bottom sheet whose kind comes from navigation arguments. onCreate hands that
 * kind to the view model. onCreateView inflates the data-bound layout and wires the view model and
 * link clicks into it. onViewCreated starts coroutines that relabel both buttons from the view
 * model's choice type and run the close-button and event collectors. Resume and cancel callbacks
 * are forwarded to the view model.
 */
package com.belriria.student.feature.choice_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.binding.FragmentChoiceBinding
import choicedialog.ChoiceDialogView
import choicedialog.ChoiceEventCollector
import choicedialog.ChoiceFragmentArgs
import choicedialog.CloseButtonBinder
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import lifecycle.launch

class ChoiceFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: ChoiceDialogView
    private val arguments: ChoiceFragmentArgs by navArgs()

    /**
     * Set only in onCreateView; requireBinding throws until then.
     */
    private var currentBinding: FragmentChoiceBinding? = null

    private fun requireBinding() = currentBinding!!

    /**
     * Tells the view model when the dialog is cancelled, so a lesson it keeps waiting goes on.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so the type reaches the view model before the layout
        // binds to it.
        viewModel.showChoiceType(arguments.choiceType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_choice, container, false
        )

        currentBinding!!.run {
            viewModel = this@ChoiceFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            setOnTextClicked(this@ChoiceFragment.viewModel::onLinkClicked)
        }

        // Back presses and taps outside the sheet do not dismiss it.
        isCancelable = false

        return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launch {
            // filterNotNull waits until a choice type is set, and collectLatest restarts with each
            // new type, so the labels always match the latest one.
            viewModel.choiceTypeFlow.filterNotNull().collectLatest {
                requireBinding().primaryButton.button.text = getString(it.primaryButtonLabel)
                requireBinding().secondaryButton.button.text = getString(it.secondaryButtonLabel)
            }
        }

        launch(CloseButtonBinder(this, null))

        launch(ChoiceEventCollector(this, null))
    }
}
