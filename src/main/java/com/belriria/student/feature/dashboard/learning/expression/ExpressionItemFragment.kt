/*
 * Displays one expression passed in through navigation arguments and binds a single view model to
 * the screen and to its content and action sub-layouts. The expression reaches the view model in
 * onCreate, before any view exists, and the audio item is cleared each time the fragment stops.
 */
package com.belriria.student.feature.dashboard.learning.expression

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import binding.FragmentExpressionBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import app.expression.item.ExpressionItemFragmentArgs
import app.expression.item.ExpressionItemViewModel

class   ExpressionItemFragment :
    BaseFragment() {

    private val args : ExpressionItemFragmentArgs by navArgs()
    override lateinit var viewModel: ExpressionItemViewModel

    private var currentBinding : FragmentExpressionBinding? = null
    val binding get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setExpression2(args.expression)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_expression, container,
            false
        )

        // Each included layout has its own binding variable, so the same view model is set on the
        // root and on both sub-layouts separately.
        binding.contentLayout.vm = viewModel
        binding.actionsLayout.viewModel = viewModel
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearAudioItem()
    }
}
