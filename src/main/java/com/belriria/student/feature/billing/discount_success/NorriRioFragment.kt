/*
 * Shows a discount-success screen whose layout is data-bound to DiscountSuccessViewModel. onCreate
 * copies the current activity mode from BranoLorViewModel into that view model. onCreateView
 * switches the window to edge-to-edge, sets the system bar colour and inflates the binding.
 * onViewCreated then gives the coupon view a shaped background and starts a
 * DiscountSuccessCollector through LifecycleLauncher. The binding exists only between onCreateView
 * and onDestroyView, and onViewCreated relies on it being set.
 */
package com.belriria.student.feature.billing.discount_success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.DiscountSuccessBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import discount.DiscountSuccessCollector
import discount.DiscountSuccessViewModel
import errorhandling.ViewModelContract
import javax.inject.Inject
import launcher.LifecycleLauncher
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.content.res.ResourcesCompat
import extensions.applyInsets
import shape.CouponEdgeTreatment
import shape.CouponShapeDrawable
import shop.BranoLorViewModel
import activityutils.ActivityTransitions
import windowutils.setEdgeToEdge

class NorriRioFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: DiscountSuccessViewModel

    @Inject
    lateinit var sharedViewModel: BranoLorViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view hierarchy; the !! reads below work only inside that window.
     */
    private var currentBinding: DiscountSuccessBinding? = null

    fun provideViewModel(): ViewModelContract {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a value already present is copied, once; if the shared mode is still null, setMode
        // is not called, and later changes are not observed here.
        sharedViewModel.getActivityMode().value?.let { viewModel.setMode(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(this.requireActivity()) {
            window.setEdgeToEdge(true)
            // This runs on every view creation, before inflation, so a recreated view gets the
            // same window setup again.
            ActivityTransitions.setSystemBarColor(this, R.color.sheet_bg)
        }

        currentBinding = DataBindingUtil.inflate<DiscountSuccessBinding>(
            inflater,
            R.layout.fragment_discount_success,
            container,
            false
        )
            .apply {
                // The view lifecycle makes the layout's observers stop when the view is destroyed,
                // even while the fragment instance lives on.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@NorriRioFragment.viewModel
            }
            .also {
                it.root.applyInsets()
            }
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val couponView = currentBinding!!.coupon.root
        val context = requireContext()
        // A new drawable replaces the coupon background each time the view is created.
        couponView.background = CouponShapeDrawable().apply {
            val radius = context.resources.getDimension(R.dimen.discount_coupon_corner_radius)
            val edgeTreatmentRadius =
                context.resources.getDimension(R.dimen.discount_coupon_edge_treatment_radius)

            // One shared corner treatment for all four corners, sized by [radius],
            // plus the coupon edge treatment on two edges
            val cornerTreatment = RoundedCornerTreatment()
            val model = ShapeAppearanceModel.builder().apply {
                setTopLeftCorner(cornerTreatment)
                setTopRightCorner(cornerTreatment)
                setBottomRightCorner(cornerTreatment)
                setBottomLeftCorner(cornerTreatment)
                setAllCornerSizes(radius)
                // Only the left and right edges get the coupon treatment; top and bottom keep the
                // model's default straight edges.
                setLeftEdge(CouponEdgeTreatment(edgeTreatmentRadius))
                setRightEdge(CouponEdgeTreatment(edgeTreatmentRadius))
            }
                .build()

            setShapeAppearanceModel(model)

            // The fill colour is resolved against the current theme.
            fillColor = ResourcesCompat.getColorStateList(context.resources, R.color.grey_100, context.theme)
        }

        // The collector starts here rather than earlier so that the binding and view already exist
        // when it runs.
        LifecycleLauncher.launch(this@NorriRioFragment, DiscountSuccessCollector(this, null))
    }
}
