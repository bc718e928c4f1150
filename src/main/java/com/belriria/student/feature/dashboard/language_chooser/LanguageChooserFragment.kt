/*
 * Bottom sheet that shows the view model's language and section items in a RecyclerView. A diff
 * callback matches old and new rows, so an updated list only rebinds rows that changed. The mode
 * from the navigation arguments goes to the view model in onCreate, before any view exists. The
 * binding exists only between onCreateView and onDestroyView. Two further observers start with
 * LifecycleLauncher once the view is created.
 */
package com.belriria.student.feature.dashboard.language_chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import app.binding.LanguageChooserBinding
import app.onboarding.ChooserListItem
import chooser.LanguageItem
import app.onboarding.SectionItem
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import decoration.SpacingItemDecoration
import languagechooser.LanguageChooserArgs
import languagechooser.LanguageChooserClickHandler
import languagechooser.LanguageChooserItemFactory
import languagechooser.LanguageChooserViewModel
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind

class LanguageChooserFragment : BaseBottomSheetDialogFragment() {
    override lateinit var viewModel: LanguageChooserViewModel
    private val arguments by navArgs<LanguageChooserArgs>()

    val binding: LanguageChooserBinding
        get() = currentBinding!!

    private val languageChooserItemDiffCallback = LanguageChooserItemDiffCallback()

    private var currentBinding: LanguageChooserBinding? = null

    /**
     * Rows match by kind: language items by language code, or else by course code; all section
     * items count as one row; mixed kinds never match.
     */
    class LanguageChooserItemDiffCallback: DiffUtil.ItemCallback<ChooserListItem>() {
        override fun areItemsTheSame(oldItem: ChooserListItem, newItem: ChooserListItem): Boolean {
            return when {
                oldItem is LanguageItem && newItem is LanguageItem -> {
                    val isLanguage = when {
                        // If old and new both have a language with the same code, they are the
                        // same row even when other fields differ, and areContentsTheSame then
                        // decides whether to rebind. If no field is non-null on both sides, for
                        // example one has only a language and the other only a course, this
                        // throws.
                        oldItem.language != null && newItem.language != null ->
                            oldItem.language!!.code == newItem.language!!.code
                        oldItem.course != null && newItem.course != null ->
                            oldItem.course!!.courseRes.code == newItem.course!!.courseRes.code
                        else -> throw IllegalArgumentException("Field language or course must be not null!")
                    }
                    isLanguage
                }
                oldItem is SectionItem && newItem is SectionItem -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: ChooserListItem, newItem: ChooserListItem): Boolean {
            return when {
                // Relies on LanguageItem's equals. Section items always count as unchanged, so the
                // diff never rebinds a section row.
                oldItem is LanguageItem && newItem is LanguageItem -> oldItem == newItem
                oldItem is SectionItem && newItem is SectionItem -> true
                else -> false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once per fragment instance, before onCreateView binds the view model to the layout.
        viewModel.setLanguageChooserMode(arguments.mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        currentBinding = DataBindingUtil.inflate<LanguageChooserBinding>(inflater, R.layout.fragment_language_chooser, container, false)
        binding.apply {
            // The view's lifecycle, not the fragment's, so bound observers stop when the view is
            // destroyed while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LanguageChooserFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here; the binding getter
        // throws until the next onCreateView.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The items are collected in the view's lifecycle scope, so collection ends with the view
        // and starts again when a new view is created.
        binding.recyclerView.bind(
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.listItems,
            adapter = BindingAdapter(
                itemCallback = languageChooserItemDiffCallback,
                viewHolderFactory = LanguageChooserItemFactory(LanguageChooserClickHandler(this)),
            )
        )

        binding.recyclerView.applyItemDecoration(SpacingItemDecoration(1, 8))

        LifecycleLauncher.launch(this) { observeChooserItems() }
        LifecycleLauncher.launch(this) { observeSelection() }
    }
}
