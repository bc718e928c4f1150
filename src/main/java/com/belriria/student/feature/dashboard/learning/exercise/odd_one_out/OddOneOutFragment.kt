/*
 * Shows the odd-one-out exercise screen. It inflates a data-bound layout wired to the exercise
 * view model and the shared lesson view model, then feeds the view model's answers into a
 * single-column RecyclerView. The exercise id and position are read from navigation arguments.
 */
package com.belriria.student.feature.dashboard.learning.exercise.odd_one_out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import binding.OddOneOutBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import decoration.SpacingItemDecoration
import errorhandling.ViewModelContract
import learning.exercise.common.ExerciseScreenContract
import adapter.ItemTypeRegistry
import app.lesson3.LessonView
import oddoneout.OddOneOutAnswerHandler
import oddoneout.OddOneOutArgs
import oddoneout.OddOneOutViewModel
import recycler.BindingAdapter
import recycler.RecyclerBinder

open class OddOneOutFragment : BaseExerciseFragment<OddOneOutViewModel>() {

    private val args: OddOneOutArgs by navArgs()

    /**
     * This is non-null only from onCreateView until onDestroyView. onViewCreated and onDestroyView
     * dereference it with !!, relying on that lifecycle order.
     */
    private var currentBinding: OddOneOutBinding? = null

    override lateinit var viewModel: OddOneOutViewModel
    override lateinit var sharedViewModel: LessonView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<OddOneOutBinding>(
            inflater,
            R.layout.fragment_odd_one_out,
            container,
            false
        )

        currentBinding = binding
        // The view lifecycle owner ties the layout's LiveData observation to the view rather than
        // to the longer-lived fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        // Both lateinit view models must already be assigned here, or reading them throws.
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared before the binding is released, so it is detached from the
        // RecyclerView being discarded.
        currentBinding!!.answersRecyclerView.adapter = null
        currentBinding = null
    }

    fun getViewModelContract(): ViewModelContract {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Work started in the view's lifecycleScope is cancelled when the view is destroyed.
        RecyclerBinder.bind(
            recyclerView = currentBinding!!.answersRecyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.answers,
            adapter = BindingAdapter(
                itemCallback = ItemTypeRegistry(),
                viewHolderFactory = OddOneOutAnswerHandler(viewModel)
            ),
        )

        RecyclerBinder.addDecoration(
            recyclerView = currentBinding!!.answersRecyclerView,
            decoration = SpacingItemDecoration(spanCount = 1, spacing = 8)
        )
    }

    /**
     * This is read from navigation arguments on each access and not cached.
     */
    override val exerciseId: Long get() {
        return args.exerciseId
    }

    override val position: Long get() {
        return args.position
    }

    override val exerciseViewModel: OddOneOutViewModel get() {
        return viewModel
    }
}
