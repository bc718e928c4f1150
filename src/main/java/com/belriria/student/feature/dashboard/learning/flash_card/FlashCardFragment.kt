/*
 * Shows one flash card for an expression received through navigation arguments and keeps it in
 * step with the screen's view model. onCreate passes the expression to the view model once, and
 * onCreateView binds that view model into the card's sub-views. onViewCreated starts four tasks
 * through launchInViewLifecycle and puts a touch listener on the card container. Audio is cleared
 * on every stop, while the binding is dropped only when the view is destroyed.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import animation.AnimationRunner
import binding.FragmentFlashCardBinding
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.belriria.student.architecture.base.BaseFragment
import flashcard.FlashCardFragmentArgs
import app.flashcard.FlashCardViewModel
import flashcard.SubscribeToFlashCardActionsCoroutine
import flashcard.SubscribeToFlashCardCoroutine
import flashcard.SubscribeToPlaybackCoroutine
import flashcard.LearnAction
import launcher.launchInViewLifecycle
import tooltip.TooltipStyle
import tooltip.simpleTooltip
import views.PlaybackTouchListener

open class FlashCardFragment : BaseFragment() {

    private val args: FlashCardFragmentArgs by navArgs()
    override lateinit var viewModel: FlashCardViewModel
    lateinit var requestManager: RequestManager
    lateinit var analyticsTracker: AnimationRunner
    lateinit var viewModelFactory2: FlashCardsPagerViewModel

    private var currentBinding: FragmentFlashCardBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * currentBinding is null outside that span.
     */
    val binding get() = currentBinding!!
    /**
     * Delegated property; the lambda supplies TooltipStyle.Default as the tooltip's style.
     */
    val likeTooltip by simpleTooltip(this) { TooltipStyle.Default }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance; showFavouriteButton comes from the arguments and is
        // handed over unchanged.
        viewModel.showExpression(
            args.expression,
            args.showFavouriteButton
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_flash_card,
                container,
                false
            )
        // Ties the layout's data-bound observations to the view's lifecycle rather than the
        // fragment's, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel
        // The card content shares the screen view model: the expression and its favourite
        // button, and the audio player.
        binding.flashCardContent.expressionView.setVm(viewModel)
        binding.flashCardContent.audioPlayer.setViewModel(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onStop() {
        super.onStop()
        // onCreate does not run again when the fragment restarts, so the expression set there
        // stays and only the audio item is cleared.
        viewModel.clearAudioItem()
    }

    /**
     * Lint flags setOnTouchListener on a view whose listener does not call performClick; the
     * warning is suppressed here for the card container listener below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle(this, LearnAction(this, null))
        launchInViewLifecycle(this, SubscribeToPlaybackCoroutine(this, requestManager, null))
        launchInViewLifecycle(this, SubscribeToFlashCardCoroutine(this, null))
        launchInViewLifecycle(this, SubscribeToFlashCardActionsCoroutine(this, null))
        binding.cardContainer.setOnTouchListener(PlaybackTouchListener(this, 2))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
