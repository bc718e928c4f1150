/*
 * Pages through the flash cards of an expression set, one child fragment per expression, and keeps
 * the view model's page in step with the pager. onCreate builds every page fragment and the
 * adapter up front, then hands the expression list to the view model. onCreateView sets up the
 * pager so that neighbouring cards stay visible and attaches that adapter. onViewCreated starts
 * the state and action subscriptions and registers the page callback. onDestroyView reverses the
 * view-side wiring, and onStop releases the audio player.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import binding.FragmentFlashCardsPagerBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import factory.FlashCardFragmentFactory
import flashcard.FlashCardPageTransformer
import flashcard.FlashCardsPagerFragmentArgs
import flashcard.SubscribeToPagerActions
import flashcard.SubscribeToPagerState
import launcher.launchInViewLifecycle

open class FlashCardsPagerFragment : BaseFragment() {

    private val args: FlashCardsPagerFragmentArgs by navArgs()
    override lateinit var viewModel: FlashCardsPagerViewModel
    lateinit var flashCardFragmentFactory: FlashCardFragmentFactory

    private var currentBinding: FragmentFlashCardsPagerBinding? = null
    val binding get() = currentBinding!!

    private var adapter: FragmentsPagerAdapter? = null
    /**
     * Lives as long as the fragment while the pager is recreated with each view, so its
     * registration and unregistration are paired with onViewCreated and onDestroyView. ViewPager2
     * calls onPageSelected for swipes and for programmatic page changes alike, so goToPage
     * receives every selected index.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(newPosition: Int) {
            viewModel.goToPage(newPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One fragment per expression, in list order: a set of three expressions gives pages 0 to
        // 2, and createFragment(1) returns the second expression's card.
        val fragments = args.expressionSet.expressions.map { expression ->
            flashCardFragmentFactory.create(expression)
        }

        adapter = FragmentsPagerAdapter(this, fragments)
        viewModel.setArgument(args.expressionSet.expressions)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        currentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_flash_cards_pager,
                container,
                false
            )
        binding.lifecycleOwner = viewLifecycleOwner

        binding.pager.apply {
            val pageMargin = this@FlashCardsPagerFragment.resources.getDimension(R.dimen.flash_card_page_margin).toInt()
            val pageOffset = this@FlashCardsPagerFragment.resources.getDimension(R.dimen.flash_card_page_offset).toInt()

            // Turning off clipping lets the transformer draw neighbouring cards outside the
            // pager's padding, and an offscreenPageLimit of 8 keeps up to eight pages on each side
            // of the current one laid out.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 8
            setPageTransformer(FlashCardPageTransformer(pageOffset, pageMargin, this))
            adapter = this@FlashCardsPagerFragment.adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle(this, SubscribeToPagerState(this, null))
        launchInViewLifecycle(this) { subscribeToActions() }
        binding.pager.registerOnPageChangeCallback(onPageChangeCallback)
        launchInViewLifecycle(this, SubscribeToPagerActions(this, null))
        binding.nextButton.setOnClickListener { viewModel.onNextButtonClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        // The adapter is built in onCreate and kept; only the pager's reference to it is dropped
        // here, so a recreated view gets the same adapter again.
        binding.pager.adapter = null
        currentBinding = null
    }

    override fun onStop() {
        super.onStop()
        viewModel.releaseAudioPlayer()
    }

    inner class FragmentsPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
