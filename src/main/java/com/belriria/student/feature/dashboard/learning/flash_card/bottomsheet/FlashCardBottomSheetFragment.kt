/*
 * Shows a flash card for one expression inside a bottom sheet, building the card fragment from the
 * navigation arguments (the expression and whether to show the favourite button). In onCreate the
 * card is placed in the sheet's container as a child fragment, and its view model is then told
 * which expression to select. The layout binding is held only between onCreateView and
 * onDestroyView. Dismissing the sheet asks the injected lesson view model to show its summary.
 */
package com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import binding.FragmentFlashCardBottomSheetBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import factory.FlashCardFragmentFactory
import flashcard.bottomsheet.FlashCardBottomSheetFragmentArgs
import javax.inject.Inject
import app.lesson3.LessonView

class FlashCardBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val args by navArgs<FlashCardBottomSheetFragmentArgs>()

    @Inject
    override lateinit var viewModel: LessonView

    @Inject
    lateinit var flashCardFragmentFactory: FlashCardFragmentFactory

    private var currentBinding: FragmentFlashCardBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flashCardFragment: FlashCardFragment =
            flashCardFragmentFactory.create(args.expression, args.showFavouriteButton)
        // replace drops any fragment already in the container, and the tag lets this child be
        // found again by tag.
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.flash_card_container, flashCardFragment, "flash_card_bottom_sheet_tag")
        }
        // Runs the commit now instead of on a later pass, so the child fragment is added before
        // its view model is asked to select the expression.
        childFragmentManager.executePendingTransactions()
        flashCardFragment.viewModel.selectExpression(args.expression.id, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentFlashCardBottomSheetBinding>(
            inflater,
            R.layout.fragment_flash_card_bottom_sheet,
            container,
            false
        )
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /**
     * This runs on every dismissal, whether from a swipe, a tap outside or code. The summary is
     * requested before the base class finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.showSummary()
        super.onDismiss(dialog)
    }

}
