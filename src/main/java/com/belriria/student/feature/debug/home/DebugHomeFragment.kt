/*
 * Shows debug details for the current user and reacts to three view model streams, each collected
 * in its own LifecycleLauncher block. Navigation directions go to the NavController, each non-null
 * user fills six text fields, and a true copy-success flag shows a toast. A copy button tap waits
 * one second and then asks the hosting BaseActivity to refresh. All view access goes through
 * binding, which is valid only while the view exists.
 */
package com.belriria.student.feature.debug.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.application.xeropan.R
import errorhandling.BaseActivity
import com.belriria.student.architecture.base.BaseFragment
import databinding.FragmentDebugBinding
import debug.home.DebugHomeViewModel
import debug.home.subscribeToActions
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher
import toast.ToastManager
import androidx.navigation.fragment.findNavController

class DebugHomeFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: DebugHomeViewModel

    @Inject
    lateinit var toastManager: ToastManager

    private var currentBinding: FragmentDebugBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so anything
     * reading it must run while the view exists.
     */
    val binding: FragmentDebugBinding
        get() = currentBinding!!

    fun provideViewModel(): DebugHomeViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug, container, false)
        currentBinding!!.viewModel = viewModel
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this) {
            viewModel.navigationDirection.collect {
                // A null emission causes no navigation.
                if (it != null) {
                    findNavController().navigate(it)
                }
            }
        }

        LifecycleLauncher.launch(this) {
            // filterNotNull drops null users, so the text fields keep their layout text until the
            // first non-null user arrives.
            viewModel.user.filterNotNull().collect { user ->
                binding.idText.text = "id: ${user.id}"
                binding.invitationCodeText.text = "invitation code: ${user.invitationCode}"
                binding.marketingConsentText.text =
                    "marketing consent accepted: ${user.isMarketingConsentAccepted}"
                binding.analyticalConsentText.text =
                    "analytical consent accepted: ${user.isAnalyticalConsentAccepted}"
                // With no target language, the safe call yields null and the field reads "target
                // language: null".
                binding.targetLanguageText.text = "target language: ${user.targetLanguage?.code}"
                binding.userLevelText.text = "user level: ${user.userLevel}"
            }
        }

        LifecycleLauncher.launch(this) {
            viewModel.showCopySuccessToast.collect {
                // A false value is ignored, so only true emissions produce a toast.
                if (it) {
                    toastManager.showToast(getString(R.string.text_copied_to_clipboard))
                }
            }
        }

        binding.copyButton.setOnClickListener {
            // This coroutine uses the fragment's lifecycleScope, not the view's, so the refresh
            // still runs if the view is destroyed within that second. The cast throws
            // ClassCastException when the host is not a BaseActivity.
            lifecycleScope.launch {
                // Reload the hosting activity after one second
                delay(1000)
                (requireActivity() as BaseActivity).refresh()
            }
        }

        LifecycleLauncher.launch(this) { subscribeToActions() }
    }
}
