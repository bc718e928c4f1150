/*
 * Hosts the onboarding welcome screen by binding its own view model and the shared onboarding view
 * model to a data-bound layout. Results from the choice, terms and promotion-code dialogs, along
 * with auth button clicks, are routed into the shared view model. The binding exists only between
 * onCreateView and onDestroyView. System bar styling is reapplied on each onStart, and the
 * observers start once the view exists.
 */
package com.belriria.student.feature.onboarding.welcome

import activityutils.ActivityTransitions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import authbutton.AuthButtonClickBinder
import bindings.FragmentWelcomeBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.user.AuthenticationProvider
import launcher.LifecycleLauncher
import onboarding.ChoiceResultListener
import onboarding.welcome.WelcomeViewModel
import app.promotion.PromotionCodeResultListener
import app.onboarding.OnboardingViewModel
import app.onboarding.terms.WelcomeTermsResultListener

class WelcomeFragment : BaseFragment() {

    private var currentBinding: FragmentWelcomeBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    val binding: FragmentWelcomeBinding get() = currentBinding!!

    override lateinit var viewModel: WelcomeViewModel
    /**
     * Both view models must be assigned before onCreate runs, because onCreate takes bound
     * references to sharedViewModel and reading an unset lateinit throws.
     */
    lateinit var sharedViewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("CHOICE_REQUEST_KEY", ChoiceResultListener(this))
        AuthButtonClickBinder.bind(this, sharedViewModel::onAuthButtonClicked)
        setFragmentResultListener("TERMS_AND_CONDITIONS_REQUEST_KEY", WelcomeTermsResultListener(sharedViewModel::startLogin))

        // The code is applied before the TRIAL auth click is handled, so the two calls must stay
        // in this order.
        setFragmentResultListener("PROMOTION_CODE_REQUEST_KEY", PromotionCodeResultListener { code ->
            sharedViewModel.applyPromotionCode(code)
            sharedViewModel.onAuthButtonClicked(AuthenticationProvider.TRIAL)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false)
        with(binding) {
            viewModel = this@WelcomeFragment.viewModel
            sharedViewModel = this@WelcomeFragment.sharedViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // Pads the root view by the system bar insets
        val root = binding.root
        // Padding is recomputed on each insets dispatch, for example when the bars show or hide;
        // the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself outlives its view.
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so bar colours set by other screens are overwritten each time this
        // one becomes visible again.
        setupSystemBars()
    }

    private fun setupSystemBars() {
        ActivityTransitions.setNavigationBarColor(requireActivity(), R.color.onboarding_gradient_end)
        // Light status and navigation bars are requested only when night mode is off.
        ActivityTransitions.setLightStatusBar(requireActivity(), !ActivityTransitions.isNightMode(requireActivity()))
        ActivityTransitions.setLightNavigationBar(requireActivity(), !ActivityTransitions.isNightMode(requireActivity()))
        ActivityTransitions.setStatusBarColor(requireActivity(), R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer gets its own launch tied to this fragment, so the navigation, event and
        // result streams are handled separately.
        LifecycleLauncher.launch(this) { observeNavigation() }
        LifecycleLauncher.launch(this) { observeEvents() }
        LifecycleLauncher.launch(this) { observeResults() }
    }
}
