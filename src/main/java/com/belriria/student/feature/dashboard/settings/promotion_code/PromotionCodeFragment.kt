/*
 * Binds the promotion code layout to PromotionCodeViewModel, watches the input field through
 * PromotionCodeTextWatcher, and collects the view model's actions once the view exists. The
 * binding getter throws outside the view's lifetime, so the watcher and the action handling may
 * touch it only while the view lives.
 */
package com.belriria.student.feature.dashboard.settings.promotion_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.keyboard.KeyboardManager
import app.promotion.PromotionCodeTextWatcher
import app.promotion.PromotionCodeViewModel
import app.promotion.subscribeToActions
import binding.FragmentPromotionCodeBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher

/**
 * The user types a promotion code and redeems it; the code goes back to the opening screen under
 * "PROMOTION_CODE_REQUEST_KEY".
 */
class PromotionCodeFragment : BaseFragment() {

    override lateinit var viewModel: PromotionCodeViewModel
    lateinit var keyboardManager: KeyboardManager

    private var currentBinding: FragmentPromotionCodeBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentPromotionCodeBinding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored first, because the binding getter used on the next lines reads currentBinding
        // with !!.
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_code, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.inputField.input.addTextChangedListener(PromotionCodeTextWatcher(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Actions are collected only after the view exists, so their handling can use binding.
        LifecycleLauncher.launch(this) { subscribeToActions() }
    }
}
