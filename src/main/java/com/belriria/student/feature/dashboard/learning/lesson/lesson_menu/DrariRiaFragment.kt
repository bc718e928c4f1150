package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import binding.FragmentLessonMenuBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import decoration.SpeedItemDecoration
import adapter.ItemTypeRegistry
import javax.inject.Inject
import drariria.DrariRiaFragmentArgs
import drariria.DrariRiaViewModel
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.RecyclerBinder

/**
 * Bottom sheet listing lesson menu items; clicks go to the view model, which decides when the
 * sheet closes via dismissEvent.
 */
class DrariRiaFragment : BaseBottomSheetDialogFragment() {

    private val args: DrariRiaFragmentArgs by navArgs()

    @Inject
    lateinit var viewModel: DrariRiaViewModel

    override fun provideViewModel(): DrariRiaViewModel = viewModel

    /**
     * Initialized in onCreate rather than per view so a recreated view does not re-run initialize
     * with the same args.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize(args.settingsArgs, args.features)
    }

    private var currentBinding: FragmentLessonMenuBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentLessonMenuBinding>(inflater, R.layout.fragment_lesson_menu, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView so the RecyclerView releases it while
        // the binding is still non-null; running this after the null assignment would throw.
        currentBinding!!.recyclerView.adapter = null;
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle, so dismiss events are only acted on while the
        // view exists.
        LifecycleLauncher.launchOnViewLifecycle(this) {
            viewModel.dismissEvent.collect { dismiss() }
        }

        currentBinding!!.recyclerView.apply {
            RecyclerBinder.bind(this, viewLifecycleOwner.lifecycleScope, viewModel.items, BindingAdapter(ItemTypeRegistry(), { item -> viewModel.onItemClick(item) }))
            RecyclerBinder.addDecoration(this, SpeedItemDecoration(context))
            // Item change animations are off, so list updates appear without transition.
            itemAnimator = null
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
