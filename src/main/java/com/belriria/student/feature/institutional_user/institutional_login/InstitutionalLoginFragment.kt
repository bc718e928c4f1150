/*
 * Hosts the institutional login screen. onCreate copies the navigation arguments into the view
 * model once: the FAQ type, the login requirement, the step, two public administration tokens and
 * the pro flag. onCreateView inflates and binds the layout, and onViewCreated starts three
 * collectors that drive the UI. resultLauncher starts another activity, and whenever that activity
 * returns it notifies the view model that the cancel-subscription FAQ was closed.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import app.auth.InstitutionalUserViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import cj.InstitutionalLoginArgs
import institutionallogin.InstitutionalLoginViewModel
import cj.observeLoginSteps
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import errorhandling.ViewModelContract
import app.binding.FragmentInstitutionalLoginBinding
import activityutils.ActivityTransitions
import rm.launch

class InstitutionalLoginFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val args: InstitutionalLoginArgs by navArgs()
    private var currentBinding: FragmentInstitutionalLoginBinding? = null

    val binding: FragmentInstitutionalLoginBinding
        get() = currentBinding!!

    lateinit var navigator: InstitutionalUserViewModel

    override lateinit var viewModel: InstitutionalLoginViewModel
    /**
     * Registered as a field initializer so registration happens before the fragment starts, which
     * AndroidX requires. The callback ignores the ActivityResult, so both an OK and a cancelled
     * return call onCancelSubscriptionFaqClosed.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { viewModel.onCancelSubscriptionFaqClosed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val step = args.step
        val requirement = args.dktLoginRequirement
        val isPro = args.isPro
        // Arguments are positional, so this order must match updateState's parameters. Being in
        // onCreate, the state is seeded once per fragment instance rather than on every view
        // recreation.
        viewModel.updateState(
            args.cancelSubscriptionFaqType,
            requirement,
            step,
            args.publicAdministrationAuthToken,
            args.publicAdministrationPollToken,
            isPro
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ActivityTransitions.setStatusBarColor(requireActivity(), R.color.base_background)
        ActivityTransitions.setNavigationBarColor(requireActivity(), R.color.base_background)
        currentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_institutional_login, container, false
        )
        // Uses the view lifecycle so bound observers stop when the view is destroyed, not when the
        // fragment is.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so a back-stacked fragment does not keep it alive; binding
        // throws after this.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors start with the view, so they may touch the binding.
        launch(observeLoginState())
        launch(observeLoginEvents())
        launch(observeLoginSteps())
    }

}
