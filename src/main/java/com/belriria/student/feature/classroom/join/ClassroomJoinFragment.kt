/*
 * Lets the student join a class. onCreate hands a link's code and token to the view model once;
 * the view forwards every tap and text change to the view model; and view model flows drive the
 * visibility, the checkbox states and the join button. Four subscription objects, each given this
 * fragment, are launched as well. All screen state lives in the view model, and the fragment keeps
 * only the binding between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.classroom.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.binding.FragmentClassroomJoinBinding
import app.classroom.join.ClassroomJoinFragmentArgs
import app.classroom.join.ClassroomJoinView
import app.classroom.join.SubscribeToActionsSuspendLambda
import app.classroom.join.SubscribeToClassroomClassResultSuspendLambda
import app.classroom.join.SubscribeToClassroomDescriptionSuspendLambda
import app.classroom.join.SubscribeToSetupModeSuspendLambda
import app.keyboard.KeyboardManager
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import kotlinx.coroutines.flow.combine
import launcher.LifecycleLauncher

/**
 * Joins a class: the student types its code, or opens the screen from a link that gives it; the
 * class the code names is shown, and the student gives a name or accepts the terms when asked.
 * The screen closes once joined.
 */
class ClassroomJoinFragment : BaseFragment() {

    override lateinit var viewModel: ClassroomJoinView
    lateinit var keyboardManager: KeyboardManager

    private val args by navArgs<ClassroomJoinFragmentArgs>()

    private var currentBinding: FragmentClassroomJoinBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentClassroomJoinBinding get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link's code is filled in once; the view model keeps it across recreation.
        if (savedInstanceState == null) {
            // Only a non-null code triggers the call, and the token goes along with it. The params
            // (null, null), which the class list's join row sends, leave the screen empty.
            args.classroomJoinParams.classCode?.let { viewModel.showMessage(it, args.classroomJoinParams.invitationToken) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_classroom_join, container, false)
        // Lets expressions in the layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.classCodeInput.root.hint = getString(R.string.classroom_join_code_hint)
        // None of these listeners keeps state here; each one only calls the view model, which
        // decides the response.
        binding.toolbar.setNavigationOnClickListener { viewModel.onJoinClicked() }
        binding.nameInput.doAfterTextChanged { viewModel.showWebView(it.toString()) }
        binding.termsCheckbox.setOnClickListener { viewModel.showLoading() }
        binding.privacyPolicyCheckbox.setOnClickListener { viewModel.hideKeyboard() }
        binding.termsLink.setOnClickListener { viewModel.clearError() }
        binding.privacyPolicyLink.setOnClickListener { viewModel.onBackClicked() }
        binding.joinButton.button.setText(R.string.classroom_join_button)
        binding.joinButton.setVisible(true)
        binding.joinButton.setOnClick { viewModel.onJoinButtonClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this, SubscribeToActionsSuspendLambda(this))
        LifecycleLauncher.launch(this, SubscribeToSetupModeSuspendLambda(this))
        LifecycleLauncher.launch(this, SubscribeToClassroomClassResultSuspendLambda(this))
        LifecycleLauncher.launch(this, SubscribeToClassroomDescriptionSuspendLambda(this))
        LifecycleLauncher.launch(this) {
            // GONE, not INVISIBLE, so the hidden part takes no space in the layout.
            viewModel.observeSubmitting().collect { binding.nameLayout.visibility = if (it) View.VISIBLE else View.GONE }
        }
        LifecycleLauncher.launch(this) {
            viewModel.observeJoinEnabled().collect { binding.termsGroup.visibility = if (it) View.VISIBLE else View.GONE }
        }
        LifecycleLauncher.launch(this) {
            // Setting isChecked from code does not fire the checkboxes' click listeners, so these
            // updates do not loop back into the view model.
            viewModel.observeCodeValid().collect { binding.termsCheckbox.isChecked = it }
        }
        LifecycleLauncher.launch(this) {
            viewModel.observeCodeFieldEnabled().collect { binding.privacyPolicyCheckbox.isChecked = it }
        }
        // combine waits for a first value from both flows, then emits again whenever either one
        // changes.
        LifecycleLauncher.launch(this) {
            // The loading button enables itself when it stops loading; a class must also be found.
            combine(viewModel.observeFinished(), viewModel.observeLoading()) { enabled, loading -> enabled to loading }
                .collect { (enabled, loading) ->
                    binding.joinButton.setLoading(loading)
                    // Applies the loading state now, so the button enables itself after loading
                    // before the next line runs, not later over it.
                    binding.joinButton.executePendingBindings()
                    // Example: with finished false and loading turning false, setLoading(false)
                    // re-enables the button and this line disables it again. Only finished true
                    // with loading false leaves it enabled.
                    binding.joinButton.button.isEnabled = enabled && !loading
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding getter throws from here until the next onCreateView.
        currentBinding = null
    }
}
