/*
 * Shows a bottom sheet of third-party sign-in buttons and reports the user's choice to the screen
 * that opened it. The login type argument goes to the view model in onCreate. Once the view
 * exists, the button list is bound to the view model's authButtons and its actions stream is
 * collected. Each action posts a fragment result, either a provider under one key or a dismissed
 * flag under another, then pops this sheet off the navigation stack.
 */
package com.belriria.student.feature.onboarding.third_party_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.FragmentThirdPartyLoginBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.model.user.AuthenticationProvider
import decoration.SpacingItemDecoration
import adapter.ItemTypeRegistry
import lifecycleutils.launch
import recycler.BindingAdapter
import recycler.bind
import recycler.applyItemDecoration
import thirdparty.LearnAction
import thirdparty.ThirdPartyLoginFragmentArgs
import thirdparty.ThirdPartyLoginItemClickHandler
import thirdpartylogin.ThirdPartyLoginViewModel

class ThirdPartyLoginFragment : BaseBottomSheetDialogFragment() {

    /**
     * Not assigned in this class; onCreate reads it, so it must be set before then.
     */
    override lateinit var viewModel: ThirdPartyLoginViewModel

    private val args: ThirdPartyLoginFragmentArgs by navArgs()

    /**
     * Cleared in onDestroyView; the `!!` uses in onViewCreated rely on onCreateView having set it
     * first.
     */
    private var currentBinding: FragmentThirdPartyLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setThirdPartyLoginType(args.type)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentThirdPartyLoginBinding>(
            inflater,
            R.layout.fragment_third_party_login,
            container,
            false
        ).apply {
            currentBinding = this
            viewModel = this@ThirdPartyLoginFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound with the view's lifecycle scope so list updates stop with the view; item clicks go
        // to ThirdPartyLoginItemClickHandler.
        currentBinding!!.recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.authButtons,
            BindingAdapter(
                ItemTypeRegistry(),
                ThirdPartyLoginItemClickHandler(this)
            )
        )

        currentBinding!!.recyclerView.applyItemDecoration(
            SpacingItemDecoration(1, 8)
        )

        launch {
            // The when has no else, but the four branches cover every ThirdPartyLoginAction
            // subclass. Comparing with == works because data objects are singletons with equality
            // by type.
            viewModel.actions.collect { value ->
                when {
                    value == ThirdPartyLoginAction.LoginWithFacebook -> {
                        // The result is set before popBackStack, so it is posted before this sheet
                        // leaves the back stack; the receiver reads FACEBOOK under
                        // THIRD_PARTY_LOGIN_TYPE.
                        sendLoginResult(AuthenticationProvider.FACEBOOK)
                        with(findNavController()) { popBackStack() }
                    }

                    value == ThirdPartyLoginAction.LoginWithGoogle -> {
                        sendLoginResult(AuthenticationProvider.GOOGLE)
                        with(findNavController()) { popBackStack() }
                    }

                    value == ThirdPartyLoginAction.LoginWithDkt -> {
                        sendLoginResult(AuthenticationProvider.DKT)
                        with(findNavController()) { popBackStack() }
                    }

                    value == ThirdPartyLoginAction.Dismiss -> {
                        // A dismissal uses its own request key and carries only a true flag, so a
                        // listener can tell it apart from a provider choice.
                        setFragmentResult(
                            "THIRD_PARTY_DISMISS_REQUEST_KEY",
                            bundleOf("THIRD_PARTY_DISMISSED" to true)
                        )
                        with(findNavController()) { popBackStack() }
                    }
                }
            }
        }
        launch(LearnAction(this, null))
    }

    companion object {
        /**
         * Shared by the three provider branches so they all use the same request key and bundle
         * key.
         */
        fun ThirdPartyLoginFragment.sendLoginResult(provider: AuthenticationProvider) {
            setFragmentResult(
                "THIRD_PARTY_LOGIN_REQUEST_KEY",
                bundleOf("THIRD_PARTY_LOGIN_TYPE" to provider)
            )
        }

        const val requestCode = 0
    }
}
