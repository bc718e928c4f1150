/*
 * Loads the view model's flash card image into a shimmer image view through Glide, center-cropped
 * with rounded corners, each time the card changes.
 */
package imagedescriptor

import databinding.ShimmerImageBinding
import app.imageloading.loadImage
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import kotlinx.coroutines.flow.map

class ImageUriSubscriber(
    private val fragment: ImageDescriptorFragment,
    private val binding: ShimmerImageBinding,
    private val requestManager: RequestManager
) {
    /**
     * Suspends for as long as the caller's coroutine runs, because a StateFlow's collect never
     * completes.
     */
    suspend fun subscribe() {
        // The fragment's view model must implement ImageDescriptorView, or this cast throws
        // ClassCastException.
        val flow = (fragment.viewModel as ImageDescriptorView<*>).flashCardModel
        flow.map {
            // A null card, expression or image gives a null URL, which is still passed on with the
            // placeholder drawable.
            it?.expression?.image?.url
        }.collect {
            binding.shimmerLayout.loadImage(
                requestManager,
                binding.image,
                it,
                R.drawable.ic_image_placeholder,
                RequestOptions().transform(CenterCrop(), RoundedCorners(fragment.resources.getDimension(R.dimen.medium_radius).toInt()))

            )
        }
    }
}
