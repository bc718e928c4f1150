/*
 * Presents the UI mode choices in a bottom sheet. The view model is placed on the binding for
 * layout expressions, and its items stream is bound to the RecyclerView through a BindingAdapter
 * made from ItemsAdapter, ItemViewHolderFactory and ItemMapper.instance. Once the view exists,
 * collectActions runs for this fragment through LifecycleLauncher.
 */
package com.belriria.student.feature.dashboard.settings.ui_mode_switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import databinding.FragmentUiModeSwitcherBinding
import javax.inject.Inject
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.bind
import adapter.ItemTypeRegistry as ItemsAdapter
import app.uimode.ItemMapper
import app.uimode.ItemViewHolderFactory
import app.uimode.collectActions
import app.uimode.UiModeSwitcherViewModel

class UiModeSwitcherFragment : BaseBottomSheetDialogFragment() {
    private var currentBinding: FragmentUiModeSwitcherBinding? = null

    @Inject
    override lateinit var viewModel: UiModeSwitcherViewModel

    fun provideViewModel(): UiModeSwitcherViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ui_mode_switcher, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView while the binding is still set.
        // currentBinding is cleared last, so the !! here does not meet null during a normal
        // teardown.
        currentBinding!!.recyclerView.adapter = null
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentBinding!!.recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.items,
            BindingAdapter(ItemsAdapter(), ItemViewHolderFactory(this), ItemMapper.instance)
        )
        // With no item animator, item changes are redrawn in place without the default change
        // animation.
        currentBinding!!.recyclerView.itemAnimator = null

        LifecycleLauncher.launch(this) { collectActions(this@UiModeSwitcherFragment) }
    }
}
