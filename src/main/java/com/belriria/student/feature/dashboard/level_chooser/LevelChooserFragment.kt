/*
 * Runs the level chooser bottom sheet from LevelChooserViewModel. onCreate hands the view model
 * the LevelChooserMode argument, the list and both buttons report taps to it, and three collectors
 * apply its button visibility, its cancelable flag and its actions. The placement test runs as
 * LessonActivity started for a result, and the level it recommends flows back into
 * onSelectedLevelChanged. Each action ends in one of three ways: launching the test, returning the
 * picked level as a fragment result and dismissing, or only dismissing.
 */
package com.belriria.student.feature.dashboard.level_chooser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson3.LessonActivityArgs
import chooser.LevelChooserViewModel
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment.Companion.setCancelableAndDraggable
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import fj.bind
import launcher.LifecycleLauncher
import onboardingitem.ProgressItem

/**
 * The level chooser sheet: the levels of the user's course, the placement test that recommends
 * one, and Continue, which changes the user's level or hands the picked level back, as the "mode"
 * argument says.
 */
class LevelChooserFragment : BaseBottomSheetDialogFragment() {

    /**
     * Must be set before onCreate, which hands it the mode.
     */
    override lateinit var viewModel: LevelChooserViewModel

    // The placement test answers with the level it recommends, which the chooser then selects; a
    // cancelled test recommends nothing.
    private val placementTest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK && it.hasExtra(RECOMMENDED_LEVEL) }
        // Null reaches the view model whenever the result is not RESULT_OK or lacks the extra; the
        // default 0 is never used, because the extra was checked. For example, RESULT_OK with
        // RECOMMENDED_LEVEL 3 passes 3, while leaving the test passes null.
        viewModel.onSelectedLevelChanged(data?.getIntExtra(RECOMMENDED_LEVEL, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, recreation included; a missing "mode" argument throws at the !!.
        viewModel.setMode(BundleCompat.getParcelable(requireArguments(), "mode", LevelChooserMode::class.java)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_level_chooser, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up once, so the visibility collector below can toggle the same view.
        val placementTestButton = view.findViewById<View>(R.id.placement_test_button)
        // Each tapped row is cast to ProgressItem, so a row of any other type would throw at the
        // cast.
        view.findViewById<RecyclerView>(R.id.level_chooser_recycler_view)
            .bind(viewLifecycleOwner, LinearLayoutManager(requireContext()), viewModel.items) { viewModel.onItemClicked(it as ProgressItem) }
        placementTestButton.setOnClickListener { viewModel.onSolvePlacementTestButtonClicked() }
        view.findViewById<View>(R.id.continue_button).setOnClickListener { viewModel.onContinueButtonClicked() }
        LifecycleLauncher.launch(this) { viewModel.showPlacementTestButton.collect { placementTestButton.isVisible = it } }
        // Applies the view model's flag to the sheet, deciding whether it may be cancelled and
        // dragged.
        LifecycleLauncher.launch(this) { viewModel.isCancelable.collect { setCancelableAndDraggable(it) } }
        LifecycleLauncher.launch(this) { viewModel.observeActions().collect(::handleAction) }
    }

    private fun handleAction(action: LevelChooserAction) {
        when (action) {
            is LevelChooserAction.OpenLesson -> placementTest.launch(
                Intent(requireContext(), LessonActivity::class.java).putExtras(LessonActivityArgs(action.arguments).toBundle())
            )
            // The practice tab listens for the picked level under these keys.
            is LevelChooserAction.SelectedLevel -> {
                // The result is set before dismiss so the listener still receives it; its keys
                // must match the ones the listener reads.
                setFragmentResult(
                    "selected_level_name_details_request_key",
                    bundleOf("selected_level_name_details_bundle_key" to action.levelNameDetails),
                )
                dismiss()
            }
            // Nothing is handed back here; the sheet only closes.
            LevelChooserAction.LevelChanged -> dismiss()
        }
    }

    companion object {
        /**
         * The extra of the placement test's result that holds the recommended level.
         */
        const val RECOMMENDED_LEVEL = "RECOMMENDED_LEVEL"
    }
}
