/*
 * Runs the pro welcome screen by relaying between its views and BranoLorView. onCreate copies the
 * shop's activity mode from the shared view model, clicks and the permission result are passed to
 * BranoLorView, and the actions it emits are carried out in onViewCreated. The permission launcher
 * is registered as a field, so it exists before the fragment is created, as the Activity Result
 * API requires. The view model alone decides what comes next; the fragment only asks for the
 * permission, navigates or finishes the activity.
 */
package com.belriria.student.feature.billing.pro_welcome

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.binding.FragmentProWelcomeBinding
import branoLor.ActionBranoLorFragmentToThirdPartyLoginFragment2
import branoLor.BranoLorAction
import branoLor.BranoLorView
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher
import permission.PermissionState
import shop.BranoLorViewModel

/**
 * The pro welcome after a purchase: its continue button asks for the notification permission, then
 * a user without an account signs up with the kind of Pro they got, and anyone else leaves the
 * shop for the onboarding or the main screens, as the shop was opened.
 */
class BranoLorFragment : BaseFragment() {

    lateinit var branoLorViewModel: BranoLorView

    /**
     * The shop's view model, which knows the mode the shop was opened in.
     */
    lateinit var sharedViewModel: BranoLorViewModel

    override val viewModel get() = branoLorViewModel

    private var currentBinding: FragmentProWelcomeBinding? = null

    /**
     * Maps the result to three states: granted, refused with a rationale still to show, and
     * refused with none left to show, which counts as permanent.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        val state = when {
            granted -> PermissionState.GRANTED
            shouldShowRationale -> PermissionState.DENIED
            else -> PermissionState.DENIED_PERMANENTLY
        }
        // The rationale flag is passed along with the state.
        branoLorViewModel.onPushNotificationPermissionResult(state, shouldShowRationale)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the shop's mode has no value yet, setMode is not called at all.
        sharedViewModel.getActivityMode().value?.let { branoLorViewModel.setMode(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pro_welcome, container, false)
        // viewLifecycleOwner ties the layout's observers to the view rather than to the fragment.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click only reaches the view model; what follows, such as the permission request,
        // comes back as an action below.
        currentBinding!!.continueButton.setOnClickListener { branoLorViewModel.onContinueButtonClicked() }
        LifecycleLauncher.launch(this) {
            branoLorViewModel.observeActions().collect { action ->
                when (action) {
                    // Finishes the hosting activity, closing everything it shows, not just this
                    // screen.
                    BranoLorAction.CloseAction -> requireActivity().finish()
                    // The screen is the same in the onboarding; only where closing leads differs.
                    BranoLorAction.OnboardingAction -> Unit
                    // The answer arrives in the notificationPermission callback above, which
                    // reports it back to the view model.
                    BranoLorAction.RequestNotificationPermissionAction -> notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    // Settled either way: the user moves on as a back press would take them.
                    BranoLorAction.PermissionGrantedAction, is BranoLorAction.PushPermissionResultAction -> branoLorViewModel.onBackPressed()
                    is BranoLorAction.NavigateToThirdPartyLoginAction -> findNavController().navigate(
                        ActionBranoLorFragmentToThirdPartyLoginFragment2(action.thirdPartyLoginType)
                    )
                }
            }
        }
    }
}
