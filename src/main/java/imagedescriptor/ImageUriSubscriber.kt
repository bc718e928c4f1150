package imagedescriptor

import app.binding.ShimmerAvatarBinding
import app.imageloading.loadImage
import com.application.xeropan.R
import com.bumptech.glide.k_2
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import kotlinx.coroutines.flow.map

class ImageUriSubscriber(
    private val fragment: ImageDescriptorFragment,
    private val binding: ShimmerAvatarBinding,
    private val requestManager: k_2
) {
    suspend fun subscribe() {
        // Throws a ClassCastException if the view model does not implement ImageDescriptorView.
        val flow = (fragment.viewModel as ImageDescriptorView<*>).imageUriFlow
        flow.map {
            // A missing expression, image or url yields null, which still reaches the loader, so
            // the placeholder drawable can show.
            it?.expression?.image?.url
        }.collect {
            binding.shimmerLayout.loadImage(
                requestManager,
                binding.image,
                it,
                R.drawable.ic_image_placeholder,
                w6.g_2().apply { e0(n6.i_2(), n6.z_2(fragment.resources.getDimension(R.dimen.medium_radius).toInt())) }

            )
        }
    }
}
