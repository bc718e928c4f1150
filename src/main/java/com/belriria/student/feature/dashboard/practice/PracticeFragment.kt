/*
 * Hosts three practice pages in a ViewPager2: an expressions page, then two lesson pages given the
 * GRAMMAR and CONVERSATION types as arguments, with a TabLayoutMediator that labels each tab by
 * its position. A fragment result carrying LevelNameDetails is passed to the lesson page currently
 * shown, which is looked up by the pager's fragment tag. The binding, adapter and mediator are
 * built for each view and released in onDestroyView, so they exist only between onCreateView and
 * onDestroyView. Once the view exists, the fragment subscribes to the view model's actions and its
 * banner state.
 */
package com.belriria.student.feature.dashboard.practice

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import animation.SuspendedAnimationRunner
import com.application.xeropan.R
import com.google.android.material.tabs.TabLayoutMediator
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import feature.dashboard.DashboardViewModel
import databinding.FragmentPracticeBinding
import javax.inject.Inject
import launcher.LifecycleLauncher
import app.practice.navigation.subscribeToActions
import app.practice.navigation.PracticeViewModel
import practicelessons.PracticeLessonsFragmentArgs
import ui.launchWhenStartedCopy

class PracticeFragment : BaseFragment() {

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    @Inject
    override lateinit var viewModel: PracticeViewModel

    @Inject
    lateinit var progressTracker: DashboardViewModel

    @Inject
    lateinit var suspendedAnimationRunner: SuspendedAnimationRunner

    private var currentBinding: FragmentPracticeBinding? = null
    /**
     * Non-null accessor that is valid only while a view exists; reading it before onCreateView or
     * after onDestroyView throws.
     */
    val binding get() = currentBinding!!

    private var adapter: PracticePagerAdapter? = null
    private var mediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it survives view recreation; results arrive only once the
        // fragment is at least started, which is after onCreateView, so binding is set when this
        // runs.
        setFragmentResultListener("selected_level_name_details_request_key") { _, bundle ->
            val levelNameDetails = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("selected_level_name_details_bundle_key", LevelNameDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("selected_level_name_details_bundle_key") as? LevelNameDetails
            }
            // A missing or mismatched payload is ignored.
            if (levelNameDetails != null) {
                // FragmentStateAdapter tags each page "f" plus its item id, which defaults to the
                // position; for example, current item 1 gives "f1", the grammar page. On the
                // expressions page the cast fails and nothing is set.
                val practiceLessonsFragment = childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as? PracticeLessonsFragment
                practiceLessonsFragment?.viewModel?.setLevel(levelNameDetails)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tying the adapter to the view lifecycle makes the pages follow the view rather than the
        // fragment.
        val lifecycle: Lifecycle = viewLifecycleOwner.lifecycle
        // Fresh page instances are built for each view, and their list order fixes tab positions 0
        // to 2, which the mediator below relies on.
        adapter = PracticePagerAdapter(
            childFragmentManager,
            lifecycle,
            listOf(
                PracticeExpressionsFragment(),
                PracticeLessonsFragment().apply {
                    arguments = PracticeLessonsFragmentArgs(PracticeLessonsType.GRAMMAR).toBundle()
                },
                PracticeLessonsFragment().apply {
                    arguments = PracticeLessonsFragmentArgs(PracticeLessonsType.CONVERSATION).toBundle()
                }
            )
        )
        currentBinding = DataBindingUtil.inflate<FragmentPracticeBinding>(
            inflater,
            R.layout.fragment_practice,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PracticeFragment.viewModel
            viewPager.adapter = adapter
        }

        return binding.root
    }

    /**
     * The mediator is detached and the pager adapter is cleared while binding is still non-null,
     * so the released views keep no reference to them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediator?.detach()
        mediator = null
        adapter = null
        binding.viewPager.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Positions must match the adapter's list order; any position above 2 throws, so a new
        // page also needs a label here.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.practice_words)
                1 -> getString(R.string.grammar)
                2 -> getString(R.string.conversation)
                else -> throw IllegalArgumentException("cannot find fragment type")
            }
            when (position) {
                0 -> tab.setIcon(R.drawable.practice_words)
                1 -> tab.setIcon(R.drawable.grammar)
                2 -> tab.setIcon(R.drawable.conversation)
            }
        }.also {
            // attach fills the tabs from the adapter that was set in onCreateView and keeps them
            // in sync with the pager.
            it.attach()
        }

        LifecycleLauncher.launch(this) { subscribeToActions(this@PracticeFragment) }

        launchWhenStartedCopy(viewModel.bannerState, binding.suspended.root, suspendedAnimationRunner)
    }

    /**
     * Serves fragments built in advance instead of creating them per position; the item count is
     * the list size, three here.
     */
    class PracticePagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
