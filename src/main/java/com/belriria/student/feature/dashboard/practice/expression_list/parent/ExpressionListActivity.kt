/*
 * Hosts the expression list screen. On creation it sets slide transitions and inflates the
 * data-bound layout wired to the injected view model. It then passes the list type from its own
 * launch arguments to the start destination of the nested navigation graph. Closing plays
 * right-sliding transitions.
 */
package com.belriria.student.feature.dashboard.practice.expression_list.parent

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import activities.setTransitions
import errorhandling.BaseActivity
import com.application.xeropan.R
import databinding.ActivityExpressionListBinding
import expressionlist.ExpressionListFragmentArgs
import expressionlist.ExpressionListViewModel
import javax.inject.Inject

class ExpressionListActivity : BaseActivity() {
    private var currentBinding: ActivityExpressionListBinding? = null
    private val args by navArgs<ExpressionListFragmentArgs>()

    override lateinit var viewModel: ExpressionListViewModel
        @Inject set

    override fun finish() {
        super.finish()
        setTransitions(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransitions(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        currentBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_expression_list
        )
        val binding = currentBinding!!
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The cast assumes fragment_container is a NavHostFragment; setContentView must run first
        // so that this fragment exists.
        val controller = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        val bundle = ExpressionListFragmentArgs(args.type).toBundle()
        val graph = controller.navInflater.inflate(R.navigation.nav_expression_list)
        // The graph is set in code, not from the layout, so that the bundle carrying type reaches
        // the start destination.
        controller.setGraph(graph, bundle)
    }
}
