/*
 * Shows the consent bottom sheet used during onboarding. The terms type from the navigation
 * arguments goes to the view model in onCreate. The layout is then inflated with data binding
 * against that view model, and each of the five consent rows sends checkbox clicks to its own
 * toggle call. Two subscriber objects are launched once the view exists, and the companion's
 * extension functions fill the privacy-policy and terms row titles with linked text chosen by
 * type. The binding is held only between onCreateView and onDestroyView, so every binding access
 * must fall inside that window.
 */
package com.belriria.student.feature.onboarding.terms_and_conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import binding.FragmentTermsAndConditionsBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import lifecycle.launch
import spannable.SpannableLink
import app.onboarding.terms.TermsActionsSubscriber
import terms.TermsAndConditionsFragmentArgs
import app.onboarding.terms.TermsAndConditionsViewModel
import app.onboarding.terms.TermsFirstActionHandler
import app.onboarding.terms.TermsSecondActionHandler
import app.onboarding.terms.TermsTypeSubscriber
import text.setHtmlText

class TermsAndConditionsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Not assigned in this class, yet onCreate reads it before any view exists, so it must be set
     * before onCreate runs or the lateinit read throws.
     */
    override lateinit var viewModel: TermsAndConditionsViewModel

    private val args: TermsAndConditionsFragmentArgs by navArgs()

    /**
     * Nullable so the view tree is not held after onDestroyView; every `!!` read below throws if
     * it runs outside the view's lifetime.
     */
    private var currentBinding: FragmentTermsAndConditionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setTermsType(args.type)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentTermsAndConditionsBinding>(
            inflater,
            R.layout.fragment_terms_and_conditions,
            container,
            false
        ).apply {
            currentBinding = this
            // Hands the fragment's view model to the layout's binding variable. The lifecycle
            // owner is the view's, not the fragment's, so bound observations stop when the view is
            // destroyed even while the fragment lives on.
            viewModel = this@TermsAndConditionsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launch(TermsActionsSubscriber(this, null))

        launch(TermsTypeSubscriber(this, null))

        // Every row uses the same included checkbox id, and each click flips only its own consent
        // in the view model.
        currentBinding!!.termAndCondition.termCheckbox.setOnClickListener {
            viewModel.toggleTermsAndCondition()
        }

        currentBinding!!.privacyPolicy.termCheckbox.setOnClickListener {
            viewModel.togglePrivacyPolicy()
        }

        currentBinding!!.ageConsent.termCheckbox.setOnClickListener {
            viewModel.toggleAgeConsent()
        }

        currentBinding!!.marketingConsent.termCheckbox.setOnClickListener {
            viewModel.toggleMarketingConsent()
        }

        currentBinding!!.dataProcessing.termCheckbox.setOnClickListener {
            viewModel.toggleDataProcessing()
        }
    }

    companion object {
        /**
         * PUBLIC_ADMINISTRATION gets the public-administration text and link pair, and any other
         * type, e.g. B2C, gets consent_privacy_policy and its spannable. The span string becomes a
         * SpannableLink whose clicks go to TermsFirstActionHandler. It reads currentBinding with
         * `!!`, so it must run while the view exists.
         */
        fun TermsAndConditionsFragment.bindPrivacyPolicy(type: TermsAndConditionsType) {
            val (text, span) = when (type) {
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> {
                    R.string.public_administration_consent_privacy_policy to
                            R.string.public_administration_consent_privacy_policy_spannable
                }
                else -> {
                    R.string.consent_privacy_policy to
                            R.string.consent_privacy_policy_spannable
                }
            }
            currentBinding!!.privacyPolicy.title.setHtmlText(
                getString(text),
                listOf(SpannableLink(getString(span), TermsFirstActionHandler(this)))
            )
        }

        /**
         * Same type split and binding precondition as bindPrivacyPolicy, but for the terms row,
         * with its link handled by TermsSecondActionHandler.
         */
        fun TermsAndConditionsFragment.bindTermsAndConditions(type: TermsAndConditionsType) {
            val (text, span) = when (type) {
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> {
                    R.string.public_administration_consent_terms_and_condition to
                            R.string.public_administration_consent_terms_and_condition_spannable
                }
                else -> {
                    R.string.consent_terms_and_condition to
                            R.string.consent_terms_and_condition_spannable
                }
            }
            currentBinding!!.termAndCondition.title.setHtmlText(
                getString(text),
                listOf(SpannableLink(getString(span), TermsSecondActionHandler(this)))
            )
        }

        const val requestCode = 0
    }
}
