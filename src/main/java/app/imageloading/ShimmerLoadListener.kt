package app.imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Ends the shimmer when the image request finishes, on success or failure alike.
 */
internal class ShimmerLoadListener(val shimmerLayout: ShimmerFrameLayout) :
    RequestListener<Drawable> {
    override fun a(resource: Drawable, model: Any, dataSource: DataSource) {
        shimmerLayout.e()
        // Clearing the shimmer after e() keeps a finished image from shimmering again.
        shimmerLayout.setShimmer(null)
        shimmerLayout.clearAnimation()
    }

    override fun b(target: Target<Drawable>) {
        shimmerLayout.e()
        shimmerLayout.setShimmer(null)
        shimmerLayout.clearAnimation()
    }
}
