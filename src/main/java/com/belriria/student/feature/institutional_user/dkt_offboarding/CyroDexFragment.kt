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

/**
 * Screen for an offboarding flow; its inputs come from navigation arguments and all state and
 * events live in the view model.
 */
class CyroDexFragment : BaseFragment() {

    override fun getViewModel(): ViewModelContract = viewModel

    private val args: CyroDexArgs by navArgs()
    private var currentBinding: FragmentCyroDexBinding? = null

    lateinit var navigator: InstitutionalUserViewModel

    lateinit var viewModel: CyroDexViewModel

    /**
     * The view model is set up once per fragment instance, before any view exists, so the layout's
     * first binding pass already sees the offboarding data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setUp(
            args.offboardingId,
            args.sourceType,
            args.institutionName,
            reason = args.reason
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ActivityTransitions.setStatusBarColor(requireActivity(), R.color.base_background)
        // Binding is held only between onCreateView and onDestroyView; touching it outside that
        // window throws on the non-null assertions.
        currentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dkt_offboarding, container, false
        )
        // Using the view lifecycle rather than the fragment's stops LiveData updates reaching a
        // destroyed view hierarchy.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the fragment can outlive its view on the back stack, and a kept
        // binding would hold the old views.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once a view exists, so state and event handlers can rely on the
        // binding being set.
        launch(observeOffboardingState())
        launch(observeOffboardingEvents())
    }

}
