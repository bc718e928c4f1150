/*
 * Shows the offboarding screen. onCreate passes four localized strings to the view model, and the
 * title is formatted with the institution name from the navigation arguments. onCreateView
 * inflates the data-binding layout and attaches the view model to it. onViewCreated then starts
 * the state and event collectors. The binding exists only while a view does.
 */
package com.belriria.student.feature.institutional_user.dkt_offboarding

import app.auth.InstitutionalUserViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import cyrodex.CyroDexArgs
import cyrodex.CyroDexViewModel
import cyrodex.observeOffboardingEvents
import cyrodex.observeOffboardingState
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import errorhandling.ViewModelContract
import app.binding.FragmentCyroDexBinding
import activityutils.ActivityTransitions
import rm.launch

class CyroDexFragment : BaseFragment() {

    private val args: CyroDexArgs by navArgs()
    /**
     * Nullable so onDestroyView can drop it; the non-null binding getter throws if read outside
     * that window.
     */
    private var currentBinding: FragmentCyroDexBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentCyroDexBinding get() = currentBinding!!

    lateinit var navigator: InstitutionalUserViewModel

    /**
     * Read in onCreate, so it must be assigned before then; reading a lateinit before assignment
     * throws.
     */
    override lateinit var viewModel: CyroDexViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so the texts survive
        // back-stack view rebuilds.
        viewModel.setTexts(
            getString(R.string.dkt_offboarding_title, args.institutionName),
            getString(R.string.dkt_offboarding_description),
            getString(R.string.continue_button_label),
            getString(R.string.dkt_offboarding_button)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ActivityTransitions.setStatusBarColor(requireActivity(), R.color.base_background)
        currentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dkt_offboarding, container, false
        )
        // Tying the binding to the view lifecycle stops layout updates when the view is destroyed,
        // even though the fragment lives on.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment may still sit on the back
        // stack.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch(observeOffboardingState())
        launch(observeOffboardingEvents())
    }

}
