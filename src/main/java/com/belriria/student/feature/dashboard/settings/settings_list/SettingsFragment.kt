/*
 * Shows the settings screen as a list. It inflates a data-bound layout, feeds the view model's
 * items stream into the RecyclerView through a BindingAdapter built from ItemsAdapter,
 * SettingsItemViewHolderFactory and SettingsItemMapper, and sends toolbar navigation taps to the
 * dashboard home destination. Results from the change-profile and promotion-code flows go to
 * sharedViewModel and viewModel. SettingsActionsCoroutine is launched against this fragment once
 * the view exists.
 */
package com.belriria.student.feature.dashboard.settings.settings_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import databinding.FragmentSettingsBinding
import javax.inject.Inject
import launcher.LifecycleLauncher
import toast.ToastManager
import androidx.navigation.fragment.findNavController
import navutils.navigateTo
import profile.setChangeProfileResultListener
import promotion.setPromotionCodeResultListener
import recycler.BindingAdapter
import recyclerutils.bindAppBar
import recycler.bind
import adapter.ItemTypeRegistry as ItemsAdapter
import settings.SettingsActionsCoroutine
import app.settings.items.SettingsItemMapper
import settings.SettingsItemViewHolderFactory
import settings.SettingsViewModel
import app.auth2.SettingsSharedViewModel

class SettingsFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var sharedViewModel: SettingsSharedViewModel

    @Inject
    lateinit var toastManager: ToastManager

    /**
     * Non-null only between onCreateView and onDestroyView. Every !! below assumes it runs inside
     * that window and throws NullPointerException otherwise.
     */
    private var currentBinding: FragmentSettingsBinding? = null

    fun provideViewModel(): SettingsViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate, so they are set up once per fragment
        // instance rather than each time the view is recreated.
        setChangeProfileResultListener(sharedViewModel::onChangeProfileButtonClicked)

        setPromotionCodeResultListener(viewModel::onPromotionCodeRedeemed)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the RecyclerView's hold on the adapter and its view holders,
        // because the fragment can outlive its view. It must happen before the binding is cleared.
        currentBinding!!.recyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLoading(viewModel.isLoading)
        LifecycleLauncher.launch(this, SettingsActionsCoroutine(this, null))
        currentBinding!!.toolbar.setNavigationOnClickListener {
            navigateTo(
                findNavController(),
                SettingsFragmentDirections.actionSettingsFragmentToDashboardHomeFragment()
            )
        }
        currentBinding!!.recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.items,
            BindingAdapter(ItemsAdapter(), SettingsItemViewHolderFactory(this), SettingsItemMapper)
        )
        currentBinding!!.recyclerView.bindAppBar(viewLifecycleOwner,currentBinding!!.appbar)
    }

}
